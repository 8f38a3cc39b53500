/*
 * Shows one category of broke news in a pull-to-refresh list, chosen by the typeId argument.
 * initViews first fills the shared brokeNews list from a JSON cache kept under a key built from
 * typeId, then wires the adapter and listeners. The first time the page becomes visible, loadData
 * requests a page from the request class that matches typeId. Event bus messages reload from page
 * 1 after a successful post, merge locally stored news into the "new" list, or drop a deleted
 * item.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.BrokeListRequest;
import com.alnolor.yueyue.request.LatestBrokeListRequest;
import com.alnolor.yueyue.net.request.HotBrokeListRequest;
import com.alnolor.yueyue.ui.adapter.BrokeNewsAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.sort.BrokeNewsComparator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 爆料-列表界面
 */
public class BrokeListFragment extends BaseFragment {

    /**
     * 列表界面
     */
    PullToRefreshListView listView;

    /**
     * ListView适配器
     */
    BrokeNewsAdapter adapter;

    /**
     * One list instance handed to the adapter through setNews; cache loading, database merges and
     * deletions all change it in place.
     */
    ArrayList<BrokeNewsBean> brokeNews = new ArrayList<BrokeNewsBean>();
    /**
     * In updateFooter, 1 hides the footer; any other value shows the no-more text, or the empty
     * view when the list is empty.
     */
    int footerState = 1;
    /**
     * Sent with a page size of 20 by loadData, and reset to 1 when a post succeeds.
     */
    int page = 1;

    String typeId = "";

    /**
     * Handed to the adapter in initViews. setAdInfoMap only swaps this field, so it has to run
     * before initViews for the adapter to use the new map.
     */
    private HashMap<String, ArrayList<AdInfoBean>> adInfoMap = new HashMap<String, ArrayList<AdInfoBean>>();

    private TextView footerText;
    private TextView emptyView;

    public static BrokeListFragment newInstance(String typeId) {

        BrokeListFragment ma = new BrokeListFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        ma.setArguments(args);

        return ma;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, typeId stays "", which sends loadData to its default branch.
        if (getArguments() != null && getArguments().containsKey("typeId")) {
            typeId = getArguments().getString("typeId");
        }

    }

