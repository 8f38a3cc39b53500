/*
 * Shows the details of one date listing, named by the "id" intent extra, and lets the user like
 * it, apply, comment and reply. initViews sets up the two paged lists and the click handling, then
 * calls loadDetail and loadApplyUsers. Each request takes a callback built with this activity, as
 * do the click, load, long-click and span listeners, so the package-visible fields and methods
 * here are the state and entry points they share. bindDetailViews draws the header and picks the
 * bottom buttons from the creator id and status flags in appointmentDetail, and it runs again when
 * a close-date bus event arrives. showCommentBox opens the input box, and sendComment posts a
 * reply when replyComment is set and a plain comment otherwise.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.os.Bundle;
import com.alnolor.yueyue.data.session.SessionCache;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.data.beans.date.DateCommentInfoBean;
import com.alnolor.yueyue.data.beans.date.DateDetailInfoBean;
import com.alnolor.yueyue.data.beans.date.DateLikeUserInfoBean;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.DateLikeUserRequest;
import com.alnolor.yueyue.net.request.date.ApplyListRequest;
import com.alnolor.yueyue.net.request.date.CommentListRequest;
import com.alnolor.yueyue.net.request.date.DetailRequest;
import com.alnolor.yueyue.net.request.date.SendCommentRequest;
import com.alnolor.yueyue.net.request.date.SendReplyRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.date.DateApplyListAdapter;
import com.alnolor.yueyue.ui.adapter.date.DateCommentAdapter;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.ui.views.DrawableCenterButton;
import com.alnolor.yueyue.ui.views.ListViewForScrollView;
import com.alnolor.yueyue.ui.views.MyEditText;
import com.alnolor.yueyue.ui.views.NewsFaceRelativeLayout;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

/**
 * CommTitleActivity asks this class for the title bar through handleTitleViews and for the body
 * through setContentView; the fields below are bound by ButterKnife from activity_date_detail.
 */
public class DateDetailActivity extends CommTitleActivity {

    @Bind(R.id.btn_setting_msg)
    Button btnSettingMsg;
    /**
     * Emoji panel around the input; its face layer is hidden whenever the comment box is opened or
     * closed.
     */
    @Bind(R.id.FaceRelativeLayout)
    NewsFaceRelativeLayout FaceRelativeLayout;
    /**
     * Comment input box; while it is visible, a back press only hides it (see dispatchKeyEvent).
     */
    @Bind(R.id.dateDetailApplyCommentBox)
    LinearLayout dateDetailApplyCommentBox;
    @Bind(R.id.itemDateAvatar)
    CircularImage itemDateAvatar;
    @Bind(R.id.itemDateNick)
    TextView       itemDateNick;
    @Bind(R.id.itemDateGoldNum)
    TextView       itemDateGoldNum;
    /**
     * A Button used as a price badge: "N金币" on bg_pay when preset_gold is above zero, otherwise
     * "免费" on bg_free.
     */
    @Bind(R.id.itemDatePrice)
    Button         itemDatePrice;
    @Bind(R.id.itemDateLocation)
    TextView       itemDateLocation;
    @Bind(R.id.itemDateTime)
    TextView       itemDateTime;
    @Bind(R.id.itemDateShopName)
    TextView       itemDateShopName;
    @Bind(R.id.itemDateInviteInfo)
    TextView       itemDateInviteInfo;
    @Bind(R.id.step_two_icon)
    ImageView      stepTwoIcon;
    @Bind(R.id.step_two_title)
    TextView       stepTwoTitle;
    @Bind(R.id.step_two_distance)
    TextView       stepTwoDistance;
    @Bind(R.id.step_two_addr)
    TextView       stepTwoAddr;
    /**
     * Holds the "喜欢过 ..." line built by showLikeUsers, whose nick and total parts are clickable
     * spans.
     */
    @Bind(R.id.dateDetailLikeUser)
    TextView       dateDetailLikeUser;
    @Bind(R.id.dateDetailTab1)
    DrawableCenterButton dateDetailTab1;
    @Bind(R.id.dateDetailTab2)
    DrawableCenterButton dateDetailTab2;
    /**
     * Applicant list, paged by ApplyLoadListener and applyPage.
     */
    @Bind(R.id.dateDetailTabLv1)
    ListViewForScrollView dateDetailTabLv1;
    /**
     * Comment list, paged by CommentLoadListener and commentPage; long-pressing a row goes to
     * CommentLongClickListener.
     */
    @Bind(R.id.dateDetailTabLv2)
    ListViewForScrollView dateDetailTabLv2;
    /**
     * The seven bottom buttons from here to dateDetailApplyBtn are all hidden at the start of
     * bindDetailViews' bottom-box section, and then only the ones that fit the current status are
     * shown again.
     */
    @Bind(R.id.dateDetailRefundBtn)
    Button dateDetailRefundBtn;
    @Bind(R.id.dateDetailCommentBtnSmall)
    Button dateDetailCommentBtnSmall;
    @Bind(R.id.dateDetailCommentBtnSmall2)
    Button dateDetailCommentBtnSmall2;
    @Bind(R.id.dateDetailStatusBtn)
    Button dateDetailStatusBtn;
    @Bind(R.id.dateDetailCommentBtnBig)
    Button dateDetailCommentBtnBig;
    @Bind(R.id.dateDetailApplyBtn)
    Button dateDetailApplyBtn;

