/*
 * Screen for posting a broke post. The form lives in a BrokeTheNewsFragment, and the activity
 * forwards title bar clicks, activity results, added tags and back presses to it. An optional ext
 * extra supplies a BrokeNewsBean to build the fragment with. A guide layer dialog is shown on the
 * first visit.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.dialog.BrokeNewsAddTagDialog;
import com.alnolor.yueyue.ui.dialog.GuideLayerDialog;
import com.alnolor.yueyue.ui.fragment.broke.BrokeTheNewsFragment;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 爆料张贴页
 */
public class CreateBrokeTheNewsActivity extends CommTitleActivity implements BrokeNewsAddTagDialog.AddTagListener {

    /**
     * Package-visible so CreateBrokeClickListener can call submit on it. It is assigned in
     * initViews and is null before that runs.
     */
    BrokeTheNewsFragment newsFragment;
    private BrokeNewsBean brokeNews;
    /**
     * One listener instance serves the title, the left button and the right button, and tells them
     * apart by view id.
     */
    private View.OnClickListener clickListener = new CreateBrokeClickListener(this);

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
        titleLeftButton.setText(R.string.cancel);
        titleRightButton.setText(R.string.str_publish);
        titleCenter.setText(R.string.create_broke_the_news);
        titleCenter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_broke_faq, 0);
        titleCenter.setOnClickListener(clickListener);
        titleRightButton.setOnClickListener(clickListener);
        titleLeftButton.setOnClickListener(clickListener);

        titleLeftButton.setVisibility(View.VISIBLE);
        titleRightButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_create_broke_the_news, null);
    }

    @Override
    protected void initViews() {
        // Without the extra, brokeNews stays null, and newInstance receives null.
        if (getIntent().hasExtra("ext")) {
            brokeNews = (BrokeNewsBean) getIntent().getSerializableExtra("ext");
        }

        setSwipeBackEnable(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        newsFragment = BrokeTheNewsFragment.newInstance(brokeNews);
        transaction.add(R.id.create_broke_the_news_fragment, newsFragment);
        transaction.commit();

        // 显示引导层
        if (UserManager.getInt("broke_guide_step2") == 0) {
            UserManager.saveInt("broke_guide_step2", 1);
            GuideLayerDialog dialog = new GuideLayerDialog(mContext, R.style.dialog_guide, 2);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that reach the activity are passed on to the fragment unchanged, with the same
        // request and result codes.
        newsFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void addtag(String s) {
        // Callback from BrokeNewsAddTagDialog; the tag text goes straight to the form.
        newsFragment.addTag(s);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so leaving the screen is up to the fragment's
        // confirmExit.
        newsFragment.confirmExit();
    }
}
