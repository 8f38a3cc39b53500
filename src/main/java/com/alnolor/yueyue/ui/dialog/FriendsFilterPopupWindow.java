package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alnolor.yueyue.R;

/**
 * 好友过滤：全部、单身、异性，点击交给调用方的监听（按钮号 filter_friends_btn_*）
 */
public class FriendsFilterPopupWindow extends PopupWindow {

    private final View[] buttons;

    public FriendsFilterPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        View view = View.inflate(context, R.layout.popup_friends_filter, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        //顺序即过滤类型：0 全部，1 单身，2 异性
        buttons = new View[]{view.findViewById(R.id.filter_friends_btn_all), view.findViewById(R.id.filter_friends_btn_single),
                view.findViewById(R.id.filter_friends_btn_opposite)};
        for (View button : buttons) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * 标出当前的过滤类型
     */
    public void setType(int type) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == type);
        }
    }
}
