/*
 * Single click handler for the date detail screen, choosing its action by view id. It switches
 * between the sign-up and comment tabs and opens the comment box. It starts a paid or free
 * sign-up, ends the date, and opens the management, product, profile and refund screens. It also
 * toggles likes. Several branches pass this listener into the response callbacks of this package
 * so they can reach the activity. The like toggle updates state and views locally first, then
 * sends its request with no callback.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import com.alnolor.yueyue.data.session.SessionCache;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateLikeUserInfoBean;
import com.alnolor.yueyue.request.AppointmentOperateRequest;
import com.alnolor.yueyue.net.request.date.ApplyDateRequest;
import com.alnolor.yueyue.net.request.date.LikeRequest;
import com.alnolor.yueyue.net.request.date.UnlikeRequest;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;
import com.alnolor.yueyue.ui.dialog.date.DateApplyDialog;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class DetailClickListener implements View.OnClickListener {
	final DateDetailActivity activity;

	DetailClickListener(DateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Disabling the chosen tab's button marks it as selected, and only that tab's list is
			// made visible.
			case R.id.dateDetailTab1:
				//显示报名列表
				activity.dateDetailTab1.setEnabled(false);
				activity.dateDetailTab2.setEnabled(true);
				activity.dateDetailTabLv1.setVisibility(View.VISIBLE);
				activity.dateDetailTabLv2.setVisibility(View.GONE);
				break;
			case R.id.dateDetailTab2:
				//显示评论列表
				if (activity.comments.size() <= 0) {
					activity.loadComments();
				}
				activity.dateDetailTab1.setEnabled(true);
				activity.dateDetailTab2.setEnabled(false);
				activity.dateDetailTabLv1.setVisibility(View.GONE);
				activity.dateDetailTabLv2.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_setting_msg:
				//发评论
				activity.sendComment();
				break;
			case R.id.dateDetailApplyBtn:
				//报名
				if (activity.appointmentDetail.appointment_info.preset_gold > 0){
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", activity.appointmentDetail);
					DateApplyDialog applyDialog = new DateApplyDialog();
					applyDialog.setActivity(activity);
					applyDialog.setArguments(bundle);
					applyDialog.setApplyListener(new GoldPayCallback(this, applyDialog));
					applyDialog.show(activity.getSupportFragmentManager(), DateApplyDialog.class.getSimpleName());
				} else {
					activity.showLoading("报名中...");
					new ApplyDateRequest(new FreeApplyResponseCallback(this)).apply(activity.appointmentId, 0);
				}
				break;
			case R.id.dateDetailCommentBtnSmall:
			case R.id.dateDetailCommentBtnSmall2:
			case R.id.dateDetailCommentBtnBig:
				//点评
				activity.replyComment = null;
				String sHint = "请填写评论内容";
				activity.showCommentBox(sHint);
				break;
			case R.id.dateDetailStatusBtn:
				//结束约会
				activity.showLoading("约会确认中...");
				// The current uid is sent as a string with operation 2. On success,
				// EndStatusResponseCallback sets the ended state locally.
				new AppointmentOperateRequest(new EndStatusResponseCallback(this)).submitAppointmentOperate(activity.appointmentId, SessionCache.currentUser.uid + "", 2);
				break;
			case R.id.dateDetailManageBtn:
				//管理约会
				Intent manageIntent = new Intent(activity.mContext, ManageDateActivity.class);
				manageIntent.putExtra("id", activity.appointmentId);
				manageIntent.putExtra("isEnd", activity.appointmentDetail.appointment_info.isend);
				manageIntent.putExtra("isClose", activity.appointmentDetail.appointment_info.appointment_statue);
				manageIntent.putExtra("isSuccess", activity.appointmentDetail.appointment_info.successAppoint);
				activity.startActivity(manageIntent);
				break;
			case R.id.dateDetailShopBox:
				//商品详情
				Intent shopIntent = new Intent(activity.mContext, CommonWebActivity.class);
				shopIntent.putExtra("params_url", activity.appointmentDetail.shop_info.wapGoodsURL);
				activity.startActivity(shopIntent);
				break;
			case R.id.itemDateAvatar:
			case R.id.itemDateNick:
				Intent profileIntent = new Intent(activity.mContext, ProfileViewActivity.class);
				// creat_uid is held as a string in the bean, so it is converted to a long for the
				// profile screen.
				profileIntent.putExtra("uid", StringUtils2.toLong(activity.appointmentDetail.appointment_info.creat_uid));
				activity.startActivity(profileIntent);
				break;
			case R.id.titleRightButton:
				//点赞
				if (activity.appointmentDetail.appointment_info.islike != 1) {
					activity.appointmentDetail.appointment_info.islike = 1;
					activity.titleRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity.mContext, R.drawable.icon_date_like), null);
					activity.likeUsers.num++;
					//第一个人
					DateLikeUserInfoBean.UsersEntity usersInfoBean = new DateLikeUserInfoBean().new UsersEntity();
					usersInfoBean.uid = "" + SessionCache.currentUser.uid;
					usersInfoBean.nick = SessionCache.currentUser.nick;
					usersInfoBean.time = System.currentTimeMillis();
					usersInfoBean.avatar = SessionCache.currentUser.avatarUrl;
					activity.likeUsers.users.add(0, usersInfoBean);
					activity.showLikeUsers();
					new LikeRequest(null).like(activity.appointmentId, activity.appointmentDetail.appointment_info.creat_uid, 1);
				} else {
					activity.appointmentDetail.appointment_info.islike = 0;
					activity.titleRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity.mContext, R.drawable.icon_date_like_normal), null);
					activity.likeUsers.num--;
					// Removes the entries whose uid, parsed as a long, equals the session user's
					// uid.
					for (int i = 0; i < activity.likeUsers.users.size(); i++) {
						if (StringUtils2.toLong(activity.likeUsers.users.get(i).uid) == SessionCache.currentUser.uid) {
							activity.likeUsers.users.remove(i);
						}
					}
					activity.showLikeUsers();
					new UnlikeRequest(null).unlike(activity.appointmentId, activity.appointmentDetail.appointment_info.creat_uid, 1);
				}
				break;
			case R.id.dateDetailRefundBtn:
				// The refund screen receives only the appointment id, under "appointment_id".
				Intent intent = new Intent(activity.mContext, ApplyRefundActivity.class);
				intent.putExtra("appointment_id", activity.appointmentId);
				activity.startActivity(intent);
				break;
		}
	}
}
