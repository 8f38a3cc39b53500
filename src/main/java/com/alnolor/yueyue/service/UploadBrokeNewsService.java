/*
 * Uploads broke-news posts in the background: first any photo that has no pid yet, then the post
 * itself, either as a new submission or as an update. An intent with an "ext" extra uploads that
 * one post. Without the extra, saved posts are loaded from the database into pendingNews and
 * handled one at a time through advanceQueue. Each call to uploadCurrent issues at most one
 * request, and handler receives the response, so a post with several photos takes repeated calls
 * before it is submitted.
 */
package com.alnolor.yueyue.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * 后台上传爆料动态
 * <p/>
 */
public class UploadBrokeNewsService extends IntentService {

	private Context context;
	private Gson gson = new Gson();
	private ArrayList<BrokeNewsBean> pendingNews = new ArrayList<>();

	public UploadBrokeNewsService() {
		super("UploadBrokeNewsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		context = getApplicationContext();

		if (!intent.hasExtra("ext")) {
			pendingNews = DatabaseHolder.getDatabase().queryBrokeNews();
			advanceQueue(false);
		} else {
			brokeNews = (BrokeNewsBean) intent.getSerializableExtra("ext");
			updateNews = intent.getBooleanExtra("update_news", false);
			int photoCount = brokeNews.getPhoto().size();
			// A trailing photo slot with neither a path nor a pid is dropped before uploading.
			int lastIndex = photoCount - 1;

			// 如果最后是空的元素，则移除
			if (StringUtils2.isEmpty(brokeNews.getPhoto().get(lastIndex).getPicPath())
					&& StringUtils2.isEmpty(brokeNews.getPhoto().get(lastIndex).getPid())) {
				brokeNews.getPhoto().remove(lastIndex);
			}
			uploadCurrent();
		}
	}

	private Handler handler = new BrokeNewsHandler(this);

	BrokeNewsBean brokeNews;
	boolean updateNews;

	/**
	 * When pendingNews is empty, the database is queried again and the queue restarts if anything
	 * is found. Only when both are empty and onlyUpdatePending is true is a success event posted,
	 * carrying the last brokeNews.
	 */
	void advanceQueue(boolean onlyUpdatePending) {
		if (pendingNews.size() > 0) {
			// Takes the oldest post first. updateNews keeps whatever value it already holds.
			brokeNews = pendingNews.remove(0);
			uploadCurrent();
		} else {
			pendingNews = DatabaseHolder.getDatabase().queryBrokeNews();
			if (pendingNews.size() > 0) {
				advanceQueue(false);
			} else if (onlyUpdatePending) {
				EventBean eventBean = new EventBean();
				eventBean.setEventId(R.id.eventbus_broke_news_successful);
				eventBean.setBrokeNewsBean(brokeNews);
				EventBusManager.getInstance().post2(new EventMessage(eventBean));
			}
		}
	}

	/**
	 * 开始上传数据
	 */
	final void uploadCurrent() {
		for (BrokeNewsBean.PhotoEntity entity : brokeNews.getPhoto()) {
			// A photo needs uploading when it has a local path but no pid. Only the first such
			// photo is sent per call, and the method then returns.
			if (!StringUtils2.isEmpty(entity.getPicPath()) && StringUtils2.isEmpty(entity.getPid())) {
				// 如果pid为空，则需要重新上传图片
				ApiRequests.uploadBrokeNewsPhoto(handler, context, entity.getPicPath());
				return;
			}
		}

		// 如果没有未上传的图片，则提交动态
		if (!updateNews) {
			ApiRequests.submitBrokeNews(handler, context, brokeNews);
		} else {
			ApiRequests.updateBrokeNews(handler, context, brokeNews);
		}
	}

	/**
	 * Passes the raw response text to subscribers as the event's name.
	 */
	void publishResponse(String response) {
		EventBean eventBean = new EventBean();
		eventBean.setEventId(R.id.eventbus_broke_news_response);
		eventBean.setName(response);
		EventBusManager.getInstance().post2(new EventMessage(eventBean));
	}
}
