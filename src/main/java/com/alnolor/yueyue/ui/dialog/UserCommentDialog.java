/*
 * Dialog for writing a user comment of at most 140 units as measured by TextLengthUtil, with a
 * label showing how many remain. The OK button trims the text, rejects empty input with a toast,
 * and otherwise hands the text and the checkbox state to the CommentCallback before dismissing;
 * the cancel button and cancelling just dismiss. setCallBack has to be called before OK is
 * pressed, since submitComment calls the callback unconditionally.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogCallbacks;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.TextLengthUtil;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

/** 自定义对话框 */
public class UserCommentDialog extends Dialog {
    private final Context mContext;
    TextView dialog_user_comment_write_no;
    EditText dialog_user_commnet_content;
    private Button dialog_user_comment_ok;
    private Button dialog_user_comment_cancel;
    private CheckBox dialog_user_comment_status;
    /**
     * Set through setCallBack, which returns the dialog so the call can be chained.
     */
    private DialogCallbacks.CommentCallback callBack;

    private final ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                //取消
                case R.id.dialog_user_comment_cancel:
                    dismiss();
                    break;
                //确定
                case R.id.dialog_user_comment_ok:
                    submitComment();
                    break;
                default:
                    break;
            }
        }
    };

    public UserCommentDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * 设置对话框回调
     */
    public UserCommentDialog setCallBack(DialogCallbacks.CommentCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_upload_user_comment);

        dialog_user_commnet_content = (EditText) findViewById(R.id.dialog_user_commnet_content);
        dialog_user_comment_status = (CheckBox) findViewById(R.id.dialog_user_comment_status);
        dialog_user_comment_write_no = (TextView) findViewById(R.id.dialog_user_comment_write_no);
        dialog_user_comment_cancel = (Button) findViewById(R.id.dialog_user_comment_cancel);
        dialog_user_comment_ok = (Button) findViewById(R.id.dialog_user_comment_ok);

        dialog_user_comment_cancel.setOnClickListener(listener);
        dialog_user_comment_ok.setOnClickListener(listener);

        // Matches the 140 limit applied by the text watcher below.
        dialog_user_comment_write_no.setText("还能输入140字");

        // onTextChanged keeps the new text in temp; afterTextChanged limits it with
        // TextLengthUtil.limit(temp, 140) and replaces the field only when the result is non-empty
        // and differs.
        dialog_user_commnet_content.addTextChangedListener(new TextWatcher() {
            private String temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = "";
                if (!TextUtils.isEmpty(temp)) {
                    str = TextLengthUtil.limit(temp, 140);
                    if (!TextUtils.isEmpty(str) && !str.equals(temp)) {
                        // setText runs this watcher again with the shortened text, and the cursor
                        // is then placed after its last character.
                        dialog_user_commnet_content.setText(str);
                        dialog_user_commnet_content.setSelection(str.length());
                    }
                }
                // The label shows 140 minus the counted length of the kept text, so after a cut it
                // reflects the truncated content rather than what was typed.
                int dd = 140 - TextLengthUtil.count(str);
                dialog_user_comment_write_no.setText("还能输入" + dd + "字");
            }
        });

        // Cancelling by back key or outside touch also dismisses.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    final void submitComment() {
        // Surrounding whitespace is trimmed before both the emptiness check and the callback.
        String email = dialog_user_commnet_content.getText().toString().trim();
        if (StringUtils2.isEmpty(email)) {
            ToastUtils.show(mContext, "请填写评论内容");
            return;
        }
        callBack.onCallBack(email, dialog_user_comment_status.isChecked());
        dismiss();
    }
}
