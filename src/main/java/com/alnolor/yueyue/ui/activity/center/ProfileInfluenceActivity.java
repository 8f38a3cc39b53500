/*
 * Shows a member's influence screen: a header with avatar, influence score, friend ranking and
 * three counts, above a ranking list revealed ten rows at a time through the footer.
 * handleTitleViews decides whose data is shown, and initViews builds the list and sends the first
 * request with loadHandler. A BusEvent named "InfluenceEvent" repeats the request with
 * refreshHandler. influenceInfo and infoList start empty, and bindInfluenceData and loadMore only
 * display what they hold at the moment of the call.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import com.alnolor.yueyue.data.session.SessionCache;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.InfluenceInfoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.InfluenceAdapter;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--影响力界面
 */
public class ProfileInfluenceActivity extends CommTitleActivity {


    private long userId;//被查看影响力的会员ID
    PhotoFeedInfo user = new PhotoFeedInfo();//被查看影响力的会员信息

    /**
     * These are final and package-private, so the references never change; anything filling the
     * score or the list must change these objects in place, and bindInfluenceData and loadMore
     * read them directly.
     */
    final InfluenceInfoBean influenceInfo = new InfluenceInfoBean();
    final ArrayList<InfluenceInfoBean> infoList = new ArrayList<>();

    /**
     * This is the next page to show. loadMore reads it before incrementing it, so the starting
     * value 1 means the first ten rows.
     */
    int page = 1;
    private final int pageSize = 10;//每页显示的条目数
    /**
     * These are the rows handed to the adapter. After loadMore this is a subList view backed by
     * infoList, not a copy.
     */
    List<InfluenceInfoBean> currentList = new ArrayList<>();

    private PullToRefreshListView rankList; //排行榜列表
    private CircularImage avatarView;
    private TextView influenceNumView,rankView;
    private TextView helpNumView,helpConfirmNumView,introNumView;
    private TextView moreView; //加载更多
    private InfluenceAdapter rankAdapter;

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {

        // A missing "uid" extra gives 0. The id is compared with the signed-in user's uid to
        // choose between the user's own data and another member's.
        userId = getIntent().getLongExtra("uid",0);
        if (userId == SessionCache.currentUser.uid){
            titleView.setText("我的影响力");
            user = SessionCache.currentUser;
        }else {
            user = UserManager.getUser(userId);
            // A sex value of 0 selects the female title, and any other value gives the male one.
            if (user.sex == 0){
                titleView.setText("她的影响力");
            }else {
                titleView.setText("他的影响力");
            }
        }

        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_influence_layout, null);
    }

    @Override
    protected void initViews() {
        rankList = (PullToRefreshListView) findViewById(R.id.influence_rank_list);
        // Pull-to-refresh is off, so rows change only through the footer and the InfluenceEvent
        // reload.
        rankList.setMode(PullToRefreshBase.Mode.DISABLED);//禁用刷新

        View headerView = View.inflate(mContext, R.layout.influence_header_layout,null);
        avatarView = (CircularImage) headerView.findViewById(R.id.influence_avatar);
        influenceNumView = (TextView) headerView.findViewById(R.id.influence_number);
        rankView = (TextView) headerView.findViewById(R.id.influence_rank);

        helpNumView = (TextView) headerView.findViewById(R.id.influence_help_num);
        helpConfirmNumView = (TextView) headerView.findViewById(R.id.influence_help_confirm_num);
        introNumView = (TextView) headerView.findViewById(R.id.influence_intro_num);

        // The header and footer are added before setAdapter, which older ListView versions
        // require. They are passed as not selectable, so tapping them does not fire the item click
        // listener.
        rankList.getRefreshableView().addHeaderView(headerView,null,false);
        rankList.getRefreshableView().setHeaderDividersEnabled(false);

        View footerView = View.inflate(mContext, R.layout.item_footer_view, null);
        moreView = (TextView) footerView.findViewById(R.id.profile_tags_history_more);
        rankList.getRefreshableView().addFooterView(footerView, null, false);
        rankList.getRefreshableView().setFooterDividersEnabled(false);

        moreView.setOnClickListener(moreClickListener);

        rankList.getRefreshableView().setOnItemClickListener(new InfluenceItemClickListener(this));

        rankAdapter = new InfluenceAdapter(mContext);
        rankList.setAdapter(rankAdapter);

        //加载数据
        showLoading();
        // The first load passes false so the request carries loadHandler, and showLoading just
        // before puts up the progress view.
        loadData(false);
        setSwipeBackEnable(true);
    }

    //接收刷新事件
    @Override
    public void onEventMainThread(BusEvent event) {

        // Only events named "InfluenceEvent" trigger a reload. That path uses refreshHandler and
        // shows no loading view.
        if (event.getEvent().getEventName().equals("InfluenceEvent")){
            LogUtils.log("influence-test", "影响力-------接收刷新-----");
            loadData(true);
        }

    }

    /**
     * 绑定数据
     */
    final void bindInfluenceData(){
        influenceNumView.setText("影响力："+influenceInfo.influenceNum);
        rankView.setText("在好友中的影响力排名："+influenceInfo.rankInFriends);

        // The same sex value picks both the placeholder and the error image for the avatar.
        HttpManager.getInstance().loadImage(mContext,user.avatarUrl,avatarView, AvatarUtils.getAvatarRes(user.sex),AvatarUtils.getAvatarRes(user.sex));

        helpNumView.setText(""+user.removeLonelyCount);
        helpConfirmNumView.setText(""+user.helpLonelyConfirmCount);
        introNumView.setText(""+user.introduceLoveCount);

    }

    /**
     * 加载更多
     */
    final void loadMore(){
        // For example, with 25 ranked entries, page 1 gives count 10 and rows 0–9 with "加载更多", and
        // page 2 gives 20. Page 3 gives 30, which is clamped to 25, so every row shows and the
        // footer is disabled with "没有更多".
        int count = page * pageSize;//每次只显示10条数据
        if (count > infoList.size()){
            count = infoList.size();
        }
        if (count <= infoList.size()){
            // The visible list is rebuilt from index 0 on every call, so the adapter always gets
            // the first count entries rather than an appended slice.
            currentList = infoList.subList(0,count);//包含0，不包含 count
            rankAdapter.setInfluenceList(currentList);
            rankAdapter.notifyDataSetChanged();//通知更新
            page ++;

            if (count == infoList.size()){//已经加载了所有的数据了
                moreView.setEnabled(false);
                moreView.setText("没有更多");
            }else {//仍可加载更多
                moreView.setText("加载更多");
            }
        }else {//已经加载了所有的数据了
            moreView.setEnabled(false);
            moreView.setText("没有更多");
        }
    }

    /**
     * 加载数据
     * @param isRefresh 是否为刷新事件
     */
    private void loadData(boolean isRefresh){
        // Both branches send the same request for userId; only the handler passed along differs.
        if (isRefresh){
            ApiRequests.requestByLongCtx(userId,mContext,refreshHandler);
        }else {
            ApiRequests.requestByLongCtx(userId,mContext,loadHandler);
        }
    }

    private final Handler loadHandler = new InfluenceRankHandler(this);

    private Handler refreshHandler = new InfluenceRankRefreshHandler(this);

    //点击加载更多监听事件
    private final View.OnClickListener moreClickListener = new InfluenceMoreClickListener(this);
}
