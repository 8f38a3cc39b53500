package com.alnolor.yueyue.utils;

import android.view.View;

/**
 * 点击工具
 */
public class ClickUtils {

    /**
     * 点击监听：子类实现 onViewClick
     */
    public static abstract class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onViewClick(v);
        }

        public abstract void onViewClick(View v);
    }
}
