/*
 * Lists the user's friend groups and offers a create box when there are none. Each onResume sends
 * a group-list request with this activity as callback; onResponse handles code 157 (the list) and
 * code 159 (the position of a deleted group), updates groups and the adapter, and posts the new
 * group count through EventBusManager. When the create screen returns RESULT_CODE_CREATED, this
 * activity sets RESULT_GROUP_CHANGED and closes.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.FriendsGroupBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.FriendsGroupListRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.FriendsGroupAdapter;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 好友匹配(小组)
 */
public class FriendsGroupActivity extends CommTitleActivity implements RequestCallback {
	private ListView groupListView;
	private LinearLayout createBox;
	private Button createButton;

	private FriendsGroupAdapter groupAdapter;

	/**
	 * The adapter is built over this list object, so the list is changed in place with clear,
	 * addAll and remove rather than replaced.
	 */
	final ArrayList<FriendsGroupBean> groups = new ArrayList<FriendsGroupBean>();

	private final AdapterView.OnItemClickListener itemClickListener = new FriendsGroupItemClickListener(this);
	private final AdapterView.OnItemLongClickListener itemLongClickListener = new FriendsGroupItemLongClickListener(FriendsGroupActivity.this);
	private final View.OnClickListener clickListener = new FriendsGroupClickListener(this);
	final Handler responseHandler = new FriendsGroupHandler(this);

	@Override
	protected void handleTitleViews(TextView textView, Button button, Button button2) {
		textView.setText(R.string.friends_group);
		button.setText(R.string.go_back);
		button2.setText(R.string.str_create);
		button.setVisibility(View.VISIBLE);
		button2.setVisibility(View.VISIBLE);
		button.setOnClickListener(clickListener);
		button2.setOnClickListener(clickListener);
	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_friends_group, null);
	}

	@Override
	protected void initViews() {
		groupListView = (ListView) findViewById(R.id.friends_group_list);
		createBox = (LinearLayout) findViewById(R.id.friends_group_create_box);
		createButton = (Button) findViewById(R.id.friends_group_btn_create);
		createButton.setOnClickListener(clickListener);

		groupAdapter = new FriendsGroupAdapter(mContext, groups);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemLongClickListener(itemLongClickListener);
		groupListView.setOnItemClickListener(itemClickListener);
		
		// Hidden until a response or an error shows that no groups are listed.
		createBox.setVisibility(View.GONE);
		
		setSwipeBackEnable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 请求小组列表
		showLoading();
		// The request is sent on every resume, so the list is refreshed when the user comes back
		// from another screen.
		new FriendsGroupListRequest(this).submitFriendsGroups().execute(mContext);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActionConstants.REQUEST_CREATE_GROUP && resultCode == ActionConstants.RESULT_CODE_CREATED) {
			// 创建成功后设置结果并关闭
			setResult(ActionConstants.RESULT_GROUP_CHANGED);
			finish();
		}
	}

	// 发通知：小组数量改变了
	private void notifyGroupCountChanged() {
		EventBean eventBean = new EventBean();
		// Sends the current size of groups, so it must run after groups has been updated.
		eventBean.setSize(groups.size());
		eventBean.setEventId(R.id.eventbus_friends_group_num);
		EventBusManager.getInstance().post2(new EventMessage(eventBean));
	}

	@Override
	public void onResponse(int respCode, Object resJson) {
		switch (respCode) {
		case 157:
			// 获取小组列表
			groups.clear();
			if (resJson != null) {
				ArrayList<FriendsGroupBean> list = (ArrayList<FriendsGroupBean>)resJson;
				if (list!=null) {
					groups.addAll(list);
				}
			} else {
				ToastUtils.show(mContext, getString(R.string.request_fail_try_again));
			}
			if (groups.size() > 0) {
				groupAdapter.notifyDataSetChanged();
				createBox.setVisibility(View.GONE);
			} else {
				groupAdapter.notifyDataSetChanged();
				createBox.setVisibility(View.VISIBLE);
			}

			notifyGroupCountChanged();
			dismissLoading();
			break;
		case 159:
			// 删除小组，结果为被删除的位置
			int position = (Integer) resJson;
			if (position >= 0 && position < groups.size()) {
				groups.remove(position);
				if (groups.size() <= 0) {
					createBox.setVisibility(View.VISIBLE);
				}
				groupAdapter.notifyDataSetChanged();
				notifyGroupCountChanged();
			} else {
				ToastUtils.show(mContext, getString(R.string.del_group_fail_try_again));
			}
			DialogUtils.dismissLoading(mContext);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int respCode, HashMap<String, Object> errorList) {
		DialogUtils.dismissLoading(mContext);
		ToastUtils.show(mContext, getString(R.string.network_error));
		// After any error the create box is shown, whatever groups the list may already hold.
		createBox.setVisibility(View.VISIBLE);
	}

	
}
