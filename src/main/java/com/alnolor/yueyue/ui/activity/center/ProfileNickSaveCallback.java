/*
 * First stage of saving edited profile values such as the nick. On success it does not update the
 * local data itself. It requests the user's profile with a NickUpdateCallback that holds this
 * callback, so the second stage can read the sent values and the activity. Code -5 shows a
 * sensitive-word toast, and other codes show the server's message.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.request.UserProfileRequest;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.HashMap;

class ProfileNickSaveCallback implements HttpManager.RequestCallback
{
	final ProfileMainActivity profileActivity;
	/**
	 * The map is kept so the second stage can check which keys were sent.
	 */
	final HashMap updateValues;
	
	ProfileNickSaveCallback(ProfileMainActivity profileMainActivity,HashMap updateValues)
	{
		this.profileActivity = profileMainActivity;
		this.updateValues = updateValues;
	}
	
	
	@Override
	public void onResponse(int tag, Object result)
	{
		HttpResult httpResult = (HttpResult) result;

		if (httpResult.code == 1)
		{
			// Loading stays visible here; the second stage dismisses it after the profile reply.
			UserProfileRequest request = new UserProfileRequest(new NickUpdateCallback(this));
			request.requestProfile(SessionCache.currentUser.uid + "");
		}
		else if (httpResult.code == -5)
		{
			ToastUtils.show(profileActivity.mContext, "昵称含有敏感词");
			profileActivity.dismissLoading();
		}
		else
		{
			profileActivity.dismissLoading();
			ToastUtils.show(profileActivity.mContext, "保存失败:" + httpResult.message);
			profileActivity.dismissLoading();
		}
	}

	@Override
	public void onError(int tag, HashMap<String, Object> exceptionMap)
	{
		ToastUtils.show(profileActivity.mContext, "保存失败");
		// A network error closes the whole activity, unlike the failure codes above, which keep it
		// open.
		profileActivity.finish();
	}
}
