package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 上传通讯录对话框：确定时回调 "1"，取消时回调 "0"
 */
public class UploadContactsDialog extends Dialog {

    private final Context mContext;
    private DialogUtils.DialogCallback callBack;

    private TextView titleText;
    private TextView descText;
    private Button uploadButton;

    /**
     * 为 true 时由对话框自己上传通讯录
     */
    private boolean autoUpload;
    private int titleVisibility = View.VISIBLE;
    private String desc;
    private String btnText;

    public UploadContactsDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public UploadContactsDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_contacts);
        titleText = (TextView) findViewById(R.id.upload_contacts_title);
        descText = (TextView) findViewById(R.id.upload_contacts_desc);
        uploadButton = (Button) findViewById(R.id.upload_contacts_btn_upload);
        uploadButton.setOnClickListener(clickListener);
        findViewById(R.id.upload_contacts_btn_cancel).setOnClickListener(clickListener);
        refreshViews();
    }

    private void refreshViews() {
        if (titleText == null) {
            return;
        }
        titleText.setVisibility(titleVisibility);
        if (desc != null) {
            descText.setText(desc);
        }
        if (btnText != null) {
            uploadButton.setText(btnText);
        }
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    public void setTitleVisiblity(int visibility) {
        this.titleVisibility = visibility;
        refreshViews();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        refreshViews();
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        refreshViews();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            String type = v.getId() == R.id.upload_contacts_btn_upload ? "1" : "0";
            if ("1".equals(type) && autoUpload) {
                ApiRequests.uploadContacts(mContext, null);
            }
            if (callBack != null) {
                callBack.onCallBack(type, "", "");
            }
        }
    };
}
