package com.alnolor.yueyue.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文字中的链接（昵称等可点击的文字）的点击处理
 */
public class LinkMovementUtils extends LinkMovementMethod {

    private static LinkMovementUtils instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementUtils();
        }
        return instance;
    }

    /**
     * 点到链接图片（LinkImageSpan）时打开它的链接
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            LinkImageSpan[] links = buffer.getSpans(offset, offset, LinkImageSpan.class);
            if (links.length > 0) {
                links[0].openUrl(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
