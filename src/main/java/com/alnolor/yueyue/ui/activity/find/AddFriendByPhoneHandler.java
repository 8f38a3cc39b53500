/*
 * Applies results delivered to the add-by-phone screen's handler. Message 233 carries a raw string
 * that is parsed into one or many GetUserByMobileUserBean entries, which are appended to
 * activity.userList; then either the list or the empty view is shown. Message 185 carries an
 * HttpResult whose code decides which toast appears. Both cases dismiss the loading indicator
 * first.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.GetUserByMobileUserBean;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;

class AddFriendByPhoneHandler extends Handler {
    final AddFriendByPhoneNumberActivity activity;

    AddFriendByPhoneHandler(final AddFriendByPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 获取用户信息
            case 233:
                activity.dismissLoading();
                // A null or empty payload adds nothing, but the visibility toggle and adapter
                // refresh below still run, so the empty view appears when userList holds nothing.
                if (null != msg.obj) {
                    String obj = (String) msg.obj;
                    if (!StringUtils2.isEmpty(obj)) {
                        String json = StringUtils2.clean(obj);
                        Gson gson = new Gson();
                        // The first character of the cleaned text picks the shape: "{" is one user
                        // and "[" is a list. Any other text adds nothing.
                        if(json.startsWith("{")){
                            GetUserByMobileUserBean bean = gson.fromJson(json, GetUserByMobileUserBean.class);
                            // A single-object reply takes its mobile from the current input text,
                            // trimmed. List entries keep whatever the JSON holds.
                            bean.setMobile(activity.phoneNumberInput.getText().toString().trim());
                            activity.userList.add(bean);
                        }else if(json.startsWith("[")){
                            ArrayList<GetUserByMobileUserBean> dataList = gson.fromJson(json, new TypeToken<ArrayList<GetUserByMobileUserBean>>() {}.getType());
                            activity.userList.addAll(dataList);
                        }
                    }
                }
                if (activity.userList.size() > 0) {
                    activity.userInfoList.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.userInfoList.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.userAdapter.notifyDataSetChanged();
                break;
            case 185: {
                activity.dismissLoading();
                HttpResult addFriendResult = (HttpResult) msg.obj;
                // Code 1 shows the request-sent toast. Any other code shows the server message
                // after a failure prefix.
                if (addFriendResult.code == 1) {
                    ToastUtils.show(activity.mContext, "好友申请已发送，等待对方接受");
                } else {
                    String error = "添加失败：" + addFriendResult.message;
                    ToastUtils.show(activity.mContext, error);
                }
            }
            break;
        }
    }
}
