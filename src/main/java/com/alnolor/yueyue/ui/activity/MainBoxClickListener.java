/*
 * Routes clicks on the main box screen. Each of the five bottom menu items switches the activity
 * to a named tab. The setting-message button does not act on the text itself: it sends the typed
 * text to the activity's handler as a message.
 */
package com.alnolor.yueyue.ui.activity;

import android.os.Message;
import android.view.View;

import com.alnolor.yueyue.R;

class MainBoxClickListener implements View.OnClickListener {
    final MainBoxActivity activity;

    MainBoxClickListener(MainBoxActivity mainBoxActivity) {
        this.activity = mainBoxActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.global_menu_box_news:
                // Every menu tab passes true as the second argument, and switchTab decides what
                // that flag does.
                activity.switchTab("news", true);
                break;
            case R.id.global_menu_box_date:
                activity.switchTab("date", true);
                break;
            case R.id.global_menu_box_find:
                activity.switchTab("find", true);
                break;
            case R.id.global_menu_box_msg:
                activity.switchTab("msg", true);
                break;
            case R.id.global_menu_box_center:
                activity.switchTab("center", true);
                break;
            case R.id.btn_setting_msg:
                String inputMessage = activity.inputEditText.getText().toString();
                // obtainMessage returns a Message already targeted at this handler. what is set to
                // 4098 and obj carries the raw text, which may be an empty string.
                Message message1 = activity.handler.obtainMessage();
                message1.what = 4098;
                message1.obj = inputMessage;
                activity.handler.sendMessage(message1);
                break;
            default:
                break;
        }
    }
}
