/*
 * Callback that redraws the profile screen whenever a request succeeds, no matter what the result
 * holds. Errors are ignored.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.j_libs.managers.HttpManager;

import java.util.HashMap;

/**
 * 刷新资料显示的回调
 */
class ProfileRefreshCallback implements HttpManager.RequestCallback
{
	final ProfileMainActivity profileActivity;
	
	ProfileRefreshCallback(ProfileMainActivity profileMainActivity)
	{
		this.profileActivity = profileMainActivity;
	}
	
	@Override
	public void onResponse(int tag, Object result)
	{
		// The result is not read. refreshView works from whatever state the activity already
		// holds.
		profileActivity.refreshView();
	}
	
	@Override
	public void onError(int tag, HashMap<String, Object> exceptionMap)
	{
	
	}
}
