/*
 * Hosts four fragment pages (a news feed, a broke list, a nearby list and an activity list) in a
 * NoScrollViewPager. Tab buttons, title buttons and the comment input box are kept in step with
 * the current page. The "uid" intent extra sets the mode: 0 means the general feed hosted inside
 * MainBoxActivity, which owns the comment input. Any other value shows one user's feed with this
 * activity's own input box and swipe-back. initViews reads userId, so it relies on
 * handleTitleViews having already copied it from the intent. Event-bus events reload or trim the
 * feed fragment and close the input box.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.ProfileLoader;
import com.alnolor.yueyue.managers.J_AdManager;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter;
import com.alnolor.yueyue.ui.fragment.news.ActMainFragment;
import com.alnolor.yueyue.ui.fragment.news.BrokeMainFragment;
import com.alnolor.yueyue.ui.fragment.news.NearbyMainFragment;
import com.alnolor.yueyue.ui.fragment.news.NewsMainFragment;
import com.alnolor.yueyue.ui.views.NewsFaceRelativeLayout;
import com.alnolor.yueyue.ui.views.NoScrollViewPager;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

/**
 * 动态主页面
 */

public class NewsMainActivity extends CommTitleActivity {

    /**
     * Shown only in general mode (userId 0); hidden for a single user's feed.
     */
    private LinearLayout recommendMsgBox;// 新消息通知layer容器
    /**
     * Shown or hidden by refreshMsgWarmInfo depending on whether the unread news count is above
     * zero.
     */
    RelativeLayout recommendMsgLayer;
    /**
     * Tabs map to pages in order: tab2 to page 0, tab3 to page 1, tab4 to page 2, tab5 to page 3.
     */
    private TextView newsMainTab2;//动态按钮
    private TextView newsMainTab3;// 我的按钮
    private TextView newsMainTab4;//附近按钮
    /**
     * Hidden in initViews, but selectTab can still switch to its page.
     */
    private TextView newsMainTab5;//活动tab
    public NoScrollViewPager viewPager;//视图分页器
    /**
     * Stays 0 when the intent has no "uid"; 0 selects general mode everywhere in this class.
     */
    private long userId = 0;//用户id

    /**
     * The empty default is kept when the intent carries no "userInfo", so the sex check in
     * handleTitleViews still has an object to read.
     */
    private PhotoFeedInfo userInfo = new PhotoFeedInfo();

    /**
     * List order is page order, and the adapter receives this same list at creation.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();//定义一个fragment集合
    private com.alnolor.yueyue.ui.adapter.GlobalFragmentViewPagerAdapter pagerAdapter;
    public NewsMainFragment newsMainFragment;
    public BrokeMainFragment brokeMainFragment;
    public NearbyMainFragment nearbyMainFragment;
    public ActMainFragment actMainFragment;

    /**
     * Used for input only when userId is not 0; dispatchKeyEvent also checks its visibility on
     * back press.
     */
    private RelativeLayout globalEditBox;//输入发送框
    private NewsFaceRelativeLayout faceLayout;//表情输入框
    public EditText msgInput;
    private Button settingMsgButton;//发送

