package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.DialogUtils;

/**
 * 右上角菜单：每项一个按钮，点击后以 (R.id.item_dialog_top_right_btn, 按钮文字的资源id) 回调
 */
public class RightTopDialog extends PopupWindow {

    private final DialogUtils.DialogListener callBack;

    public RightTopDialog(Context context, DialogUtils.DialogListener callBack, int[] stringIds) {
        super(context);
        this.callBack = callBack;
        View view = View.inflate(context, R.layout.dialog_top_right, null);
        LinearLayout box = (LinearLayout) view.findViewById(R.id.dialog_top_right_box);
        for (int stringId : stringIds) {
            TextView item = (TextView) View.inflate(context, R.layout.item_dialog_top_right, null);
            item.setText(stringId);
            item.setTag(stringId);
            item.setOnClickListener(listener);
            box.addView(item);
        }
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (callBack != null) {
                callBack.onCallBack(R.id.item_dialog_top_right_btn, v.getTag());
            }
        }
    };
}
