/*
 * Handles the cancel button on a row of MyBrokeNewsAdapter. It picks the dialog title and body
 * from the adapter's type, then opens a confirmation dialog. The callback receives this listener,
 * so the row position travels on to the confirm step.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.utils.DialogUtils;

class CancelActionClickListener implements View.OnClickListener{
    final MyBrokeNewsAdapter adapter;
    final int position;

    CancelActionClickListener(MyBrokeNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // A type other than 1, 2 or 3 leaves both strings empty, and the dialog still opens.
        String title = "";
        String content = "";
        if(adapter.type == 2 )
        {
            title = "取消喜欢";
            content = "确定取消喜欢该用户？";
        }
        else if(adapter.type == 3)
        {
            title = "取消联系";
            content = "确定取消联系该用户？";
        }
        else if(adapter.type == 1)
        {
            title  = "取消认领";
            content =  "确定取消认领该用户？";
        }
        DialogUtils.showConfirmDialog(adapter.context, title, content, new CancelActionConfirmCallback(this));
    }
}
