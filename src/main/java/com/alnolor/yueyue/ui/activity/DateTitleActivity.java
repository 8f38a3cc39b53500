/*
 * Base screen for the dating pages: it loads third_layout, wires the title bar and asks each
 * subclass for its data and content view in a fixed order. Subclasses supply initData,
 * createContentView and setupContent.
 */
package com.alnolor.yueyue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolor.yueyue.R;

/**
 * 约会首页标题
 * base约会类
 */
public abstract class DateTitleActivity extends BaseActivity  {
    protected TextView leftButton, rightSearchButton, rightAddButton, centerButton1, centerButton2, centerButton3;

    protected ViewGroup topContentLayout;
    protected ViewGroup contentLayout;

    /**
     * Only the left title button gets a listener here; the other title buttons get none in this
     * class.
     */
    private final View.OnClickListener leftClickListener = new DateTitleClickListener(this);

    /**
     * Order matters: initData runs before topContentLayout and contentLayout are looked up, so it
     * must not use them. createContentView runs after the lookup, and setupContent runs only once
     * the view has been added to contentLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_layout);
        initTitleViews();

        initData();

        topContentLayout = (ViewGroup) findViewById(R.id.layout_top_content);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        contentLayout.addView(createContentView());

        setupContent();
    }

    //标题部分
    private void initTitleViews() {
        leftButton = (TextView) findViewById(R.id.titleLeftButton);
        rightSearchButton = (TextView) findViewById(R.id.titleRightSearchButton);
        rightAddButton = (TextView) findViewById(R.id.titleRightAddButton);
        centerButton1 = (TextView) findViewById(R.id.titleCenterButton1);
        centerButton2 = (TextView) findViewById(R.id.titleCenterButton2);
        centerButton3 = (TextView) findViewById(R.id.titleCenterButton3);
        leftButton.setOnClickListener(this.leftClickListener);
    }
    /**
     * 创建View
     */
    protected abstract View createContentView();

    /**
     * 加载内容View
     */
    protected abstract void setupContent();

    protected abstract void initData();
}
