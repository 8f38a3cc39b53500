/*
 * Search screen for dates. Its list is backed by dateList through a DateListAdapter. Item clicks
 * and load-more requests go to listener objects that hold the activity. Pressing the button runs
 * doSearch, which rejects empty input with a toast. Otherwise it shows a loading state and runs
 * SearchLoadCompleteTask after 1.5 seconds.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateListInfoBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.date.DateListAdapter;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 约会搜索页面.
 */
public class DateSearchActivity extends CommTitleActivity {

    private EditText searchEdit;
    private Button searchButton;
    MyLoadListView listView;
    DateListAdapter adapter;
    ArrayList<DateListInfoBean> dateList = new ArrayList<>();
    int page = 1;
    private final int pageSize = 20;

    @Override
    protected void handleTitleViews(TextView title_tv, Button title_left_btn, Button title_right_btn) {
        title_tv.setText("搜索");
        title_left_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_date_search, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        searchButton = (Button) findViewById(R.id.dateSearchBtn);
        searchEdit = (EditText) findViewById(R.id.dateSearchEt);
        listView = (MyLoadListView) findViewById(R.id.dateSearchLv);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        listView.addOnLoaderListener(new SearchLoadListener(this));
        searchButton.setOnClickListener(searchClickListener);
        adapter = new DateListAdapter(mContext);
        adapter.setDateList(dateList);
        listView.setAdapter(adapter);
    }

    private View.OnClickListener searchClickListener = new SearchButtonClickListener(this);

    /**
     * Empty text only shows the "请输入约会名称" toast. Non-empty text shows loading and schedules
     * SearchLoadCompleteTask 1500 ms later. The typed text is not passed along from here.
     */
    final void doSearch() {
        if (StringUtils2.isEmpty(searchEdit.getText().toString())) {
            ToastUtils.show(mContext, "请输入约会名称");
        } else {
            showLoading();
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread during a click.
            new Handler().postDelayed(new SearchLoadCompleteTask(this), 1500);
        }
    }
}
