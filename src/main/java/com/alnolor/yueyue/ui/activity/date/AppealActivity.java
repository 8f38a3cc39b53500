/*
 * Collects an appeal text and up to nine photo paths for an appointment, then hands them and the
 * refund id to UploadRefundService under a loading dialog. initViews must run first: it binds the
 * views, reads the appointment_id and refundId extras, and wires the grid and ImagePickHelper.
 * Picked images come back through onActivityResult to the helper and then to resultPath. Upload
 * outcomes arrive as bus events, and a success event finishes the activity.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ImagePickHelper;
import com.alnolor.yueyue.date.view.ImageResultListener;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.service.UploadRefundService;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.RefundPhotoGridAdapter;
import com.alnolor.yueyue.ui.views.MyEditText;
import com.alnolor.yueyue.ui.views.MyGridView;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

import java.util.ArrayList;

public class AppealActivity extends CommTitleActivity implements ImageResultListener {


	@Bind(R.id.appeal_description)
	MyEditText mAppealDescription;
	@Bind(R.id.appeal_photo)
	MyGridView mAppealPhoto;
	@Bind(R.id.appeal_ok)
	Button mAppealOk;


	private String appointmentId;
	/**
	 * Shared list: the adapter shows it, resultPath appends to it and onClick sends it to the
	 * service.
	 */
	ArrayList<String> photoPaths = new ArrayList<>();
	RefundPhotoGridAdapter photoAdapter;

	private String refundId;

	ImagePickHelper photoPicker;

	@Override
	protected void handleTitleViews(TextView centerTitle, Button rightButton, Button rightButton2) {

		centerTitle.setText(R.string.want_appeal);
		rightButton.setText(R.string.go_back);
		rightButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_appeal, null);
	}

	@Override
	protected void initViews() {
		// Binding has to come before the adapter setup below, which dereferences mAppealPhoto.
		ButterKnife.bind(this);

		appointmentId = getIntent().getStringExtra("appointment_id");

		refundId = getIntent().getStringExtra("refundId");

		photoAdapter = new RefundPhotoGridAdapter(photoPaths, photoActionListener);
		mAppealPhoto.setAdapter(photoAdapter);

		photoPicker = new ImagePickHelper(mActivity, this, false);
	}

	@OnClick(R.id.appeal_ok)
	public void onClick() {

		//上传申诉消息，如果没有申诉文字干脆不调用
		String description = mAppealDescription.getText().toString().trim();

		// trim runs first, so text of only spaces also counts as empty and only a toast is shown.
		if (StringUtils2.isEmpty(description)) {
			ToastUtils.show(mContext, getString(R.string.input_appeal_desc));
		} else {
			Intent intent = new Intent(mContext, UploadRefundService.class);
			intent.putExtra("photolists", photoPaths);
			intent.putExtra("appointment_id", appointmentId);
			intent.putExtra("content", description);
			// Type 1 marks an appeal; ApplyRefundActivity sends 0 and a reasonType instead of
			// refundId.
			intent.putExtra("type", 1);
			intent.putExtra("refundId", refundId);
			startService(intent);
			DialogUtils.showLoading(mContext,"加载中...");

		}

	}


	private ViewClickListener photoActionListener = new AppealPhotoClickListener(this);


	@Override
	public void resultPath(ArrayList<String> result) {
		for (String file : result) {
			// Checked per file: with seven paths held and three picked, the first two are added
			// and the third is dropped.
			if (photoPaths.size() < 9) {
				photoPaths.add(file);
			}
		}
		photoAdapter.notifyDataSetChanged();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		photoPicker.release();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only codes 1, 123 and 456 reach the picker; any other result gets only the superclass
		// call above.
		switch (requestCode) {
			case 1:
			case 123:
			case 456:
				photoPicker.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onEventMainThread(BusEvent event) {
		super.onEventMainThread(event);
		// A response event shows its name as a toast but keeps the activity open for another try.
		// Only the success event finishes it.
		if (event.getEvent().getEventId() == R.id.eventbus_refund_response) { // 所有的响应消息
			String msg = event.getEvent().getName();
			ToastUtils.show(mContext, msg);
			dismissLoading();
		} else if (event.getEvent().getEventId() == R.id.eventbus_refund_successful) { // 申请退款成功
			dismissLoading();
			ToastUtils.show(mContext, getString(R.string.appeal_has_submit));
			finish();
		}
	}

}
