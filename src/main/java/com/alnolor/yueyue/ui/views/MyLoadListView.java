/*
 * A list with a footer that asks its listener for the next page, either when scrolling stops with
 * the footer as the last visible row or when the footer is tapped. The isLoading and isLoadEnd
 * flags gate both triggers. A trigger shows the loading footer, calls onLoad and sets isLoading,
 * and no new trigger fires until the caller reports back through loadComplete, loadFail or
 * loadEnd. After loadEnd, triggering stays off until loadComplete is called.
 */
package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

public class MyLoadListView extends ListView {

	OnLoaderListener mOnLoaderListener;
	boolean isLoading = false;
	boolean isLoadEnd = false;

	View footerView;
	@Bind(R.id.footer_load_listview_footer_box)
	FrameLayout footerLoadListviewFooterBox;
	@Bind(R.id.footer_load_listview_progress)
	ProgressBar mFooterLoadListviewProgress;
	@Bind(R.id.footer_load_listview_text)
	TextView mFooterLoadListviewText;
	@Bind(R.id.footer_load_listview_sub_text)
	TextView mFooterLoadListviewSubText;

	public MyLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MyLoadListView(Context context) {
		this(context, null);
	}

	public MyLoadListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	/**
	 * Field initializers run before this constructor body, so the click listener and the string
	 * ids already hold their values here. String ids set later show only on the next footer
	 * change.
	 */
	private void initView() {

		footerView = View.inflate(getContext(), R.layout.footer_load_listview, null);
		// Fills the four @Bind footer fields from the inflated footer, not from the list itself,
		// and every footer method relies on this having run.
		ButterKnife.bind(this, footerView);
		if (mJ_onViewClickListener != null) {
			footerLoadListviewFooterBox.setOnClickListener(mJ_onViewClickListener);
		}
		footerLoading();
		addFooterView(footerView);
		setOnScrollListener(mOnScrollListener);
	}

	/**
	 * 恢复至初始状态
	 */
	public void loadComplete() {
		footerResetLoad();
		isLoading = false;
		isLoadEnd = false;
	}

	/**
	 * 加载至最后一页
	 */
	public void loadEnd() {
		isLoading = false;
		isLoadEnd = true;
		mFooterLoadListviewSubText.setVisibility(View.GONE);
		mFooterLoadListviewProgress.setVisibility(View.INVISIBLE);
		mFooterLoadListviewText.setVisibility(View.VISIBLE);
		if (loadEndStringId > 0) {
			mFooterLoadListviewText.setText(loadEndStringId);
		} else {
			mFooterLoadListviewText.setText("没有更多");
		}
	}

	/**
	 * 加载失败
	 */
	public void loadFail() {
		// isLoadEnd stays false, so a later scroll to the footer or a tap retries. The progress
		// bar keeps whatever visibility it had.
		isLoading = false;
		isLoadEnd = false;
		mFooterLoadListviewText.setVisibility(View.GONE);
		mFooterLoadListviewSubText.setVisibility(View.VISIBLE);
		if (loadFailStringId > 0) {
			mFooterLoadListviewSubText.setText(loadFailStringId);
		} else {
			mFooterLoadListviewSubText.setText("加载失败");
		}
	}

	public void isLoading(boolean loading) {
		isLoading = loading;
	}

	/**
	 * Holds only one listener, and a second call replaces the first.
	 */
	public void addOnLoaderListener(OnLoaderListener l) {
		mOnLoaderListener = l;
	}

	final void footerLoading() {

		mFooterLoadListviewSubText.setVisibility(View.GONE);
		mFooterLoadListviewText.setVisibility(View.VISIBLE);
		// A resource id of 0 or -1 falls back to the built-in text, and the other footer states
		// follow the same rule.
		if (loadingStringId > 0) {
			mFooterLoadListviewText.setText(loadingStringId);
		} else {
			mFooterLoadListviewText.setText("加载中...");
		}
		mFooterLoadListviewProgress.setVisibility(View.VISIBLE);
	}

	private void footerResetLoad() {

		mFooterLoadListviewSubText.setVisibility(View.GONE);
		mFooterLoadListviewText.setVisibility(View.VISIBLE);
		if (loadNormalStringId > 0) {
			mFooterLoadListviewText.setText(loadNormalStringId);
		} else {
			mFooterLoadListviewText.setText("点击加载更多");
		}
		mFooterLoadListviewProgress.setVisibility(View.INVISIBLE);
	}

	private OnScrollListener mOnScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			try {
				if (scrollState == SCROLL_STATE_IDLE) {
					if (!isLoading) {
						if (!isLoadEnd) {

							// getPositionForView gives the footer's position in the list, so
							// equality means the footer is the last visible row. This check runs
							// only once scrolling has come to rest.
							if (view.getLastVisiblePosition() == view.getPositionForView(footerView)) {
								footerLoading();
								if (null != mOnLoaderListener) {
									mOnLoaderListener.onLoad();
								}
								// isLoading is set only after onLoad returns, so a result reported
								// from inside onLoad is overwritten and must be reported
								// afterwards.
								isLoading = true;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	private ViewClickListener mJ_onViewClickListener = new ViewClickListener() {
		@Override
		public void onViewClick(View v) {

			switch (v.getId()) {
				// Uses the same gating as the scroll trigger, so a tap is ignored while loading or
				// after loadEnd.
				case R.id.footer_load_listview_footer_box:
					try {
						if (!isLoading) {
							if (!isLoadEnd) {
								footerLoading();
								if (null != mOnLoaderListener) {
									mOnLoaderListener.onLoad();
								}
								isLoading = true;
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
			}
		}
	};


	public interface OnLoaderListener {
		void onLoad();
	}


	/**
	 * -1 means no custom text, and each setter below takes a string resource id.
	 */
	private int loadingStringId = -1;
	private int loadEndStringId = -1;
	private int loadFailStringId = -1;
	private int loadNormalStringId = -1;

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
}
