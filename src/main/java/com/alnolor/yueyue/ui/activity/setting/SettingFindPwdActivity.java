package com.alnolor.yueyue.ui.activity.setting;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ChangeMobileRequest;
import com.alnolor.yueyue.request.MobileRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * 找回账号：原手机号不能用时，用新手机号和验证码接管原账号
 */
public class SettingFindPwdActivity extends CommTitleActivity {

    EditText oldMobileEdit;

    EditText mobileEdit;

    EditText codeEdit;

    Button codeButton;

    final Handler handler = new Handler();

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.find_account);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_find_pwd, null);
    }

    @Override
    protected void initViews() {
        oldMobileEdit = (EditText) findViewById(R.id.find_pwd_old_mobile);
        mobileEdit = (EditText) findViewById(R.id.find_pwd_mobile);
        codeEdit = (EditText) findViewById(R.id.find_pwd_code);
        codeButton = (Button) findViewById(R.id.find_pwd_get_code);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mobileEdit.getText().toString().trim();
                if (!mobile.matches("1\\d{10}")) {
                    ToastUtils.show(mContext, getString(R.string.mobile_wrong));
                    return;
                }
                new MobileRequest(null).submitMobile(mobile).execute(mContext);
                StringUtils2.startCountDown(60, "秒后重新获取", codeButton, handler);
            }
        });
        findViewById(R.id.find_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldMobile = oldMobileEdit.getText().toString().trim();
                String mobile = mobileEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                if (!oldMobile.matches("1\\d{10}") || !mobile.matches("1\\d{10}")) {
                    ToastUtils.show(mContext, getString(R.string.mobile_wrong));
                    return;
                }
                if (StringUtils2.isEmpty(code)) {
                    ToastUtils.show(mContext, getString(R.string.code_empty));
                    return;
                }
                new ChangeMobileRequest(new SettingFindPwdCallback(SettingFindPwdActivity.this))
                        .changeMobile(oldMobile, mobile, code).execute(mContext);
            }
        });
    }
}
