/*
 * A dialog anchored to the bottom of the screen with two wheels: one for seven days and one for
 * half-hour time slots. It posts the chosen "date time" string on the default EventBus.
 * onActivityCreated fills dayData and timeData, attaches the adapters and adds a listener that
 * rebuilds timeData whenever the day wheel moves. On the first day only slots from one hour ahead
 * onward are offered; on later days all 48 are offered. OK joins the two selected strings, posts
 * them tagged eventbus_selected_date_time and dismisses; cancel only dismisses.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.ui.views.OnWheelChangedListener;
import com.alnolor.yueyue.ui.views.WheelAdapter;
import com.alnolor.yueyue.ui.views.WheelView;
import com.alnolor.yueyue.utils.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SelectDateTimeDialog extends DialogFragment {

    /**
     * Number of consecutive days offered, starting from the day firstTime falls on.
     */
    private static final int DAY_LENGTH = 7;
    private ArrayList<String> dayData = new ArrayList<>();
    /**
     * Zero-padded year-month-day, so each day string has a fixed width and order.
     */
    private String FORMAT_DATE = "yyyy-MM-dd";
    private DateAdapter mDateAdapter;
    @Bind(R.id.wv_date_day)
    WheelView mWvDateDay;
    @Bind(R.id.wv_date_time)
    WheelView mWvDateTime;
    TimeAdapter mTimeAdapter;
    /**
     * Slot strings in HH:mm form. The list is cleared and refilled in place, so TimeAdapter keeps
     * reading the current slots.
     */
    private ArrayList<String> timeData = new ArrayList<>();

    @BindDimen(R.dimen.y480)
    int dialogHeight;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_select_date_time, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // onStart runs once the dialog exists, so window changes made here apply when it is shown.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = StringUtils2.getScreenWidth(getContext());
        // dialogHeight is set during binding in onCreateView, which runs before onStart.
        attr.height = dialogHeight;
        window.setAttributes(attr);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so both wheels are already bound here.
        initData();
        initTime();
        mDateAdapter = new DateAdapter();
        mWvDateDay.setAdapter(mDateAdapter);
        mTimeAdapter = new TimeAdapter();
        mWvDateTime.setAdapter(mTimeAdapter);
        // Each wheel shows three rows and starts on its first entry.
        mWvDateDay.setVisibleItems(3);
        mWvDateTime.setVisibleItems(3);
        mWvDateDay.setCurrentItem(0);
        mWvDateTime.setCurrentItem(0);
        mWvDateDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Index 0 is the first day, which may be tomorrow after the late-night cutoff, and
                // it gets the restricted slots; any later day gets all 48.
                if (newValue != 0) {
                    initNormalTime();
                } else {
                    initTime();
                }
                // Setting the adapter again makes the wheel reload the rebuilt timeData. The index
                // goes back to 0 because the old index may lie past the end of a shorter list.
                mWvDateTime.setAdapter(mTimeAdapter);
                mWvDateTime.setCurrentItem(0);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are gone at this point, so the bound view fields are cleared.
        ButterKnife.unbind(this);
    }

    private void initData() {
        // At 10:20, for example, firstTime gives 11:20, so the first entry is that day and each
        // later entry adds exactly 24 hours, giving seven consecutive dates.
        long time = System.currentTimeMillis();
        for (int i = 0; i < DAY_LENGTH; i++) {
            if (i == 0) {
                time = firstTime(time);
            } else {
                time = time + 24 * 60 * 60 * 1000;
            }
            String date = new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(time);
            dayData.add(date);
        }
    }

    /**
     * 最早可约的时间：一小时后；已过 23:30 时当天没有可选的时段，顺延到次日
     */
    static long firstTime(long now) {
        // Example: at 22:45 one hour ahead is 23:45, whose minute is past 30 in hour 23, so 30
        // minutes more gives 00:15 the next day. At 22:20 the result is 23:20, left alone, so
        // 23:30 is still bookable.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now + 60 * 60 * 1000);
        if (calendar.get(Calendar.HOUR_OF_DAY) == 23 && calendar.get(Calendar.MINUTE) > 30) {
            calendar.add(Calendar.MINUTE, 30);
        }
        return calendar.getTimeInMillis();
    }

    final void initTime() {
        timeData.clear();
        // Example: at 10:20 this is 11:20. Hour 11 has minute 20, which is at most 30, so it gives
        // only 11:30, and hours 12 to 23 give :00 and :30 each, 25 slots in all. At 10:45 the time
        // becomes 11:45, hour 11 adds nothing, and the list starts at 12:00.
        long time = firstTime(System.currentTimeMillis());
        Date curDate = new Date(time);//当前时间一小时后
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        for (int i = 0; i < 24; i++) {
            if (i >= calendar.get(Calendar.HOUR_OF_DAY)) {
                if (i == calendar.get(Calendar.HOUR_OF_DAY)) {
                    if (calendar.get(Calendar.MINUTE) <= 30) {
                        String date = "";
                        // Hours below 10 get a leading zero so every slot reads HH:mm.
                        if (i < 10) {
                            date = "0" + i + ":30";
                        } else {
                            date = i + ":30";
                        }

                        timeData.add(date);
                    }
                } else {
                    for (int j = 0; j < 2; j++) {

                        String minute = "00";
                        if (j == 1) {
                            minute = "30";
                        }
                        String date = "";
                        if (i < 10) {
                            date = "0" + i + ":" + minute;
                        } else {
                            date = i + ":" + minute;
                        }
                        timeData.add(date);
                    }
                }

            }
        }
    }

    /**
     * Fills all 48 slots from 00:00 to 23:30 for days after the first.
     */
    final void initNormalTime() {
        timeData.clear();
        for (int i = 0; i < 24; i++) {

            for (int j = 0; j < 2; j++) {

                String minute = "00";
                if (j == 1) {
                    minute = "30";
                }
                String date = "";
                if (i < 10) {
                    date = "0" + i + ":" + minute;
                } else {
                    date = i + ":" + minute;
                }
                timeData.add(date);
            }
        }
    }

    private class DateAdapter implements WheelAdapter {


        @Override
        public int getItemsCount() {
            return dayData.size();
        }

        @Override
        public String getItem(int index) {
            return dayData.get(index);
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    class TimeAdapter implements WheelAdapter {

        @Override
        public int getItemsCount() {
            return timeData.size();
        }

        @Override
        public String getItem(int index) {
            return timeData.get(index);
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    /**
     * These button fields serve only as click targets routed to onClick.
     */
    @Bind(R.id.select_date_time_cancel)
    Button mSelectDateTimeCancel;
    @Bind(R.id.select_date_time_ok)
    Button mSelectDateTimeOk;

    @OnClick({R.id.select_date_time_cancel, R.id.select_date_time_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_date_time_cancel:
                dismiss();
                break;
            case R.id.select_date_time_ok:
                String date = null;
                // Both wheel indices index the lists directly, giving a string such as the
                // selected day, a space, then the slot, in the form yyyy-MM-dd HH:mm.
                date = dayData.get(mWvDateDay.getCurrentItem()) + " " + timeData.get(mWvDateTime.getCurrentItem());

                EventBean eventBean = new EventBean();
                eventBean.setEventId(R.id.eventbus_selected_date_time);
                eventBean.setObject(date);
                EventBus.getDefault().post(new EventMessage(eventBean));
                dismiss();
                break;

        }
    }
}
