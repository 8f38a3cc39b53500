package com.alnolor.yueyue.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;

/**
 * 网页：显示 params_url，标题 params_title
 */
public class CommonWebActivity extends CommTitleActivity {

    WebView webView;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        String text = getIntent().getStringExtra("params_title");
        title.setText(StringUtils2.isEmpty(text) ? getString(R.string.app_name) : text);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_common_web, null);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.common_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpManager.fullUrl(getIntent().getStringExtra("params_url")));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
