package com.alnolor.yueyue.ui.activity.find;

import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.yueyue.R;

import org.robolectric.shadows.ShadowToast;

/**
 * 测试用：读取应用自定义 Toast 的文字
 */
final class FindTestUtils {

    private FindTestUtils() {
    }

    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvForToast)).getText().toString();
    }
}
