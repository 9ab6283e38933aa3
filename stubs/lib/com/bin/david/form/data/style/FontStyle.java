package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Stand-in for the SmartTable library's FontStyle, written from the app's callers: text size in
 * sp and text colour.
 */
public class FontStyle {
    private final float textSize;
    private final int color;

    public FontStyle(Context context, int sizeSp, int color) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                context.getResources().getDisplayMetrics());
        this.color = color;
    }

    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(color);
    }
}
