/*
 * Shows the comments a user has received. The title bar is set from the uid and sex intent extras,
 * and the pull-to-refresh list is wired to CommentAdapter and the item listeners. Loading is shown
 * before a LoadCommentsTask is posted to the handler.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import com.alnolor.yueyue.data.session.SessionCache;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.UserCommentInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.CommentAdapter;

import java.util.ArrayList;

public class ProfileCommentActivity extends CommTitleActivity {

	/** 查看用户的 id！ */
	long userId;

	/** 判断是女生还是男生 ，若为0，女，若为1 ，男！*/
	private int sex;

	private PullToRefreshListView listView;

	CommentAdapter adapter;

	ArrayList<UserCommentInfoBean> comments = new ArrayList<UserCommentInfoBean>();

	@Override
	protected void handleTitleViews(TextView tvTitle, Button backBtn, Button actionBtn) {
		// Both extras default to 0 when absent; sex 0 gives the "her" title and any other value
		// the "him" title.
		userId = getIntent().getLongExtra("uid" , 0);
		sex = getIntent().getIntExtra("sex" , 0);

		// The current user's own uid gets batch management, any other uid gets writing a comment;
		// both send clicks to the same actionListener.
		if (userId == SessionCache.currentUser.uid) {
			tvTitle.setText("我收到的评论");
			actionBtn.setText("批量管理");
			actionBtn.setOnClickListener(actionListener);
			actionBtn.setVisibility(View.VISIBLE);
		}else{
			if (sex == 0) {
				tvTitle.setText("她收到的评论");
			}else{
				tvTitle.setText("他收到的评论");
			}
			actionBtn.setText("写评论");
			actionBtn.setOnClickListener(actionListener);
			actionBtn.setVisibility(View.VISIBLE);
		}
		backBtn.setVisibility(View.VISIBLE);

	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_profile_comment, null);
	}

	@Override
	protected void initViews() {
		this.listView = (PullToRefreshListView) this.findViewById(R.id.profile_comment_lv);
		listView.setPullToRefreshOverScrollEnabled(false);
		// Mode.BOTH lets the list be pulled from both ends, while overscroll refresh is turned
		// off.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CommentItemClickListener(this));

		/** 长按监听 */
		listView.getRefreshableView().setOnItemLongClickListener(new CommentItemLongClickListener(this));
		showLoading();
		loadComments();
	}

	private void loadComments() {
		handler.post(new LoadCommentsTask(this));
	}

	/**
	 * Created at construction, before initViews runs, so loadComments always has a handler to post
	 * to.
	 */
	private Handler handler = new LoadHandler(this);
	private View.OnClickListener actionListener = new ActionClickListener(this);

}
