/*
 * Drives the anonymous-confession screen: it lists candidate friends, the users already confessed
 * to, and who has confessed to the current user. initViews starts two requests, and everything
 * after that is driven by onResponse and onError, which switch on the request id. A 303 result
 * fills myLoveUsers and then requests the first page of candidates. Each 299 result appends one
 * page, filtering out duplicates and loved users. A 302 result moves selectedUsers into
 * myLoveUsers, and a 304 result fills the love-me fragment. After every successful response the
 * empty view is recomputed, and once both loaded flags are true the daily reminder is checked.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.LoveMeBean;
import com.alnolor.yueyue.data.beans.UnrequitedLoveFriendBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.LoveMeListRequest;
import com.alnolor.yueyue.request.UnrequitedLoveDraftRequest;
import com.alnolor.yueyue.request.UnrequitedLoveListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.UnrequitedLoveAdapter;
import com.alnolor.yueyue.ui.dialog.UploadContactsDialog;
import com.alnolor.yueyue.ui.fragment.find.MyUnrequitedLoveFragment;
import com.alnolor.yueyue.ui.fragment.find.UnrequitedLoveMeFragment;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 匿名告白
 */
public class UnrequitedLoveActivity extends CommTitleActivity implements HttpManager.RequestCallback
{

    private Button submitButton;
    PullToRefreshListView refreshListView;
    /**
     * Backing list of friendAdapter, mutated in place and never reassigned, so
     * notifyDataSetChanged alone refreshes the list.
     */
    final ArrayList<UnrequitedLoveFriendBean.UserEntity> candidateUsers = new ArrayList<>();
    UnrequitedLoveAdapter friendAdapter;
    UploadContactsDialog uploadContactsDialog;
    LinearLayout selectedBox;
    TextView friendsCountView;
    FrameLayout loveMeBox;
    MyUnrequitedLoveFragment myLoveFragment;
    UnrequitedLoveMeFragment loveMeFragment;
    /**
     * Users picked for the next submission; they move into myLoveUsers only after a successful 302
     * response.
     */
    ArrayList<UnrequitedLoveFriendBean.UserEntity> selectedUsers = new ArrayList<>();
    /**
     * Offset of the next candidate page; 0 means the next 299 response replaces candidateUsers
     * instead of appending to it.
     */
    int loadOffset = 0;
    /**
     * Set by the first 299 response or error; the empty view and the reminder both wait for this
     * and loveMeLoaded.
     */
    boolean friendsLoaded;
    boolean loveMeLoaded;
    TextView emptyView;

    @Override
    protected void handleTitleViews(TextView centerIcon, Button rightIconOne, Button rightIconSecond)
    {
        rightIconOne.setVisibility(View.VISIBLE);
        centerIcon.setText(R.string.str_unrequited_love);
    }

    @Override
    protected View setContentView()
    {
        return View.inflate(this, R.layout.activity_unrequited_love, null);
    }

