package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 选择照片来源：拍照（回调类型 "1"）或相册（回调类型 "2"）
 */
public class PhotoSelectDialog extends Dialog {

    private DialogUtils.DialogCallback callBack;

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            switch (v.getId()) {
                case R.id.photo_select_camera:
                    callBack.onCallBack("1", ((Button) v).getText().toString(), "");
                    break;
                case R.id.photo_select_album:
                    callBack.onCallBack("2", ((Button) v).getText().toString(), "");
                    break;
                default:
                    break;
            }
        }
    };

    public PhotoSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public PhotoSelectDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_select);
        findViewById(R.id.photo_select_camera).setOnClickListener(listener);
        findViewById(R.id.photo_select_album).setOnClickListener(listener);
        findViewById(R.id.photo_select_cancel).setOnClickListener(listener);
    }
}
