/*
 * Long-press handler for the unrequited-love list: it opens a confirm dialog and passes the
 * pressed position to a DeleteLoveConfirmListener, which makes the removal request.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 删除暗恋列表项长按监听器
 */
class UnrequitedLoveLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyUnrequitedLoveFragment fragment;

    UnrequitedLoveLongClickListener(MyUnrequitedLoveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        DialogUtils.showConfirmDialog(fragment.context,
                "取消暗恋",
                "确定不再暗恋该用户？",
                new DeleteLoveConfirmListener(this, i)
        );

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
