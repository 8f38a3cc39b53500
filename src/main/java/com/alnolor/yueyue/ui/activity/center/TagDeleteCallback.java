/*
 * Runs when the delete-confirmation dialog opened by TagsLongClickListener answers. Only the
 * answer "0" goes ahead: it shows loading and sends the tag's tid, id and type through
 * ApiRequests.requestPairIntCtx. The reply goes to a TagDeleteHandler tied to this callback.
 */
package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

class TagDeleteCallback implements DialogUtils.DialogCallback {
    final TagsLongClickListener owner;
    final TagsInfoBean tag;

    TagDeleteCallback(TagsLongClickListener owner, TagsInfoBean tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onCallBack(String which, String which2, String which3) {
        if (which.equals("0")) {
            owner.activity.showLoading();
            ApiRequests.requestPairIntCtx(tag.tid, tag.id, tag.type,
                    owner.activity.mContext,
                    new TagDeleteHandler(this));
        }
    }
}
