/*
 * Shows one refund request and lets the user confirm it or appeal. initViews binds the views,
 * reads refundId from the intent and starts a RefundDetailRequest whose response listener is given
 * this activity. Both buttons share onClick, which refuses to act once refundDetail is marked
 * handled. Tapping a photo opens a photo viewer built from refundDetail's picture list.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.RefundDetailBean;
import com.alnolor.yueyue.request.RefundDetailRequest;
import com.alnolor.yueyue.request.SingleParamRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.ui.adapter.RefundAdapter;
import com.alnolor.yueyue.ui.views.MyGridView;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;

public class RefundDetailActivity extends CommTitleActivity {

    @Bind(R.id.refund_detail_user)
    TextView                           mRefundDetailUser;
    @Bind(R.id.refund_detail_reason)
    TextView                           mRefundDetailReason;
    @Bind(R.id.refund_detail_desc)
    EditText                           mRefundDetailDesc;
    @Bind(R.id.refund_detail_photo)
    MyGridView                         mRefundDetailPhoto;
    @Bind(R.id.refund_detail_ok)
    Button                             mRefundDetailOk;
    @Bind(R.id.refund_detail_appeal)
    Button                             mRefundDetailAppeal;
    /**
     * The adapter is given this list in initViews, so filling it and notifying the adapter changes
     * the grid.
     */
    ArrayList<RefundDetailBean.PictruesEntity> pictures = new ArrayList<>();
    RefundAdapter                      adapter;
    String                             appointmentId;
    String                             refundId;
    RefundDetailBean                   refundDetail;


    @Override
    protected void handleTitleViews(TextView title, Button leftButton, Button rightButton) {
        leftButton.setText(R.string.go_back);
        leftButton.setVisibility(View.VISIBLE);
        title.setText(R.string.refund_tip);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_refund_detail, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Removing the key listener stops typing while still letting the field show its text.
        mRefundDetailDesc.setKeyListener(null);
        // Without the extra, refundId is null, and that null is sent to both requests and to
        // AppealActivity.
        refundId = getIntent().getStringExtra("refundId");
        adapter = new RefundAdapter(pictures);
        mRefundDetailPhoto.setAdapter(adapter);
        // The photo grid starts hidden; nothing in this class makes it visible again.
        mRefundDetailPhoto.setVisibility(View.GONE);
        // The loading indicator goes up before the request runs, and its response listener is
        // created with this activity.
        showLoading();
        new RefundDetailRequest(new RefundDetailResponseListener(this))
                .requestDetail(refundId).execute(mContext);

    }


    /**
     * While refundDetail is still null, neither status check matches, so both actions run. A value
     * of -1 or 1 shows a toast and returns before the switch.
     */
    @OnClick({R.id.refund_detail_ok, R.id.refund_detail_appeal})
    public void onClick(View v) {
        // 1 已确认 -1 系统自动退款
        if (refundDetail != null && refundDetail.is_handle == -1) {
            showToast(getString(R.string.has_auto_refund));
            return;
        }else if (refundDetail != null && refundDetail.is_handle == 1) {
            showToast(getString(R.string.has_confirm));
            return;
        }
        switch (v.getId()) {
            case R.id.refund_detail_ok:
                showLoading();
                new SingleParamRequest(new RefundSubmitResponseListener(this))
                        .submitWithText(refundId);
                break;
            case R.id.refund_detail_appeal:
                Intent intent = new Intent(mContext, AppealActivity.class);
                intent.putExtra("appointment_id", appointmentId);
                intent.putExtra("refundId", refundId);
                startActivity(intent);
                // The activity finishes after starting AppealActivity, so going back from the
                // appeal skips this screen.
                finish();
                break;
        }
    }

    /**
     * The URL list is rebuilt from refundDetail.pictrues on every tap, and position is passed as
     * the start index; tapping the third cell sends index 2.
     */
    @OnItemClick(R.id.refund_detail_photo)
    void showLargePhotoActivity(int position) {

        Intent intent = new Intent(mContext, ProfilePhotoViewActivity.class);
        intent.putExtra("index", position);
        ArrayList<PhotoInfoBean> photoList = new ArrayList<>();
        for (RefundDetailBean.PictruesEntity pic : refundDetail.pictrues) {
            PhotoInfoBean photo = new PhotoInfoBean();
            // Only pic0 is copied into each PhotoInfoBean; no other field of the picture is used.
            photo.setUrl(pic.pic0);
            photoList.add(photo);
        }
        intent.putExtra("photoInfo", photoList);
        intent.putExtra("viewType", 1);
        intent.putExtra("comFromPage", 1);
        startActivity(intent);

    }

    /**
     * Public wrapper around ToastUtils.show that uses the activity context.
     */
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }
}
