/*
 * Handles the reply to a like action on FindULike. Every message's obj is read as an HttpResult,
 * whatever its what value. On code 1 with non-empty data, the JSON object is inspected, and
 * mate_status 3 opens a choice dialog offering to greet the matched user. The loading indicator is
 * dismissed afterwards on every path, including a parse failure.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONObject;

class FindULikeHandler extends Handler {
    final FindULike activity;

    FindULikeHandler(FindULike activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult HttpResult = (HttpResult) msg.obj;
        if (HttpResult.code == 1 && !StringUtils2.isEmpty(HttpResult.data)) {
            try {
                JSONObject obj = new JSONObject(HttpResult.data);
                // optInt gives 0 when mate_status is missing, so such replies fall to the default
                // branch and show nothing.
                int matchStatus = obj.optInt("mate_status");
                String uid = obj.optString("m_uid");
                String nick = obj.optString("m_nick");
                switch (matchStatus) {
                    case 3:
                        // uid and nick go to FindULikeMatchDialogCallback, which opens the chat
                        // screen when the dialog returns "0".
                        DialogUtils.showChoiceDialog(activity.mContext, "配对成功", "你和 " + nick + " 互相喜欢，去打个招呼吧", "取消", "确定", new FindULikeMatchDialogCallback(this,uid,nick));
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        activity.dismissLoading();
    }
}
