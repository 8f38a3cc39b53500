/*
 * Click handler for one photo in the profile album. It opens the photo viewer with the current
 * user's whole photo list, starting at the clicked photo, with view type 2.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.StringUtils2;

class PhotoClickListener implements View.OnClickListener
{

	final ProfileMainActivity profileActivity;
	final FrameLayout photoLayout;
	
	PhotoClickListener(ProfileMainActivity profileMainActivity,FrameLayout eachPhoto)
	{
		this.profileActivity = profileMainActivity;
		this.photoLayout = eachPhoto;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(profileActivity.mContext, ProfilePhotoViewActivity.class);
		intent.putExtra("photoInfo", SessionCache.currentUser.photos);
		// The start position comes from the frame's tag, which is expected to hold the photo's
		// index as text. A null tag would throw here.
		intent.putExtra("index", StringUtils2.toInt(photoLayout.getTag().toString()));
		intent.putExtra("viewType", 2);
		profileActivity.startActivity(intent);
	}
}
