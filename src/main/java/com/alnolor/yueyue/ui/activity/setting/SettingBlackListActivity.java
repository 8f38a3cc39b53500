package com.alnolor.yueyue.ui.activity.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SortInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.adapter.BlackListAdapter;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.sort.SortInfoComparator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 黑名单：拉黑的用户按昵称拼音首字母排列，点开进入其资料（在资料页取消拉黑）
 */
public class SettingBlackListActivity extends CommTitleActivity {

    final ArrayList<SortInfoBean> blackList = new ArrayList<>();

    private BlackListAdapter adapter;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            HttpResult result = (HttpResult) msg.obj;
            if (result.code != 1) {
                ToastUtils.show(mContext, result.message);
                return;
            }
            ArrayList<SortInfoBean> users = new Gson().fromJson(result.data,
                    new TypeToken<ArrayList<SortInfoBean>>() {
                    }.getType());
            for (SortInfoBean user : users) {
                user.sortLetter = StringUtils2.getSortLetter(user.name);
            }
            Collections.sort(users, new SortInfoComparator());
            blackList.clear();
            blackList.addAll(users);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.black_list);
        left.setText("返回");
        left.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_setting_black_list, null);
    }

    @Override
    protected void initViews() {
        ListView listView = (ListView) findViewById(R.id.setting_black_list);
        adapter = new BlackListAdapter(mContext);
        adapter.setData(blackList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProfileViewActivity.class);
                intent.putExtra("uid", blackList.get(position).uid);
                startActivity(intent);
            }
        });
        setSwipeBackEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从资料页取消拉黑回来后重新加载
        showLoading();
        ApiRequests.requestBlackList(handler, mContext);
    }
}
