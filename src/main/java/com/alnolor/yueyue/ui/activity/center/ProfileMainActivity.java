package com.alnolor.yueyue.ui.activity.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ImagePickHelper;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.date.view.ImageResultListener;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.ProfileUpdateRequest;
import com.alnolor.yueyue.request.UserRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心（主界面的“我的”标签）：自己的资料、头像、相册、标签，各子界面的入口
 */
public class ProfileMainActivity extends CommTitleActivity implements ImageResultListener {

    final Handler handler = new ProfileMainHandler(this);

    ImagePickHelper activityHelper;

    /**
     * 选图用途：0 换头像，1 上传相册照片
     */
    int pickMode = 0;

    /**
     * 待上传的照片
     */
    final ArrayList<PhotoInfoBean> pendingPhotos = new ArrayList<>();

    /**
     * 裁切后的头像、原图
     */
    String avatarPath = "";
    String avatarPathSecond = "";

    final List<TagsInfoBean> tags = new ArrayList<>();
    private boolean tagsExpanded = false;

    EditText signerEdit;
    private EditText companyEdit;
    private TextView signerView;
    private TextView companyView;
    private Button saveButton;
    private ImageView avatarView;
    private TextView nickView;
    private TextView influenceView;
    private TextView friendCountView;
    private TextView albumView;
    private LinearLayout photoBox;
    private LinearLayout tagBox;
    private LinearLayout groupBox;

