/*
 * Lays out every adapter item in a grid with a fixed number of columns on each layout pass.
 * Callers set the column count and spacings before the first layout. Items fill rows left to
 * right, and each row wraps after mNumColumns items, with every item stretched or squeezed to the
 * column width.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CompareLayoutManager extends LinearLayoutManager {

    private int mNumColumns;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public CompareLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CompareLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter clears all views and returns early, before any column width is
        // computed.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // Every attached view is scrapped and all items are re-added from position 0, so the cost
        // of each pass grows with item count.
        detachAndScrapAttachedViews(recycler);

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // mNumColumns must be positive, or this divides by zero. Example: width 1000, no padding,
        // 3 columns and spacing 20 give (1000 - 40) / 3 = 320.
        int columnWidth = (availableWidth - (mNumColumns - 1) * mHorizontalSpacing) / mNumColumns;

        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);

            // Each item takes the width of its column.
            int right = left + columnWidth;
            int bottom = top + getDecoratedMeasuredHeight(view);

            layoutDecorated(view, left, top, right, bottom);

            // After the last item of a row, the next row starts below that item's bottom plus
            // mVerticalSpacing; otherwise left moves one column plus the horizontal spacing.
            if ((i + 1) % mNumColumns == 0) {
                left = getPaddingLeft();
                top = bottom + mVerticalSpacing;
            } else {
                left += columnWidth + mHorizontalSpacing;
            }
        }
    }
}
