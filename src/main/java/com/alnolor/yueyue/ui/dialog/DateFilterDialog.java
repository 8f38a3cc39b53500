/*
 * Shows a full-screen popup of date-search filters (city, sex, time, sign-up way) over a darkened
 * backdrop, and reports the chosen filter through OnSelectCallBack. All choices live in one
 * DateSearchInfoBean. Each option click writes a code into it, and a matching refresh method
 * disables the chosen option's view so that it reads as selected. The city is picked in
 * DateCitySelectActivity and comes back through the event bus in onEvent. The constructor
 * registers with the bus and dismiss unregisters, so events are only received between construction
 * and the first dismiss.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.date.DateSearchInfoBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.ui.activity.date.DateCitySelectActivity;
import com.alnolor.yueyue.utils.StringUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约会过滤Dialog
 */
public class DateFilterDialog extends PopupWindow {

	/**
	 * 选择结果回调方法
	 */
	public interface OnSelectCallBack {
		/**
		 * Receives the very bean instance the dialog has been editing, not a copy, when Ok is
		 * pressed.
		 */
		void onCallBack(DateSearchInfoBean searchBean);
	}

	/**
	 * Ok calls this without a null check, so setCallBack must run before the user can press Ok.
	 * The setter returns this so it can be chained with setSearchData.
	 */
	OnSelectCallBack callBack;

	public DateFilterDialog setCallBack(OnSelectCallBack callBack) {
		this.callBack = callBack;
		return this;
	}


	/** 最终搜索条件bean */
	DateSearchInfoBean searchBean = new DateSearchInfoBean();


	/** 依赖的Activity */
	final Activity mActivity;

	/**
	 * 设置外部传入的搜索数据,并刷新显示
	 * @param searchBean
	 */
	public DateFilterDialog setSearchData(DateSearchInfoBean searchBean) {
		// Keeps the caller's bean by reference, so later clicks change the caller's object
		// directly; Reset swaps in a new bean and breaks that link. setDefaultInfo then redraws
		// every group from it.
		this.searchBean = searchBean;
		setDefaultInfo();
		return this;
	}

	// 城市选择 View
	@Bind(R.id.dialogDateFilterCityBtn) TextView dialogDateFilterCityBtn;
	// 城市信息
	@Bind(R.id.dialogDateFilterCityInfo) TextView dialogDateFilterCityInfo;

	// 性别选择 View
	@Bind(R.id.dialogDateFilterSexAll) TextView dialogDateFilterSexAll;
	// 性别选择 View
	@Bind(R.id.dialogDateFilterSexMale) TextView dialogDateFilterSexMale;
	// 性别选择 View
	@Bind(R.id.dialogDateFilterSexFamale) TextView dialogDateFilterSexFamale;

	// 约会时间 View
	@Bind(R.id.dialogDateFilterTimeAll) TextView dialogDateFilterTimeAll;
	// 约会时间 View
	@Bind(R.id.dialogDateFilterTimeToday) TextView dialogDateFilterTimeToday;
	// 约会时间 View
	@Bind(R.id.dialogDateFilterTimeTommorow) TextView dialogDateFilterTimeTommorow;
	// 约会时间 View
	@Bind(R.id.dialogDateFilterTimeWeek) TextView dialogDateFilterTimeWeek;

	// 报名方式 View
	@Bind(R.id.dialogDateFilterApplyAll) TextView dialogDateFilterApplyAll;
	// 报名方式 View
	@Bind(R.id.dialogDateFilterApplyFree) TextView dialogDateFilterApplyFree;
	// 报名方式 View
	@Bind(R.id.dialogDateFilterApplyPay) TextView dialogDateFilterApplyPay;

	// 恢复默认 View
	@Bind(R.id.dialogDateFilterReset) Button dialogDateFilterReset;
	// 确定 View
	@Bind(R.id.dialogDateFilterOk) Button dialogDateFilterOk;

	/**
	 * Top area of the layout whose click closes the popup.
	 */
	@Bind(R.id.dateFilterTopbox) FrameLayout dateFilterTopbox;

