package com.alnolor.yueyue.ui.activity.login;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ProfileUpdateRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

/**
 * 注册后补充资料：昵称、性别
 */
public class SupplementActivity extends CommTitleActivity implements HttpManager.RequestCallback {

    Handler handler;

    ScrollView scrollView;

    EditText nickEdit;

    RadioGroup sexGroup;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.supplement_title);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_supplement, null);
    }

    @Override
    protected void initViews() {
        handler = new SupplementHandler(this);
        scrollView = (ScrollView) findViewById(R.id.supplement_scroll);
        nickEdit = (EditText) findViewById(R.id.supplement_nick);
        sexGroup = (RadioGroup) findViewById(R.id.supplement_sex);
        nickEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    handler.postDelayed(new ScrollToBottomTask(SupplementActivity.this), 300);
                }
            }
        });
        findViewById(R.id.supplement_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 提交昵称和性别
     */
    void submit() {
        String nick = nickEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(nick)) {
            ToastUtils.show(mContext, getString(R.string.nick_empty));
            return;
        }
        if (sexGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(mContext, getString(R.string.sex_empty));
            return;
        }
        int sex = sexGroup.getCheckedRadioButtonId() == R.id.supplement_male ? 1 : 0;
        HashMap<String, String> fields = new HashMap<>();
        fields.put("nick", nick);
        fields.put("sex", sex + "");
        showLoading();
        new ProfileUpdateRequest(this).updateFields(fields).execute(mContext);
    }

    @Override
    public void onResponse(int requestId, Object response) {
        HttpResult result = (HttpResult) response;
        if (result.code == 1) {
            // 资料已保存：重新取用户资料后进入主界面
            handler.sendMessage(handler.obtainMessage(118, result));
        } else {
            dismissLoading();
            ToastUtils.show(mContext, result.message);
        }
    }

    @Override
    public void onError(int requestId, HashMap<String, Object> error) {
        dismissLoading();
        ToastUtils.show(mContext, getString(R.string.network_error));
    }

    @Override
    public void onBackPressed() {
        // 放弃补充资料：回到登录页
        SessionCache.currentUser = null;
        handler.post(new NavigateToLoginTask(this));
    }
}
