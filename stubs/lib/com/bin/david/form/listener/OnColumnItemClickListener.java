package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

/**
 * Stand-in for the SmartTable library's column click listener, written from the app's callers.
 * value is the cell text, t the cell value and position the row index in the table's list.
 */
public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