	/**
	 * One listener serves all option views and dispatches on view id. The codes it writes are the
	 * ones the refresh methods test: typeSex 2 for SexAll, 1 for SexMale, 0 for SexFamale; date 4
	 * for TimeAll, 1 for Today, 2 for Tommorow, 3 for Week; signUpWay 2 for ApplyAll, 0 for Free,
	 * 1 for Pay.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				// 顶部点击
				case R.id.dateFilterTopbox:
					dismiss();
					break;
				// 城市选择
				case R.id.dialogDateFilterCityBtn:
					// Passes the current city to the picker. No result is awaited here, because
					// the pick returns as an eventbus_date_city_select_ok event handled in
					// onEvent.
					Intent intent = new Intent(mActivity, DateCitySelectActivity.class);
					intent.putExtra("cityName",searchBean.cityName);
					mActivity.startActivity(intent);
					break;

				// 性别选择
				case R.id.dialogDateFilterSexAll:
					searchBean.typeSex = 2;
					setSexinfo();
					break;
				case R.id.dialogDateFilterSexMale:
					searchBean.typeSex = 1;
					setSexinfo();
					break;
				case R.id.dialogDateFilterSexFamale:
					searchBean.typeSex = 0;
					setSexinfo();
					break;

				// 时间
				case R.id.dialogDateFilterTimeAll:
					searchBean.date = 4;
					setTimeInfo();
					break;
				case R.id.dialogDateFilterTimeToday:
					searchBean.date = 1;
					setTimeInfo();
					break;
				case R.id.dialogDateFilterTimeTommorow:
					searchBean.date = 2;
					setTimeInfo();
					break;
				case R.id.dialogDateFilterTimeWeek:
					searchBean.date = 3;
					setTimeInfo();
					break;

				// 报名方式
				case R.id.dialogDateFilterApplyAll:
					searchBean.signUpWay = 2;
					setApplyInfo();
					break;
				case R.id.dialogDateFilterApplyFree:
					searchBean.signUpWay = 0;
					setApplyInfo();
					break;
				case R.id.dialogDateFilterApplyPay:
					searchBean.signUpWay = 1;
					setApplyInfo();
					break;

				// 恢复默认
				case R.id.dialogDateFilterReset:
					// Replaces the bean instead of clearing it, so a bean supplied through
					// setSearchData keeps its old values. The city label is only rewritten if the
					// new bean has a non-empty cityName.
					searchBean = new DateSearchInfoBean();
					setDefaultInfo();
					break;

				case R.id.dialogDateFilterOk:
					// Hands over the edited bean and closes, which also unregisters from the event
					// bus.
					callBack.onCallBack(searchBean);
					dismiss();
					break;
				default:
					break;
			}
		}
	};




	/**
	 * Inflates the layout and binds fields through ButterKnife, and only then attaches listeners,
	 * since the fields are null before binding. A width and height of -1 equal MATCH_PARENT, so
	 * the popup covers the window, and the 0xB0 alpha of the black background darkens what lies
	 * below.
	 */
	public DateFilterDialog(Activity mActivity) {
		super(mActivity);
		this.mActivity = mActivity;
		View view = View.inflate(this.mActivity, R.layout.dialog_date_filter, null);
		setContentView(view);
		ButterKnife.bind(this, view);
		setWidth(-1);
		setHeight(-1);
		setBackgroundDrawable(new ColorDrawable(0xB0000000));

		// 设置点击监听
		dialogDateFilterCityBtn.setOnClickListener(listener);
		dialogDateFilterSexAll.setOnClickListener(listener);
		dialogDateFilterSexMale.setOnClickListener(listener);
		dialogDateFilterSexFamale.setOnClickListener(listener);
		dialogDateFilterTimeAll.setOnClickListener(listener);
		dialogDateFilterTimeToday.setOnClickListener(listener);
		dialogDateFilterTimeTommorow.setOnClickListener(listener);
		dialogDateFilterTimeWeek.setOnClickListener(listener);
		dialogDateFilterApplyAll.setOnClickListener(listener);
		dialogDateFilterApplyFree.setOnClickListener(listener);
		dialogDateFilterApplyPay.setOnClickListener(listener);
		dialogDateFilterReset.setOnClickListener(listener);
		dialogDateFilterOk.setOnClickListener(listener);
		dateFilterTopbox.setOnClickListener(listener);

		// Draws the first state from the default bean; setSearchData can redraw it later.
		setDefaultInfo();
		setOutsideTouchable(true);
		// Registration happens only here, while dismiss unregisters, so a dialog shown again after
		// being dismissed no longer receives city events.
		EventBusManager.getInstance().register2(this);
	}




