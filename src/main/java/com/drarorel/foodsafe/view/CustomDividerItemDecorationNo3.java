/*
 * Draws the filter drawer's vertical divider through RecycleViewDivider. Whenever the adapter
 * reports its last three rows hidden, those adapter positions get no divider, and every other row
 * is left to the base class.
 */
package com.drarorel.foodsafe.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.adapter.PSlideAdapter;
import com.drarorel.foodsafe.utils.RecycleViewDivider;

/**
 * Divider line for the filter drawer. While the adapter hides its last three rows, those rows get
 * no divider either.
 */
public class CustomDividerItemDecorationNo3 extends RecycleViewDivider {
    private PSlideAdapter adapter;

    public CustomDividerItemDecorationNo3(Context context, int color, float height, PSlideAdapter adapter) {
        // The height is rounded and floored at 1 px: 0.4f rounds to 0 and becomes 1, while 2.6f
        // becomes 3.
        super(context, LinearLayoutManager.VERTICAL, Math.max(1, Math.round(height)), color);
        this.adapter = adapter;
    }

    @Override
    protected boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // The cutoff follows the current item count, so with 10 items positions 7, 8 and 9 lose
        // their divider.
        if (adapter.isLastThreeHidden() && position >= adapter.getItemCount() - 3) {
            return false;
        }
        return super.hasDivider(child, parent);
    }
}
