/*
 * Connects a SelectDateTimeDialog to its view. bind stores the day and time wheels and the cancel
 * and OK buttons in the target's fields, sends clicks on both buttons to the target's onClick, and
 * reads the y480 dimension in pixels into dialogHeight. unbind clears the four view fields but not
 * dialogHeight, which is a plain int.
 */
package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class SelectDateTimeDialog$$ViewBinder<T extends SelectDateTimeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_date_day, "field 'mWvDateDay'");
        target.mWvDateDay = finder.castView(view, R.id.wv_date_day, "field 'mWvDateDay'");
        view = finder.findRequiredView(source, R.id.wv_date_time, "field 'mWvDateTime'");
        target.mWvDateTime = finder.castView(view, R.id.wv_date_time, "field 'mWvDateTime'");
        view = finder.findRequiredView(source, R.id.select_date_time_cancel, "field 'mSelectDateTimeCancel' and method 'onClick'");
        target.mSelectDateTimeCancel = finder.castView(view, R.id.select_date_time_cancel, "field 'mSelectDateTimeCancel'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted re-enable, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.select_date_time_ok, "field 'mSelectDateTimeOk' and method 'onClick'");
        target.mSelectDateTimeOk = finder.castView(view, R.id.select_date_time_ok, "field 'mSelectDateTimeOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The context comes from the source being bound, here the dialog's inflated view.
        Context context = finder.getContext(source);
        // getDimensionPixelSize rounds the dimension to whole pixels; onStart uses the result as
        // the window height.
        target.dialogHeight = context.getResources().getDimensionPixelSize(R.dimen.y480);
    }

    @Override
    public void unbind(T target) {
        target.mWvDateDay = null;
        target.mWvDateTime = null;
        target.mSelectDateTimeCancel = null;
        target.mSelectDateTimeOk = null;
    }
}
