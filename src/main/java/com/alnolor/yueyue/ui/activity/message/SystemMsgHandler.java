/*
 * Handles results posted to the system message screen. Message 163 parses a page of system
 * messages into SystemMsgInfoBean entries: it skips hidden types, filters tagless type 22
 * messages, runs activity.handleSystemMsg for most types, broadcasts group exits, appends to
 * msgList and advances page. The other cases change acceptType or aptClaim on msgList entries and
 * send matching status updates through SystemMsgApi, or open the chat or photo screens for an
 * entry. Positions carried in arg1 or obj are indices into msgList and must be valid when the
 * message arrives.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.SystemMsgApi;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.SystemMsgInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息页面的Handler
 */
class SystemMsgHandler extends Handler {
    final SystemMsgActivity activity;

    SystemMsgHandler(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult httpResult;
        JSONArray jsonArray;
        switch (msg.what) {

            case 163://消息请求回调
                activity.dismissLoading();
                // The loading view is shown on every response and hidden only when the list ends
                // up empty.
                activity.loadingView.setVisibility(View.VISIBLE);
                httpResult = (HttpResult) msg.obj;
                // A page is accepted only when code is 1 and the message equals the success
                // string. For any other response, the list and paging are left unchanged.
                if (httpResult.code == 1 && "CMI_AJAX_RET_CODE_SUCC".equals(httpResult.message)) {
                    try {
                        jsonArray = new JSONArray(httpResult.data);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SystemMsgInfoBean tmp = new SystemMsgInfoBean();
                                JSONObject obj = jsonArray.optJSONObject(i);

                                tmp.uid = obj.optLong("uid");
                                tmp.iid = obj.optString("iid");
                                tmp.type = obj.optInt("type");

                                // Types 10 and 16 are dropped before their other fields are read.
                                if (tmp.type == 10 ||
                                        tmp.type == 16) { // 隐藏
                                    continue;
                                }

                                tmp.avatar = obj.optString("avatars");
                                tmp.nick = obj.optString("nick");
                                tmp.groupName = obj.optString("title");
                                // Appending three zeros scales the numeric text by 1000; for
                                // example, 7 becomes 70.
                                tmp.time = obj.optString("sendtime") + "000";
                                tmp.privonce = obj.optString("privonce");
                                tmp.city = obj.optString("city");
                                tmp.relation = obj.optInt("relation", 0);
                                tmp.friendnick = obj.optString("friendnick");
                                tmp.groupId = obj.optString("group_id");
                                tmp.tagName = obj.optString("name");
                                tmp.friendlists = obj.optString("friendlists");
                                tmp.uname = obj.optString("uname");
                                tmp.sysytemMsgStatus = obj.optInt("status", 0);
                                tmp.pid = obj.optString("pid");
                                tmp.broIntro = obj.optString("bintro");

                                tmp.broId = obj.optString("bro_id");
                                tmp.aptClaim = obj.optInt("apt_claim");
                                tmp.role = obj.optInt("role");
                                tmp.lstatus = obj.optInt("lstatus", 0);
                                tmp.title = obj.optString("title");
                                tmp.appo_id = obj.optString("appo_id");
                                tmp.image = obj.optString("image");
                                tmp.gold = obj.optString("gold");

                                // photolists is an object keyed by photo id. The entry for this
                                // message's pid supplies the URLs stored under the keys "800" and
                                // "100".
                                JSONObject photoObj = obj.optJSONObject("photolists");
                                if (photoObj != null) {
                                    JSONObject subPhoto = photoObj.optJSONObject(tmp.pid);
                                    if (subPhoto != null) {
                                        tmp.photoUrl = subPhoto.optString("800");
                                        tmp.photoThumbnail = subPhoto.optString("100");
                                    }
                                }
                                // Type 22 entries are kept only when they carry a tag name, and
                                // every other type passes this check.
                                if (tmp.type != 22 || !StringUtils2.isEmpty(tmp.tagName)) {//tag编辑消息做个过滤
                                    // Types 11, 23 and 26 are kept in the list without calling
                                    // handleSystemMsg.
                                    if (tmp.type != 11
                                            && tmp.type != 23
                                            && tmp.type != 26) {
                                        activity.handleSystemMsg(tmp.type, tmp.iid);
                                    }
                                    if (tmp.type == 15) {//退出班级
                                        // Received by MyGroupExitReceiver, which removes that
                                        // group from its open group list.
                                        Intent intent = new Intent("com.android.friendly.message.exit.group");
                                        intent.putExtra("group_id", tmp.groupId + "");
                                        StringUtils2.broadcast(intent);
                                    }
                                    activity.msgList.add(tmp);
                                }

                            }
                            // page grows for any non-empty array, even if every entry was skipped.
                            activity.page++;
                            activity.listView.loadComplete();
                            activity.adapter.notifyDataSetChanged();
                        } else {// 都加载完了
                            activity.listView.loadEnd();
                            // With no messages at all, the empty view replaces the loading view.
                            // Otherwise only a "no new messages" toast is shown.
                            if (activity.msgList.size() <= 0) {
                                activity.emptyView.setVisibility(View.VISIBLE);
                                activity.loadingView.setVisibility(View.GONE);
                            } else {
                                ToastUtils.show(activity.mContext, activity.getString(R.string.no_new_system_msg));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure falls back to the empty view when nothing is loaded yet,
                        // and marks the list as failed.
                        if (activity.msgList.size() <= 0) {
                            activity.emptyView.setVisibility(View.VISIBLE);
                            activity.loadingView.setVisibility(View.GONE);
                        }
                        activity.listView.loadFail();
                    }
                }
                break;
            case 169:
                activity.dismissLoading();
                if (msg.obj != null) {
                    httpResult = (HttpResult) msg.obj;
                    if (httpResult.code == 1 && "CMI_AJAX_RET_CODE_SUCC".equals(httpResult.message)) {
                        // When the operation succeeds and the user is not logged in,
                        // MainBoxActivity is opened before this screen finishes.
                        if (!StringUtils2.isLoggedIn(activity.mContext)) {
                            Intent intent = new Intent(activity.mContext, MainBoxActivity.class);
                            activity.startActivity(intent);
                        }
                        activity.finish();
                    } else {
                        ToastUtils.show(activity.mContext, activity.getString(R.string.operation_fail_try_aigan));
                    }
                } else {
                    ToastUtils.show(activity.mContext, activity.getString(R.string.network_error));
                }
                break;
            case 203:
                activity.dismissLoading();
                // arg1 is the msgList position and arg2 the new acceptType.
                int pos = msg.arg1;
                activity.msgList.get(pos).acceptType = msg.arg2;
                int updateType;
                // An arg2 of 1 sends status 3 and any other value sends 4; for example, arg2 = 0
                // gives 4.
                updateType = msg.arg2 == 1 ? 3 : 4;
                new SystemMsgApi(null).updateStatus(activity.msgList.get(pos).iid, updateType);
                activity.adapter.notifyDataSetChanged();

                break;
            case 206:
                activity.dismissLoading();

                // Stores arg2 as acceptType but always sends status 3.
                int p = msg.arg1;
                activity.msgList.get(p).acceptType = msg.arg2;
                new SystemMsgApi(null).updateStatus(
                        activity.msgList.get(p).iid,
                        3);
                activity.adapter.notifyDataSetChanged();

                break;
            case 218:
                activity.dismissLoading();

                int ps = msg.arg1;
                // acceptType is fixed to 2 and status 4 is sent, whatever arg2 holds.
                activity.msgList.get(ps).acceptType = 2;
                activity.adapter.notifyDataSetChanged();
                new SystemMsgApi(null).updateStatus(activity.msgList.get(ps).iid,
                        4);

                break;
            case 221:
                // obj carries the msgList index as a boxed Integer.
                if (msg.obj != null) {
                    int selectedIndex = (int) msg.obj;
                    Intent intent = new Intent();
                    intent.setClass(activity.mContext, ChatMainActivity.class);
                    // The stored group id text is converted to an int, the same extra type that
                    // MyGroupItemClickListener passes to ChatMainActivity.
                    intent.putExtra("group_id", StringUtils2.toInt(activity.msgList.get(selectedIndex).groupId));
                    intent.putExtra("nick", activity.msgList.get(selectedIndex).groupName);

                    activity.startActivity(intent);
                }
                break;

            case 232:
                // A non-null obj is an index whose photo opens in the viewer. A null obj instead
                // removes the entry at arg1.
                if (msg.obj != null) {
                    int selectedIndex = (int) msg.obj;
                    ArrayList<PhotoInfoBean> photoInfoBeans = new ArrayList<>();
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    // A single-photo list is built from the current user's nick and uid plus the
                    // message's photo id. The large photo URL is used for both url and url_small.
                    photoInfoBean.nick = SessionCache.currentUser.nick;
                    photoInfoBean.url = activity.msgList.get(selectedIndex).photoUrl;
                    photoInfoBean.url_small = activity.msgList.get(selectedIndex).photoUrl;
                    photoInfoBean.pid = activity.msgList.get(selectedIndex).pid;
                    photoInfoBean.uid = SessionCache.currentUser.uid;
                    photoInfoBeans.add(photoInfoBean);

                    Intent intent = new Intent(activity.mContext, ProfilePhotoViewActivity.class);
                    intent.putExtra("photoInfo", photoInfoBeans);
                    intent.putExtra("index", 0);
                    intent.putExtra("viewType", 2);
                    activity.startActivity(intent);
                } else {
                    int index = msg.arg1;
                    activity.msgList.remove(index);
                    activity.adapter.notifyDataSetChanged();
                }
                break;

            case 294://同意认领
                if (msg.obj != null) {
                    // Every message with the same broId is updated: the accepted one (matching msg
                    // id) gets aptClaim 1, and the others get 2 and go through handleSystemMsg.
                    // For example, three messages for one broId leave one at 1 and two at 2.
                    EventBean bean = (EventBean) msg.obj;
                    for (int i = 0; i < activity.msgList.size(); i++) {
                        if (bean.getBroId().equals(activity.msgList.get(i).broId)) {
                            if (bean.getMsgId().equals(activity.msgList.get(i).iid)) {
                                activity.msgList.get(i).aptClaim = 1;
                            } else {
                                activity.handleSystemMsg(activity.msgList.get(i).type, activity.msgList.get(i).iid);
                                activity.msgList.get(i).aptClaim = 2;
                            }
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity.mContext, "同意认领失败");
                }
                // The loading dialog is closed after both success and failure.
                activity.dismissLoading();
                break;
            case 296://婉拒认领
                if (msg.obj != null) {
                    // obj is the declined message's iid, and every entry with that iid gets
                    // aptClaim 2.
                    String string = (String) msg.obj;
                    for (int i = 0; i < activity.msgList.size(); i++) {
                        if (string.equals(activity.msgList.get(i).iid)) {
                            activity.msgList.get(i).aptClaim = 2;
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity.mContext, "婉拒认领失败");
                }
                activity.dismissLoading();
                break;
        }
    }
}
