package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 他人资料右上角菜单：回调 "1" 分享，"2" 举报，"3" 拉黑或取消拉黑，"4" 删除好友
 */
public class ProfileMenuPopDialog extends Dialog {

    private PhotoFeedInfo userInfo = new PhotoFeedInfo();
    private DialogUtils.DialogCallback callBack;

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String choice = "";
            switch (v.getId()) {
                case R.id.profile_menu_share:
                    choice = "1";
                    break;
                case R.id.profile_menu_report:
                    choice = "2";
                    break;
                case R.id.profile_menu_block:
                    choice = "3";
                    break;
                case R.id.profile_menu_delete:
                    choice = "4";
                    break;
            }
            dismiss();
            if (callBack != null && !choice.equals("")) {
                callBack.onCallBack(choice, "", "");
            }
        }
    };

    public ProfileMenuPopDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProfileMenuPopDialog setUserInfo(PhotoFeedInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public ProfileMenuPopDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profile_menu);

        TextView blockView = (TextView) findViewById(R.id.profile_menu_block);
        TextView deleteView = (TextView) findViewById(R.id.profile_menu_delete);
        blockView.setText(userInfo.blockStatus == 0 ? "拉黑" : "取消拉黑");
        //只有好友才能删除
        deleteView.setVisibility(userInfo.isFollowed ? View.VISIBLE : View.GONE);

        findViewById(R.id.profile_menu_share).setOnClickListener(listener);
        findViewById(R.id.profile_menu_report).setOnClickListener(listener);
        blockView.setOnClickListener(listener);
        deleteView.setOnClickListener(listener);
        findViewById(R.id.profile_menu_cancel).setOnClickListener(listener);
    }
}
