package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the SmartTable library's TableData, written from the app's callers: the rows
 * (Maps or beans) and the columns SmartTable shows, in order.
 */
public class TableData<T> {
    private final String tableName;
    private final List<T> rows;
    private final List<Column> columns;
    private OnRowClickListener<T> onRowClickListener;

    public TableData(String tableName, List<T> rows, Column... columns) {
        this.tableName = tableName;
        this.rows = rows;
        this.columns = Arrays.asList(columns);
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getRows() {
        return rows;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setOnRowClickListener(OnRowClickListener<T> onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    public OnRowClickListener<T> getOnRowClickListener() {
        return onRowClickListener;
    }

    /**
     * Called when a content cell is tapped: t is the row object, then the column index and the
     * row index, in that order (as the library passes them), both 0-based.
     */
    public interface OnRowClickListener<T> {
        void onClick(Column column, T t, int col, int row);
    }
}
