package com.alnolor.yueyue.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 附在某个视图容器上的加载中视图
 */
public class LoadingHelper {

    private final ViewGroup container;

    private final LinearLayout loadingView;

    private final TextView messageView;

    public LoadingHelper(ViewGroup container) {
        this.container = container;
        loadingView = new LinearLayout(container.getContext());
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setClickable(true);
        loadingView.addView(new ProgressBar(container.getContext()));
        messageView = new TextView(container.getContext());
        loadingView.addView(messageView);
        container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(StringUtils2.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void hide() {
        container.removeView(loadingView);
    }
}
