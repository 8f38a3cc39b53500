package com.alnolor.yueyue.ui.activity.center;

import android.widget.TextView;

import com.alnolor.yueyue.R;

import org.robolectric.shadows.ShadowToast;

/**
 * 测试用：应用的提示是自定义布局的 Toast，取其中的文字
 */
final class LastToast {

    private LastToast() {
    }

    static String text() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvForToast)).getText().toString();
    }
}
