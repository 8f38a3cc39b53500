/*
 * Makes a text span clickable; tapping it opens AddFriendsActivity and closes the unrequited-love
 * screen.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class LoveSpanClickListener extends ClickableSpan {
    final UnrequitedLoveActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.mContext, AddFriendsActivity.class);
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back skips it.
        activity.finish();
    }

    LoveSpanClickListener(UnrequitedLoveActivity activity) {
        this.activity = activity;
    }
}
