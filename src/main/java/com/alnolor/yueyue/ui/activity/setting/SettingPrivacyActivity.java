package com.alnolor.yueyue.ui.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PrivacyInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.PrivacyAdapter;
import com.alnolor.yueyue.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 隐私设置：点一项即切换该开关并保存
 */
public class SettingPrivacyActivity extends CommTitleActivity {

    final ArrayList<PrivacyInfoBean> privacyList = new ArrayList<>();

    private PrivacyAdapter adapter;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            HttpResult result = (HttpResult) msg.obj;
            if (result.code != 1) {
                ToastUtils.show(mContext, result.message);
                return;
            }
            ArrayList<PrivacyInfoBean> items = new Gson().fromJson(result.data,
                    new TypeToken<ArrayList<PrivacyInfoBean>>() {
                    }.getType());
            privacyList.clear();
            privacyList.addAll(items);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.privacy_setting);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_privacy, null);
    }

    @Override
    protected void initViews() {
        ListView listView = (ListView) findViewById(R.id.setting_privacy_list);
        adapter = new PrivacyAdapter();
        adapter.setItems(privacyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrivacyInfoBean bean = privacyList.get(position);
                showLoading();
                ApiRequests.requestSavePrivacy(bean.id, bean.status == 1 ? 0 : 1, handler, mContext);
            }
        });
        showLoading();
        ApiRequests.requestPrivacy(handler, mContext);
        setSwipeBackEnable(true);
    }
}
