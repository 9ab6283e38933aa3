package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * Stand-in for the SmartTable library's TableConfig, written from the app's callers: the styles
 * SmartTable draws with. The table title and the X/Y sequences are never drawn here (the app turns
 * them all off), so those setters only record the choice.
 */
public class TableConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private int columnTitleVerticalPadding;
    private BaseBackgroundFormat columnTitleBackground;
    private FontStyle columnTitleStyle;
    private FontStyle contentStyle;
    private boolean fixedTitle;
    private boolean showTableTitle;
    private boolean showXSequence;
    private boolean showYSequence;

    TableConfig(Context context) {
        padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        columnTitleVerticalPadding = padding;
        columnTitleStyle = new FontStyle(context, 14, Color.DKGRAY);
        contentStyle = new FontStyle(context, 14, Color.DKGRAY);
    }

    public void setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
    }

    public void setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
    }

    public void setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
    }

    public void setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
    }

    public BaseBackgroundFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public void setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    /**
     * A fixed title row stays at the top while the table is dragged vertically.
     */
    public void setFixedTitle(boolean fixedTitle) {
        this.fixedTitle = fixedTitle;
    }

    public boolean isFixedTitle() {
        return fixedTitle;
    }

    public void setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
    }

    public FontStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public void setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public FontStyle getContentStyle() {
        return contentStyle;
    }

    /**
     * Cell padding: horizontal for every cell, vertical for content cells.
     */
    public int getPadding() {
        return padding;
    }

    /**
     * The paint a custom IDrawFormat draws with; SmartTable sets it to the content style first.
     */
    public Paint getPaint() {
        return paint;
    }
}
