package com.bin.david.form.data.column;

import android.graphics.Paint;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.listener.OnColumnItemClickListener;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stand-in for the SmartTable library's Column, written from the app's callers. A column shows,
 * for each row, the value named fieldName: map.get(fieldName) for a Map row, otherwise the row
 * object's field of that name. T is the type of that value.
 */
public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private final IDrawFormat<T> drawFormat;
    private boolean fixed;
    private int minHeight;
    private int width;
    private Paint.Align textAlign;
    private OnColumnItemClickListener<T> onColumnItemClickListener;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public IDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    /**
     * A fixed column stays at the left edge while the table is dragged sideways.
     */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Cell width in px; 0 (the default) sizes the column to its widest text.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    /**
     * The align set here, else the SmartColumn align of the row's field, else CENTER.
     */
    public Paint.Align getTextAlign(Object row) {
        if (textAlign != null) {
            return textAlign;
        }
        Field field = row instanceof Map ? null : findField(row);
        SmartColumn smartColumn = field == null ? null : field.getAnnotation(SmartColumn.class);
        return smartColumn == null ? Paint.Align.CENTER : smartColumn.align();
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> onColumnItemClickListener) {
        this.onColumnItemClickListener = onColumnItemClickListener;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    @SuppressWarnings("unchecked")
    public T getValue(Object row) {
        if (row instanceof Map) {
            return (T) ((Map<?, ?>) row).get(fieldName);
        }
        Field field = findField(row);
        try {
            return field == null ? null : (T) field.get(row);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * The text the table shows for this column in the given row ("" for no value).
     */
    public String format(Object row) {
        Object value = getValue(row);
        return value == null ? "" : value.toString();
    }

    private Field findField(Object row) {
        for (Class<?> c = row == null ? null : row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
