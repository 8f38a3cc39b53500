/*
 * Lists the users who want to contact the poster of one broke post, given by the brokeInfo extra.
 * initViews wires a pull-to-refresh list to an adapter over the contacts list and starts the first
 * load. loadContacts requests the current page. updateList then shows either the filled list or
 * the empty view. The page, contacts, handler and listView fields are package-visible, so the
 * helper classes in this package can read and change them.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.request.BrokeContactListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ContactListAdapter;

import java.util.ArrayList;

/**
 * 该爆料贴发布者"想联系Ta的"名单列表
 */
public class ProfileWantContactListActivity extends CommTitleActivity {

    /**
     * Defaults to an empty bean, so getBro_id can still be called when the extra is absent.
     */
    public BrokeNewsBean brokeNews = new BrokeNewsBean();

    /**
     * Page number sent with each request, starting at 1; pageSize asks for 15 items per request.
     */
    int page = 1;
    private int pageSize = 15;
    private String lastId = "";
    Handler handler = new ContactListHandler(this);
    private View emptyView;
    private ContactListAdapter adapter;

    ArrayList<BrokeContactUserInfoBean> contacts = new ArrayList<>();

    PullToRefreshListView listView;

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
        if (getIntent().hasExtra("brokeInfo")) {
            brokeNews = (BrokeNewsBean) getIntent().getSerializableExtra("brokeInfo");
        }

        titleCenter.setText("想联系Ta的");
        titleCenter.setVisibility(View.VISIBLE);
        titleLeftButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.global_viewpage_listview_layout, null);
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.global_viewpager_listview);
        //emptyView
        emptyView = View.inflate(mContext, R.layout.empty_layer, null);
        ((TextView) emptyView.findViewById(R.id.emptyTv)).setText("没有想联系Ta的人~");
        emptyView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ContactListAdapter(mContext, contacts);
        listView.setAdapter(adapter);

        //监听
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        listView.setOnRefreshListener(new ContactRefreshListener(this));
        // On a new instance the list is still empty here, so the loading indicator shows before
        // the first request.
        if (contacts.size() <= 0) {
            showLoading();
        }
        loadContacts();

        setSwipeBackEnable(true);
    }

    /**
     * 加载联系人列表
     */
    final void loadContacts() {
        BrokeContactListRequest request = new BrokeContactListRequest(new ContactListRequestCallback(this));
        // Uses the page value current at call time, so a caller sets page first to choose which
        // page is fetched.
        request.requestContacts(brokeNews.getBro_id(), page, pageSize).execute(this);
    }

    /**
     * 更新contact列表
     */
    final void updateList() {
        // With items, both pull directions stay enabled. With none, only a pull from the top
        // remains; for example, an empty first page allows a refresh but no pull from the bottom.
        if (contacts.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // setItems gets the same list object the adapter was created with, and
            // notifyDataSetChanged redraws the rows.
            adapter.setItems(contacts);
            adapter.notifyDataSetChanged();
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

}
