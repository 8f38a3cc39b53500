package com.alnolor.yueyue.ui.activity.news;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.CommentInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.net.api.CommentNewsRequest;
import com.alnolor.yueyue.request.CommentRequest;
import com.alnolor.yueyue.request.DynamicRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.CommentListAdapter;
import com.alnolor.yueyue.ui.views.FaceConversionUtil;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TimeUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态详情：一条动态与它的全部评论，可评论或回复某条评论
 */
public class NewsDetailActivity extends CommTitleActivity implements HttpManager.RequestCallback {

    private int feedId;
    private long feedUid;

    final ArrayList<CommentInfoBean> comments = new ArrayList<>();
    private CommentListAdapter adapter;

    /**
     * 正在回复的评论，为空时是评论动态
     */
    CommentInfoBean replyComment;

    EditText inputText;
    private TextView nickText;
    private TextView timeText;
    private TextView contentText;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText("动态详情");
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_news_detail, null);
    }

    @Override
    protected void initViews() {
        feedId = getIntent().getIntExtra("feedId", 0);
        ListView listView = (ListView) findViewById(R.id.newsDetailCommentList);
        View header = View.inflate(this, R.layout.view_news_detail_header, null);
        nickText = (TextView) header.findViewById(R.id.newsDetailNick);
        timeText = (TextView) header.findViewById(R.id.newsDetailTime);
        contentText = (TextView) header.findViewById(R.id.newsDetailContent);
        listView.addHeaderView(header);
        adapter = new CommentListAdapter(this);
        adapter.setCommentList(comments);
        adapter.setHandler(new NewsDetailHandler(this));
        listView.setAdapter(adapter);
        inputText = (EditText) findViewById(R.id.newsDetailInput);
        findViewById(R.id.newsDetailSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment(inputText.getText().toString());
            }
        });
        showLoading();
        loadDetail();
    }

    private void loadDetail() {
        new DynamicRequest(this).requestDynamic(feedId).execute(this);
    }

    /**
     * 评论动态，或回复选中的评论
     */
    private void sendComment(String content) {
        if (StringUtils2.isEmpty(content.trim())) {
            ToastUtils.show(mContext, "请填写评论内容");
            return;
        }
        showLoading();
        if (replyComment == null) {
            new CommentRequest(this).send(feedUid + "", feedId + "", content).execute(this);
        } else {
            new CommentNewsRequest(this).send(feedUid, SessionCache.currentUser.uid, feedId, replyComment.id,
                    replyComment.uid, content).execute(this);
        }
    }

    @Override
    public void onResponse(int requestId, Object response) {
        dismissLoading();
        HttpResult result = (HttpResult) response;
        if (result.code != 1) {
            ToastUtils.show(mContext, result.message);
            return;
        }
        if (requestId == 154) {
            showDetail(result.data);
        } else {
            //评论成功，刷新评论
            inputText.setText("");
            inputText.setHint("");
            replyComment = null;
            loadDetail();
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
        ToastUtils.show(mContext, HttpManager.getInstance().getErrorMessage((Integer) error.get("error")));
    }

    private void showDetail(String json) {
        try {
            JSONObject object = new JSONObject(json);
            feedUid = object.optLong("uid");
            nickText.setText(object.optString("nick"));
            timeText.setText(TimeUtils.formatTimeAgo(object.optString("time")));
            JSONObject data = object.optJSONObject("data");
            contentText.setText(FaceConversionUtil.getInstace().getExpressionStringAll(mContext,
                    data == null ? "" : data.optString("content")));
            comments.clear();
            JSONArray commentArray = object.optJSONArray("comment_list");
            for (int i = 0; commentArray != null && i < commentArray.length(); i++) {
                JSONObject item = commentArray.optJSONObject(i);
                CommentInfoBean comment = new CommentInfoBean();
                comment.id = item.optInt("id");
                comment.uid = item.optLong("uid");
                comment.nick = item.optString("nick");
                comment.sex = item.optInt("sex");
                comment.content = item.optString("content");
                comment.avatar = item.optJSONObject("avatar") == null ? "" : item.optJSONObject("avatar").optString("200");
                comment.time = item.optString("time");
                comment.feedId = feedId;
                comment.feedUid = feedUid;
                JSONObject reply = item.optJSONObject("reply");
                if (reply != null) {
                    comment.replyUid = reply.optLong("uid");
                    comment.replyNick = reply.optString("nick");
                }
                comments.add(comment);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
