/*
 * Full-screen photo pager with an "n / total" title, a like button and a strip of avatars of the
 * users who liked the current photo. Photos arrive in the "photoInfo" extra. When the "uid" extra
 * is positive, the screen switches to viewType 2 and pages in more of that user's photos from the
 * server, starting from lastPhotoId, each time the pager settles within two photos of the end.
 * Network replies go to the handler and to callback objects that are given this activity. Page
 * callbacks call updatePageInfo, which refreshes the counter, the like count and the like view.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.detail.LikeUserBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.CommentPageRequest;
import com.alnolor.yueyue.request.PidOnlyRequest;
import com.alnolor.yueyue.request.PidRequest;
import com.alnolor.yueyue.ui.activity.BaseActivity;
import com.alnolor.yueyue.ui.views.ViewPagerFixed;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ProfilePhotoViewActivity extends BaseActivity {
    private LinearLayout titleBox;
    LinearLayout bottomBox;
    ViewPagerFixed viewPager;
    PhotoPagerAdapter photoAdapter;

    private Button titleLeftButton;
    private ImageButton titleRightButton;

    ImageButton likeButton;
    private TextView titleCenterText;
    private LinearLayout likeUserBox;
    private TextView likeCountText;
    private RelativeLayout likeUserPanel;

    uk.co.senab.photoview.PhotoViewAttacher photoAttacher;
    /**
     * Set from the "comFromPage" extra. The value 1 hides the title's right button.
     */
    int fromPage;

    /**
     * photos shown in the pager
     */
    ArrayList<PhotoInfoBean> photos = new ArrayList<>();

    /**
     * index of the photo being shown
     */
    private int currentIndex = 0;

    /**
     * Owner of the paged photos. The value 0 means only the photos passed in are shown.
     */
    private long userId = 0;

    /**
     * 查看类型
     */
    private int viewType = 0;

    /**
     * 分页信息
     */
    String lastPhotoId = "0";
    /**
     * Together with loading, this gates loadPhotoList: a request starts only while both are false.
     */
    boolean finished = false;
    boolean loading = false;
    /**
     * Number of photos asked for in each page request.
     */
    private static int pageSize = 32;


    /**
     * Denominator of the title counter. It starts at 1 and becomes either the owner's photoCount
     * or the size of the passed list.
     */
    int totalCount = 1;
    /**
     * Records whether the bars were hidden by toggleTitleBar, so that updateLikeView restores the
     * bottom box to the same state.
     */
    private boolean bottomBarShown = true;

    /**
     * Receives the like-user replies from requestLikeUsers.
     */
    final Handler handler = new PhotoViewHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_photo_view);

        currentIndex = getIntent().getIntExtra("index", 0);
        if (getIntent().hasExtra("photoInfo")) {
            // Replaces the empty default list. The adapter is given this same list reference
            // below.
            photos = (ArrayList<PhotoInfoBean>) getIntent().getSerializableExtra("photoInfo");
        }
        if (getIntent().hasExtra("viewType")) {
            viewType = getIntent().getIntExtra("viewType", 0);
        }

        if (getIntent().hasExtra("comFromPage")) {
            fromPage = getIntent().getIntExtra("comFromPage", 0);
        }

        userId = getIntent().getLongExtra("uid", 0);

        titleBox = (LinearLayout) findViewById(R.id.show_photo_titleBox);
        bottomBox = (LinearLayout) findViewById(R.id.show_photo_bottomBox);
        titleLeftButton = (Button) findViewById(R.id.show_photo_titleLeftButton);
        titleRightButton = (ImageButton) findViewById(R.id.show_photo_titleRightButton);
        titleCenterText = (TextView) findViewById(R.id.show_photo_titleCenter);
        likeButton = (ImageButton) findViewById(R.id.show_photo_likebtn);
        viewPager = (ViewPagerFixed) findViewById(R.id.show_photo_viewPager);

        likeUserBox = (LinearLayout) findViewById(R.id.show_photo_userbox);
        likeCountText = (TextView) findViewById(R.id.show_photo_likenum);
        likeUserPanel = (RelativeLayout) findViewById(R.id.show_photo_user_box);

        // The value 1 hides the right title button; every other value shows it.
        if (fromPage == 1) {
            titleRightButton.setVisibility(View.GONE);
        } else {
            titleRightButton.setVisibility(View.VISIBLE);
        }

        titleLeftButton.setOnClickListener(clickListener);
        titleRightButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);

        photoAdapter = new PhotoPagerAdapter();
        photoAdapter.setPhotos(photos);
        viewPager.setAdapter(photoAdapter);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener());

        // A positive uid switches to server paging: viewType becomes 2, and totalCount is the
        // owner's photoCount, read from the session for the current user or from UserManager
        // otherwise.
        if (userId > 0) {
            viewType = 2;
            if (userId == SessionCache.currentUser.uid) {
                totalCount = SessionCache.currentUser.photoCount;
            } else {
                totalCount = UserManager.getUser(userId).photoCount;
            }


            if (photos.size() > 0) {
                // If the start index is within two of the end, the next page is requested from the
                // last passed photo. For example, 10 photos opened at index 8 gives 10 - 8 = 2, so
                // lastPhotoId becomes the pid of photo 9. Otherwise it stays "0".
                if (photos.size() - currentIndex <= 2) {
                    lastPhotoId = photos.get(photos.size() - 1).pid;
                }
            }
            // Jumps to the start index without animation before more photos are requested.
            viewPager.setCurrentItem(currentIndex, false);
            loadPhotoList();
        } else {
            // Without a uid only the passed list exists, so its size is the total. An empty list
            // shows an error toast instead.
            if (photos.size() > 0) {
                totalCount = photos.size();
                viewPager.setCurrentItem(currentIndex, false);
            } else {
                ToastUtils.show(mContext, "图片加载异常...");
            }
        }

        // loadLikeUsers indexes the current item, so it runs only when there is at least one
        // photo.
        if (photos.size() > 0) {
            loadLikeUsers();
        }
    }

    /**
     * Acts only in viewType 2 on a photo that has a pid. If the current photo has no cached like
     * users, it requests the first 10 (offset 0) for that photo's owner uid and pid, and the reply
     * goes to the handler. If it already has some, it just shows the bottom box. It expects photos
     * to be non-empty.
     */
    private void loadLikeUsers() {
        if (!StringUtils2.isEmpty(photos.get(viewPager.getCurrentItem()).pid)
                && photos.get(viewPager.getCurrentItem()).likeUsers.size() <= 0 && viewType == 2) {
            ApiRequests.requestLikeUsers(photos.get(viewPager.getCurrentItem()).uid, photos.get(viewPager.getCurrentItem()).pid, 0, 10, mContext, handler);
        } else if (!StringUtils2.isEmpty(photos.get(viewPager.getCurrentItem()).pid) && viewType == 2) {
            bottomBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        dismissLoading();
    }

    private final View.OnClickListener clickListener = new ToolbarClickListener(ProfilePhotoViewActivity.this);

    /**
     * Scans the like users of the photo at position for a matching uid. It keeps scanning after a
     * match and returns false for an empty list.
     */
    final boolean hasLikeUser(LikeUserBean user, int position) {

        boolean has = false;
        for (int i = 0; i < photos.get(position).likeUsers.size(); i++) {
            if (photos.get(position).likeUsers.get(i).uid == user.uid) {
                has = true;
            }
        }
        return has;
    }

    /**
     * Does nothing when the list is empty. Otherwise it redraws the like panel, the button
     * background, the like icon and the bottom box from the current photo.
     */
    private void updateLikeView() {
        if (photos.size() > 0) {
            if (viewPager.getCurrentItem() < photos.size() && photos.get(viewPager.getCurrentItem()).likeUsers.size() > 0) {
                likeUserPanel.setVisibility(View.VISIBLE);
                likeButton.setBackgroundResource(R.drawable.bg_like_have);
                // Rebuilds the avatar strip from scratch, so repeated calls do not duplicate
                // avatars.
                likeUserBox.removeAllViews();
                for (int i = 0; i < photos.get(viewPager.getCurrentItem()).likeUsers.size(); i++) {
                    LikeUserBean user = photos.get(viewPager.getCurrentItem()).likeUsers.get(i);
                    View likeUserView = View.inflate(mContext, R.layout.item_photo_like_user, null);
                    ImageView avatar = (ImageView) likeUserView.findViewById(R.id.item_likeuser_avatar);
                    HttpManager.getInstance().loadImage(mContext, user.avatar, avatar, R.drawable.icon_avatar, R.drawable.icon_avatar);
                    likeUserBox.addView(likeUserView);

                    // Each avatar gets its own listener that holds that like user.
                    avatar.setOnClickListener(new LikeUserClickListener(ProfilePhotoViewActivity.this, user));
                }
            } else {
                likeUserPanel.setVisibility(View.GONE);
                likeButton.setBackgroundResource(R.drawable.bg_like_no);
            }

            if (viewPager.getCurrentItem() < photos.size()) {
                // An isLike of 0 means not liked and shows the plain icon; any other value shows
                // the pressed icon.
                if (photos.get(viewPager.getCurrentItem()).isLike == 0) {
                    likeButton.setImageResource(R.drawable.icon_like);
                } else {
                    likeButton.setImageResource(R.drawable.icon_like_pressed);
                }
            }

            // Only viewType 2 has a bottom box, and it follows the state last set by
            // toggleTitleBar.
            if (viewType == 2) {
                if (bottomBarShown) {
                    bottomBox.setVisibility(View.VISIBLE);
                } else {
                    bottomBox.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Flips the title box. In viewType 2 the bottom box follows it, and bottomBarShown records the
     * new state for updateLikeView.
     */
    final void toggleTitleBar() {
        if (titleBox.getVisibility() == View.VISIBLE) {
            titleBox.setVisibility(View.GONE);
            if (viewType == 2) {
                bottomBarShown = false;
                bottomBox.setVisibility(View.GONE);
            }
        } else {
            titleBox.setVisibility(View.VISIBLE);
            if (viewType == 2) {
                bottomBarShown = true;
                bottomBox.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the leftmost displayed page, as last reported by onPageScrolled. It becomes the
         * current index when the pager starts settling.
         */
        private int scrollPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Acts when the pager starts settling after a swipe. It hides the bottom box, then
            // loadLikeUsers either shows it again or requests likes for the new photo.
            if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
                if (photos.size() > 0) {
                    currentIndex = scrollPosition;
                    //接近末尾时加载下一页
                    if (viewType == 2) {
                        // For example, 32 photos and scrollPosition 30 gives 2, so the next page
                        // is requested. loadPhotoList ignores the call while a request is marked
                        // loading.
                        if (photos.size() - scrollPosition <= 2) {
                            loadPhotoList();
                        }
                    }

                    //隐藏下面工具条
                    bottomBox.setVisibility(View.GONE);

                    //加载喜欢用户信息
                    loadLikeUsers();
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            scrollPosition = arg0;
            updatePageInfo();
        }

        @Override
        public void onPageSelected(int arg0) {
            updatePageInfo();
        }
    }


    /**
     * Sets loading before sending, so repeated settling near the end does not send duplicate
     * requests. The request passes userId, lastPhotoId and pageSize, and PhotoListCallback handles
     * the reply with this activity.
     */
    private void loadPhotoList() {
        if (!finished && !loading) {
            loading = true;
            CommentPageRequest request = new CommentPageRequest(new PhotoListCallback(ProfilePhotoViewActivity.this));
            request.requestComments(userId, lastPhotoId, pageSize);
        }
    }

    private boolean containsPhoto(String pid) {
        boolean has = false;
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfoBean photo = photos.get(i);
            if (!StringUtils2.isEmpty(pid)) {
                if (photo.pid.equals(pid)) {
                    has = true;
                }
            }
        }
        return has;
    }


    /**
     * The adapter calls this for each page it instantiates. It inflates a fresh image view and
     * progress bar, which loadPhoto then fills.
     */
    public View createPageView(int position) {
        View photoView = View.inflate(mContext, R.layout.show_photo_view, null);
        PhotoView photoImage = (PhotoView) photoView.findViewById(R.id.show_photo_image);
        ProgressBar progressBar = (ProgressBar) photoView.findViewById(R.id.show_photo_progressbar);


        loadPhoto(position, photoImage, progressBar);
        return photoView;
    }


    class PhotoPagerAdapter extends PagerAdapter {

        private ArrayList<PhotoInfoBean> photos = new ArrayList<>();

        private PhotoPagerAdapter() {
        }

        public void setPhotos(ArrayList<PhotoInfoBean> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged makes the pager rebuild all
            // its pages from the current list.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            View view = (View) object;
            ((ViewPager) container).removeView(view);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = createPageView(position);
            ((ViewPager) container).addView(view);
            return view;
        }
    }


    /**
     * Prefers the remote url, loaded with a progress bar and placeholder drawables, with the
     * result passed to PhotoLoadCallback. Without a url it decodes the local picPath file, and
     * with neither it shows the default square image. A position past the end of the list leaves
     * the page blank.
     */
    private void loadPhoto(int position, final PhotoView holder, final ProgressBar progressBar) {
        if (photos != null) {
            if (photos.size() > position) {
                PhotoInfoBean photo = photos.get(position);
                if (!StringUtils2.isEmpty(photo.url)) {
                    HttpManager.getInstance().loadImageWithProgress(mContext, photo.url, holder, new PhotoLoadCallback(ProfilePhotoViewActivity.this, holder), R.drawable.img_loading_ring_progress, R.drawable.pic_default_square, progressBar);
                } else {
                    if (!StringUtils2.isEmpty(photo.picPath)) {
                        holder.setImageBitmap(BitmapFactory.decodeFile(photo.picPath));
                    } else {
                        holder.setImageResource(R.drawable.pic_default_square);
                    }
                }
            }
        }
    }


    private void loadPhotoDetail(PhotoInfoBean photo) {
        PidOnlyRequest request = new PidOnlyRequest(new PhotoDetailCallback(this, photo));
        request.submitPidOnly(photo.pid);
    }


    /**
     * Sends a like for the photo's pid; nothing is sent without a pid. PhotoLikeCallback handles
     * the reply.
     */
    final void likePhoto(PhotoInfoBean photo) {
        //点赞
        if (!StringUtils2.isEmpty(photo.pid)) {
            PidRequest request = new PidRequest(new PhotoLikeCallback(this));
            request.submitPid(photo.pid);
        }
    }




    /**
     * The counter is the current item + 1, capped at totalCount. For example, item 4 with a
     * totalCount of 3 shows "3 / 3". With one photo or none it always shows "1/1".
     */
    final void updatePageInfo() {

        int current = viewPager.getCurrentItem() + 1;
        if (current > totalCount) {
            current = totalCount;
        }

        String currentPhotoInfo;
        if (photos.size() > 1) {
            currentPhotoInfo = current + " / " + totalCount;
        } else {
            currentPhotoInfo = "1/1";
        }

        titleCenterText.setText(currentPhotoInfo);
        // Reads the like count only when the current position exists in the list.
        if (photos.size() > viewPager.getCurrentItem()) {
            likeCountText.setText(photos.get(viewPager.getCurrentItem()).likeNum + "人已赞");
        }
        updateLikeView();
    }

}
