/*
 * Shows the friends screen: the title gets the friends caption and a visible back button, and
 * initViews adds a new FriendsMapFragment into the layout's my_friends_fragment container in one
 * fragment transaction.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.fragment.find.FriendsMapFragment;

public class MyFriendsActivity extends CommTitleActivity {

	/*
	 * 获取父类的标题的各个控件，进行标题的显示
	 */
	@Override
	protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
		titleCenter.setText(R.string.my_friends);
		titleLeftButton.setText(R.string.go_back);
		titleLeftButton.setVisibility(View.VISIBLE);
	}


	/*
	 * 返回用于加载Fragment的布局
	 */
	@Override
	protected View setContentView() {
		return View.inflate(mContext, R.layout.activity_my_friends, null);
	}

	/*
	 * 布局加载好后，加载Fragment
	 */
	@Override
	protected void initViews() {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Each call adds a fresh fragment instance, and the container id must exist in the view
		// returned by setContentView, or the commit fails with no view found for that id.
		transaction.add(R.id.my_friends_fragment, FriendsMapFragment.newInstance() );
		transaction.commit();
	}

}
