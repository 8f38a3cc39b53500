/*
 * Click handler that opens the tags editing screen from the profile, passing no extras.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.view.View;

class TagsEditClickListener implements View.OnClickListener
{
	final ProfileMainActivity profileActivity;
	
	TagsEditClickListener(ProfileMainActivity profileMainActivity)
	{
		this.profileActivity = profileMainActivity;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(profileActivity.mContext, ProfileTagsActivity.class);
		profileActivity.startActivity(intent);
	}
}
