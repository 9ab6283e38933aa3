package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the SmartTable library's table view, written from the app's callers. It draws a
 * title row with the column names, then one row per item of the TableData, each cell the text
 * Column.format gives for that row, wrapped to the column width. It measures to its full size (so
 * it can sit in a scroll view), can be dragged when it is larger than its view and pinch-zoomed
 * when setZoom allows, and a tap on a content cell calls the column's and the table's listeners.
 */
public class SmartTable<T> extends View {
    private final TableConfig config;
    private final Paint linePaint = new Paint();
    private final Paint bgPaint = new Paint();
    private final Rect rect = new Rect();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private TableData<T> tableData;
    private boolean zoomEnabled;
    private float maxZoom = 1f;
    private float minZoom = 1f;
    private float zoom = 1f;
    /**
     * widths: one per column; heights: the title row, then one per data row.
     */
    private int[] widths = new int[0];
    private int[] heights = new int[]{0};
    private int totalWidth;
    private int totalHeight;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    private boolean dragged;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new TableConfig(context);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                requestLayout();
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /**
     * Allows pinch zoom between minZoom and maxZoom.
     */
    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        this.zoomEnabled = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        this.zoom = Math.max(minZoom, Math.min(maxZoom, this.zoom));
    }

    private List<Column> columns() {
        return tableData == null ? Collections.<Column>emptyList() : tableData.getColumns();
    }

    private List<T> rows() {
        return tableData == null || tableData.getRows() == null ? Collections.<T>emptyList() : tableData.getRows();
    }

    private void measureTable() {
        List<Column> columns = columns();
        List<T> rows = rows();
        Paint paint = config.getPaint();
        int pad = config.getPadding();
        widths = new int[columns.size()];
        heights = new int[rows.size() + 1];
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            int width = column.getWidth();
            if (width <= 0) {
                config.getColumnTitleStyle().fillPaint(paint);
                float textWidth = widest(column.getColumnName(), paint);
                config.getContentStyle().fillPaint(paint);
                for (int r = 0; r < rows.size(); r++) {
                    textWidth = Math.max(textWidth, column.getDrawFormat() != null
                            ? column.getDrawFormat().measureWidth(column, r, config) : widest(column.format(rows.get(r)), paint));
                }
                width = (int) Math.ceil(textWidth) + 2 * pad;
            }
            widths[c] = width;
            config.getColumnTitleStyle().fillPaint(paint);
            heights[0] = Math.max(heights[0], wrap(column.getColumnName(), paint, width - 2 * pad).size()
                    * lineHeight(paint) + 2 * config.getColumnTitleVerticalPadding());
            config.getContentStyle().fillPaint(paint);
            for (int r = 0; r < rows.size(); r++) {
                int height = column.getDrawFormat() != null
                        ? Math.max(column.getDrawFormat().measureHeight(column, r, config), lineHeight(paint))
                        : wrap(column.format(rows.get(r)), paint, width - 2 * pad).size() * lineHeight(paint);
                heights[r + 1] = Math.max(heights[r + 1], Math.max(height + 2 * pad, column.getMinHeight()));
            }
        }
        totalWidth = 0;
        for (int w : widths) {
            totalWidth += w;
        }
        totalHeight = 0;
        for (int h : heights) {
            totalHeight += h;
        }
    }

    private static int lineHeight(Paint paint) {
        return (int) Math.ceil(paint.getFontSpacing());
    }

    private static float widest(String text, Paint paint) {
        float width = 0;
        for (String line : text.split("\n")) {
            width = Math.max(width, paint.measureText(line));
        }
        return width;
    }

    /**
     * Splits text at line breaks and wherever a line would be wider than maxWidth.
     */
    private static List<String> wrap(String text, Paint paint, float maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n", -1)) {
            do {
                int n = Math.max(1, paint.breakText(line, true, Math.max(1, maxWidth), null));
                lines.add(line.substring(0, Math.min(n, line.length())));
                line = line.substring(Math.min(n, line.length()));
            } while (!line.isEmpty());
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        setMeasuredDimension(resolveSize((int) (totalWidth * zoom), widthMeasureSpec),
                resolveSize((int) (totalHeight * zoom), heightMeasureSpec));
    }

    /**
     * Draws only the column title row and the content cells. The SmartTable library also draws the
     * table title and the X and Y sequence bars when TableConfig enables them, which this stub
     * never does, whatever those flags say.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (widths.length != columns().size() || heights.length != rows().size() + 1) {
            measureTable();
        }
        List<Column> columns = columns();
        List<T> rows = rows();
        canvas.save();
        canvas.scale(zoom, zoom);
        // Content before titles, and fixed columns after the others, so they cover what scrolls
        // under them.
        for (int part = 0; part < 4; part++) {
            boolean title = part >= 2;
            boolean fixed = part % 2 == 1;
            float x = 0;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                float left = fixed ? x : x - offsetX;
                x += widths[c];
                if (column.isFixed() != fixed) {
                    continue;
                }
                if (title) {
                    drawCell(canvas, column, null, left, config.isFixedTitle() ? 0 : -offsetY, widths[c], heights[0]);
                    continue;
                }
                float y = heights[0] - offsetY;
                for (int r = 0; r < rows.size(); r++) {
                    drawCell(canvas, column, rows.get(r), left, y, widths[c], heights[r + 1]);
                    y += heights[r + 1];
                }
            }
        }
        canvas.restore();
    }

    /**
     * Draws one cell: the title cell when row is null, else the column's value for row.
     */
    private void drawCell(Canvas canvas, Column column, Object row, float left, float top, int width, int height) {
        rect.set((int) left, (int) top, (int) left + width, (int) top + height);
        if (canvas.quickReject(rect.left, rect.top, rect.right, rect.bottom, Canvas.EdgeType.BW)) {
            return;
        }
        boolean title = row == null;
        BaseBackgroundFormat background = config.getColumnTitleBackground();
        bgPaint.setColor(title && background != null ? background.getColor() : Color.WHITE);
        canvas.drawRect(rect, bgPaint);
        canvas.drawRect(rect, linePaint);
        Paint paint = config.getPaint();
        paint.setStyle(Paint.Style.FILL);
        (title ? config.getColumnTitleStyle() : config.getContentStyle()).fillPaint(paint);
        Paint.Align align = title ? Paint.Align.CENTER : column.getTextAlign(row);
        paint.setTextAlign(align);
        if (!title && column.getDrawFormat() != null) {
            CellInfo cellInfo = new CellInfo();
            cellInfo.value = column.getValue(row);
            column.getDrawFormat().draw(canvas, rect, cellInfo, config);
            return;
        }
        int pad = config.getPadding();
        List<String> lines = wrap(title ? column.getColumnName() : column.format(row), paint, width - 2 * pad);
        float x = align == Paint.Align.LEFT ? left + pad : align == Paint.Align.RIGHT ? left + width - pad : left + width / 2f;
        float y = top + (height - lines.size() * lineHeight(paint)) / 2f - paint.getFontMetrics().ascent;
        canvas.save();
        canvas.clipRect(rect);
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight(paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                if (!dragged && event.getPointerCount() == 1 && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                dragged = true;
                offsetX = Math.max(0, Math.min(offsetX + dx / zoom, totalWidth - getWidth() / zoom));
                offsetY = Math.max(0, Math.min(offsetY + dy / zoom, totalHeight - getHeight() / zoom));
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    clickCell(event.getX() / zoom, event.getY() / zoom);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Finds the content cell under (x, y), in unzoomed view coordinates, and calls the listeners.
     */
    private void clickCell(float x, float y) {
        List<Column> columns = columns();
        List<T> rows = rows();
        if (config.isFixedTitle() && y < heights[0]) {
            return;
        }
        int col = -1;
        for (int pass = 0; pass < 2 && col < 0; pass++) {
            boolean fixed = pass == 0;
            float left = 0;
            for (int c = 0; c < widths.length && col < 0; c++) {
                float cx = fixed ? x : x + offsetX;
                if (columns.get(c).isFixed() == fixed && cx >= left && cx < left + widths[c]) {
                    col = c;
                }
                left += widths[c];
            }
        }
        int row = -1;
        float top = heights[0];
        for (int r = 0; r + 1 < heights.length && row < 0; r++) {
            if (y + offsetY >= top && y + offsetY < top + heights[r + 1]) {
                row = r;
            }
            top += heights[r + 1];
        }
        if (col < 0 || row < 0) {
            return;
        }
        Column column = columns.get(col);
        T t = rows.get(row);
        if (column.getOnColumnItemClickListener() != null) {
            column.getOnColumnItemClickListener().onClick(column, column.format(t), column.getValue(t), row);
        }
        if (tableData.getOnRowClickListener() != null) {
            tableData.getOnRowClickListener().onClick(column, t, col, row);
        }
    }
}
