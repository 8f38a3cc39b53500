/*
 * Extends MyRecyclerView into a vertical list with a load-more footer that calls
 * OnLoaderListener.onLoad when scrolling stops at the last row or when the footer is tapped. Two
 * flags gate this: isLoading blocks a second trigger until the caller reports back through
 * loadComplete, loadEnd or loadFail, and isLoadEnd turns off the scroll trigger after loadEnd.
 * Each footer method toggles the progress bar and the two text views, and it uses a string
 * resource id if one was set, else a built-in Chinese default.
 */
package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

public class MyLoadRecyclerview extends MyRecyclerView {
    @Bind(R.id.footer_load_listview_progress)
    ProgressBar mFooterLoadListviewProgress;
    @Bind(R.id.footer_load_listview_text)
    TextView mFooterLoadListviewText;
    @Bind(R.id.footer_load_listview_sub_text)
    TextView mFooterLoadListviewSubText;

    private View footerView;
    @Bind(R.id.footer_load_listview_footer_box)
    FrameLayout footerLoadListviewFooterBox;

    /**
     * Created in initView and read by the scroll check and isFirstItem, which keep using this
     * instance even if another layout manager is set later.
     */
    LinearLayoutManager layoutManager;

    /**
     * 是否正在加载
     */
    boolean isLoading = false;
    /**
     * 是否已结束加载
     */
    boolean isLoadEnd = false;

    OnLoaderListener mOnLoaderListener;

    /**
     * A value of zero or below, such as the default -1, means no resource was set, and the footer
     * methods fall back to their literal text.
     */
    private int loadingStringId = -1;
    private int loadEndStringId = -1;
    private int loadFailStringId = -1;
    private int loadNormalStringId = -1;

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checks only after the scroll settles, and only when the last position the
                    // manager knows is on screen; with an item count of 11 that means position 10
                    // must be visible.
                    if (!isLoading && !isLoadEnd && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {

                        footerLoading();
                        if (null != mOnLoaderListener) {
                            mOnLoaderListener.onLoad();
                        }
                        // Raised after the footer shows its loading state and the listener has
                        // been called; it stays true until loadComplete, loadEnd, loadFail or
                        // isLoading(false) clears it.
                        isLoading = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private ViewClickListener mJ_onViewClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.footer_load_listview_footer_box:
                    try {
                        // Unlike the scroll path, this tap check ignores isLoadEnd, so tapping the
                        // footer after loadEnd still starts another load.
                        if (!isLoading) {
                            footerLoading();
                            if (null != mOnLoaderListener) {
                                mOnLoaderListener.onLoad();
                            }
                            isLoading = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public MyLoadRecyclerview(Context context) {
        this(context, null);
    }

    public MyLoadRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Inflates the footer without a parent and binds its fields with this as target before any
     * footer method runs. No adapter has been set at this point, so MyRecyclerView only stores the
     * footer and wraps the adapter later in setAdapter.
     */
    private void initView() {
        footerView = View.inflate(getContext(), R.layout.footer_load_listview, null);
        ButterKnife.bind(this, footerView);
        if (null != mJ_onViewClickListener) {
            footerLoadListviewFooterBox.setOnClickListener(mJ_onViewClickListener);
        }

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(layoutManager);
        // The footer starts in the loading look, with progress showing, until the first
        // loadComplete, loadEnd or loadFail.
        footerLoading();
        addFootView(footerView);
        addOnScrollListener(mOnScrollListener);
    }

    /**
     * 加载完成，恢复初始状态
     */
    public void loadComplete() {
        // Returns to the idle tap-to-load footer and re-arms both triggers.
        footerResetLoad();
        isLoading = false;
        isLoadEnd = false;
    }

    /**
     * 加载完成，没有更多数据
     */
    public void loadEnd() {
        isLoading = false;
        // With isLoadEnd true the scroll trigger stays off until loadComplete or loadFail resets
        // it.
        isLoadEnd = true;
        mFooterLoadListviewSubText.setVisibility(GONE);

        mFooterLoadListviewProgress.setVisibility(INVISIBLE);
        mFooterLoadListviewText.setVisibility(VISIBLE);
        if (loadEndStringId > 0) {
            mFooterLoadListviewText.setText(loadEndStringId);
        } else {
            mFooterLoadListviewText.setText("没有更多");
        }
    }

    /**
     * 加载出现异常
     */
    public void loadFail() {
        isLoading = false;
        // isLoadEnd stays false, so the next idle scroll at the bottom tries again; the error goes
        // in the sub text while the main text is hidden.
        isLoadEnd = false;

        mFooterLoadListviewText.setVisibility(GONE);
        mFooterLoadListviewSubText.setVisibility(VISIBLE);
        if (loadFailStringId > 0) {
            mFooterLoadListviewSubText.setText(loadFailStringId);
        } else {
            mFooterLoadListviewSubText.setText("加载失败");
        }
    }

    /**
     * 设置是否加载中
     */
    public void isLoading(boolean isLoading) {
        // Lets the caller mark a load it started itself, so neither the scroll nor the tap trigger
        // fires during it.
        this.isLoading = isLoading;
    }


    /**
     * 加载监听器
     */
    public void addOnLoaderListener(OnLoaderListener l) {
        // Keeps a single listener; a second call replaces the first.
        mOnLoaderListener = l;
    }

    /**
     * 加载中footer
     */
    final void footerLoading() {
        mFooterLoadListviewSubText.setVisibility(GONE);

        mFooterLoadListviewText.setVisibility(VISIBLE);
        if (loadingStringId > 0) {
            mFooterLoadListviewText.setText(loadingStringId);
        } else {
            mFooterLoadListviewText.setText("加载中...");
        }
        mFooterLoadListviewProgress.setVisibility(VISIBLE);
    }

    private void footerResetLoad() {
        mFooterLoadListviewSubText.setVisibility(GONE);

        mFooterLoadListviewText.setVisibility(VISIBLE);
        if (loadNormalStringId > 0) {
            mFooterLoadListviewText.setText(loadNormalStringId);
        } else {
            mFooterLoadListviewText.setText("点击加载更多");
        }
        mFooterLoadListviewProgress.setVisibility(View.INVISIBLE);
    }


    public interface OnLoaderListener {
        void onLoad();
    }

    public void setLoadingStringId(int loadingStringId) {
        this.loadingStringId = loadingStringId;
    }

    public void setLoadEndStringId(int loadEndStringId) {
        this.loadEndStringId = loadEndStringId;
    }

    public void setLoadFailStringId(int loadFailStringId) {
        this.loadFailStringId = loadFailStringId;
    }

    public void setLoadNormalStringId(int loadNormalStringId) {
        this.loadNormalStringId = loadNormalStringId;
    }

    /**
     * 是否是第一条
     */
    public boolean isFirstItem() {
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, so an
        // empty or partly scrolled list gives false.
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }
}