	/**
	 * 设置默认的数据操作
	 */
	final void setDefaultInfo() {
		// An empty city leaves the label's current text as it is instead of clearing it.
		if (!StringUtils2.isEmpty(searchBean.cityName)) {	// 当城市不为空时进行赋值操作
			dialogDateFilterCityInfo.setText(searchBean.cityName);
		}

		setSexinfo();
		setTimeInfo();
		setApplyInfo();
	}

	/**
	 * Enables all three sex views, then disables only the one matching typeSex, so one reads as
	 * selected. For example, typeSex 1 leaves only dialogDateFilterSexMale disabled. A code
	 * outside 0..2 leaves all three enabled.
	 */
	final void setSexinfo() {
		dialogDateFilterSexAll.setEnabled(true);
		dialogDateFilterSexMale.setEnabled(true);
		dialogDateFilterSexFamale.setEnabled(true);

		switch (searchBean.typeSex) {
			case 0:
				dialogDateFilterSexFamale.setEnabled(false);
				break;
			case 1:
				dialogDateFilterSexMale.setEnabled(false);
				break;
			case 2:
				dialogDateFilterSexAll.setEnabled(false);
				break;
		}
	}

	/**
	 * Same pattern for date codes 1..4. For example, clicking the week view stores 3, and this
	 * disables only dialogDateFilterTimeWeek.
	 */
	final void setTimeInfo() {
		dialogDateFilterTimeAll.setEnabled(true);
		dialogDateFilterTimeToday.setEnabled(true);
		dialogDateFilterTimeTommorow.setEnabled(true);
		dialogDateFilterTimeWeek.setEnabled(true);

		switch (searchBean.date) {
			case 1:
				dialogDateFilterTimeToday.setEnabled(false);
				break;
			case 2:
				dialogDateFilterTimeTommorow.setEnabled(false);
				break;
			case 3:
				dialogDateFilterTimeWeek.setEnabled(false);
				break;
			case 4:
				dialogDateFilterTimeAll.setEnabled(false);
				break;
		}
	}

	/**
	 * Same pattern for signUpWay codes 0..2; any other value leaves all three apply views enabled.
	 */
	final void setApplyInfo() {
		dialogDateFilterApplyAll.setEnabled(true);
		dialogDateFilterApplyFree.setEnabled(true);
		dialogDateFilterApplyPay.setEnabled(true);

		switch (searchBean.signUpWay) {
			case 0:
				dialogDateFilterApplyFree.setEnabled(false);
				break;
			case 1:
				dialogDateFilterApplyPay.setEnabled(false);
				break;
			case 2:
				dialogDateFilterApplyAll.setEnabled(false);
				break;
		}
	}


	/**
	 * Delivered on the main thread, so the label can be updated directly. Events with any other id
	 * are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BusEvent event) {
		switch (event.getEvent().getEventId()) {
			/** 城市选择回调 */
			case R.id.eventbus_date_city_select_ok:
				// Only the city name changes. setDefaultInfo then redraws the label and reapplies
				// the sex, time and apply states, which stay as they were.
				searchBean.cityName = event.getEvent().getName();
				setDefaultInfo();
				break;
		}
	}


	/**
	 * Unregisters once the popup has closed, whether it was closed by Ok, by the top box or by any
	 * other caller of dismiss.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		EventBusManager.getInstance().unregister2(this);
	}


}
