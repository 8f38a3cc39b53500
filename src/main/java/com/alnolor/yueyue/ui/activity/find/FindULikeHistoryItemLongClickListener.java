/*
 * Long-pressing an entry in the like list asks for confirmation before deleting it, but only for
 * entries with isBothLike 0; matched entries get no dialog.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

class FindULikeHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FindULikeHistoryActivity activity;
    FindULikeHistoryItemLongClickListener(final FindULikeHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same shift as the tap listener: position 3 maps to index 2, and position 0 maps to 0.
        // This index is handed to the delete callback, which removes the row at it.
        int adapterPosition = position - 1;
        if (adapterPosition < 0)adapterPosition = 0;
        ULikeUserinfoBean bean = activity.likeList.get(adapterPosition);
        if(bean.isBothLike == 0) {
            DialogUtils.showConfirmDialog(activity.mContext, "删除用户", "确定删除“" + bean.nickName + "”?", new FindULikeDeleteCallback(this,view,adapterPosition,bean));
        }
        // Returning true consumes the long press even when no dialog is shown, so no item click
        // follows it.
        return true;
    }
}
