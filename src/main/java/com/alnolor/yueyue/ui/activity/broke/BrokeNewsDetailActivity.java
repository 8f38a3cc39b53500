/*
 * Hosts one BrokeNewsDetailFragment for the broke post named by the bro_id long extra. The title
 * bar's right button opens the fragment's top menu through NewsDetailClickListener. Back presses
 * first let the fragment close its face panel.
 */
package com.alnolor.yueyue.ui.activity.broke;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.fragment.broke.BrokeNewsDetailFragment;
import com.alnolor.yueyue.utils.ToastUtils;

public class BrokeNewsDetailActivity extends CommTitleActivity {

    @Override
    protected void handleTitleViews(TextView titleCenter, Button titleLeftButton, Button titleRightButton) {
        titleLeftButton.setText(R.string.go_back);
        titleLeftButton.setVisibility(View.VISIBLE);
        titleRightButton.setVisibility(View.VISIBLE);
        // The listener looks the fragment up by its container id on each click instead of holding
        // a reference to it.
        titleRightButton.setOnClickListener(new NewsDetailClickListener(this));
        titleRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.drawable.icon_more), null);
        titleRightButton.setContentDescription(getString(R.string.str_more));
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_broke_news_detail, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        long brokeId = 0;
        if (getIntent().hasExtra("bro_id")) {   //爆料ID
            brokeId = getIntent().getLongExtra("bro_id", 0);
        }
        // A missing extra leaves brokeId at 0, so a missing id and a non-positive id both show the
        // deleted-post toast and finish the screen.
        if (brokeId <= 0) {
            ToastUtils.show(mContext, getString(R.string.broke_has_delete));
            finish();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The id reaches the fragment as a decimal string; for example, 42 becomes "42".
        transaction.add(R.id.broke_news_detail_fragment, BrokeNewsDetailFragment.newInstance(brokeId + ""));
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        // When closeFacePanelIfShown returns true, the back press ends here. Only false lets the
        // activity's normal back handling run.
        BrokeNewsDetailFragment newsDetailFragment = (BrokeNewsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.broke_news_detail_fragment);
        if (!newsDetailFragment.closeFacePanelIfShown())
            super.onBackPressed();
    }
}
