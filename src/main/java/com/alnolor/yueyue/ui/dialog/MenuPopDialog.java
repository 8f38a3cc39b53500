package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 动态筛选菜单：全部动态（0）、只看好友（1），选中后回调所选类型
 */
public class MenuPopDialog extends PopupWindow {

    private DialogUtils.DialogListener callBack;

    private final TextView allItem;
    private final TextView friendItem;

    public MenuPopDialog(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_news_menu_layout, null);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        allItem = (TextView) view.findViewById(R.id.news_menu_all);
        friendItem = (TextView) view.findViewById(R.id.news_menu_friend);
        allItem.setOnClickListener(listener);
        friendItem.setOnClickListener(listener);
    }

    /**
     * 当前的筛选类型
     */
    public MenuPopDialog setDefault(int type) {
        allItem.setSelected(type == 0);
        friendItem.setSelected(type == 1);
        return this;
    }

    public MenuPopDialog setCallBack(DialogUtils.DialogListener callBack) {
        this.callBack = callBack;
        return this;
    }

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (callBack != null) {
                callBack.onCallBack(v.getId() == R.id.news_menu_friend ? 1 : 0, null);
            }
        }
    };
}
