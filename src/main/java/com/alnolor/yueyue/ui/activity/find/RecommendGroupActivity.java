/*
 * Loads recommended groups from the server and lists at most six of them, or shows a create-group
 * layout when none come back. initViews binds the list to an adapter over displayedGroups, shows a
 * loading dialog and sends the request with this activity as the callback. onResponse refills
 * allGroups and copies its head into displayedGroups, while onError only closes the dialog and
 * shows a network-error toast. The back, refresh and create buttons and the adapter share one
 * click listener.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GroupsInfoBean;
import com.alnolor.yueyue.request.GroupApi;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.GroupListAdapter;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendGroupActivity extends CommTitleActivity implements HttpManager.RequestCallback {
	private ListView groupListView;//推荐群组列表
	private LinearLayout createGroupLayout;//创建群组的布局
	private Button createGroupButton;//创建群组按钮
	private GroupListAdapter adapter;//群组列表适配器
	/**
	 * Holds the whole server result, is package-private unlike displayedGroups, and is emptied on
	 * every handled response.
	 */
	final ArrayList<GroupsInfoBean> allGroups = new ArrayList<>();//所有群组
	/**
	 * Same list object the adapter was given, so it is cleared and refilled in place rather than
	 * reassigned.
	 */
	private final ArrayList<GroupsInfoBean> displayedGroups = new ArrayList<>();//要展示的群组

	private final View.OnClickListener clickListener = new RecommendGroupClickListener(this);
	final Handler handler = new RecommendGroupHandler(this);

	@Override
	protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
		titleLeftButton.setText(R.string.go_back);
		titleRightButton.setText(R.string.str_refresh);
		titleCenter.setText(R.string.group_recommend);
		titleLeftButton.setVisibility(View.VISIBLE);
		titleLeftButton.setOnClickListener(clickListener);
		titleRightButton.setOnClickListener(clickListener);
	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_my_group, null);
	}

	@Override
	protected void initViews() {
		setSwipeBackEnable(true);//设置可滑动返回

		groupListView = (ListView) findViewById(R.id.my_group_list);
		createGroupLayout = (LinearLayout) findViewById(R.id.my_group_create_new_group);
		createGroupButton = (Button) findViewById(R.id.my_group_create_new_btn);
		createGroupButton.setOnClickListener(clickListener);

		adapter = new GroupListAdapter(mContext, displayedGroups, clickListener);
		groupListView.setAdapter(adapter);

		DialogUtils.showLoading(mContext, "加载中...");//显示加载框
		new GroupApi(this).recommendGroups().execute(mContext);//请求推荐群组
		// Hidden until a response arrives, and onResponse then decides whether it shows.
		createGroupLayout.setVisibility(View.GONE);//默认还是隐藏的
	}

	/**
	 * 更新群组列表,最多显示6个推荐群组
	 */
	private void updateGroupList() {
		dismissLoading();
		displayedGroups.clear();
		// Example: 9 groups give entries 0 to 5, 4 groups are copied whole, and 0 leaves the list
		// empty.
		if (allGroups.size() > 6) {
			for (int i = 0; i < 6; i++) {
				displayedGroups.add(allGroups.get(i));
			}
		} else {
			displayedGroups.addAll(allGroups);
		}
		// Every refresh resets the selection to the first row and turns on the recommend display
		// before redrawing.
		adapter.setSelectedIndex(0);
		adapter.setRecommendVisible(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponse(int requestCode, Object value) {
		switch (requestCode) {
			// Only this request code is handled, and other codes are ignored; a null value is
			// treated like an empty result.
			case 188://请求到推荐群列表
				allGroups.clear();//清除旧数据

				if (value != null) {
					@SuppressWarnings("unchecked") ArrayList<GroupsInfoBean> list =
							(ArrayList<GroupsInfoBean>) value;
					allGroups.addAll(list);//添加数据源
				}

				// With no groups the refresh button is hidden and the create-group layout takes
				// its place.
				if (allGroups.size() <= 0) {//没有数据显示
					createGroupLayout.setVisibility(View.VISIBLE);//显示创建群组的布局
					titleRightButton.setVisibility(View.GONE);//刷新隐藏
				} else {
					createGroupLayout.setVisibility(View.GONE);//隐藏创建群组布局
					titleRightButton.setVisibility(View.VISIBLE);//刷新显示
				}

				updateGroupList();//更新列表
				dismissLoading();//消除弹出框
				break;
			default:
				break;
		}
	}

	@Override
	public void onError(int requestCode, HashMap<String, Object> params) {
		dismissLoading();
		ToastUtils.show(mContext, getString(R.string.network_error));
	}
}
