/*
 * Handles the reply to each photo upload and drives a one-at-a-time upload queue kept in the
 * activity's pendingPhotos list. Each success builds a photo entry from the reply and the cached
 * user, puts it at the front of the album, redraws the album, and removes the head of the queue.
 * It then either uploads the next photo or reloads user info and ends. Any failure code empties
 * the queue, so the remaining photos are never sent.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONObject;

class PhotoUploadCallback implements HttpManager.LoadListener
{
	final ProfileMainActivity profileActivity;

	PhotoUploadCallback(ProfileMainActivity profileMainActivity)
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
				JSONObject obj = jsonObject.optJSONObject("data");
				PhotoInfoBean photoInfoBean = new PhotoInfoBean();
				photoInfoBean.uid = SessionCache.currentUser.uid;
				// The server keys the two sizes as "300" and "800"; the small one becomes
				// url_small.
				photoInfoBean.url_small = obj.optString("300");
				photoInfoBean.url = obj.optString("800");
				photoInfoBean.pid = obj.optString("pid");
				photoInfoBean.nick = SessionCache.currentUser.nick;
				// The timestamp is in seconds, not milliseconds.
				photoInfoBean.uploadTime = System.currentTimeMillis() / 1000;
				// Inserting at index 0 puts the newest upload first. With three queued photos, the
				// last one sent ends up at the front.
				SessionCache.currentUser.photos.add(0,photoInfoBean);
				
				profileActivity.renderAlbum();
				// The size is logged before the removal, so it counts the photos left, including
				// this one: 3, 2, then 1.
				LogUtils.log("jdoe-test", "第"+profileActivity.pendingPhotos.size() + "张图片上传完成");
				// Removing the head only after success keeps the photo that is uploading at index
				// 0 until its reply arrives.
				profileActivity.pendingPhotos.remove(0);
				if( profileActivity.pendingPhotos.size() >0){
					profileActivity.uploadNextPhoto();
				}else{
					profileActivity.loadUserInfo();
					ToastUtils.show(profileActivity.mContext, "图片上传成功");
					profileActivity.dismissLoading();
				}
				
				
			} else if (code == -5)
			{
				profileActivity.pendingPhotos.clear();
				profileActivity.dismissLoading();
				ToastUtils.show(profileActivity.mContext, "图片上传失败:" + message);
			} else
			{
				profileActivity.pendingPhotos.clear();
				profileActivity.dismissLoading();
				ToastUtils.show(profileActivity.mContext, "图片上传失败:" + message);
			}
		} catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}

	@Override
	public void onError()
	{
		profileActivity.dismissLoading();
		ToastUtils.show(profileActivity.mContext, "图片上传失败");
	}
}
