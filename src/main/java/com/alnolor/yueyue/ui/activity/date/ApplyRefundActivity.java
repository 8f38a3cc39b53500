/*
 * Builds a refund application for an appointment: a reason picked from two radio buttons, a
 * required text and up to nine photos. It sends them to UploadRefundService with type 0 under a
 * loading dialog. initViews binds the views, sets up the grid over photoPaths and the
 * ImagePickHelper, and reads appointment_id. Picked images return through onActivityResult and
 * resultPath. refundReason keeps reasonType in step with the checked button, and upload bus events
 * finish the activity on success.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ImagePickHelper;
import com.alnolor.yueyue.date.view.ImageResultListener;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.service.UploadRefundService;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.RefundPhotoGridAdapter;
import com.alnolor.yueyue.ui.views.MyGridView;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

import java.util.ArrayList;

public class ApplyRefundActivity extends CommTitleActivity implements ImageResultListener {


	@Bind(R.id.apply_refund_reason_no_date)
	RadioButton mApplyRefundReasonNoDate;
	@Bind(R.id.apply_refund_reason_other)
	RadioButton mApplyRefundReasonOther;
	@Bind(R.id.apply_refund_reason_introduce)
	EditText mApplyRefundReasonIntroduce;
	@Bind(R.id.apply_refund_reason_photo)
	MyGridView mApplyRefundReasonPhoto;
	@Bind(R.id.apply_refund_reason_ok)
	Button mApplyRefundReasonOk;


	private String appointmentId;
	/**
	 * Shared list: the adapter shows it, resultPath appends to it and onClick sends it to the
	 * service.
	 */
	ArrayList<String> photoPaths = new ArrayList<>();
	RefundPhotoGridAdapter photoAdapter;
	/**
	 * Starts at 1, so a submit before any reason change sends 1.
	 */
	private int reasonType = 1; // " 1--未见面  2--其他"
	ImagePickHelper photoPicker;

	@Override
	protected void handleTitleViews(TextView centerTitle, Button rightButton, Button rightButton2) {

		centerTitle.setText(R.string.apply_refund);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.go_back);
	}

	@Override
	protected View setContentView() {
		return View.inflate(this, R.layout.activity_apply_refund, null);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);

		photoAdapter = new RefundPhotoGridAdapter(photoPaths, photoActionListener);
		mApplyRefundReasonPhoto.setAdapter(photoAdapter);

		photoPicker = new ImagePickHelper(mActivity, this, false);

		appointmentId = getIntent().getStringExtra("appointment_id");


	}

	private ViewClickListener photoActionListener = new ApplyRefundPhotoClickListener(this);


	@OnClick(R.id.apply_refund_reason_ok)
	public void onClick() {

		//上传申请退款消息，如果没有申诉文字干脆不调用
		String description = mApplyRefundReasonIntroduce.getText().toString().trim();
		// trim runs first, so text of only spaces is rejected; nothing is sent and only a toast
		// appears.
		if (StringUtils2.isEmpty(description)) {
			ToastUtils.show(mContext, getString(R.string.input_refund_desc));
		} else {
			Intent intent = new Intent(mContext, UploadRefundService.class);
			intent.putExtra("photolists", photoPaths);
			intent.putExtra("appointment_id", appointmentId);
			intent.putExtra("content", description);
			// Type 0 marks a refund application, against 1 from AppealActivity. This request
			// carries reasonType where the appeal carries refundId.
			intent.putExtra("type", 0);
			intent.putExtra("reasonType", reasonType);
			startService(intent);
			DialogUtils.showLoading(mContext, "加载中...");
		}

	}


	@Override
	public void resultPath(ArrayList<String> result) {
		for (String file : result) {
			// With nine paths already held, further picks are ignored, but the grid is still
			// refreshed below.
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
		switch (requestCode) {
			case 1:
			case 123:
			case 456:
				photoPicker.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	/**
	 * 退款原因选择监听事件
	 */
	@OnCheckedChanged({R.id.apply_refund_reason_no_date, R.id.apply_refund_reason_other})
	public void refundReason(CompoundButton buttonView, boolean isChecked) {

		// A button becoming checked unchecks the other, which keeps the pair exclusive. The other
		// button's unchecked callback fails the isChecked guard and leaves reasonType alone. For
		// example, tapping other sets 2, then no_date fires with false and does nothing.
		switch (buttonView.getId()) {
			case R.id.apply_refund_reason_no_date:
				if (isChecked) {
					mApplyRefundReasonOther.setChecked(false);
					reasonType = 1;
				}
				break;
			case R.id.apply_refund_reason_other:
				if (isChecked) {
					mApplyRefundReasonNoDate.setChecked(false);
					reasonType = 2;
				}
				break;
		}
	}


	@Override
	public void onEventMainThread(BusEvent event) {
		super.onEventMainThread(event);
		// A response event shows its name and keeps the activity open; only the success event
		// finishes it.
		if (event.getEvent().getEventId() == R.id.eventbus_refund_response) { // 所有的响应消息
			String msg = event.getEvent().getName();
			ToastUtils.show(mContext, msg);
			dismissLoading();
		} else if (event.getEvent().getEventId() == R.id.eventbus_refund_successful) { // 申请退款成功
			dismissLoading();
			ToastUtils.show(mContext, getString(R.string.refund_has_submit));
			finish();
		}
	}

}
