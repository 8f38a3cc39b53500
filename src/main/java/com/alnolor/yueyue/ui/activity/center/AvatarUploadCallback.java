/*
 * Handles the server reply to an avatar upload. On success it copies the returned picture URLs
 * (keys pic150, pic200 and pic600) onto the cached current user, saves that user, redraws the
 * profile, and deletes the local avatar file. It then queues the activity's second avatar path as
 * the only pending photo and starts the photo upload. A failure code shows a toast with the
 * server's message. The loading indicator is dismissed on every path.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.io.File;

import org.json.JSONObject;

class AvatarUploadCallback implements HttpManager.LoadListener
{

	final ProfileMainActivity profileActivity;

	AvatarUploadCallback(ProfileMainActivity profileMainActivity)
	{
		this.profileActivity = profileMainActivity;
	}

	@Override
	public void onLoading(long count, long current, boolean done)
	{

	}

	@Override
	public void onfinishLoading(String data)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(data);
			int code = jsonObject.optInt("retcode");
			String message = jsonObject.optString("retmean");
			if (code == 1)
			{
				// If the reply has no "data" object, obj is null and the next line throws. The
				// catch below absorbs that, so only the stack trace marks it.
				JSONObject obj = jsonObject.optJSONObject("data");
				String urlSmall = obj.optString("pic150");
				String bigImage = obj.optString("pic200");
				String image600 = obj.optString("pic600");
				
				PhotoFeedInfo userInfo = SessionCache.currentUser;
				// The pic150 URL is written to both avatarUrl and tagThree. Code that reads either
				// field sees the same small image.
				userInfo.avatarUrl = urlSmall;
				userInfo.tagThree = urlSmall;
				userInfo.extraOne = bigImage;
				userInfo.extraTwo = image600;
				UserManager.saveUser(userInfo);
				profileActivity.refreshView();


				// The local file is deleted only after the new URLs are saved, so a parse failure
				// above leaves it on disk.
				File upload = new File(profileActivity.avatarPath);
				if (upload.exists())
				{
					upload.delete();
				}
				
				// Clearing first means the upload that follows sends exactly one entry, the second
				// avatar path, and none of the earlier selections.
				profileActivity.pendingPhotos.clear();
				PhotoInfoBean photoInfoBean = new PhotoInfoBean();
				photoInfoBean.picPath = profileActivity.avatarPathSecond;
				profileActivity.pendingPhotos.add(photoInfoBean);
				
				profileActivity.uploadSelectedPhotos();
			} else
			{
				ToastUtils.show(profileActivity.mContext, "头像更新失败:" + message);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// This sits outside the try, so it runs after success, after a failure code and after a
		// parse exception.
		profileActivity.dismissLoading();
	}

	@Override
	public void onError()
	{
		ToastUtils.show(profileActivity.mContext, "头像保存失败");
		profileActivity.dismissLoading();
	}
}
