/*
 * Handles the reply to a tag-delete request. On code 1 it shows a success toast and removes the
 * first record in the activity's messages whose id equals the deleted tag's id. Whatever the code,
 * it dismisses loading and pushes messages back into messageAdapter.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.ToastUtils;

class TagDeleteHandler extends Handler {
    final TagDeleteCallback parent;

    TagDeleteHandler(TagDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpResult refuseResult = (HttpResult) msg.obj;
        if (refuseResult.code == 1) {
            ToastUtils.show(parent.owner.activity.mContext, "删除成功");
            for (int i = 0; i < parent.owner.activity.messages.size(); i++) {
                if (((TagsInfoBean) parent.owner.activity.messages.get(i)).id.equals
                        (parent.tag.id)) {
                    parent.owner.activity.messages.remove(i);
                    // The loop stops at the first match, so only one record is removed even if ids
                    // repeat.
                    break;
                }
            }
        }
        parent.owner.activity.dismissLoading();
        parent.owner.activity.messageAdapter.setData(parent.owner.activity.messages);
        parent.owner.activity.messageAdapter.notifyDataSetChanged();
    }
}
