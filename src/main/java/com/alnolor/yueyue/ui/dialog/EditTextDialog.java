package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * 输入一行文字的对话框：1 添加标签，2 修改备注，3 修改昵称；确定时回调 "1" 和输入的文字，取消时回调 "0"
 */
public class EditTextDialog extends Dialog {

    private final Context mContext;
    private int type = 1;
    private String defaultTxt = "";
    private DialogUtils.DialogCallback callBack;

    private EditText contentEdit;

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_edit_text_cancel:
                    if (callBack != null) {
                        callBack.onCallBack("0", "", "");
                    }
                    dismiss();
                    break;
                case R.id.dialog_edit_text_ok:
                    String text = contentEdit.getText().toString().trim();
                    //标签和昵称不能为空，备注可清空
                    if (type != 2 && StringUtils2.isEmpty(text)) {
                        ToastUtils.show(mContext, type == 3 ? "昵称不能为空" : "标签不能为空");
                        return;
                    }
                    if (callBack != null) {
                        callBack.onCallBack("1", text, "");
                    }
                    dismiss();
                    break;
            }
        }
    };

    public EditTextDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public EditTextDialog setType(int type) {
        this.type = type;
        return this;
    }

    public EditTextDialog setDefaultTxt(String defaultTxt) {
        this.defaultTxt = defaultTxt == null ? "" : defaultTxt;
        return this;
    }

    public EditTextDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_text);

        TextView titleView = (TextView) findViewById(R.id.dialog_edit_text_title);
        contentEdit = (EditText) findViewById(R.id.dialog_edit_text_content);
        Button cancelButton = (Button) findViewById(R.id.dialog_edit_text_cancel);
        Button okButton = (Button) findViewById(R.id.dialog_edit_text_ok);

        switch (type) {
            case 1:
                titleView.setText("添加标签");
                contentEdit.setHint("请输入标签");
                break;
            case 2:
                titleView.setText("修改备注");
                contentEdit.setHint("请输入备注");
                break;
            case 3:
                titleView.setText("修改昵称");
                contentEdit.setHint("请输入昵称");
                break;
        }
        contentEdit.setText(defaultTxt);
        contentEdit.setSelection(defaultTxt.length());

        cancelButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
    }
}
