/*
 * On a confirmed delete dialog, posts message 4096 to the adapter's handler with the row position
 * as both arguments, leaving the work to whatever handles that message.
 */
package com.alnolor.yueyue.ui.adapter;

import com.alnolor.yueyue.utils.DialogUtils;

class DeleteBrokeConfirmCallback implements DialogUtils.DialogCallback{
    final DeleteBrokeClickListener parent;

    DeleteBrokeConfirmCallback(DeleteBrokeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallBack(String callBackCode, String type, String text) {
        if(callBackCode.equals("0")){ //    确定
            parent.adapter.handler.sendMessage(parent.adapter.handler.obtainMessage(4096, parent.position, parent.position));
        }
    }
}
