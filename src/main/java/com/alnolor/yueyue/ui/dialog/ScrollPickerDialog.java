package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.views.WheelAdapter;
import com.alnolor.yueyue.ui.views.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择框，选定后回调 [显示文字, 数值]；类型 23 为约会人数（99 为不限）
 */
public class ScrollPickerDialog extends Dialog {

    /**
     * 选择结果：第 0 项为显示文字，第 1 项为数值
     */
    public interface OnChooseListener {
        void onChoose(List<String> values);
    }

    private final ArrayList<String> labels = new ArrayList<>();

    private final ArrayList<String> values = new ArrayList<>();

    private final WheelView wheelView;

    private OnChooseListener listener;

    public ScrollPickerDialog(Context context, int theme, int type) {
        super(context, theme);
        setContentView(R.layout.dialog_scroll_picker);
        if (type == 23) {
            for (int i = 2; i <= 10; i++) {
                labels.add(i + "人");
                values.add(i + "");
            }
            labels.add("不限");
            values.add("99");
        }
        wheelView = (WheelView) findViewById(R.id.scroll_picker_wheel);
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return labels.size();
            }

            @Override
            public String getItem(int index) {
                return labels.get(index);
            }

            @Override
            public int getMaximumLength() {
                return -1;
            }
        });
        findViewById(R.id.scroll_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.scroll_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = wheelView.getCurrentItem();
                if (listener != null && index < values.size()) {
                    listener.onChoose(Arrays.asList(labels.get(index), values.get(index)));
                }
                dismiss();
            }
        });
    }

    public ScrollPickerDialog setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 默认选中的数值
     */
    public ScrollPickerDialog setDefault(String value) {
        int index = values.indexOf(value);
        wheelView.setCurrentItem(index < 0 ? 0 : index);
        return this;
    }
}