    @Bind(R.id.dateDetailBottomBox)
    LinearLayout dateDetailBottomBox;
    @Bind(R.id.dateDetailManageBtn)
    Button dateDetailManageBtn;
    @Bind(R.id.dateDetailShopBox)
    LinearLayout dateDetailShopBox;

    @Bind(R.id.input_msg_text)
    MyEditText inputMsgText;

    // main data entry
    String appointmentId = "";
    /**
     * Starts as an empty bean; bindDetailViews and loadLikeUsers read its appointment_info and
     * shop_info, so they rely on those having been filled in.
     */
    DateDetailInfoBean appointmentDetail = new DateDetailInfoBean();
    DateApplyListAdapter applyAdapter;
    /**
     * This list is handed to applyAdapter in initViews, so the applicant list shows whatever this
     * field's list holds.
     */
    ArrayList<DateApplyUserInfoBean> applyUsers = new ArrayList<DateApplyUserInfoBean>();
    DateCommentAdapter commentAdapter;
    ArrayList<DateCommentInfoBean> comments = new ArrayList<DateCommentInfoBean>();
    /**
     * When non-null, sendComment posts the text as a reply to this comment's id and uid; when
     * null, it posts a top-level comment.
     */
    DateCommentInfoBean replyComment;
    /**
     * num is the total like count and users holds the fetched entries; showLikeUsers never shows
     * more names than users.size().
     */
    DateLikeUserInfoBean likeUsers = new DateLikeUserInfoBean();
    // pages
    int applyPage = 1;
    int commentPage = 1;
    int pageSize = 20;
    // expand like users
    boolean likeExpanded = false;
    private int defaultLikeShown = 5;
    private int expandedLikeShown = 20;

