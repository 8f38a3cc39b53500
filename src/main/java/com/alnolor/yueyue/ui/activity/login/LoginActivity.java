package com.alnolor.yueyue.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.CheckCodeRequest;
import com.alnolor.yueyue.request.MobileRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.register.UploadContactActivity;
import com.alnolor.yueyue.ui.activity.setting.SettingFindPwdActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录：手机号和短信验证码，新号码即注册，注册后补充资料
 */
public class LoginActivity extends CommTitleActivity implements HttpManager.RequestCallback {

    EditText mobileEdit;

    EditText codeEdit;

    Button codeButton;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                onLogin((HttpResult) msg.obj);
            }
        }
    };

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.login);
        right.setText(R.string.find_account);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SettingFindPwdActivity.class));
            }
        });
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_login, null);
    }

    @Override
    protected void initViews() {
        mobileEdit = (EditText) findViewById(R.id.login_mobile);
        codeEdit = (EditText) findViewById(R.id.login_code);
        codeButton = (Button) findViewById(R.id.login_get_code);
        mobileEdit.setText(UserManager.getMobile());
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
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * 校验验证码
     */
    void login() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (!mobile.matches("1\\d{10}")) {
            ToastUtils.show(mContext, getString(R.string.mobile_wrong));
            return;
        }
        if (StringUtils2.isEmpty(code)) {
            ToastUtils.show(mContext, getString(R.string.code_empty));
            return;
        }
        JSONObject form = new JSONObject();
        try {
            form.put("mobile", mobile);
            form.put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        UserManager.save("mobile", mobile);
        showLoading(getString(R.string.logining));
        new CheckCodeRequest(this).requestCheckCode(form.toString()).execute(mContext);
    }

    /**
     * 验证码校验结果：通过后取用户资料
     */
    @Override
    public void onResponse(int requestId, Object response) {
        if (StringUtils2.isEmpty((String) response)) {
            dismissLoading();
            ToastUtils.show(mContext, getString(R.string.code_wrong));
        } else {
            ApiRequests.requestByTypeId(UserManager.getMobile(), 0, mContext, handler);
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
        ToastUtils.show(mContext, getString(R.string.network_error));
    }

    /**
     * 已登录：没有昵称的新用户去补充资料，没上传过通讯录的去上传通讯录，否则进入主界面
     */
    void onLogin(HttpResult result) {
        dismissLoading();
        if (result.code != 1) {
            ToastUtils.show(mContext, result.message);
            return;
        }
        if (StringUtils2.isEmpty(SessionCache.currentUser.nick)) {
            startActivity(new Intent(mContext, SupplementActivity.class));
        } else if (SessionCache.currentUser.contactUploadState == 0) {
            // 还没上传过通讯录
            startActivity(new Intent(mContext, UploadContactActivity.class));
        } else {
            startActivity(new Intent(mContext, MainBoxActivity.class));
        }
        finish();
    }
}