    @Override
    protected void initViews()
    {
        // Reset here so a fresh initViews starts from page one with neither data source counted as
        // loaded.
        loadOffset = 0;
        friendsLoaded = false;
        loveMeLoaded = false;
        refreshListView = (PullToRefreshListView) findViewById(R.id.unrequited_love_list);
        submitButton = (Button) findViewById(R.id.unrequited_love_btn_submit);
        selectedBox = (LinearLayout) findViewById(R.id.unrequited_love_selected);
        View headerView = View.inflate(mContext, R.layout.header_unrequited_love, null);
        friendsCountView = (TextView) headerView.findViewById(R.id.unrequited_love_friends_count);
        loveMeBox = (FrameLayout) headerView.findViewById(R.id.unrequited_love_me_box);
        emptyView = (TextView) findViewById(R.id.unrequited_love_empty_view);
        String msg = getString(R.string.news_main_no_friends_str);
        SpannableString ss = new SpannableString(msg);
        // The clickable span covers the last four characters of the message, so the string must be
        // at least four characters long or setSpan throws.
        ss.setSpan(new LoveSpanClickListener(this), ss.length() - 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        emptyView.setText(ss);
        // Without LinkMovementMethod the span would render but never receive clicks.
        emptyView.setMovementMethod(LinkMovementMethod.getInstance());
        friendsCountView.setText(getString(R.string.unrequited_love_friends_count, 0));
        // Field initializers run at construction, so myLoveUsers is already a non-null empty list
        // when handed to the fragment.
        myLoveFragment = MyUnrequitedLoveFragment.newInstance(myLoveUsers);
        loveMeFragment = UnrequitedLoveMeFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.unrequited_love_me_box, loveMeFragment);
        transaction.replace(R.id.unrequited_my_love_box, myLoveFragment);
        // Both fragments stay hidden until their data arrives; the 303 and 304 handlers show them
        // only when they have users.
        transaction.hide(myLoveFragment).hide(loveMeFragment);
        transaction.commit();
        loveMeBox.setVisibility(View.GONE);
        // The header is added before setAdapter, which older ListView versions require.
        refreshListView.getRefreshableView().addHeaderView(headerView);
        friendAdapter = new UnrequitedLoveAdapter(candidateUsers);
        refreshListView.setAdapter(friendAdapter);
        refreshListView.setPullToRefreshOverScrollEnabled(false);
        refreshListView.setScrollingWhileRefreshingEnabled(false);
        refreshListView.setOnItemClickListener(itemClickListener);
        // BOTH allows pull-down refresh and pull-up paging; the 299 handler narrows this to
        // PULL_FROM_START once a page comes back empty.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new UnrequitedLoveRefreshListener(this));
        uploadContactsDialog = new UploadContactsDialog(mContext, R.style.dialog);
        uploadContactsDialog.setCallBack(uploadCallback);
        // The loading dialog is dismissed only in the 299 and 302 paths, so it stays up until the
        // candidate list resolves.
        DialogUtils.showLoading(mContext, "加载中...");
        // These two requests run in parallel; the candidate request is not sent here but from the
        // 303 handlers, so myLoveUsers is known before candidates are filtered.
        new LoveMeListRequest(this).fetchPage(1).execute(mContext);
        new UnrequitedLoveDraftRequest(this).fetchLoves().execute(mContext);

        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * Built during construction with this as argument, like the listeners below, before initViews
     * wires them to views.
     */
    ViewClickListener submitClickListener = new UnrequitedLoveSubmitClickListener(this);

    /**
     * 列表项的点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new UnrequitedLoveItemClickListener(this);

    private final DialogUtils.DialogCallback uploadCallback = new UnrequitedLoveCallback(this);
    private final int initialPage = 1;
    /**
     * loadOffset grows by this amount per non-empty page, e.g. 0 to 30 after the first page,
     * regardless of how many users the page held.
     */
    int pageSize = 30;

    @Override
    public void onEventMainThread(BusEvent event)
    {
        switch (event.getEvent().getEventId())
        {
            case R.id.eventbus_cancel_love_user:
                //将爱心用户从列表中删除
                try
                {
                    if (event.getEvent().getObject() != null)
                    {
                        UnrequitedLoveFriendBean.UserEntity user = (UnrequitedLoveFriendBean.UserEntity) event.getEvent().getObject();
                        // Removal and the later candidate add depend on UserEntity equality; the
                        // user is appended to the end of the candidate list.
                        myLoveUsers.remove(user);
                        // With no loves left the header returns to its rounded-top background and
                        // the my-love section is hidden, reversing the 302 and 303 handlers.
                        if (myLoveUsers.size() <= 0)
                        {
                            setBackgroundKeepPadding(friendsCountView, R.drawable.bg_top_circule);
                            getSupportFragmentManager().beginTransaction().hide(myLoveFragment).commit();
                        }
                        candidateUsers.add(user);
                        friendAdapter.setLoveCount(myLoveUsers.size());
                        friendAdapter.notifyDataSetChanged();
                    }
                } catch (ClassCastException e)
                {
                    // An event object of another type is ignored after logging.
                    e.printStackTrace();
                }
                break;
        }
    }

    ArrayList<UnrequitedLoveFriendBean.UserEntity> myLoveUsers = new ArrayList<>();

    private void showDailyReminder()
    {
        //上次显示爱心tip日期
        String lastTipDate = UserManager.getLastLoveTipDate();
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Day-level strings make the check once per calendar day: a second call on the same day
        // compares equal and shows nothing.
        String currentDate = sdf.format(new Date());
        // The date is stored before any dialog is shown, so the reminder is spent for the day even
        // if no dialog qualifies.
        if (!currentDate.equals(lastTipDate))
        {
            //今天尚未显示过，记录今天的日期
            UserManager.setLastLoveTipDate(currentDate);
            //显示日常弹窗
            if (SessionCache.currentUser.contactUploadState == 0)
            {
                //未同步通讯录
                try
                {
                    // A contactUploadState of 0 takes priority; the two message dialogs below are
                    // only considered once contacts are synced.
                    uploadContactsDialog.show();
                    uploadContactsDialog.setAutoUpload(false);
                    uploadContactsDialog.setTitleVisiblity(View.GONE);
                    uploadContactsDialog.setDesc(getString(R.string.add_contact_friends_tip));
                    uploadContactsDialog.setBtnText(getString(R.string.find_contact_friends));
                } catch (Exception e)
                {
                    // Any failure while configuring the dialog is only logged, and the day's date
                    // has already been recorded.
                    e.printStackTrace();
                }
            }
            else
            {
                //已同步通讯录
                if (myLoveUsers.size() == 0 && candidateUsers.size() > 0)
                {
                    //尚未添加爱心、但有匹配到的联系人
                    DialogUtils.showMessageDialog(mContext, getString(R.string.str_tip), getString(R.string.my_love_dialog_tip), getString(R.string.dialog_btn_ok), true, null);
                }
                else if (loveMeCount > 0)
                {
                    //有人向自己表白过
                    DialogUtils.showMessageDialog(mContext, getString(R.string.str_tip), getString(R.string.love_me_dialog_tip, loveMeCount), getString(R.string.dialog_btn_ok), true, null);
                }
            }
        }
    }

    /**
     * Parsed from the 304 response's nums; it is read only by the second reminder branch.
     */
    private int loveMeCount = 0;

    @Override
    public void onResponse(int reqId, Object result)
    {
        switch (reqId)
        {
            case 299:
                //匿名告白可选好友

                friendsLoaded = true;
                // Stops the pull indicator before parsing, so it ends even when parsing throws.
                refreshListView.onRefreshComplete();

                //首页，清空数据源
                if (loadOffset == 0)
                {
                    // On page one the list is replaced rather than appended, which avoids stale
                    // entries on refresh.
                    candidateUsers.clear();
                }

                try
                {
                    HttpResult d = (HttpResult) result;
                    // Parsing is guarded by d.data being non-null, but the users are read from
                    // d.result.
                    if (d.data != null)
                    {
                        UnrequitedLoveFriendBean friends = (UnrequitedLoveFriendBean) d.result;
                        friendsCountView.setText(getString(R.string.unrequited_love_friends_count, friends.nums));
                        ArrayList<UnrequitedLoveFriendBean.UserEntity> users = friends.user;
                        if (users.size() > 0)
                        {
                            // The offset advances only when the page held users, so an empty page
                            // lets the same offset be retried.
                            loadOffset += pageSize;
                            //删除相同内容
                            users.removeAll(candidateUsers);
                            // Duplicates already listed and users already confessed to are
                            // removed, so a user never appears in both sections.
                            users.removeAll(myLoveUsers);
                            candidateUsers.addAll(users);
                            friendAdapter.setLoveCount(myLoveUsers.size());
                            friendAdapter.notifyDataSetChanged();
                        }
                        else if (candidateUsers.size() > 0)
                        {
                            ToastUtils.show(mContext, "暂无更多数据");
                            // With existing data, an empty page means the end was reached, so
                            // pull-up paging is turned off; an empty first page shows no toast.
                            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                    else if (candidateUsers.size() > 0)
                    {
                        ToastUtils.show(mContext, "暂无更多数据");
                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtils.show(mContext, getString(R.string.request_fail));
                }

                // When records are still being generated and nothing arrived, the user gets one
                // explanatory toast and the flag is cleared so it will not repeat.
                if (recordsGenerating && candidateUsers.size() <= 0)
                {
                    recordsGenerating = false;
                    ToastUtils.show(mContext, "正在生成通讯录数据，请稍后查看");
                }

                dismissLoading();
                break;
            case 302:
                //提交匿名告白
                dismissLoading();
                HttpResult r = (HttpResult) result;
                // Success needs both code 1 and the data string "true"; anything else keeps
                // selectedUsers for another attempt.
                if (r.code == 1 && "true".equals(r.data))
                {
                    //提交成功
                    myLoveUsers.addAll(0, selectedUsers);
                    myLoveFragment.updateLoves(myLoveUsers);
                    setBackgroundKeepPadding(friendsCountView, R.drawable.bg_middle_item);
                    selectedUsers.clear();
                    //删除提交到myLove的数据
                    candidateUsers.removeAll(myLoveUsers);
                    friendAdapter.setLoveCount(myLoveUsers.size());
                    friendAdapter.notifyDataSetChanged();
                    //显示MyLove的段落
                    if (myLoveUsers.size() > 0)
                    {
                        getSupportFragmentManager().beginTransaction().show(myLoveFragment).commit();
                    }
                    ToastUtils.show(mContext, "匿名告白发送成功！");
                    selectedBox.removeAllViews();
                }
                else
                {
                    ToastUtils.show(mContext, "告白失败，请再次尝试");
                }
                break;
            case 303:
                //我的爱心列表，随后加载可选好友
                new UnrequitedLoveListRequest(this).submitUnrequitedLove("" + SessionCache.currentUser.uid, loadOffset, pageSize).execute(mContext);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                try
                {
                    HttpResult d = (HttpResult) result;
                    if (d.data != null)
                    {
                        ArrayList<UnrequitedLoveFriendBean.UserEntity> users = (ArrayList<UnrequitedLoveFriendBean.UserEntity>) d.result;
                        myLoveUsers.clear();
                        myLoveUsers.addAll(users);

                        if (myLoveUsers.size() > 0)
                        {
                            setBackgroundKeepPadding(friendsCountView, R.drawable.bg_middle_item);
                            myLoveFragment.updateLoves(myLoveUsers);
                            // The transaction is committed only when there are loves; otherwise
                            // the fragment stays hidden from initViews.
                            transaction.show(myLoveFragment).commit();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 304:
                //谁对我爱
                loveMeLoaded = true;
                FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                try
                {
                    HttpResult d = (HttpResult) result;
                    if (d.data != null)
                    {
                        // The fragment is cleared before appending, so a repeated 304 response
                        // replaces rather than duplicates its users.
                        loveMeFragment.reset();
                        LoveMeBean love = (LoveMeBean) d.result;
                        loveMeCount = StringUtils2.toInt(love.nums);
                        loveMeFragment.appendLoves(love.user, love.nums);
                        // The box and the fragment are shown or hidden together, depending on
                        // whether the response contains any users.
                        if (love.user.size() > 0)
                        {
                            loveMeBox.setVisibility(View.VISIBLE);
                            tx.show(loveMeFragment).commit();
                        }
                        else
                        {
                            loveMeBox.setVisibility(View.GONE);
                            tx.hide(loveMeFragment).commit();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }

        // The empty view needs both sources loaded and all three lists empty; until then a partial
        // load keeps it hidden.
        if (friendsLoaded && loveMeLoaded && candidateUsers.size() <= 0 && myLoveUsers.size() <= 0 && loveMeFragment.getLoveCount() <= 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }

        // Called after every response once both flags are set; the date check inside limits
        // dialogs to one day's worth.
        if (friendsLoaded && loveMeLoaded)
        {
            //显示日常提示
            showDailyReminder();
        }

    }

    @Override
    public void onError(int reqId, HashMap<String, Object> errors)
    {
        switch (reqId)
        {
            // No break: a candidate failure also dismisses the loading dialog and shows the
            // failure toast.
            case 299:
                friendsLoaded = true;
                refreshListView.onRefreshComplete();
                // fall through
            case 302:
                //提交匿名告白
                dismissLoading();
                ToastUtils.show(mContext, getString(R.string.request_fail));
                break;
            case 303:
                //我的爱心列表，失败时仍加载可选好友
                new UnrequitedLoveListRequest(this).submitUnrequitedLove("" + SessionCache.currentUser.uid, loadOffset, pageSize).execute(mContext);
                break;
            case 304:
                //谁对我爱
                loveMeLoaded = true;
                break;
        }

    }

    /**
     * 背景变换保持原来的padding不变
     */
    final void setBackgroundKeepPadding(TextView tv, int background)
    {
        int bottom = tv.getPaddingBottom();
        int top = tv.getPaddingTop();
        int right = tv.getPaddingRight();
        int left = tv.getPaddingLeft();
        // setBackgroundResource can replace the view's padding with the drawable's own padding, so
        // the four values are read first and restored afterwards.
        tv.setBackgroundResource(background);
        tv.setPadding(left, top, right, bottom);
    }

    final Handler handler = new UnrequitedLoveHandler(this);
    /**
     * Read and cleared only in the 299 handler, which uses it to show the still-generating toast
     * once.
     */
    boolean recordsGenerating = false;

}
