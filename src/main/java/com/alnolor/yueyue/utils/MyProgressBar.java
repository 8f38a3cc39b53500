/*
 * Progress bar that paints a non-empty text label centered over the bar, in white anti-aliased
 * text at 14 scaled pixels.
 */
package com.alnolor.yueyue.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar{

    private Paint paint;
    private String text;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!StringUtils2.isEmpty(text)){
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, this.text.length(), rect);
            // getTextBounds measures from the baseline origin, so subtracting the bounds' center
            // from the view's center centers the text box. y is the baseline, which lands below
            // the midpoint because glyph bounds sit mostly above it.
            int x = (getWidth() / 2) - rect.centerX();
            int y = (getHeight() / 2) - rect.centerY();
            canvas.drawText(this.text, x, y, this.paint);
        }
    }

    private void initPaint() {
        // scaledDensity includes the user's font-size setting, so 14 * density behaves like a 14sp
        // text size.
        float density = getResources().getDisplayMetrics().scaledDensity;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(14 * density);
    }

}
