/*
 * Submits a refund application built from intent extras, uploading its photos first.
 * onHandleIntent copies the type, reason, content, appointment and refund ids, and the
 * "photolists" paths into fields, then calls submitRefund. While any non-empty path remains in
 * photoPaths, submitRefund sends one photo upload through handler. Otherwise it joins uploadedUrls
 * and submits the application with RefundRequest for type 0, or with RefundRequestV2 for any other
 * type. publishResponse posts a response string as an event.
 */
package com.alnolor.yueyue.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.RefundRequest;
import com.alnolor.yueyue.request.RefundRequestV2;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

/**
 * Background service for submitting a refund application
 * <p/>
 */
public class UploadRefundService extends IntentService {

	public UploadRefundService() {
		super("UploadRefundService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		context = getApplicationContext();
		type = intent.getIntExtra("type", 0);
		reasonType = intent.getIntExtra("reasonType", 0);
		content = intent.getStringExtra("content");
		appointmentId = intent.getStringExtra("appointment_id");
		refundId = intent.getStringExtra("refundId");
		if (intent.hasExtra("photolists")) {
			ArrayList<String> pics = intent.getStringArrayListExtra("photolists");
			if (pics != null) {
				// Paths are appended, not replaced.
				photoPaths.addAll(pics);
			}
		}
		submitRefund();
	}

	private Handler handler = new RefundHandler(this);
	private int type;
	private int reasonType;
	private String content;
	private String appointmentId;
	private String refundId;

	final void submitRefund() {
		// Only the first non-empty path is uploaded per call. That path must be emptied or removed
		// before the next call, or the same photo is sent again.
		for (String path : photoPaths) {
			if (!StringUtils2.isEmpty(path)) {
				// 上传图片
				ApiRequests.uploadRefundPhoto(handler, context, path);
				return;
			}
		}
		// 请求主接口
		String photos = uploadedUrls.toString();
		if (photos.endsWith(",")) {
			photos = photos.substring(0, photos.length() - 1);
		}
		// Type 0 sends reasonType; the V2 request sends refundId instead.
		if (type == 0) {
			RefundRequest request = new RefundRequest(new RefundCallback(this));
			request.submit(photos, appointmentId, content, reasonType);
		} else {
			RefundRequestV2 request = new RefundRequestV2(new RefundV2Callback(this));
			request.submit(refundId, photos, appointmentId, content);
		}


	}


	private Context context;

	ArrayList<String> photoPaths = new ArrayList<>();

	/**
	 * Holds the comma-joined URLs of the photos uploaded so far.
	 */
	StringBuilder uploadedUrls = new StringBuilder();


	final void publishResponse(String response) {
		EventBean eventBean = new EventBean();
		eventBean.setEventId(R.id.eventbus_refund_response);
		eventBean.setName(response);
		EventBusManager.getInstance().post2(new EventMessage(eventBean));
	}
}
