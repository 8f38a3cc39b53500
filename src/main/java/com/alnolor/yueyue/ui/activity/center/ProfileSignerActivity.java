package com.alnolor.yueyue.ui.activity.center;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.UserManager;

/**
 * 个人中心--个性签名
 */
public class ProfileSignerActivity extends CommTitleActivity {

    EditText signerEdit;

    final Handler handler = new SignerHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        titleView.setText("个性签名");
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_signer, null);
    }

    @Override
    protected void initViews() {
        signerEdit = (EditText) findViewById(R.id.profile_signer_edit);
        signerEdit.setText(SessionCache.currentUser.signer);
        signerEdit.addTextChangedListener(new SignerTextWatcher(this));

        View.OnClickListener clickListener = new SignerClickListener(this);
        findViewById(R.id.profileIntroBox).setOnClickListener(clickListener);
        titleLeftButton.setOnClickListener(clickListener);
    }

    /**
     * 返回时保存签名（有改动时），保存后关闭
     */
    final void handleBack() {
        String signer = signerEdit.getText().toString().trim();
        if (signer.equals(SessionCache.currentUser.signer)) {
            finish();
            return;
        }
        SessionCache.currentUser.signer = signer;
        UserManager.saveUser(SessionCache.currentUser);
        showLoading("保存中...");
        ApiRequests.requestSaveSigner(signer, mContext, handler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