    /**
     * Picks the title by mode. With uid 0, it shows the news title and page-0 buttons. With uid
     * equal to the current user, it shows "我的动态" and a publish button. Any other uid gives "她的动态"
     * when userInfo.sex is 0, otherwise "他的动态". updateTitleButtons changes the base class's title
     * button fields, not the parameters.
     */
    @Override
    protected void handleTitleViews(TextView title, Button leftButton, Button rightButton) {
        userId = getIntent().getLongExtra("uid", 0);
        if (getIntent().hasExtra("userInfo")) {
            // Replaces the default info only when the extra is present.
            userInfo = (PhotoFeedInfo) getIntent().getSerializableExtra("userInfo");
        }
        if (userId == 0) {
            title.setText(getString(R.string.news));
            updateTitleButtons(0);
        } else {
            if (userId == SessionCache.currentUser.uid) {
                title.setText("我的动态");
            } else {
                if (userInfo.sex == 0) {
                    title.setText("她的动态");
                } else {
                    title.setText("他的动态");
                }
            }
            // Only the owner of the feed gets the publish button; its clicks go to the shared
            // tabClickListener.
            if (userId == SessionCache.currentUser.uid) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(tabClickListener);
                rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_create_new, 0);
                rightButton.setContentDescription(getString(R.string.str_publish));
            }
            leftButton.setText("返回");
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_news_main, null);
    }

    @Override
    protected void initViews() {
        recommendMsgBox = (LinearLayout) findViewById(R.id.recommendMsgLayerBox);
        newsMainTab2 = (TextView) findViewById(R.id.news_main_tab2);
        newsMainTab3 = (TextView) findViewById(R.id.news_main_tab3);
        newsMainTab4 = (TextView) findViewById(R.id.news_main_tab4);
        newsMainTab5 = (TextView) findViewById(R.id.news_main_tab5);
        viewPager = (NoScrollViewPager) findViewById(R.id.news_mainbox_vp);
        recommendMsgLayer = (RelativeLayout) findViewById(R.id.recommendMsgLayer);

        // Each page change re-enables the other tabs, disables the selected one and refreshes the
        // title buttons.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());//注册回调接口
        // The fragments list is still empty here; it is filled below and the adapter is notified
        // after all four pages are added.
        pagerAdapter = new GlobalFragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab is hidden, but its click listener is still set and its page still exists.
        newsMainTab5.setVisibility(View.GONE);
        newsMainTab2.setOnClickListener(tabClickListener);
        newsMainTab3.setOnClickListener(tabClickListener);
        newsMainTab4.setOnClickListener(tabClickListener);
        newsMainTab5.setOnClickListener(tabClickListener);

        // 键盘
        globalEditBox = (RelativeLayout) findViewById(R.id.news_global_edittext_box);
        faceLayout = (NewsFaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
        settingMsgButton = (Button) findViewById(R.id.btn_setting_msg);
        msgInput = (EditText) findViewById(R.id.input_msg_text);

        // In user mode the box is hidden and swipe-back is turned on.
        if (userId == 0) {
            recommendMsgBox.setVisibility(View.VISIBLE);
        } else {
            recommendMsgBox.setVisibility(View.GONE);
            setSwipeBackEnable(true);
        }

        // 瀑布流fragment
        newsMainFragment = new NewsMainFragment();
        // 传给内部fragment用户id
        Bundle bundle = new Bundle();
        // Only the feed fragment receives the uid and user info, so it can load either the general
        // feed or one user's feed.
        bundle.putLong("uid", userId);
        bundle.putSerializable("userInfo", userInfo);
        newsMainFragment.setArguments(bundle);

        // Added first, so the feed fragment is page 0.
        fragments.add(newsMainFragment);
        // 绑定红人动态的fragment
        brokeMainFragment = new BrokeMainFragment();
        // Page 1.
        fragments.add(brokeMainFragment);

        nearbyMainFragment = new NearbyMainFragment();
        // Page 2.
        fragments.add(nearbyMainFragment);

        actMainFragment = new ActMainFragment();
        // Page 3.
        fragments.add(actMainFragment);

        settingMsgButton.setOnClickListener(tabClickListener);

        // Needed because the four fragments were added after setAdapter.
        pagerAdapter.notifyDataSetChanged();//通知数据变化

        // 请求推荐动态
        requestNewsList();

        // General mode opens on page 1. In user mode the pager stays on its default first page,
        // the user's feed.
        if (userId == 0) {
            // 点击动态启动  默认选中广场
            selectTab(R.id.news_main_tab3);
        }
    }

    /**
     * 当tab切换时调用
     *
     * @param id
     */
    void selectTab(int id) {

        // Each case sets the title buttons, then moves the pager. A real page change also fires
        // onPageSelected, which sets the title buttons again. Pages 1 and 2 hide the comment
        // input. Pages 0 to 2 request ads with slots 1, 2 and 3; page 3 requests none.
        switch (id) {
            // The feed page is the only one that leaves the comment input open, because comments
            // are written there.
            case R.id.news_main_tab2:
                updateTitleButtons(0);
                viewPager.setCurrentItem(0);
                // 请求广告
                J_AdManager.getInstance().requestAds(mActivity, 1);
                break;
            case R.id.news_main_tab3:
                updateTitleButtons(1);
                viewPager.setCurrentItem(1);
                // 交互操作 输入窗口还是要隐藏好
                hideCommentInput();
                J_AdManager.getInstance().requestAds(mActivity, 2);
                break;

            case R.id.news_main_tab4:
                updateTitleButtons(2);
                viewPager.setCurrentItem(2);
                hideCommentInput();
                J_AdManager.getInstance().requestAds(mActivity, 3);
                break;
            case R.id.news_main_tab5:
                updateTitleButtons(3);
                viewPager.setCurrentItem(3);
                hideCommentInput();
                break;
        }


    }

    /**
     * 请求推荐动态
     */
    private void requestNewsList() {
        // Results are handled by NewsMainPushResponseListener, which holds this activity.
        new ProfileLoader(new NewsMainPushResponseListener(this)).execute();
    }

    /**
     * 刷新消息的数量
     */
    public void refreshMsgWarmInfo() {
        // Counts come from the stored push info, not from any event payload.
        PushMsgInfo msgInfo = UserManager.getPushInfo();
        final TextView msgCountTV = (TextView) findViewById(R.id.msgCountWarmInfo);
        final ImageView msgClose = (ImageView) findViewById(R.id.msgWarmLayerCloseButton);
        // The count is capped for display. For 7, the text is "新消息：7"; for 150, it is "新消息：99+".
        // Zero or less hides the layer.
        if (msgInfo.newsMsgCount > 0) {
            recommendMsgLayer.setVisibility(View.VISIBLE);
            String msgCountString = msgInfo.newsMsgCount + "";
            msgCountTV.setText("新消息：" + (msgInfo.newsMsgCount > 99 ? "99+" : msgCountString));
            // New listeners are attached on every refresh; one opens the messages and the other
            // clears them.
            msgCountTV.setOnClickListener(new NewsMainMsgClickListener(this));
            msgClose.setOnClickListener(new NewsMainClearClickListener(this));
        } else {
            recommendMsgLayer.setVisibility(View.GONE);
        }

    }

    /**
     * 事件总线
     *
     * @param busEvent
     */
    @Override
    public void onEventMainThread(BusEvent busEvent) {
        // Events are matched by name first. The id switch below runs only when no name matches.
        if (busEvent.getEvent().getEventName().equals("receivePushMsg")) {
            handlePushMsg((PushMsgInfo) busEvent.getEvent().getEventParams());
        } else if (busEvent.getEvent().getEventName().equals("find_u_like_ad")) {
            // Null-guarded, since events may arrive before initViews has created the fragment.
            if (newsMainFragment != null)
                newsMainFragment.refreshList();
        } else if (busEvent.getEvent().getEventName().equals("receiveRefresh")) {
            if (newsMainFragment != null)
                newsMainFragment.loadNews(false);

        } else if (busEvent.getEvent().getEventName().equals("hideKeyboard")) {

            hideCommentInput();
        } else if (busEvent.getEvent().getEventName().equals("news_publish_success_for_mainbox_loc")) {// 地点动态发布成功
            hideCommentInput();
            newsMainFragment.loadNews(true);
        } else if (busEvent.getEvent().getEventName().equals("news_publish_success_for_mainbox")) {// 日常动态发布成功
            hideCommentInput();
            newsMainFragment.loadNews(false);
        } else if (busEvent.getEvent().getEventName().equals("news_delete_for_refresh")) {// 动态删除 刷新列表
            // The event carries an Intent that describes the deleted item, and the feed fragment
            // removes it.
            Intent intent = (Intent) busEvent.getEvent().getEventParams();
            newsMainFragment.removeDeletedNews(intent);
        } else
            switch (busEvent.getEvent().getEventId()) {
                // After a broke post, the activity jumps to page 1 with its title buttons.
                case R.id.eventbus_broke_news_successful:  // 发布一条红人动态
                    updateTitleButtons(1);
                    viewPager.setCurrentItem(1);
                    hideCommentInput();
                    break;
                // Hides the left title button directly and moves to page 1. onPageSelected
                // rewrites the buttons only if the page actually changes.
                case R.id.profile_my_broke_list_renling:// 认领动态
                    titleLeftButton.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                    hideCommentInput();
                    break;
            }

    }

    /**
     * 处理推送
     *
     * @param pushMsgInfo
     */
    public void handlePushMsg(PushMsgInfo pushMsgInfo) {
        // The refresh reads counts from UserManager.getPushInfo.
        refreshMsgWarmInfo();
    }

    /**
     * 显示发送框
     */
    public void showCommentInput(String hint) {
        // Hiding first clears old text and the keyboard before the box is shown again.
        hideCommentInput(); // 隐藏
        // In general mode, getParent must be a MainBoxActivity. It shows the input and gets this
        // activity's handler for the callback.
        if (userId == 0) {
            ((MainBoxActivity) getParent()).showInputBox(handler, hint);
        } else {
            // An empty hint clears any hint left from an earlier comment target.
            if (!StringUtils2.isEmpty(hint)) {
                msgInput.setHint(hint);
            } else {
                msgInput.setHint("");
            }

            // Closes the emoji panel so it is not left open beside the soft keyboard.
            if (faceLayout != null && faceLayout.getFaceLayerShowStatus()) {
                faceLayout.hideFaceView();
            }
            // Show the box before forcing the keyboard onto msgInput.
            globalEditBox.setVisibility(View.VISIBLE);
            //强制弹出输入键盘
            StringUtils2.showKeyboard(mContext, msgInput);
        }
    }

    /**
     * Created with the activity during construction, so it is ready before any showCommentInput
     * call hands it to the parent.
     */
    final Handler handler = new NewsMainHandler(this);

    /**
     * 隐藏发送框
     */
    public void hideCommentInput() {
        // Same mode split as showCommentInput. Clearing the text means the next show starts empty.
        if (userId == 0) {
            ((MainBoxActivity) getParent()).hideInputBox();
        } else {
            //强制隐藏键盘
            StringUtils2.hideKeyboard(mContext, msgInput);
            // Clear the text so a later comment does not reuse it.
            msgInput.setText("");
            globalEditBox.setVisibility(View.GONE);
        }
    }

    /**
     * 改变右上角的标题按钮的文字和引导文字,以及最底下tab栏提示文字
     *
     * @param pager 切换页码
     */
    private void updateTitleButtons(int pager) {
        // Pages 0 and 2 show search on the left. Pages 0 and 1 show publish on the right, and page
        // 2 shows a style switch. Page 1 hides the left button, and page 3 hides both.
        switch (pager) {
            case 0://动态
                titleLeftButton.setVisibility(View.VISIBLE);
                titleLeftButton.setOnClickListener(tabClickListener);
                titleLeftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search, 0, 0, 0);
                titleLeftButton.setContentDescription(getString(R.string.str_search));
                titleRightButton.setVisibility(View.VISIBLE);
                titleRightButton.setOnClickListener(tabClickListener);
                titleRightButton.setText("");
                titleRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_create_new, 0);
                titleRightButton.setContentDescription(getString(R.string.str_publish));
                break;
            case 1:// 我的红人
                titleLeftButton.setVisibility(View.GONE);

                titleRightButton.setVisibility(View.VISIBLE);
                titleRightButton.setOnClickListener(tabClickListener);
                titleRightButton.setText("");
                titleRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_create_new, 0);
                titleRightButton.setContentDescription(getString(R.string.str_publish));
                break;
            case 2:// 附近
                titleLeftButton.setVisibility(View.VISIBLE);
                titleLeftButton.setOnClickListener(tabClickListener);
                titleLeftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search, 0, 0, 0);
                titleLeftButton.setContentDescription(getString(R.string.str_search));
                titleRightButton.setVisibility(View.VISIBLE);
                titleRightButton.setOnClickListener(tabClickListener);
                titleRightButton.setContentDescription(getString(R.string.str_switch));
                // Grid style applies only while the nearby fragment is visible and reports style
                // 2; then the grid icon is shown and 2 is saved. Otherwise the list icon is shown
                // and 1 is saved, so a call before the page is visible resets the saved style to
                // 1.
                if (nearbyMainFragment.getUserVisibleHint() && nearbyMainFragment.getViewStyle() == 2) {// 网格样式
                    titleRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_btn, 0);
                    UserManager.saveNearbyStyle(2);
                } else {
                    titleRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_list_btn, 0);
                    UserManager.saveNearbyStyle(1);
                }
                break;
            case 3:// 活动
                titleLeftButton.setVisibility(View.GONE);
                titleRightButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One listener instance serves the tabs, the title buttons and the send button. It is built at
     * field initialization, before handleTitleViews and initViews attach it.
     */
    private final View.OnClickListener tabClickListener = new NewsMainClickListener(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back-key event that is not an ACTION_UP is intercepted, and only while
        // the input box is visible. Hiding it consumes that press; every other back event goes to
        // the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                if (globalEditBox.getVisibility() == View.VISIBLE) { // 隐藏输入框
                    hideCommentInput();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 当视图切换时，改变按钮样式
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Left empty; only page selection matters here.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case disables the selected page's tab, enables the other three and applies that
            // page's title buttons. For example, selecting page 2 disables tab4.
            switch (position) {
                case 0:
                    newsMainTab2.setEnabled(false);
                    newsMainTab3.setEnabled(true);
                    newsMainTab4.setEnabled(true);
                    newsMainTab5.setEnabled(true);
                    updateTitleButtons(0);
                    break;
                case 1:
                    newsMainTab2.setEnabled(true);
                    newsMainTab3.setEnabled(false);
                    newsMainTab4.setEnabled(true);
                    newsMainTab5.setEnabled(true);
                    updateTitleButtons(1);
                    break;
                case 2:
                    newsMainTab2.setEnabled(true);
                    newsMainTab3.setEnabled(true);
                    newsMainTab4.setEnabled(false);
                    newsMainTab5.setEnabled(true);
                    updateTitleButtons(2);
                    break;
                case 3:
                    newsMainTab2.setEnabled(true);
                    newsMainTab3.setEnabled(true);
                    newsMainTab4.setEnabled(true);
                    newsMainTab5.setEnabled(false);
                    updateTitleButtons(3);
                    break;

            }
        }
    }
}
