/*
 * Turns a confirmed cancel dialog into a Handler message for the adapter's owner. The message's
 * what is 4098, 4099 or 4100 for type 2, 3 or 1, with the row position in both arg1 and arg2.
 */
package com.alnolor.yueyue.ui.adapter;

import com.alnolor.yueyue.utils.DialogUtils;

class CancelActionConfirmCallback implements DialogUtils.DialogCallback {
    final CancelActionClickListener parent;

    CancelActionConfirmCallback(CancelActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallBack(String callBackCode, String type, String text) {
        // Only the code "0" acts, and any other code sends nothing; setHandler must have run
        // before the user confirms, because the handler is used without a null check.
        if(callBackCode.equals("0")){ //    确定
            if(parent.adapter.type == 2){
                parent.adapter.handler.sendMessage(parent.adapter.handler.obtainMessage(4098, parent.position, parent.position));
            } else if(parent.adapter.type == 3){
                parent.adapter.handler.sendMessage(parent.adapter.handler.obtainMessage(4099, parent.position, parent.position));
            } else if(parent.adapter.type == 1){
                parent.adapter.handler.sendMessage(parent.adapter.handler.obtainMessage(4100, parent.position, parent.position));
            }
        }
    }
}
