package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 选择微信好友或朋友圈：回调 "1" 为微信好友，"2" 为朋友圈
 */
public class WeChatShareDialog extends Dialog {

    private DialogUtils.DialogCallback callBack;

    public WeChatShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public WeChatShareDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_share);
        findViewById(R.id.wechat_share_friends).setOnClickListener(clickListener);
        findViewById(R.id.wechat_share_moments).setOnClickListener(clickListener);
        findViewById(R.id.wechat_share_cancel).setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            switch (v.getId()) {
                case R.id.wechat_share_friends:
                    callBack.onCallBack("1", "", "");
                    break;
                case R.id.wechat_share_moments:
                    callBack.onCallBack("2", "", "");
                    break;
            }
        }
    };
}
