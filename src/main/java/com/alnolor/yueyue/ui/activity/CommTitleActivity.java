package com.alnolor.yueyue.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;

/**
 * 带标题栏的界面：左按钮、标题、右按钮，下面是子类的内容
 */
public abstract class CommTitleActivity extends BaseActivity {

    public Button titleLeftButton;

    public TextView titleCenter;

    public Button titleRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_comm_title);
        titleLeftButton = (Button) findViewById(R.id.titleLeftButton);
        titleCenter = (TextView) findViewById(R.id.titleCenter);
        titleRightButton = (Button) findViewById(R.id.titleRightButton);
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup content = (ViewGroup) findViewById(R.id.titleContent);
        content.addView(setContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handleTitleViews(titleCenter, titleLeftButton, titleRightButton);
        initViews();
    }

    /**
     * 设置标题栏
     */
    protected abstract void handleTitleViews(TextView title, Button left, Button right);

    /**
     * 内容视图
     */
    protected abstract View setContentView();

    /**
     * 初始化内容
     */
    protected abstract void initViews();
}
