/*
 * Publishes news posts with photos. Each photo that has a local path and is not marked uploaded is
 * sent one at a time through HttpManager.uploadFile, and then the post is submitted with
 * UploadNewsRequest. An intent with "uploadData" publishes that post directly; otherwise, if
 * pendingNews is empty, saved posts are loaded from the database and uploadNext takes them from
 * the front. The upload callbacks and DelayedUploadTask are given this service, and scheduleNext
 * runs DelayedUploadTask after five seconds when posts remain. finishUpload ends a run by posting
 * a success event or by requesting a share.
 */
package com.alnolor.yueyue.service;

import android.app.IntentService;
import com.alnolor.yueyue.data.session.SessionCache;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.UploadNewsInfoBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.UploadNewsRequest;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads news (text and photos) in the background
 * <p/>
 */
public class UploadNewsService extends IntentService {
	UploadNewsInfoBean currentNews = new UploadNewsInfoBean();
	ArrayList<UploadNewsInfoBean> pendingNews = new ArrayList<>();
	Context context = this;
	/**
	 * Set once an upload begins; finishUpload posts the success event only while it is true.
	 */
	private boolean uploading = false;

	/**
	 * A constructor is required, and must call the super IntentService(String)
	 * constructor with a name for the worker thread.
	 */
	public UploadNewsService() {
		super("com.alnolor.yueyue.service.UploadNewsService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// 直接上传传入的动态
		if (intent.hasExtra("uploadData")) {
			currentNews = (UploadNewsInfoBean) intent.getSerializableExtra("uploadData");
			uploadCurrent();
		} else {

			// 如果任务队列是空的，则从数据库读取
			if (pendingNews.size() <= 0) {
				// The queue is reloaded only when it is empty, so a queue that is still being
				// worked through is not replaced.
				pendingNews = DatabaseHolder.getDatabase().queryPublishNews();
				uploadNext();
			}
		}
	}

	/**
	 * An empty queue goes straight to finishUpload.
	 */
	final synchronized void uploadNext() {
		if (pendingNews.size() > 0) {
			uploading = true;
			currentNews = pendingNews.remove(0);
			uploadCurrent();
		} else {
			finishUpload();
		}
	}

	/**
	 * 正式提交发布的动态事件
	 */
	final void uploadCurrent() {
		uploading = true;
		// The first photo with a path that is not yet marked uploaded, or "" if there is none.
		String picPath = nextUnuploadedPicPath();
		if (!StringUtils2.isEmpty(picPath)) {
			int indexUpload = 0; // 找到是第几张图片，从0开始
			// The index of the first photo whose path matches is passed to NewsUploadCallback
			// along with the upload.
			for (int i = 0; i < currentNews.photos.size(); i++) {
				if (picPath.equals(currentNews.photos.get(i).picPath)) {
					indexUpload = i;
					break;
				}
			}
			HashMap<String, String> params = new HashMap<>();
			params.put("uid", SessionCache.currentUser.uid + "");
			HttpManager.getInstance().uploadFile(ApiUrls.UPLOAD_NEWS_URL, params, picPath, new NewsUploadCallback(this, indexUpload));
		} else {
			// With no photos left to send, the whole post is submitted.
			UploadNewsRequest request = new UploadNewsRequest(new NewsPublishCallback(this));
			request.submitUploadNews(currentNews);
		}
	}

	/**
	 * 队列不为空时，延迟5000毫秒后上传下一条
	 */
	final void scheduleNext() {
		if (pendingNews.size() > 0) {
			// new Handler() binds to the calling thread's Looper, so this needs a thread that has
			// one.
			Handler handler = new Handler();
			handler.postDelayed(new DelayedUploadTask(this), 5000);
		}
	}

	private String nextUnuploadedPicPath() {
		for (int i = 0; i < currentNews.photos.size(); i++) {
			PhotoInfoBean photo = currentNews.photos.get(i);
			if (!StringUtils2.isEmpty(photo.picPath) && !photo.isUploaded) {
				return photo.picPath;
			}
		}
		// An empty string means every photo with a path is uploaded.
		return "";
	}

	/**
	 * 完成本次发布任务：通知发布成功，或者提交分享请求
	 */
	final void finishUpload() {
		// Success is posted for news types other than 4 and 5, or when shareUid is the current
		// user; otherwise a share request is sent, together with requestCtxHandler when
		// shareUserMarriage is 1.
		if ((currentNews.newsType != 4 && currentNews.newsType != 5)
				|| (currentNews.shareUid == SessionCache.currentUser.uid)
				) {
			if (uploading) {
				EventBean event = new EventBean();
				event.setEventName("news_publish_success_for_mainbox");
				EventBusManager.getInstance().post2(new EventMessage(event));
			}
		} else {
			ApiRequests.requestShareToFriends(currentNews.shareUid, "SHARE_GOOD_FRIENDS", context, new NewsShareCallback(this));

			if (currentNews.shareUserMarriage == 1) {
				ApiRequests.requestCtxHandler(context, null);
			}
		}
	}
}
