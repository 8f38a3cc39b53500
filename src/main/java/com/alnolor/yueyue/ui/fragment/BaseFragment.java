/*
 * Base for the app's fragments; it builds the content view once and then reuses it. onCreateView
 * stores the inflater, container, activity and context, and on the first call asks the subclass
 * for createContentView and then initViews, so both can use those fields and findView. It
 * registers on the event bus on each view creation and unregisters when the view is destroyed, and
 * it provides empty bus handlers for subclasses to override. It also keeps loading overlays keyed
 * by container hash code, and holds the attached context as host when that context implements
 * FragmentHost.
 */
package com.alnolor.yueyue.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.activity.BaseActivity;
import com.alnolor.yueyue.utils.LoadingHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public Activity activity;

    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected View rootView;
    protected BaseFragment.FragmentHost host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.activity = getActivity();
        this.context = getContext();

        EventBusManager.getInstance().register2(this);

        // Later calls return the cached view, so initViews does not run again when the fragment's
        // view is rebuilt.
        if (rootView == null) {
            rootView = createContentView();
            initViews();
        }

        // A view can have only one parent. Detaching it from its previous container lets the
        // framework attach it again without an error.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBusManager.getInstance().unregister2(this);
    }

    /*创建 内容视图  子类实现*/
    protected abstract View createContentView();

    /* 初始化视图 子类实现*/
    protected abstract void initViews();

    /*封装查找 控件 方法*/
    protected View findView(int id) {
        // Falls back to the activity's views when no root view exists yet, for example when called
        // before createContentView has returned.
        if (rootView != null) {
            return rootView.findViewById(id);
        }

        Activity parent = getActivity();
        return parent.findViewById(id);
    }

    /*封装获取 BaseActivity 方法*/
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Keyed by the container's hashCode, so each container holds at most one overlay entry.
     * hideLoading must be given that same hash code.
     */
    private final HashMap<Integer, LoadingHelper> loadingViews = new HashMap<>();

    /*封装，附加  loading 视图  方法*/
    public void attachLoading(String msg, ViewGroup container) {
        LoadingHelper loadingHelper = new LoadingHelper(container);
        loadingHelper.setMessage(msg);
        loadingViews.put(container.hashCode(), loadingHelper);
    }

    /*封装，附加 无文字 loading 视图 到 指定视图的 方法*/
    public void attachLoadingTo(ViewGroup container) {
        this.attachLoading(null, container);
    }

    /*封装，显示 根视图  的 loading 视图 方法*/
    public void showLoadingOnRoot() {
        if (rootView != null) {
            this.attachLoadingTo((ViewGroup) rootView);
        }
    }

    /*封装,隐藏 根视图  的 loading 视图  方法*/
    public void hideLoadingOnRoot() {
        // Does nothing when there is no root view or the fragment is not added to an activity.
        if (rootView != null && this.isAdded()) {
            this.hideLoading(rootView.hashCode());
        }
    }

    /*封装，隐藏 loading 视图  方法*/
    public void hideLoading(int hashCode) {
        if (loadingViews.containsKey(hashCode)) {
            LoadingHelper helper = loadingViews.get(hashCode);
            helper.hide();
            loadingViews.remove(hashCode);
        }
    }

    /*回调，关联 FragmentHost    */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // host stays unset when the context does not implement FragmentHost, and onDetach
            // clears it again.
            if (context instanceof FragmentHost) {
                host = (FragmentHost) context;
            }
        } catch (ClassCastException e) {
        }
    }

    /*回调，取消关联  FragmentHost    */
    @Override
    public void onDetach() {
        super.onDetach();

        host = null;
    }

    /*事件总线回调*/
    @Subscribe
    public void onEvent(BusEvent event) {
        //none
    }

    /*eventBus 回调-主线程 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BusEvent event) {
        //none
    }

    /*宿主 Activity 实现的接口*/
    protected interface FragmentHost {
        //none
    }
}