    /**
     * Created with the fragment and given to the adapter in initViews.
     */
    Handler handler = new BrokeListHandler(this);

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_broke_list, container, false);
    }

    @Override
    protected void initViews() {
        //列表
        listView = (PullToRefreshListView) findView(R.id.discloseMainListView);
        // Refresh is triggered only by pulling down from the top of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setPullToRefreshOverScrollEnabled(false);

        emptyView = (TextView) findView(R.id.brokeMainEmptyLayer);
        emptyView.setText("暂无爆料信息");

        View footer = View.inflate(context, R.layout.footer_listview_layer, null);
        footerText = (TextView) footer.findViewById(R.id.footerLvTv);
        // The footer is added as not selectable, so taps on it are not treated as item clicks.
        listView.getRefreshableView().addFooterView(footer, null, false);

        //读取本地缓存数据
        String cacheData = UserManager.getString("broke_broke_list_" + typeId);
        if (!StringUtils2.isEmpty(cacheData)) {
            // Gson is given the generic list type from BrokeListTypeToken so that it builds
            // BrokeNewsBean elements.
            Type listType = new BrokeListTypeToken(this).getType();
            ArrayList<BrokeNewsBean> list = new Gson().fromJson(cacheData, listType);
            if (list != null && list.size() > 0) {
                brokeNews.addAll(list);
            }
        }

        adapter = new BrokeNewsAdapter(context);
        adapter.setNews(brokeNews);
        adapter.setAdsMap(adInfoMap);

        adapter.setHandler(handler);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new BrokeListItemClickListener(this));
        listView.setOnRefreshListener(new BrokeListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new BrokeListLastItemListener(this));
        listView.setOnScrollListener(new BrokeListScrollListener(this));

        // When cached rows are already shown, the loading dialog is dismissed instead of staying
        // up until the network reply.
        if (brokeNews.size() > 0) {
            DialogUtils.dismissLoading(context);
        }

    }

    public void setAdInfoMap(HashMap<String, ArrayList<AdInfoBean>> adInfoMap) {
        this.adInfoMap = adInfoMap;
    }

    private boolean hasLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // hasLoaded limits this to the first time the page becomes visible. The loading dialog
        // appears only when the cache supplied nothing.
        if (isVisibleToUser && !hasLoaded) {
            hasLoaded = true;

            if (brokeNews.size() <= 0) {
                DialogUtils.showLoading(getContext(), "加载中...");
            }

            loadData();

        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage msg) {

        switch (msg.getEvent().getEventId()) {
            default:
                break;
            case R.id.eventbus_broke_news_successful:

                // After a successful post, the list scrolls to the top and reloads from page 1.
                listView.getRefreshableView().smoothScrollToPosition(0);
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                page = 1;
                listView.setRefreshing();
                // 所用的下拉刷新库 setRefreshing 只显示刷新状态，不回调刷新监听
                loadData();

                break;
            case R.id.eventbus_add_broke_new_to_sqlite:
                //只有最新的会插入，列表是最新的才有用处
                if (this.typeId.equals("new") && listView != null) {
                    // from is the rtime stamp of the last row, or "0" for an empty list. Each row
                    // the database returns for it is added unless isDuplicate matches it, and then
                    // the whole list is re-sorted.
                    String from = "0";
                    if (brokeNews.size() > 0) {
                        from = brokeNews.get(brokeNews.size() - 1).getSend_info().getRtime_stamp(); //最下面的一条的时间
                    }

                    ArrayList<BrokeNewsBean> list = DatabaseHolder.getDatabase().queryBrokeNewsAfter(from);
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            BrokeNewsBean bean = list.get(i);
                            if (!isDuplicate(bean)) {
                                brokeNews.add(bean);
                            }
                        }

                        //排序
                        Collections.sort(brokeNews, new BrokeNewsComparator());
                    }

                    adapter.setNews(brokeNews);
                    adapter.notifyDataSetChanged();
                    // Ends the refresh indicator even when no rows were added.
                    listView.onRefreshComplete();
                }
                break;
            case R.id.eventbus_broke_news_delete:
                // Rows whose bro_id equals the event's id are removed in place, and then the
                // adapter is refreshed.
                String delete_bro_id = msg.getEvent().getBroId();

                for (int i = 0; i < brokeNews.size(); i++) {

                    if (delete_bro_id.equals(brokeNews.get(i).getBro_id())) {
                        brokeNews.remove(i);
                    }
                }

                adapter.setNews(brokeNews);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * 是否有重复的数据
     */
    boolean isDuplicate(BrokeNewsBean newBean) {
        // Rows with broke_type 0 are compared by bro_id. Other rows are compared by local _id, but
        // only when that _id is positive, so a stored _id of 0 never matches. The whole list is
        // scanned even after a match is found.
        boolean isDuplicaate = false;

        for (int i = 0; i < brokeNews.size(); i++) {
            if (brokeNews.get(i).broke_type == 0) {
                if (brokeNews.get(i).getBro_id().equals(newBean.getBro_id())) {
                    isDuplicaate = true;
                }
            } else {
                if (brokeNews.get(i).get_id() > 0 && brokeNews.get(i).get_id() == newBean.get_id()) {
                    isDuplicaate = true;
                }
            }

        }

        return isDuplicaate;
    }

    /**
     * 加载中...
     */
    final void showLoading(int footerState) {
        // Records the new state and shows the loading text in the footer, leaving the empty view
        // untouched.
        this.footerState = footerState;
        footerText.setText("加载中...");
        footerText.setVisibility(View.VISIBLE);
    }

    final void updateFooter(int state) {

        this.footerState = state;
        if (state == 1) {
            footerText.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            // For example, a state other than 1 with 5 rows shows "没有更多了" in the footer, while the
            // same state with no rows shows the empty view instead.
            if (brokeNews.size() > 0) {
                emptyView.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                footerText.setText("没有更多了");
            } else {
                emptyView.setVisibility(View.VISIBLE);
                footerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // typeId selects the request: "new" and "hot" have their own request classes, and any
        // other value, including "", goes to BrokeListRequest together with the type id. Every
        // branch asks for the current page with 20 items and executes with this fragment.
        switch (typeId) {
            default:
                new BrokeListRequest(new BrokeListResultForwarder(this))
                        .fetch(typeId, page, 20)
                        .execute(this);
                break;
            case "new":
                new LatestBrokeListRequest(new BrokeListResponseForwarder(this))
                        .requestPage(page, 20)
                        .execute(this);
                break;
            //热爆的数据
            case "hot":
                new HotBrokeListRequest(new BrokeListResponseRelay(this)).requestPage(page, 20).execute(this);
                break;
        }
    }
}
