/*
 * Asks for confirmation before deleting a row: the click shows a confirm dialog and hands itself
 * to DeleteBrokeConfirmCallback, which reads this listener's adapter and position.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.utils.DialogUtils;

class DeleteBrokeClickListener implements View.OnClickListener{
    final MyBrokeNewsAdapter adapter;
    final int position;

    DeleteBrokeClickListener(MyBrokeNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        DialogUtils.showConfirmDialog(adapter.context, "删除", "确定删除该条爆料？", new DeleteBrokeConfirmCallback(this));
    }
}
