package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 解除绑定的选择框：回调 "1" 表示解除绑定
 */
public class DeleteBindSelectDialog extends Dialog implements View.OnClickListener {

    private DialogUtils.DialogCallback callBack;

    public DeleteBindSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public DeleteBindSelectDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_bind_select);
        findViewById(R.id.dialog_delete_bind_btn).setOnClickListener(this);
        findViewById(R.id.dialog_delete_bind_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callBack != null) {
            callBack.onCallBack(v.getId() == R.id.dialog_delete_bind_btn ? "1" : "0", "", "");
        }
    }
}