    /**
     * 收到个人资料相关的推送：重新取资料与标签
     */
    private final BroadcastReceiver profilePushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserInfo();
            ApiRequests.requestUserTags(SessionCache.currentUser.uid + "", mContext, handler);
        }
    };

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        titleView.setText("我的");
        leftBtn.setVisibility(View.GONE);
        rightBtn.setText("更多");
        rightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_main, null);
    }

    @Override
    protected void initViews() {
        activityHelper = new ImagePickHelper(this, this, false);

        signerEdit = (EditText) findViewById(R.id.profile_main_signer_edit);
        companyEdit = (EditText) findViewById(R.id.profile_main_company_edit);
        signerView = (TextView) findViewById(R.id.profile_signer);
        companyView = (TextView) findViewById(R.id.profile_edit_company);
        saveButton = (Button) findViewById(R.id.profile_main_save);
        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        nickView = (TextView) findViewById(R.id.profile_nick);
        influenceView = (TextView) findViewById(R.id.profile_main_influence);
        friendCountView = (TextView) findViewById(R.id.profile_friend_count);
        albumView = (TextView) findViewById(R.id.profile_right_icon2);
        photoBox = (LinearLayout) findViewById(R.id.profile_photo_box);
        tagBox = (LinearLayout) findViewById(R.id.profile_tag_box);
        groupBox = (LinearLayout) findViewById(R.id.profile_group_box);

        View.OnClickListener clickListener = new ProfileMainClickListener(this);
        int[] ids = {R.id.profile_signer, R.id.profile_edit_company, R.id.profile_singer_box, R.id.profile_avatar,
                R.id.profile_avatar_change, R.id.profile_photo_add_button, R.id.profile_nick, R.id.profile_confirm_invite,
                R.id.profile_news_box, R.id.profile_main_disclose, R.id.profile_main_date, R.id.profile_right_icon2,
                R.id.setting_tags_edit_button, R.id.profile_tag_toggle, R.id.profile_main_influence, R.id.profile_right_icon6,
                R.id.profile_group_toggle, R.id.profile_main_marriage_youxun, R.id.profile_main_setting_button,
                R.id.profile_edit_location_box, R.id.profile_edit_address_box, R.id.profile_edit_birth_box,
                R.id.profile_edit_height_box, R.id.profile_edit_marry_box, R.id.profile_edit_job_box,
                R.id.profile_edit_weight_box};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener);
        }
        titleRightButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(new ProfileSaveClickListener(this));
        tagBox.setOnClickListener(new TagsEditClickListener(this));
        signerEdit.addTextChangedListener(new MainTextLimitWatcher(this));

        setEditMode(false);
        refreshView();
        loadUserInfo();
        registerReceiver(profilePushReceiver, new IntentFilter(ActionConstants.ACTION_PROFILE_PUSH));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(profilePushReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiRequests.requestUserTags(SessionCache.currentUser.uid + "", mContext, handler);
        ApiRequests.requestByString(SessionCache.currentUser.uid + "", handler, mContext);
    }

    /**
     * 从服务器取自己的资料，保存后刷新
     */
    final void loadUserInfo() {
        new UserRequest(new ProfileRefreshCallback(this)).submitUser().execute(this);
    }

    /**
     * 显示自己的资料
     */
    final void refreshView() {
        PhotoFeedInfo user = SessionCache.currentUser;
        String avatar = StringUtils2.isEmpty(user.tagThree) ? user.avatarUrl : user.tagThree;
        HttpManager.getInstance().loadImage(mContext, avatar, avatarView,
                AvatarUtils.getAvatarRes(user.sex), AvatarUtils.getAvatarRes(user.sex));
        nickView.setText(user.nick);
        signerView.setText(StringUtils2.isEmpty(user.signer) ? "编辑个性签名" : user.signer);
        companyView.setText(StringUtils2.isEmpty(user.company) ? "填写公司职位" : user.company);
        influenceView.setText("我的影响力 " + user.influence);
        friendCountView.setText("好友 " + user.friendCount);
        albumView.setText("我的相册(" + user.photoCount + ")");
        setValue(R.id.profile_edit_location_value, user.city);
        setValue(R.id.profile_edit_address_value, user.address);
        setValue(R.id.profile_edit_birth_value, user.birth);
        setValue(R.id.profile_edit_height_value, AvatarUtils.getHeight(user.height));
        setValue(R.id.profile_edit_marry_value, AvatarUtils.getMarriage(user.marriage));
        setValue(R.id.profile_edit_job_value, AvatarUtils.getCareer(user.career));
        setValue(R.id.profile_edit_weight_value, AvatarUtils.getWeight(user.weight));
        renderAlbum();
    }

    private void setValue(int viewId, String value) {
        ((TextView) findViewById(viewId)).setText(StringUtils2.isEmpty(value) ? "未填写" : value);
    }

    /**
     * 显示相册的前几张照片，点开看大图
     */
    final void renderAlbum() {
        photoBox.removeAllViews();
        ArrayList<PhotoInfoBean> photos = SessionCache.currentUser.photos;
        for (int i = 0; i < photos.size() && i < 4; i++) {
            FrameLayout photoLayout = (FrameLayout) View.inflate(mContext, R.layout.item_profile_main_photo, null);
            ImageView image = (ImageView) photoLayout.findViewById(R.id.profile_main_photo_image);
            HttpManager.getInstance().loadImage(mContext, photos.get(i).url_small, image,
                    R.drawable.pic_default_square, R.drawable.pic_default_square);
            photoLayout.setTag(i);
            photoLayout.setOnClickListener(new PhotoClickListener(this, photoLayout));
            photoBox.addView(photoLayout);
        }
    }

    /**
     * 显示我的标签：收起时只显示前三个，点一个标签赞一下
     */
    final void renderTags() {
        tagBox.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            if (!tagsExpanded && i >= 3) {
                break;
            }
            TagsInfoBean tag = tags.get(i);
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_tag, null);
            tagView.setText(tag.name + " " + tag.clickNum);
            tagView.setOnClickListener(new TagClickListener(this, tag));
            tagBox.addView(tagView);
        }
    }

    final void toggleTags() {
        tagsExpanded = !tagsExpanded;
        renderTags();
    }

    /**
     * 显示我的圈子：每个群一行，点开进入群聊
     */
    final void renderGroups(String data) throws JSONException {
        groupBox.removeAllViews();
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GroupsInfoBean group = new GroupsInfoBean();
            group.id = obj.optInt("group_id");
            group.name = obj.optString("title");
            View row = View.inflate(mContext, R.layout.item_my_group, null);
            ((TextView) row.findViewById(R.id.my_group_name)).setText(group.name);
            row.findViewById(R.id.my_group_btn_join).setVisibility(View.GONE);
            row.setOnClickListener(new GroupClickListener(this, group));
            groupBox.addView(row);
        }
    }

    final void toggleGroups() {
        groupBox.setVisibility(groupBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 编辑签名、公司职位：编辑时显示输入框和保存按钮
     */
    final void setEditMode(boolean edit) {
        if (edit) {
            signerEdit.setText(SessionCache.currentUser.signer);
            companyEdit.setText(SessionCache.currentUser.company);
        }
        signerEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        companyEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(edit ? View.VISIBLE : View.GONE);
        signerView.setVisibility(edit ? View.GONE : View.VISIBLE);
        companyView.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    /**
     * 保存签名和公司职位
     */
    final void saveInfo() {
        String signer = signerEdit.getText().toString().trim();
        String company = companyEdit.getText().toString().trim();
        HashMap<String, String> values = new HashMap<>();
        if (!signer.equals(SessionCache.currentUser.signer)) {
            values.put("signer", signer);
        }
        if (!company.equals(SessionCache.currentUser.company)) {
            values.put("company", company);
        }
        if (values.isEmpty()) {
            setEditMode(false);
            return;
        }
        SessionCache.currentUser.signer = signer;
        SessionCache.currentUser.company = company;
        UserManager.saveUser(SessionCache.currentUser);
        refreshView();
        showLoading("保存中...");
        new ProfileUpdateRequest(new ProfileNickSaveCallback(this, values)).updateFields(values).execute(this);
    }

    @Override
    public void resultPath(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (pickMode == 0) {
            //换头像：第一张为裁切后的头像，第二张为原图（存入相册）
            avatarPath = paths.get(0);
            avatarPathSecond = paths.size() > 1 ? paths.get(1) : paths.get(0);
            showLoading("上传中...");
            HttpManager.getInstance().uploadFile("/profile/upload_avatar", new HashMap<String, String>(), avatarPath,
                    new AvatarUploadCallback(this));
        } else {
            pendingPhotos.clear();
            for (String path : paths) {
                PhotoInfoBean photo = new PhotoInfoBean();
                photo.picPath = path;
                pendingPhotos.add(photo);
            }
            uploadSelectedPhotos();
        }
    }

    /**
     * 上传待上传的照片（一张接一张）
     */
    final void uploadSelectedPhotos() {
        if (pendingPhotos.size() > 0) {
            showLoading("上传中...");
            uploadNextPhoto();
        }
    }

    final void uploadNextPhoto() {
        HttpManager.getInstance().uploadFile("/profile/upload_photo", new HashMap<String, String>(),
                pendingPhotos.get(0).picPath, new PhotoUploadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107 && resultCode == 107) {
            refreshView();
        }
    }
}