    // style the title views
    @Override
    protected void handleTitleViews(TextView t, Button b1, Button b2) {
        // The title text is fixed and the left button reads "返回".
        t.setText("约会");
        b1.setText("返回");
        b1.setVisibility(View.VISIBLE);
        // The right button starts with the unliked icon; bindDetailViews later sets
        // titleRightButton's icon from appointment_info.islike.
        b2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_date_like_normal), null);
        b2.setContentDescription(getString(R.string.str_like));
        b2.setOnClickListener(clickListener);
    }

    // set & bind all content views
    @Override
    protected View setContentView() {
        View v = View.inflate(mContext, R.layout.activity_date_detail, null);
        // Binds against the inflated view rather than the activity, because the view is returned
        // to the base class and not yet attached at this point.
        ButterKnife.bind(this, v);
        return v;
    }

    // init views and requests
    @Override
    protected void initViews() {
        // Enables swipe-back; the rest of this method only configures views and starts the first
        // two requests.
        setSwipeBackEnable(true);

        // get passed data
        if (getIntent().hasExtra("id")) {
            // Without the extra, appointmentId stays "" and every request below is sent with that
            // empty id.
            appointmentId = getIntent().getExtras().getString("id");
        }

        // prepare pull list view
        dateDetailTabLv1.setLoadNormalStringId(R.string.load_more);
        // Each list shows "load more" while pages remain and a list-specific end message once the
        // loader reports no more.
        dateDetailTabLv1.setLoadEndStringId(R.string.alnolor_no_more_date_apply);
        dateDetailTabLv1.setFooterDividersEnabled(false);
        dateDetailTabLv2.setLoadNormalStringId(R.string.load_more);
        dateDetailTabLv2.setLoadEndStringId(R.string.alnolor_no_more_date_comment);
        dateDetailTabLv2.setFooterDividersEnabled(false);
        // The loader listeners fetch further pages when the user reaches the footer of either
        // list.
        dateDetailTabLv1.addOnLoaderListener(new ApplyLoadListener(this));
        dateDetailTabLv2.addOnLoaderListener(new CommentLoadListener(this));
        dateDetailTabLv2.setOnItemLongClickListener(new CommentLongClickListener(this));

        // set click listeners
        itemDateNick.setOnClickListener(clickListener);
        itemDateAvatar.setOnClickListener(clickListener);
        dateDetailTab1.setOnClickListener(clickListener);
        dateDetailTab2.setOnClickListener(clickListener);
        dateDetailCommentBtnSmall.setOnClickListener(clickListener);
        dateDetailCommentBtnSmall2.setOnClickListener(clickListener);
        dateDetailCommentBtnBig.setOnClickListener(clickListener);
        dateDetailApplyBtn.setOnClickListener(clickListener);
        dateDetailShopBox.setOnClickListener(clickListener);
        dateDetailManageBtn.setOnClickListener(clickListener);
        btnSettingMsg.setOnClickListener(clickListener);
        dateDetailStatusBtn.setOnClickListener(clickListener);
        dateDetailRefundBtn.setOnClickListener(clickListener);

        // prepare adapters
        applyAdapter = new DateApplyListAdapter(mContext);
        // The adapters get the same applyUsers and comments lists this activity keeps, so
        // callbacks that update those lists change what the rows show.
        applyAdapter.setApplyUsers(applyUsers);
        dateDetailTabLv1.setAdapter(applyAdapter);
        commentAdapter = new DateCommentAdapter(mContext);
        commentAdapter.setComments(comments);
        // The comment adapter reports row actions through this handler, which is a ReplyHandler
        // built with this activity.
        commentAdapter.setHandler(handler);
        dateDetailTabLv2.setAdapter(commentAdapter);

        // send requests
        loadDetail();
        loadApplyUsers();
    }

    private void loadDetail()
    {
        // Shows the loading state before the detail request; the callback is built with this
        // activity.
        showLoading();
        new DetailRequest(new DetailInfoResponseCallback(DateDetailActivity.this)).request(appointmentId);
    }

    final void loadLikeUsers()
    {
        // Always asks for page 1 with 20 entries, not pageSize, and passes the creator uid from
        // appointment_info, so it can only run once the detail is loaded.
        new DateLikeUserRequest(new LikeUsersResponseCallback(this))
                .requestLikeUsers(1, 20, appointmentId, appointmentDetail.appointment_info.creat_uid);
    }

    // init like users
    final void showLikeUsers()
    {
        // The name count comes from num and the expand state. With likeExpanded false and num
        // above 5, it shows 5. With likeExpanded true and num above 20, it shows 20. Otherwise,
        // for example num 12 when expanded or num 4 either way, it shows all num names.
        int total = likeUsers.num;
        if (total > 0) {
            int dispLike = 0;
            // Trace for num 12: not expanded enters here and picks 5; expanded fails both parts of
            // the condition and falls to the else branch, which picks 12.
            if (total > defaultLikeShown && (!likeExpanded || total > expandedLikeShown)) {
                if (!likeExpanded) {
                    dispLike = defaultLikeShown;
                } else if (likeExpanded && total > expandedLikeShown) {
                    dispLike = expandedLikeShown;
                }
            } else {
                dispLike = total;
            }
            // Caps the count at the entries actually fetched. With num 12 expanded but only 8
            // users, it shows 8 names; since 8 differs from 12, " ..." is appended. With no users
            // at all, the loop never runs and only "喜欢过 " shows.
            if (dispLike > likeUsers.users.size()) dispLike = likeUsers.users.size();
            // build string
            SpannableStringBuilder builder = new SpannableStringBuilder();
            final String B1 = "喜欢过 ";
            builder.append(B1);
            for (int i = 0; i < dispLike; i++) {
                final DateLikeUserInfoBean.UsersEntity user = likeUsers.users.get(i);
                // user nick span
                SpannableString span = new SpannableString(user.nick);
                // Each nick becomes its own span carrying that user, so a tap on a name goes to
                // that user's UserProfileSpan.
                span.setSpan(new UserProfileSpan(DateDetailActivity.this, user), 0, user.nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
                // Names are separated by " , ", and the trailing text is decided only after the
                // last name.
                if (i != (dispLike - 1)) {
                    builder.append(" , ");
                } else {
                    // When some names are hidden, expanded mode ends with " ..."; collapsed mode
                    // ends with " 等N人", where N is the total. For num 12 this gives " 等12人".
                    if (total != dispLike && likeExpanded) {
                        builder.append(" ...");
                    } else if (total != dispLike && !likeExpanded) {
                        builder.append(" 等");
                        // the 'x' user span
                        String Xstr = "" + total;
                        SpannableString Xspan = new SpannableString(Xstr);
                        Xspan.setSpan(new ExpandSpan(DateDetailActivity.this), 0, Xspan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(Xspan);
                        builder.append("人");
                    }
                }
            }
            dateDetailLikeUser.setVisibility(View.VISIBLE);
            dateDetailLikeUser.setText(builder);
        } else {
            if (dateDetailLikeUser != null) {
                dateDetailLikeUser.setVisibility(View.GONE);
            }
        }
        // LinkMovementMethod is what delivers taps to the spans in this TextView.
        dateDetailLikeUser.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // init views
    final void bindDetailViews()
    {
        // top views
        HttpManager.getInstance().loadImage(mContext, appointmentDetail.appointment_info.avatars,
                itemDateAvatar, AvatarUtils.getAvatarRes(appointmentDetail.appointment_info.sex),
                AvatarUtils.getAvatarRes(appointmentDetail.appointment_info.sex));
        itemDateNick.setText(appointmentDetail.appointment_info.nick);
        // sex 0 gets the female icon and red text; any other value gets the male icon and blue.
        if (appointmentDetail.appointment_info.sex == 0) {
            itemDateNick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_famale_b), null);
            itemDateNick.setTextColor(getResources().getColor(R.color.text_normal_red));
        } else {
            itemDateNick.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_male_b), null);
            itemDateNick.setTextColor(getResources().getColor(R.color.text_normal_blue));
        }
        // Shows the deposit as "抵押 " followed by cash_deposit.
        itemDateGoldNum.setText("抵押 " + appointmentDetail.appointment_info.cash_deposit);
        if (appointmentDetail.appointment_info.preset_gold > 0) {
            itemDatePrice.setText(appointmentDetail.appointment_info.preset_gold + "金币");
            itemDatePrice.setBackgroundResource(R.drawable.bg_pay);
        } else {
            itemDatePrice.setText("免费");
            itemDatePrice.setBackgroundResource(R.drawable.bg_free);
        }

        StringBuilder sb1 = new StringBuilder();
        // The city and sub-location are shown only when both are non-empty; otherwise the line
        // starts directly with the spacing and marital status.
        if (!StringUtils2.isEmpty(appointmentDetail.appointment_info.live_location)
                && !StringUtils2.isEmpty(appointmentDetail.appointment_info.live_sublocation)) {
            sb1.append(appointmentDetail.appointment_info.live_location)
                    .append(appointmentDetail.appointment_info.live_sublocation);
        }
        String s2 = "";
        if (appointmentDetail.appointment_info.sex == 0) {
            // &#160; entities become non-breaking spaces when Html.fromHtml parses the string, and
            // the font tag colours the text; the red and blue hex values match the sex check
            // above.
            sb1.append("&#160;&#160;&#160;<font color=\"#FA544F\">")
                    .append(appointmentDetail.appointment_info.marriage).append("</font>");
            s2 = "<font color=\"#FA544F\">" + TimeUtils.formatSmartTime(appointmentDetail.appointment_info.appointment_time)
                    + "&#160;&#160;&#160;" + AvatarUtils.getTreatLabel(appointmentDetail.appointment_info.delivery_forms) + "</font>";
        } else {
            sb1.append("&#160;&#160;&#160;<font color=\"#2695FF\">")
                    .append(appointmentDetail.appointment_info.marriage).append("</font>");
            s2 = "<font color=\"#2695FF\">" + TimeUtils.formatSmartTime(appointmentDetail.appointment_info.appointment_time)
                    + "&#160;&#160;&#160;" + AvatarUtils.getTreatLabel(appointmentDetail.appointment_info.delivery_forms) + "</font>";
        }
        itemDateLocation.setText(Html.fromHtml(sb1.toString()));
        itemDateTime.setText(Html.fromHtml(s2));
        itemDateShopName.setText(appointmentDetail.shop_info.name);
        if (!StringUtils2.isEmpty(appointmentDetail.appointment_info.invite_lang)) {
            // Newlines in the invite text are flattened to spaces for this view; empty text clears
            // it.
            String text = appointmentDetail.appointment_info.invite_lang.replace("\n", " ");
            itemDateInviteInfo.setText(text);
        } else {
            itemDateInviteInfo.setText("");
        }

        // middle shop box
        HttpManager.getInstance().loadImage(mContext, appointmentDetail.shop_info.image,
                stepTwoIcon, R.drawable.pic_default_square, R.drawable.pic_default_square);
        stepTwoTitle.setText(appointmentDetail.shop_info.name);
        // Joins price and distance with three non-breaking spaces, for example "￥80   1.2km".
        stepTwoDistance.setText(Html.fromHtml("￥" + appointmentDetail.shop_info.price
                + "&#160;&#160;&#160;" + appointmentDetail.shop_info.distance + "km"));
        stepTwoAddr.setText(appointmentDetail.shop_info.addr);

        // tabs box
        dateDetailTab1.setText("报名 " + appointmentDetail.appointment_info.enrol_total);
        dateDetailTab2.setText("评论 " + appointmentDetail.appointment_info.comment_total);

        // title like button
        if (appointmentDetail.appointment_info.islike == 1) {
            titleRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_date_like), null);
        } else {
            titleRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_date_like_normal), null);
        }

        // bottom box
        dateDetailRefundBtn.setVisibility(View.GONE);      // 申请退款
        dateDetailCommentBtnSmall.setVisibility(View.GONE);    // 评论 small
        dateDetailCommentBtnSmall2.setVisibility(View.GONE);
        dateDetailCommentBtnBig.setVisibility(View.GONE); // 评论 long
        dateDetailManageBtn.setVisibility(View.GONE);      // 管理
        dateDetailApplyBtn.setVisibility(View.GONE);       // 报名
        dateDetailStatusBtn.setVisibility(View.GONE);      // 约会已成功,已结束,

        dateDetailBottomBox.setVisibility(View.VISIBLE);
        // Parses creat_uid to a long and compares it with the signed-in user's uid; on a match the
        // creator layout is used and the like button is hidden.
        if (StringUtils2.toLong(appointmentDetail.appointment_info.creat_uid) == SessionCache.currentUser.uid) {
            // this is a people who created this date message
            titleRightButton.setVisibility(View.GONE);

            dateDetailCommentBtnBig.setText("评论");
            dateDetailCommentBtnBig.setBackgroundResource(R.drawable.bg_btn_comment_long);
            dateDetailCommentBtnBig.setTextColor(getResources().getColor(R.color.text_normal_blue));
            dateDetailCommentBtnBig.setVisibility(View.VISIBLE);

            // For the creator, the manage button is disabled as "已关闭" when appointment_statue is
            // 1, and as "已结束" when isend is 1 and appointment_statue is 2. In every other case it
            // is the enabled "管理" button.
            if (appointmentDetail.appointment_info.appointment_statue == 1) {
                dateDetailManageBtn.setText("已关闭");
                dateDetailManageBtn.setBackgroundResource(R.drawable.bg_btn_nonclick);
                dateDetailManageBtn.setTextColor(getResources().getColor(R.color.text_normal_black));
                dateDetailManageBtn.setEnabled(false);
                dateDetailManageBtn.setVisibility(View.VISIBLE);
            } else if (appointmentDetail.appointment_info.isend == 1
                    && appointmentDetail.appointment_info.appointment_statue == 2) {
                dateDetailManageBtn.setText("已结束");
                dateDetailManageBtn.setBackgroundResource(R.drawable.bg_btn_nonclick);
                dateDetailManageBtn.setTextColor(getResources().getColor(R.color.text_normal_black));
                dateDetailManageBtn.setEnabled(false);
                dateDetailManageBtn.setVisibility(View.VISIBLE);
            } else {
                dateDetailManageBtn.setText("管理");
                dateDetailManageBtn.setBackgroundResource(R.drawable.bg_btn_manage);
                dateDetailManageBtn.setTextColor(getResources().getColor(R.color.text_normal_green));
                dateDetailManageBtn.setEnabled(true);
                dateDetailManageBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // this is a people who found this date message
            titleRightButton.setVisibility(View.VISIBLE);

            // For a visitor on a closed date, only the large comment button and a disabled "已关闭"
            // apply button are shown.
            if (appointmentDetail.appointment_info.appointment_statue == 1) {  // appointment status closed
                dateDetailCommentBtnBig.setText("评论");
                dateDetailCommentBtnBig.setBackgroundResource(R.drawable.bg_btn_comment_long_real);
                dateDetailCommentBtnBig.setTextColor(getResources().getColor(R.color.text_normal_white));
                dateDetailCommentBtnBig.setVisibility(View.VISIBLE);

                dateDetailApplyBtn.setText("已关闭");
                dateDetailApplyBtn.setBackgroundResource(R.drawable.bg_btn_nonclick);
                dateDetailApplyBtn.setTextColor(getResources().getColor(R.color.text_normal_black));
                dateDetailApplyBtn.setEnabled(false);
                dateDetailApplyBtn.setVisibility(View.VISIBLE);
            } else {
                // appointment status not closed
                if (appointmentDetail.appointment_info.isend == 1) {  // appointment ended
                    // Once the date has ended, enrol_statue 2 shows a disabled "已完成", enrol_statue
                    // 1 shows the status or refund layout, and any other value shows a disabled
                    // "已结束".
                    if (appointmentDetail.appointment_info.enrol_statue == 2) {
                        dateDetailCommentBtnBig.setText("评论");
                        dateDetailCommentBtnBig.setBackgroundResource(R.drawable.bg_btn_comment_long_real);
                        dateDetailCommentBtnBig.setTextColor(getResources().getColor(R.color.text_normal_white));
                        dateDetailCommentBtnBig.setVisibility(View.VISIBLE);

                        dateDetailApplyBtn.setText("已完成");
                        dateDetailApplyBtn.setBackgroundResource(R.drawable.bg_btn_nonclick);
                        dateDetailApplyBtn.setTextColor(getResources().getColor(R.color.text_normal_black));
                        dateDetailApplyBtn.setEnabled(false);
                        dateDetailApplyBtn.setVisibility(View.VISIBLE);
                    } else if (appointmentDetail.appointment_info.enrol_statue == 1) {
                        // The refund layout needs both isAppointRefund == 1 and a paid date
                        // (preset_gold above zero); a free date or one without refund falls to the
                        // comment-and-status layout below.
                        if (appointmentDetail.appointment_info.isAppointRefund == 1
                                && appointmentDetail.appointment_info.preset_gold > 0) {
                            // refund
                            if (appointmentDetail.appointment_info.refundStatue == 2) {
                                // refundStatue 2 reads "已退款" and 1 reads "已申请", both disabled; any
                                // other value shows the enabled "申请退款".
                                dateDetailRefundBtn.setText("已退款");
                                dateDetailRefundBtn.setEnabled(false);
                            } else if (appointmentDetail.appointment_info.refundStatue == 1) {
                                dateDetailRefundBtn.setText("已申请");
                                dateDetailRefundBtn.setEnabled(false);
                            } else {
                                dateDetailRefundBtn.setText("申请退款");
                                dateDetailRefundBtn.setEnabled(true);
                            }
                            dateDetailRefundBtn.setBackgroundResource(R.drawable.bg_btn_reback);
                            dateDetailRefundBtn.setTextColor(getResources().getColor(R.color.text_normal_gray));
                            dateDetailRefundBtn.setVisibility(View.VISIBLE);

                            dateDetailCommentBtnSmall.setText("评论");
                            dateDetailCommentBtnSmall.setBackgroundResource(R.drawable.bg_btn_comment);
                            dateDetailCommentBtnSmall.setTextColor(getResources().getColor(R.color.text_normal_blue));
                            dateDetailCommentBtnSmall.setVisibility(View.VISIBLE);

                            // After a refund is applied for or done, the status button turns into
                            // a disabled "已结束"; otherwise it stays the enabled "约会已成功".
                            if(appointmentDetail.appointment_info.refundStatue == 2 || appointmentDetail.appointment_info.refundStatue == 1){
                                dateDetailStatusBtn.setText("已结束");
                                dateDetailStatusBtn.setBackgroundResource(R.drawable.bg_btn_reback);
                                dateDetailStatusBtn.setTextColor(getResources().getColor(R.color.text_normal_gray));
                                dateDetailStatusBtn.setEnabled(false);
                                dateDetailStatusBtn.setVisibility(View.VISIBLE);
                            }else{
                                dateDetailStatusBtn.setText("约会已成功");
                                dateDetailStatusBtn.setBackgroundResource(R.drawable.bg_btn_status);
                                dateDetailStatusBtn.setTextColor(getResources().getColor(R.color.text_normal_white));
                                dateDetailStatusBtn.setEnabled(true);
                                dateDetailStatusBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // This path uses the second small comment button rather than the
                            // first, next to an enabled "约会已成功" status button.
                            dateDetailCommentBtnSmall2.setText("评论");
                            dateDetailCommentBtnSmall2.setBackgroundResource(R.drawable.bg_btn_comment);
                            dateDetailCommentBtnSmall2.setTextColor(getResources().getColor(R.color.text_normal_blue));
                            dateDetailCommentBtnSmall2.setVisibility(View.VISIBLE);

                            dateDetailStatusBtn.setText("约会已成功");
                            dateDetailStatusBtn.setBackgroundResource(R.drawable.bg_btn_status);
                            dateDetailStatusBtn.setTextColor(getResources().getColor(R.color.text_normal_white));
                            dateDetailStatusBtn.setEnabled(true);
                            dateDetailStatusBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // other
                        dateDetailCommentBtnBig.setText("评论");
                        // Ended with any other enrol_statue: a large comment button and a disabled
                        // "已结束".
                        dateDetailCommentBtnBig.setBackgroundResource(R.drawable.bg_btn_comment_long_real);
                        dateDetailCommentBtnBig.setTextColor(getResources().getColor(R.color.text_normal_white));
                        dateDetailCommentBtnBig.setVisibility(View.VISIBLE);

                        dateDetailApplyBtn.setText("已结束");
                        dateDetailApplyBtn.setBackgroundResource(R.drawable.bg_btn_nonclick);
                        dateDetailApplyBtn.setTextColor(getResources().getColor(R.color.text_normal_black));
                        dateDetailApplyBtn.setEnabled(false);
                        dateDetailApplyBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // comment box
                    dateDetailCommentBtnBig.setText("评论");
                    dateDetailCommentBtnBig.setBackgroundResource(R.drawable.bg_btn_comment_long_real);
                    dateDetailCommentBtnBig.setTextColor(getResources().getColor(R.color.text_normal_white));
                    dateDetailCommentBtnBig.setVisibility(View.VISIBLE);

                    // Not ended yet: enrol_statue 0 or 1 shows a disabled "已报名"; any other value
                    // offers applying.
                    if (appointmentDetail.appointment_info.enrol_statue == 1
                            || appointmentDetail.appointment_info.enrol_statue == 0) {  // apply done
                        dateDetailApplyBtn.setText("已报名");
                        dateDetailApplyBtn.setBackgroundResource(R.drawable.bg_btn_nonclick);
                        dateDetailApplyBtn.setTextColor(getResources().getColor(R.color.text_normal_black));
                        dateDetailApplyBtn.setEnabled(false);
                        dateDetailApplyBtn.setVisibility(View.VISIBLE);
                    } else {
                        // A paid date shows the gold price on the apply button (for example
                        // "30金币"); a free one shows "免费报名".
                        if (appointmentDetail.appointment_info.preset_gold > 0) {  // need money to apply
                            dateDetailApplyBtn.setText(appointmentDetail.appointment_info.preset_gold + "金币");
                            dateDetailApplyBtn.setBackgroundResource(R.drawable.bg_btn_pay);
                            dateDetailApplyBtn.setTextColor(getResources().getColor(R.color.text_normal_white));
                            dateDetailApplyBtn.setEnabled(true);
                            dateDetailApplyBtn.setVisibility(View.VISIBLE);
                        } else {
                            dateDetailApplyBtn.setText("免费报名");
                            dateDetailApplyBtn.setBackgroundResource(R.drawable.bg_btn_apply);
                            dateDetailApplyBtn.setTextColor(getResources().getColor(R.color.text_normal_white));
                            dateDetailApplyBtn.setEnabled(true);
                            dateDetailApplyBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    final void loadApplyUsers() {
        // Requests the current applyPage of the applicant list with pageSize entries.
        new ApplyListRequest(new ApplyListCallback(this)).request(appointmentId, applyPage, pageSize);
    }

    final void loadComments()
    {
       // Requests the current commentPage; the fixed 4 is the same value sendComment passes when
       // posting.
       new CommentListRequest(new CommentListCallback(this))
                    .request(appointmentId, 4, commentPage, pageSize);
    }

    final void sendComment()
    {
        // The text is read before hideCommentBox runs, because that call clears the input field.
        String commitText = inputMsgText.getText().toString();
        // Empty input only shows a toast; the box stays open and nothing is sent.
        if (StringUtils2.isEmpty(commitText)) {
            // no text
            ToastUtils.show(mContext, "请填写评论内容");
        } else {
            hideCommentBox();
            showLoading("发布中...");
            // Replying sends the creator uid, the appointment id from the detail, the text, 4, and
            // the target comment's id and uid; the callback keeps commitText.
            if (replyComment != null) {
                // do reply
                new SendCommentRequest(new PostCommentCallback(this, commitText))
                        .request(appointmentDetail.appointment_info.creat_uid,
                                appointmentDetail.appointment_info.id, commitText,
                                4, replyComment.id, "" + replyComment.uid);
            } else {
                // A top-level comment sends the creator uid, appointmentId, the text, 4 and 1.
                new SendReplyRequest(new PostCommentNoReplyCallback(this, commitText))
                        .request(appointmentDetail.appointment_info.creat_uid, appointmentId, commitText, 4, 1);
            }
        }
    }

    public void showCommentBox(String hint)
    {
        // An empty or missing hint clears any hint left from an earlier reply target.
        if (!StringUtils2.isEmpty(hint)) {
            inputMsgText.setHint(hint);
        } else {
            inputMsgText.setHint("");
        }
        // Closes the emoji layer first, so the box opens with the soft keyboard rather than the
        // face panel.
        if (FaceRelativeLayout.getFaceLayerShowStatus()) {
            FaceRelativeLayout.hideFaceView();
        }
        dateDetailApplyCommentBox.setVisibility(View.VISIBLE);
        StringUtils2.showKeyboard(mContext, inputMsgText);
    }

    public void hideCommentBox()
    {
        // Clears the text, hides the keyboard and box, and closes the emoji layer, so the next
        // opening starts empty.
        inputMsgText.setText("");
        StringUtils2.hideKeyboard(mContext, inputMsgText);
        dateDetailApplyCommentBox.setVisibility(View.GONE);
        FaceRelativeLayout.hideFaceView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean b = true;
        // Only the first key-down of a back press is checked here; repeats, key-ups and other keys
        // all go to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            // when input-box shown, just hide the input-box
            if (dateDetailApplyCommentBox.getVisibility() == View.VISIBLE) {
                // Consumes the back press by returning true without calling super, so the activity
                // stays open and only the input box closes.
                hideCommentBox();
            } else {
                b = super.dispatchKeyEvent(event);
            }
        } else {
            b = super.dispatchKeyEvent(event);
        }
        return b;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unbinds after super.onDestroy, releasing the view references ButterKnife set.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds against the activity's own content in addition to the binding in setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void onEventMainThread(BusEvent event)
    {
        super.onEventMainThread(event);
        // A close-date event sets appointment_statue to 1 on the local copy and redraws it, so the
        // closed-state buttons appear without another detail request.
        if (event.getEvent().getEventId() == R.id.eventbus_close_date) {
            appointmentDetail.appointment_info.appointment_statue = 1;
            bindDetailViews();
        }
    }

    /**
     * *************************** handlers *****************************
     */

    private Handler handler = new ReplyHandler(this);

    /**
     * ***************************** click listeners **************************
     */

    private View.OnClickListener clickListener = new DetailClickListener(this);

}
