package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 个人中心--公司、职位
 */
public class ProfileDetailEditActivity extends CommTitleActivity {

    EditText editText;
    PhotoFeedInfo userInfo;

    private final Handler handler = new ProfileDetailHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        titleView.setText("公司职位");
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfo.company = editText.getText().toString().trim();
                UserManager.saveUser(userInfo);
                ApiRequests.requestSaveDetail("company", userInfo.company, mContext, handler);
            }
        });
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_detail_edit, null);
    }

    @Override
    protected void initViews() {
        userInfo = SessionCache.currentUser;
        editText = (EditText) findViewById(R.id.profile_detail_edit);
        editText.addTextChangedListener(new TextLengthWatcher(this));
        editText.setText(userInfo.company);
    }
}
