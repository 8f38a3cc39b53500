package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.AlbumAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 用户资料--相册
 */
public class ProfileAlbumActivity extends CommTitleActivity {

    long userId;
    final ArrayList<PhotoInfoBean> photos = new ArrayList<>();

    PullToRefreshGridView gridView;
    AlbumAdapter adapter;
    TextView emptyView;

    private final Handler handler = new AlbumLoadHandler(this);

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        userId = getIntent().getLongExtra("uid", 0);
        if (userId == SessionCache.currentUser.uid) {
            titleView.setText("我的相册");
        } else {
            titleView.setText(getIntent().getStringExtra("nick") + "的相册");
        }
        leftBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_album, null);
    }

    @Override
    protected void initViews() {
        gridView = (PullToRefreshGridView) findViewById(R.id.profile_album_grid);
        emptyView = (TextView) findViewById(R.id.profile_album_empty);
        adapter = new AlbumAdapter(mContext, photos);
        gridView.setAdapter(adapter);
        gridView.setOnRefreshListener(new ProfileAlbumRefreshListener(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProfilePhotoViewActivity.class);
                intent.putExtra("photoInfo", photos);
                intent.putExtra("index", position);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        });

        showLoading();
        refreshData();
        setSwipeBackEnable(true);
    }

    /**
     * 重新加载照片
     */
    final void refreshData() {
        ApiRequests.requestUserPhotos(userId, mContext, handler);
    }
}
