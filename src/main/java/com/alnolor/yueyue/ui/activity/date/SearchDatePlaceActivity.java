/*
 * Searches date venues by shop name within a city. The default title is swapped for a search bar,
 * and the keyword plus the cityid extra go to GoodsListPresenter. The presenter reports back
 * through showGoods or showMessage, which update a pull-to-refresh, load-more list whose adapter
 * shares the goods list. The screen closes when a bus event says a place was selected. The
 * presenter is attached in initViews and detached in onDestroy.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.GoodsListPresenter;
import com.alnolor.yueyue.data.beans.DateGoodsBean;
import com.alnolor.yueyue.date.view.GoodsListView;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.SelectDatePlaceAdapter;
import com.alnolor.yueyue.ui.views.ClearEditText;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

public class SearchDatePlaceActivity extends CommTitleActivity implements GoodsListView {

    @Bind(R.id.search_date_place_list)
    MyLoadListView                mSearchDatePlaceList;
    @Bind(R.id.search_date_place_ptr)
    PtrFrameLayout                mSearchDatePlacePtr;
    @Bind(R.id.title_left_button)
    Button                        mTitleLeftButton;
    @Bind(R.id.title_right_button)
    Button                        mTitleRightButton;
    @Bind(R.id.title_search_edittext)
    ClearEditText                 mTitleSearchEdittext;
    GoodsListPresenter            presenter;
    private SelectDatePlaceAdapter adapter;
    /**
     * The adapter holds this same list, so it is only ever cleared or appended to, then the
     * adapter is notified.
     */
    private ArrayList<DateGoodsBean> goods = new ArrayList<>();
    String cityId;
    RelativeLayout titleBox;

    /**
     * Left empty because initViews replaces the standard title contents with the search layout.
     */
    @Override
    protected void handleTitleViews(TextView titleTextView, Button leftBn, Button rightBn) {

    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_search_date_place, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        titleBox = (RelativeLayout) findViewById(R.id.titleBox);
        View view = View.inflate(mContext,R.layout.title_select_date_place,null);
        // Old title children are removed before the search layout is added, and binding comes
        // after. The title_* ids are only found once this layout is in place.
        titleBox.removeAllViews();
        titleBox.addView(view);
        ButterKnife.bind(this);
        mTitleSearchEdittext.setHint(R.string.input_shop_name);
        // The list is marked ended at the start, so load-more cannot fire before a first search.
        mSearchDatePlaceList.loadEnd();
        mTitleRightButton.setText(R.string.str_search);
        adapter = new SelectDatePlaceAdapter(goods);
        mSearchDatePlaceList.setAdapter(adapter);
        presenter = new GoodsListPresenter();
        presenter.attachView(this);
        cityId = getIntent().getStringExtra("cityid");

        mSearchDatePlaceList.addOnLoaderListener(new SearchPlaceLoadListener(this));
        MyPtrHeader ptrHeader = new MyPtrHeader(mContext);
        // The header object is cast to serve both as the visible header view and as the handler
        // for pull-state changes.
        mSearchDatePlacePtr.setHeaderView((View) ptrHeader);
        mSearchDatePlacePtr.addPtrUIHandler((PtrUIHandler) ptrHeader);
        mSearchDatePlacePtr.setPtrHandler(new SearchPlaceRefreshHandler(this));
    }


    /**
     * Stops the refresh spinner, clears old results on refresh, then appends. A page shorter than
     * the presenter's page size ends loading, while a full page leaves load-more on. With a page
     * size of 20, 12 items end loading and 20 keep it on. An empty or null page also ends loading,
     * which on a refresh leaves the list empty.
     */
    @Override
    public void showGoods(boolean isRefresh, ArrayList<DateGoodsBean> goods) {
        mSearchDatePlacePtr.refreshComplete();
        if (isRefresh) {
            this.goods.clear();
        }
        if (goods != null && goods.size() > 0) {
            this.goods.addAll(goods);
            if (goods.size() < presenter.getPageSize()) {
                mSearchDatePlaceList.loadEnd();
            } else {
                mSearchDatePlaceList.loadComplete();
            }
        } else {
            mSearchDatePlaceList.loadEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        // Both the refresh and load-more indicators are closed so neither keeps spinning after an
        // error message.
        mSearchDatePlacePtr.refreshComplete();
        mSearchDatePlaceList.loadComplete();
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override

    public void onEventMainThread(BusEvent event) {
        int eventId = event.getEvent().getEventId();
        switch (eventId) {
            // Any other event id is ignored.
            case R.id.eventbus_selected_date_place:
                finish();
                break;
        }
    }

    @OnEditorAction(R.id.title_search_edittext)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean action = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            action = true;
        }
        return action;
    }

    @OnClick(R.id.title_right_button)
    public void search() {
        String serachKeyWord = mTitleSearchEdittext.getText().toString();
        // With an empty keyword nothing is requested. The hint text is shown as a toast and
        // load-more is turned off.
        if (!StringUtils2.isEmpty(serachKeyWord))
            presenter.loadGoods(serachKeyWord, true, cityId);
        else {
            ToastUtils.show(mContext, getString(R.string.input_shop_name));
            mSearchDatePlaceList.loadEnd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and ButterKnife then clears the bound fields, after the
        // superclass teardown.
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.title_left_button)
    public void onclick() {
        // The left title button just closes the screen.
        finish();
    }
}
