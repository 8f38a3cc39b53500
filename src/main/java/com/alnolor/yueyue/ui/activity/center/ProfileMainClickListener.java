/*
 * Dispatches clicks on the profile main screen by view id. Some ids switch the activity into edit
 * mode or toggle its tag and group sections; most launch other screens with data from
 * SessionCache.currentUser. Field boxes open ProfileEditActivity with a type key under request
 * code 107. Photo actions set pickMode before showing the helper's photo dialog, and the nick,
 * invite and top-right menu actions open dialogs whose callbacks receive this listener. Unknown
 * ids do nothing.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.ui.activity.broke.ProfileMyBrokeActivity;
import com.alnolor.yueyue.ui.activity.message.MyGroupActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMainActivity;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;
import com.alnolor.yueyue.ui.dialog.EditTextDialog;
import com.alnolor.yueyue.ui.dialog.RightTopDialog;
import com.alnolor.yueyue.ui.dialog.SharePopDialog;
import com.alnolor.yueyue.utils.ShareUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

class ProfileMainClickListener implements View.OnClickListener
{
	final ProfileMainActivity profileActivity;

	ProfileMainClickListener(ProfileMainActivity profileMainActivity)
	{
		this.profileActivity = profileMainActivity;
	}


	@Override
	public void onClick(View view)
	{
		// Shared by several cases and assigned in each before use.
		Intent intent;
		switch (view.getId())
		{
			// These three views only enter edit mode and start no other screen.
			case R.id.profile_signer:
			case R.id.profile_edit_company:
			case R.id.profile_singer_box:
				profileActivity.setEditMode(true);
				break;
			case R.id.profile_avatar:
				// A viewer opens only when giftCount is 1; for any other value the tap does
				// nothing. The viewer gets a one-item list built from currentUser fields, with
				// type 2 and viewType 3.
				if (SessionCache.currentUser.giftCount == 1) {
					Intent mIntent = new Intent(profileActivity.mContext, ProfilePhotoViewActivity.class);
					ArrayList<PhotoInfoBean> photoInfos = new ArrayList<>();
					PhotoInfoBean photoInfo = new PhotoInfoBean();
					photoInfo.url_small = SessionCache.currentUser.tagThree;
					photoInfo.url = SessionCache.currentUser.extraTwo;
					photoInfo.uid = SessionCache.currentUser.uid;
					photoInfo.type = 2;
					photoInfo.pid = SessionCache.currentUser.extraThree;
					photoInfo.nick = SessionCache.currentUser.nick;
					photoInfos.add(photoInfo);
					mIntent.putExtra("photoInfo", photoInfos);
					mIntent.putExtra("viewType", 3);
					profileActivity.startActivity(mIntent);
				}
				break;
			case R.id.profile_avatar_change:
				// pickMode 0 goes with cropping after capture; the photo-add case below uses 1
				// with no crop.
				profileActivity.pickMode = 0;
				profileActivity.activityHelper.setCropAfterCapture(true);
				profileActivity.activityHelper.showPhotoDialog();
				break;

			case R.id.profile_photo_add_button:
				profileActivity.pickMode = 1;
				profileActivity.activityHelper.setCropAfterCapture(false);
				// Passes the "uploadUserPhoto" key, the number 9 and the current size of
				// pendingPhotos to the helper's photo dialog.
				profileActivity.activityHelper.showPhotoDialog(true, "uploadUserPhoto", 9, profileActivity.pendingPhotos.size());
				break;

			case R.id.profile_nick:
				// Opens a type 3 edit dialog; its result goes to NickDialogCallback, which holds
				// this listener.
				new EditTextDialog(profileActivity.mContext, R.style.dialog).setType(3).setCallBack(new NickDialogCallback(this)).show();
				break;

			case R.id.profile_confirm_invite:
				ShareContent shareContent = ShareUtils.createInviteContent();
				// Shares invite content built by ShareUtils; share callbacks go to
				// FriendInviteShareListener.
				new SharePopDialog(profileActivity.mContext, R.style.dialog).setDialogTitle("邀请好友帮我认证").setParams(shareContent).setCallBack(new FriendInviteShareListener(this)).show();
				break;
			case R.id.profile_news_box:
				Intent intentNews = new Intent(profileActivity.mContext, NewsMainActivity.class);
				// Passes type 1 along with the uid and the whole currentUser object.
				intentNews.putExtra("type", 1);
				intentNews.putExtra("uid", SessionCache.currentUser.uid);
				intentNews.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivity(intentNews);
				break;

			case R.id.profile_main_disclose://我的爆料箱
				Intent intentBroke = new Intent(profileActivity.mContext, ProfileMyBrokeActivity.class);
				profileActivity.startActivity(intentBroke);
				break;

			case R.id.profile_main_date://我的约会
				Intent intentDate = new Intent(profileActivity.mContext, ProfileMyDateActivity.class);
				profileActivity.startActivity(intentDate);
				break;

			case R.id.profile_right_icon2:
				//我的相册
				intent = new Intent(profileActivity.mContext, ProfileAlbumActivity.class);
				intent.putExtra("uid", SessionCache.currentUser.uid);
				intent.putExtra("nick", SessionCache.currentUser.nick);
				profileActivity.startActivity(intent);
				break;

			case R.id.setting_tags_edit_button:
				//我的标签
				intent = new Intent(profileActivity.mContext, ProfileTagsActivity.class);
				profileActivity.startActivity(intent);
				break;

			case R.id.profile_tag_toggle:
				profileActivity.toggleTags();
				break;

			case R.id.profile_main_influence://我的影响力
				intent = new Intent(profileActivity.mContext, ProfileInfluenceActivity.class);
				intent.putExtra("uid", SessionCache.currentUser.uid);
				intent.putExtra("sex", SessionCache.currentUser.sex);
				profileActivity.startActivity(intent);
				break;
			case R.id.profile_right_icon6://我的群组
				Intent intentGroups = new Intent(profileActivity.mContext, MyGroupActivity.class);
				profileActivity.startActivity(intentGroups);
				break;
			case R.id.profile_group_toggle:
				profileActivity.toggleGroups();
				break;

			case R.id.profile_main_marriage_youxun:
				// A pickCount of 1 or 4 opens the info screen. Any other value opens the marry
				// editor with from set to 1 and request code 107.
				if ((SessionCache.currentUser.pickCount == 1 || SessionCache.currentUser.pickCount == 4)) {
					Intent intentPickInfo = new Intent(profileActivity.mContext, ProfileMarriageInfoActivity.class);
					profileActivity.startActivity(intentPickInfo);
				} else {
					Intent intentEdit = new Intent(profileActivity.mContext, ProfileEditActivity.class);
					intentEdit.putExtra("type", "marry");
					intentEdit.putExtra("userInfo", SessionCache.currentUser);
					intentEdit.putExtra("from", 1);
					profileActivity.startActivityForResult(intentEdit, 107);
				}
				break;

			case R.id.profile_main_setting_button:
				Intent intentSetting = new Intent(profileActivity.mContext, SettingMainActivity.class);
				profileActivity.startActivity(intentSetting);
				break;
			case R.id.titleRightButton:

				// A two-entry drop-down menu anchored under the clicked view; choices go to
				// TopRightMenuCallback.
				RightTopDialog dialog = new RightTopDialog(profileActivity.mContext, new TopRightMenuCallback(this), new int[]{R.string.str_qiutuodan, R.string.str_profile_card});
				dialog.showAsDropDown(view);
				break;

			case R.id.profile_edit_location_box:
				// Each field box below enters edit mode first, then opens ProfileEditActivity with
				// its own type key and the current user. All use request code 107, so every
				// field's result returns under the same code.
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				intent.putExtra("type", "location");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			case R.id.profile_edit_address_box:
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				intent.putExtra("type", "address");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			case R.id.profile_edit_birth_box:
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				intent.putExtra("type", "birth");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			case R.id.profile_edit_height_box:
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				intent.putExtra("type", "height");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			case R.id.profile_edit_marry_box:
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				intent.putExtra("type", "marry");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			case R.id.profile_edit_job_box:
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				// The job box sends the key "career", not "job".
				intent.putExtra("type", "career");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			case R.id.profile_edit_weight_box:
				profileActivity.setEditMode(true);
				intent = new Intent(profileActivity.mContext, ProfileEditActivity.class);
				intent.putExtra("type", "weight");
				intent.putExtra("userInfo", SessionCache.currentUser);
				profileActivity.startActivityForResult(intent, 107);
				break;
			// Any other id is ignored.
			default:
				break;
		}
	}
}
