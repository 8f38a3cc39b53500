/*
 * Shows the detail page of one broke post: a header with the photos (a horizontal strip and a
 * paged view), tags, like and comment counts, the list of fans who liked it and the sender, above
 * a list of comments with pull-to-refresh and load-more. initViews wires the views, hands this
 * fragment to separate listener, handler and span classes, shows a loading dialog and requests the
 * post detail. Results come back through the handler and the event bus, where a success event
 * replaces brokeNews and calls bindBrokeNews to fill every header view. Fields left
 * package-private can be read and set from those helper classes, and the comments list is shared
 * with the comment adapter.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.animation.AnimatorSet;
import com.alnolor.yueyue.data.session.SessionCache;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.ui.adapter.BrokeCommentAdapter;
import com.alnolor.yueyue.ui.adapter.BrokeNewsPhotoAdapter;
import com.alnolor.yueyue.ui.adapter.MyFragmentPagerAdapter;
import com.alnolor.yueyue.ui.dialog.ReportDialog;
import com.alnolor.yueyue.ui.dialog.RightTopDialog;
import com.alnolor.yueyue.ui.dialog.SharePopDialog;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.ui.views.NewsFaceRelativeLayout;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.LinkMovementUtils;
import com.alnolor.yueyue.utils.ShareUtils;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class BrokeNewsDetailFragment extends BaseFragment {

    /**
     * The id is stored under "bro_id", the same key onCreate reads back into brokeId.
     */
    public static BrokeNewsDetailFragment newInstance(String broId) {
        BrokeNewsDetailFragment fragment = new BrokeNewsDetailFragment();
        Bundle args = new Bundle();
        args.putString("bro_id", broId);
        fragment.setArguments(args);
        return fragment;
    }

    MyLoadListView listView;                // 评论列表
    PtrFrameLayout refreshLayout;            // 刷新控件
    EditText inputText;
    ImageView likeAnimView;                  // 点赞动画

    private TextView likeCount;                // 喜欢数
    private TextView commentCount;              // 评论数
    private TextView fansText;                  // 粉丝列表
    private ImageView likeIcon;                  // 喜欢按钮
    TextView introduce;

    RecyclerView photoList;             // 图片列表
    private BrokeNewsPhotoAdapter photoListAdapter;
    LinearLayoutManager layoutManager;
    ImageView btnLeft;
    ImageView btnRight;
    TextView btnShowAll;
    private TextView createName;
    private TextView createTime;
    private RelativeLayout sendUserBox;
    private LinearLayout tagsBox;

    /**
     * Starts as an empty bean, not null, and is replaced whole by the success event before
     * bindBrokeNews reads it.
     */
    BrokeNewsBean brokeNews = new BrokeNewsBean();
    /**
     * This same list instance is handed to BrokeCommentAdapter in initViews, so it must be changed
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<BrokeNewsBean.CommentEntity> comments = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<>();

    private MyFragmentPagerAdapter photoAdapter;
    private ArrayList<PhotoInfoBean> photoInfos = new ArrayList<>();
    private ViewPager photoViewPager;
    private ArrayList<Fragment> photoFragments = new ArrayList<>();

    String brokeId;                           // 爆料帖子ID
    boolean loadingComments = false;
    boolean initialized = false;
    int statusCode;
    BrokeCommentAdapter commentAdapter;
    BrokeNewsBean.FansListEntity fansList;

    /**
     * Read by refreshFansText: when false at most 5 names are shown, when true at most 20.
     */
    boolean fansExpanded = false;             // 是否展开喜欢列表
    /**
     * Page number sent with each comment request; loadMoreComments reads it but never advances it.
     */
    int pageIndex = 1;
    /**
     * With pageIndex still at 1 (or below), this makes loadMoreComments ask for 5 comments instead
     * of 10.
     */
    boolean useSmallFirstPage = true;        // 启用小首页加载设置

    /**
     * showRightTopMenu picks this list when the current user sent the post, and otherMenuItems
     * otherwise.
     */
    private int[] ownMenuItems = {R.string.str_share, R.string.str_edit, R.string.str_del};
    private int[] otherMenuItems = {R.string.str_share, R.string.str_report};

    /**
     * Set by the reply event, which also puts the replied nick into the input hint; initViews
     * clears it.
     */
    BrokeNewsBean.CommentEntity replyComment;

    private NewsFaceRelativeLayout faceLayout;        // 表情面板布局
    /**
     * These helpers are built during field initialisation, before onCreate, and each keeps a
     * reference to this fragment.
     */
    RecyclerView.OnScrollListener scrollListener = new BrokeDetailRecyclerScrollListener(this);
    Handler handler = new BrokeNewsHandler(this);
    private ViewClickListener clickListener = new BrokeDetailClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments brokeId stays null, and that null is what initViews passes to the
        // detail request.
        if (getArguments() != null) {
            brokeId = getArguments().getString("bro_id");
        }
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_broke_news_detail, container, false);
    }

    @Override
    protected void initViews() {

        listView = (MyLoadListView) findView(R.id.broke_news_detail_list);
        refreshLayout = (PtrFrameLayout) findView(R.id.broke_news_detail_ptr);
        Button btnSend = (Button) findView(R.id.btn_setting_msg);
        inputText = (EditText) findView(R.id.input_msg_text);
        faceLayout = (NewsFaceRelativeLayout) findView(R.id.FaceRelativeLayout);

        // The header is inflated with no parent because it becomes the list's header view further
        // down, not a child of the fragment layout.
        View headView = View.inflate(context, R.layout.header_broke_news_detail, null);
        commentCount = (TextView) headView.findViewById(R.id.broke_news_detail_header_btn_comment);
        likeCount = (TextView) headView.findViewById(R.id.broke_news_detail_header_btn_like);
        fansText = (TextView) headView.findViewById(R.id.broke_news_detail_header_fans);
        introduce = (TextView) headView.findViewById(R.id.broke_news_detail_header_introduce);
        tagsBox = (LinearLayout) headView.findViewById(R.id.broke_news_detail_header_tags);
        LinearLayout btnContact = (LinearLayout) headView.findViewById(R.id.broke_news_detail_header_contact_box);
        LinearLayout btnComment = (LinearLayout) headView.findViewById(R.id.broke_news_detail_header_comment_box);
        LinearLayout btnLike = (LinearLayout) headView.findViewById(R.id.broke_news_detail_header_like_box);
        likeIcon = (ImageView) headView.findViewById(R.id.broke_news_detail_header_like_icon);
        photoList = (RecyclerView) headView.findViewById(R.id.broke_news_detail_header_photo_list);
        btnLeft = (ImageView) headView.findViewById(R.id.broke_news_detail_header_btn_left);
        btnRight = (ImageView) headView.findViewById(R.id.broke_news_detail_header_btn_right);
        btnShowAll = (TextView) headView.findViewById(R.id.broke_news_detail_header_btn_show_all);
        likeAnimView = (ImageView) headView.findViewById(R.id.broke_news_detail_header_like_anim);
        sendUserBox = (RelativeLayout) headView.findViewById(R.id.broke_news_detail_header_send_user_box);
        createName = (TextView) headView.findViewById(R.id.broke_news_detail_header_create_name);
        createTime = (TextView) headView.findViewById(R.id.broke_news_detail_header_create_time);
        photoViewPager = (ViewPager) headView.findViewById(R.id.broke_news_detail_header_photos_view_pager);
        // The photo pages are fragments inside this fragment, so the pager adapter must use the
        // child fragment manager.
        photoAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), photoFragments);
        photoViewPager.setAdapter(photoAdapter);

        // Both arrows start disabled; updateArrowButtons enables them from the strip's visible
        // range.
        btnLeft.setEnabled(false);
        btnRight.setEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 横向排列
        photoList.setLayoutManager(layoutManager);
        photoListAdapter = new BrokeNewsPhotoAdapter();
        photoList.setAdapter(photoListAdapter);
        photoList.addOnScrollListener(scrollListener);

        MyPtrHeader header = new MyPtrHeader(context);
        refreshLayout.setHeaderView(header);
        // The header is both the refresh view and a UI handler, so it is told the pull state as it
        // changes.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new BrokeDetailRefreshListener(this));

        listView.addHeaderView(headView);
        listView.addOnLoaderListener(new BrokeDetailLoadMoreListener(this));
        btnContact.setOnClickListener(clickListener);
        btnComment.setOnClickListener(clickListener);
        btnLike.setOnClickListener(clickListener);
        btnLeft.setOnClickListener(clickListener);
        btnShowAll.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        btnSend.setOnClickListener(clickListener);


        // The adapter shares the comments list, so later changes only need notifyDataSetChanged.
        commentAdapter = new BrokeCommentAdapter(comments, context);
        listView.setAdapter(commentAdapter);
        listView.setOnTouchListener(new BrokeDetailTouchListener(this));
        loadingComments = false;

        fansList = new BrokeNewsBean.FansListEntity();
        // The loading dialog is shown first; the detail reply arrives through handler.
        DialogUtils.showLoading(context, "加载中...");
        ApiRequests.getBrokeNewsDetail(handler, context, brokeId);

        // Clears any reply target left from an earlier view setup, so a new comment is not sent as
        // a reply.
        replyComment = null;
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        // Dispatches on the event id; ids not listed here are ignored.
        switch (event.getEvent().getEventId()) {
            case R.id.eventbus_broke_news_successful:
                // 当成功刷新数据时
                brokeNews = event.getEvent().getBrokeNewsBean();
                bindBrokeNews();
                break;
            case R.id.eventbus_broke_news_show_large_photo:
                // 展示大图
                showLargePhoto(event.getEvent().getPostion());
                break;
            case R.id.eventbus_broke_news_show_large_photo_activity:
                // 查看大图
                openPhotoViewer(event.getEvent().getPostion());
                break;
            case R.id.eventbus_report_broke_comment:
                // 评论举报
                try {
                    // If the payload is not a comment, the cast throws, the trace is printed and
                    // no report dialog opens.
                    BrokeNewsBean.CommentEntity comment = (BrokeNewsBean.CommentEntity) event.getEvent().getObject();
                    new ReportDialog(context,
                            R.style.dialog)
                            .setReportType(5)
                            .setReportUid(comment.getUid() + "")
                            .setCommentId(comment.getId() + "")
                            .show();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.eventbus_report_broke_long_click:
                // 评论删除
                deleteComment(event.getEvent().getPostion());
                break;
            case R.id.eventbus_report_broke_reply_comment:
                // 评论回复
                try {
                    // On a failed cast the assignment never happens, so replyComment and the hint
                    // keep their previous values.
                    replyComment = (BrokeNewsBean.CommentEntity) event.getEvent().getObject();
                    inputText.setHint("回复：" + replyComment.getNick());
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 刷新喜欢列表
     */
    final void refreshFansText() {
        // Picks how many names to show: all of them when there are 5 or fewer (or 20 or fewer
        // while expanded), otherwise 5 when collapsed and 20 when expanded. For example, 8 fans
        // while collapsed gives 5 names.
        int fanCount = StringUtils2.toInt(brokeNews.getFans());
        if (fanCount > 0) {
            int loadCount = 0;
            if (fanCount <= 5 || (fansExpanded && fanCount <= 20)) {
                loadCount = fanCount;
            } else if (fansExpanded) {
                if (fansExpanded && fanCount > 20) {
                    loadCount = 20;
                } else {
                    loadCount = 0;
                }
            } else {
                loadCount = 5;
            }
            // Caps the count at the names actually held so get(i) stays in range. If fans is "8"
            // but only 3 names are loaded, 3 names show, followed by the "等8人喜欢过" suffix because 3
            // differs from 8.
            if (loadCount > fansList.getFuid_names().size()) {
                loadCount = fansList.getFuid_names().size();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append("喜欢：");
            for (int i = 0; i < loadCount; i++) {
                BrokeNewsBean.FansListEntity.FuidNamesEntity fuidNamesEntity = fansList.getFuid_names().get(i);
                SpannableString namePiece = new SpannableString(fuidNamesEntity.getNick());
                namePiece.setSpan(new FuidNameClickSpan(this, fuidNamesEntity), 0, fuidNamesEntity.getNick().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(namePiece);

                // " , " goes between names; the suffix is added only after the last one.
                if (i != loadCount - 1) {
                    builder.append(" , ");
                } else {
                    // When expanded and cut off (for example 20 of 25) the text ends in " ...";
                    // when collapsed and cut off, the total becomes a tappable expand span.
                    if (loadCount != fanCount && fansExpanded) {
                        builder.append(" ...");
                    } else if (loadCount != fanCount && !fansExpanded) {
                        builder.append(" 等");
                        String str = fanCount + "";
                        SpannableString btnPart = new SpannableString(str);
                        btnPart.setSpan(new ExpandTextSpan(this), 0, btnPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(btnPart);
                        builder.append("人喜欢过");
                    }
                }
            }
            // If no names are held yet, the loop adds nothing and the view shows just the "喜欢："
            // prefix.
            fansText.setVisibility(View.VISIBLE);
            fansText.setText(builder);
            // A movement method is what lets the TextView pass taps to the name and expand spans.
            fansText.setMovementMethod(LinkMovementUtils.getInstance());
        } else {
            fansText.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定爆料帖子的数据
     */
    final void bindBrokeNews() {
        // Runs on every successful load. Called first, while comments may still be empty, so the
        // list footer shows the no-comment text.
        updateLoadEndText();
        commentAdapter.notifyDataSetChanged();
        photoListAdapter.setPhotos(brokeNews.getPhoto());
        photoListAdapter.notifyDataSetChanged();
        introduce.setText(brokeNews.getContent());

        labels.clear();
        // Labels are copied into the fragment's own list, which bindTags then reads.
        labels.addAll(brokeNews.getLabels());
        bindTags();

        // Also rebuilds the fans line, because bindLikeStatus ends by calling refreshFansText.
        bindLikeStatus();

        bindCommentCount();

        createTime.setText(brokeNews.getSend_info().getRtime());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendSenderInfo(builder);
        createName.setText(builder);
        createName.setMovementMethod(LinkMovementUtils.getInstance());
        sendUserBox.setVisibility(View.VISIBLE);

        // Rebuilds the pager pages in photo order, so page i matches photo i for showLargePhoto.
        photoFragments.clear();
        if (brokeNews.getPhoto().size() > 0) {
            for (int i = 0; i < brokeNews.getPhoto().size(); i++) {

                BrokeDetailPhotoFragment fragment = BrokeDetailPhotoFragment.newInstance(i, brokeNews.getPhoto().get(i).getPic600());
                photoFragments.add(fragment);
            }
        } else {
            // With no photos, a single page with position 0 and an empty URL is added so the pager
            // is never empty.
            BrokeDetailPhotoFragment fragment = BrokeDetailPhotoFragment.newInstance(0, "");
            photoFragments.add(fragment);
        }
        photoAdapter.notifyDataSetChanged();
        // Posted to the handler so the checker runs later on the main thread, after this bind and
        // the text updates above have finished.
        handler.post(new LineCountChecker(this));
    }

    /**
     * 绑定喜欢/取消喜欢状态
     */
    final void bindLikeStatus() {
        // 喜欢按钮
        long fansCount = StringUtils2.toLong(brokeNews.getFans());
        // The raw string is shown unless its parsed value is over 99: "42" shows as "42", "150"
        // shows as "99+".
        String likeFanStr = brokeNews.getFans();
        if (fansCount > 99) {
            likeFanStr = "99+";
        }
        likeCount.setText(likeFanStr);
        // Only a status of 1 shows the pressed icon; any other value shows the normal one.
        if (brokeNews.getLike_status() == 1) {
            likeIcon.setImageResource(R.drawable.icon_praise_pressed);
        } else {
            likeIcon.setImageResource(R.drawable.icon_praise_normal);
        }
        refreshFansText();
    }

    /**
     * 绑定评论数
     */
    final void bindCommentCount() {
        // 评论按钮
        long commentNum = StringUtils2.toLong(brokeNews.getComments());
        // The same 99+ cap as the like count: "120" shows as "99+".
        String commentStr = brokeNews.getComments();
        if (commentNum > 99) {
            commentStr = "99+";
        }
        commentCount.setText(commentStr);
    }

    /**
     * 发送者名字
     */
    private void appendSenderInfo(SpannableStringBuilder builder) {
        // 姓名
        builder.append("本条由 ");
        // The nick is shortened by StringUtils.ellipsize with a limit of 3, and only that
        // shortened part becomes the profile link. The result reads "本条由 <nick> 发布".
        String shortText = StringUtils.ellipsize(brokeNews.getSend_info().getNick(), 3);
        SpannableString clickItem = new SpannableString(shortText);
        clickItem.setSpan(new ProfileLinkSpan(this), 0, shortText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(clickItem);
        builder.append(" 发布");
    }

    /**
     * 按钮是否可用
     */
    final void updateArrowButtons() {
        // 左右箭头显示规则
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            // Left is disabled while the first photo is visible.
            btnLeft.setEnabled(false);
        } else {
            btnLeft.setEnabled(true);
        }
        // Right is disabled once the last photo index is visible. With no photos the target index
        // is -1, which is what RecyclerView returns when there is no visible item, so right stays
        // disabled.
        if (layoutManager.findLastVisibleItemPosition() == brokeNews.getPhoto().size() - 1) {
            btnRight.setEnabled(false);
        } else {
            btnRight.setEnabled(true);
        }
    }

    /**
     * Opens a chat with the sender only when the sender is not the current user. The chat is
     * recorded through ApiRequests before ChatMainActivity starts with the nick, sender id, post
     * id and the auto-add-friend flag.
     */
    final void openChat() {
        String oid = "";
        String nick = "";
        if (!brokeNews.getSend_info().getRuid().equals(SessionCache.currentUser.uid + "")) {
            oid = brokeNews.getSend_info().getRuid();
            nick = brokeNews.getSend_info().getNick();
        }
        // oid stays "" when the sender is the current user, so the empty check stops self-chat.
        if (!StringUtils2.isEmpty(oid) && !oid.equals(SessionCache.currentUser.uid + "")) {
            ApiRequests.recordBrokeChat(handler, context, brokeNews.getBro_id());
            Intent intent = new Intent(context, ChatMainActivity.class);
            intent.putExtra("nick", nick);
            intent.putExtra("oid", oid);
            intent.putExtra("bro_id", brokeNews.getBro_id());
            intent.putExtra("chat_main_auto_add_friend", true);
            startActivity(intent);
        }
    }

    /**
     * 播放点赞动画
     */
    final void playLikeAnimation() {
        // The view is made visible, then moved up 200 px and faded from 1 to 0 together over 700
        // ms. The listener, which holds this fragment, is notified when the set ends.
        likeAnimView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator move = ObjectAnimator.ofFloat(likeAnimView, "translationY", 0, -200);
        ObjectAnimator fade = ObjectAnimator.ofFloat(likeAnimView, "alpha", 1, 0.0f);
        animatorSet.playTogether(move, fade);
        animatorSet.setDuration(700);
        animatorSet.addListener(new BrokeDetailFadeOutListener(this));
        animatorSet.start();
    }


    /**
     * 展示大图
     */
    private void showLargePhoto(int position) {
        // position comes from the event and selects the matching pager page built in
        // bindBrokeNews.
        photoViewPager.setCurrentItem(position);
    }

    /**
     * Collects the full-size pic0 URL of every photo that has a non-empty pid, then opens the
     * photo viewer. "index" is passed through exactly as the event gave it.
     */
    private void openPhotoViewer(int position) {
        Intent intent = new Intent(context, ProfilePhotoViewActivity.class);
        intent.putExtra("index", position);
        photoInfos.clear();
        for (BrokeNewsBean.PhotoEntity photoEntity : brokeNews.getPhoto()) {
            PhotoInfoBean photoInfoBean = new PhotoInfoBean();
            if (!StringUtils2.isEmpty(photoEntity.getPid())) {
                photoInfoBean.setUrl(photoEntity.getPic0());
                photoInfos.add(photoInfoBean);
            }
        }
        intent.putExtra("photoInfo", photoInfos);
        intent.putExtra("viewType", 1);
        intent.putExtra("comFromPage", 1);
        startActivity(intent);
    }

    /**
     * 绑定标签
     */
    private void bindTags() {
        // Inflates one tag view per label, with its click counter hidden and the name on a single
        // line.
        View[] viewItems = new View[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            String tag = labels.get(i);
            View root = View.inflate(context, R.layout.item_tag_layer, null);
            LinearLayout box = (LinearLayout) root.findViewById(R.id.item_tag_box);

            box.setBackgroundResource(R.drawable.bg_tag_normal);
            TextView clickNumText = (TextView) root.findViewById(R.id.item_tag_click_num);
            TextView name = (TextView) root.findViewById(R.id.item_tag_name);
            clickNumText.setVisibility(View.GONE);
            name.setText(tag);
            name.setSingleLine(true);
            viewItems[i] = root;
        }
        // Tags are laid out with x30 spacing; with no labels, the previous tags are removed
        // instead.
        if (viewItems.length > 0 && viewItems[0] != null) {
            StringUtils2.layoutViews(tagsBox, viewItems, context, getResources().getDimensionPixelOffset(R.dimen.x30), true);
        } else {
            tagsBox.removeAllViews();
        }
    }

    /**
     * 判断表情层是否关闭，如果打开则关闭
     */
    public boolean closeFacePanelIfShown() {
        // 强行收起键盘
        StringUtils2.hideKeyboard(context, (View) inputText);
        if (faceLayout != null) {
            boolean facePanelIsShown = faceLayout.getFaceLayerShowStatus();
            if (facePanelIsShown) {
                faceLayout.hideFaceView();
            }
            return facePanelIsShown;
        }
        return false;
    }

    final void loadMoreComments() {
        // The flag stops a second request while one is in flight. It is set true here and never
        // cleared in this method.
        if (!loadingComments) {
            // Requests more only while fewer comments are held than the post's total. For example,
            // with a total of "12" and 5 held on page 2, the request asks for 10 more.
            if (comments.size() < StringUtils2.toLong(brokeNews.getComments())) {
                loadingComments = true;
                // 首页加载5条，之后每页10条
                int size = 10;
                if (pageIndex <= 1 && useSmallFirstPage) {
                    size = 5;
                }
                ApiRequests.getBrokeComments(handler, context, pageIndex, size, brokeNews.getBro_id(), brokeNews.getSend_info().getRuid());

                // While nothing is loaded yet, the footer shows the no-comment text even though a
                // request is now pending.
                if (comments.size() <= 0) {
                    updateLoadEndText();
                }
            } else {
                updateLoadEndText();
            }
        }
    }

    /**
     * 更新加载指示器文本
     */
    final void updateLoadEndText() {
        // "No more" is shown when there are comments; the no-comment text is shown when there are
        // none. Either way, loadEnd then ends the footer's loading state.
        if (comments.size() > 0) {
            listView.setLoadEndStringId(R.string.noMore);
        } else {
            listView.setLoadEndStringId(R.string.no_more_comment);
        }
        listView.loadEnd();
    }

    public void showRightTopMenu(View target) {
        // The current user's uid is turned into a string before comparing with the sender id,
        // choosing the owner menu (share, edit, delete) or the other menu (share, report).
        if (("" + SessionCache.currentUser.uid).equals(brokeNews.getSend_info().getRuid())) {
            new RightTopDialog(context, dialogListener, ownMenuItems).showAsDropDown(target);
        } else {
            new RightTopDialog(context, dialogListener, otherMenuItems).showAsDropDown(target);
        }
    }

    /**
     * The callback behind the menu items; it is built with the fragment and assigned at
     * construction, before any menu can open.
     */
    private DialogUtils.DialogListener dialogListener = new BrokeDetailMenuCallback(this);

    final void shareBroke() {
        // The first photo's pic0 becomes the share image; with no photos it is "".
        String imageUrl = brokeNews.getPhoto().size() > 0 ? brokeNews.getPhoto().get(0).getPic0() : "";
        ShareContent shareContent = ShareUtils.createBrokeShareContent(brokeNews.getBro_id(), brokeNews.getSend_info().getNick(), brokeNews.getContent(), imageUrl);
        //分享
        new SharePopDialog(getActivity(), R.style.dialog)
                .setDialogTitle("分享爆料")
                .setParams(shareContent)
                .setCallBack(shareListener)
                .show();
    }

    private final PlatformActionListener shareListener = new BrokeDetailShareListener(this);

    /**
     * position comes from the long-click event and is used directly, so it must be a valid index
     * into comments. Deletion is offered only to the comment's author or to the post's sender;
     * anyone else gets nothing.
     */
    private void deleteComment(int position) {
        BrokeNewsBean.CommentEntity item = comments.get(position);
        if (item != null && (item.getUid() == SessionCache.currentUser.uid
                || brokeNews.getSend_info().getRuid().equals(SessionCache.currentUser.uid + ""))) {
            // The confirm callback keeps the chosen comment itself, not its position.
            DialogUtils.showConfirmDialog(context, "删除", "确定删除该条评论？", new BrokeDetailCommentDeleteCallback(this, item));
        }
    }
}
