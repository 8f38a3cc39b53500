package com.alnolor.yueyue.ui.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.OpenPlatformBeans;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.OpenPlatformAdapter;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方平台绑定：微信、新浪微博、QQ
 */
public class SettingOpenPlatformActivity extends CommTitleActivity {

    final ArrayList<OpenPlatformBeans> beansList = new ArrayList<>();

    OpenPlatformBeans selectedBean;

    private OpenPlatformAdapter adapter;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            HttpResult result = (HttpResult) msg.obj;
            if (result.code != 1) {
                ToastUtils.show(mContext, result.message);
                return;
            }
            showBindings(result.data);
        }
    };

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.open_platform);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_open_platform, null);
    }

    @Override
    protected void initViews() {
        for (int type = 1; type <= 3; type++) {
            OpenPlatformBeans bean = new OpenPlatformBeans();
            bean.setOpenType(type);
            beansList.add(bean);
        }
        ListView listView = (ListView) findViewById(R.id.setting_open_platform_list);
        adapter = new OpenPlatformAdapter(mContext, beansList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OpenPlatformItemClickListener(this));
        showLoading();
        ApiRequests.requestBindings(handler, mContext);
        setSwipeBackEnable(true);
    }

    /**
     * 已绑定的平台类型（JSON 数组）
     */
    void showBindings(String data) {
        try {
            JSONArray bound = new JSONArray(data);
            for (OpenPlatformBeans bean : beansList) {
                bean.setStatus(0);
                for (int i = 0; i < bound.length(); i++) {
                    if (bound.getInt(i) == bean.getOpenType()) {
                        bean.setStatus(1);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 授权后绑定
     */
    static void bindPlatform(final SettingOpenPlatformActivity activity, String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                activity.showLoading();
                ApiRequests.requestBind(activity.selectedBean.getOpenType(), platform.getDb().getUserId(),
                        activity.handler, activity.mContext);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.show(activity.mContext, activity.getString(R.string.bind_failed));
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.authorize();
    }

    /**
     * 解除绑定
     */
    static void unbindPlatform(SettingOpenPlatformActivity activity, int openType) {
        activity.showLoading();
        ApiRequests.requestUnbind(openType, activity.handler, activity.mContext);
    }
}
