/*
 * Shows one of the current user's broke-news lists in a pull-to-refresh list, chosen by a type of
 * 0, 2 or 3 that setType must set before initViews runs. initViews fills items from JSON cached
 * under a per-type UserManager key, sets a per-type empty prompt and click action, and binds the
 * adapter. The first time the page becomes visible, loadData requests the current page for that
 * type, and refreshList redraws the list and footer from items and isEnd. Delete events remove
 * entries whose bro_id matches.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import com.alnolor.yueyue.data.session.SessionCache;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.MyBrokeListRequest;
import com.alnolor.yueyue.request.MyContactListRequest;
import com.alnolor.yueyue.request.MyLikeListRequest;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.adapter.MyBrokeNewsAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 我的爆料列表
 */
public class ProfileMyBrokeFragment extends BaseFragment {

    private PullToRefreshListView listView;

    private View emptyView;
    private TextView footerText;
    private MyBrokeNewsAdapter adapter;

    /**
     * When true, refreshList shows the "no more" footer and limits pulling to refresh-from-top, so
     * loading more is disabled.
     */
    boolean isEnd;

    /**
     * 数据类型
         0         我的爆料
         2         喜欢
         3         联系
     */
    private int type;



    ArrayList<BrokeNewsBean> items          = new ArrayList<>();

    /**
     * Lets setUserVisibleHint tell the first visible load apart from later ones.
     */
    private boolean firstLoad = true;

    /**
     * Page number sent with every list request, starting at 1; pageSize fixes 15 entries per page.
     */
    int   page     = 1;
    private int pageSize = 15;

    /**
     * Given to the adapter in initViews.
     */
    Handler handler = new ProfileMyBrokeHandler(this);

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_profile_my_disclose, container, false);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findView(R.id.global_viewpager_listview);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        emptyView = View.inflate(context, R.layout.empty_layer, null);


        TextView emptyTv = (TextView) emptyView.findViewById(R.id.emptyTv);
        emptyView.setVisibility(View.GONE);
        // Only the inner TextView is handed to the list as its empty view.
        listView.setEmptyView(emptyTv);

        // footer shown on the last page
        View list_footer = View.inflate(context, R.layout.empty_layer, null);
        footerText = (TextView) list_footer.findViewById(R.id.emptyTv);
        footerText.setHeight(getResources().getDimensionPixelOffset(R.dimen.y90));
        footerText.setText("没有更多了");
        footerText.setVisibility(View.GONE);
        // Added once as a non-selectable footer and kept hidden until refreshList sees isEnd.
        listView.getRefreshableView().addFooterView(list_footer, null, false);

        // setup data
        String json = "";
        // Each type reads its own cached JSON and sets its own empty prompt; for types 2 and 3 the
        // wording depends on SessionCache.currentUser.sex, where 1 picks one text and any other
        // value the other. Any other type leaves json empty.
        switch (type) {
            case 0:
                json = UserManager.getString("broke_my_broke");
                emptyTv.setText(Html.fromHtml("马上发布第一个爆料，<font color=\"#2695FF\">去发布</font>"));
                emptyTv.setOnClickListener(new CreateBrokeClickListener(this));
                break;
            case 2:
                json = UserManager.getString("broke_my_like");
                String str2;
                if (SessionCache.currentUser.sex == 1) {
                    str2 = "这里都是单身妹子哦，<font color=\"#2695FF\">马上查看</font>";
                } else {
                    str2 = "这里都是单身汉子哦，<font color=\"#2695FF\">马上查看</font>";
                }
                emptyTv.setText(Html.fromHtml(str2));
                emptyTv.setOnClickListener(new ProfileMyBrokeExitClickListener(this));
                break;
            case 3:
                json = UserManager.getString("broke_my_contact");
                String str3;
                if (SessionCache.currentUser.sex == 1) {
                    str3 = "这里都是单身妹子哦，<font color=\"#2695FF\">马上查看</font>";
                } else {
                    str3 = "这里都是单身汉子哦，<font color=\"#2695FF\">马上查看</font>";
                }
                emptyTv.setText(Html.fromHtml(str3));
                emptyTv.setOnClickListener(new ProfileMyBrokeBackClickListener(this));
                break;
        }

        if (!StringUtils2.isEmpty(json)) {
            // This Gson Type shadows the int field only inside this if block; the adapter below
            // still receives the int type.
            Type type = new ProfileMyBrokeTypeToken(this).getType();
            Gson    gson     = new Gson();
            // A null or empty parsed list leaves items unchanged, so cached entries are shown
            // before any network load.
            ArrayList<BrokeNewsBean> list = gson.fromJson(json, type);
            if (list != null && list.size() > 0) {
                items.addAll(list);
            }
        }
        // create adapter use items
        adapter = new MyBrokeNewsAdapter(context,type);
        adapter.setItems(items);
        adapter.setHandler(handler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProfileMyBrokeItemClickListener(this));
        listView.setOnRefreshListener(new ProfileMyBrokeRefreshListener(this));
        /**
         *  close dialog when cached items are shown
         */
        if (items.size() > 0) {
            // Cached entries are already on screen, so any open loading dialog is dismissed.
            DialogUtils.dismissLoading(context);
        }
    }
    public void setType(int type){
        this.type = type;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // First time visible: the dialog is shown only if the cache was empty, then a load always
        // runs. Later visibility reloads only while the list is still empty.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            if (items.size() <= 0) {
                DialogUtils.showLoading(getContext(), "加载中...");
            }
            loadData();
        } else if (isVisibleToUser && !firstLoad) {
            if (items.size() <= 0) {
                loadData();
            }
        }
    }

    @Override
    public void onEventMainThread(BusEvent busEvent) {
        switch (busEvent.getEvent().getEventId()) {
            case R.id.eventbus_broke_news_delete:
                String brokeId = busEvent.getEvent().getBroId();
                LogUtils.log("dev-test","待删除的爆料--我的："+brokeId);
                for(int i=0;i<items.size();i++){
                    // Entries are matched by comparing the event's bro_id with each item's bro_id;
                    // refreshList then pushes the result to the adapter.
                    if(brokeId.equals(items.get(i).getBro_id())){
                        items.remove(i);
                    }
                }
                refreshList();
                break;
        }
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // Calls onRefreshComplete to end any pull in progress; with isEnd the mode drops to
        // PULL_FROM_START, and BOTH is restored otherwise.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        // 是否最后一页
        if (isEnd) {
            footerText.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            footerText.setVisibility(View.GONE);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * 加载ListView的数据
     */
    final void loadData() {
        // Each type uses its own request class and callback with page and pageSize; type 0 passes
        // 0L where ProfileUserBrokeFragment passes a user id. Other types send no request.
        switch (type) {
            case 0:
                new MyBrokeListRequest(new ProfileMyBrokeFirstCallback(this)).requestMyBroke(page, pageSize,0L).execute(this);
                break;
            case 2:
                new MyLikeListRequest(new ProfileMyBrokeSecondCallback(this)).requestMyLike(page,pageSize).execute(this);
                break;
            case 3:
                new MyContactListRequest(new ProfileMyBrokeThirdCallback(this)).requestMyContacts(page,pageSize).execute(this);
                break;
        }
    }
}
