package com.drarorel.foodsafe.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarorel.foodsafe.utils.RecycleViewDivider;

/**
 * A 1 px light grey line under each row of a vertical list.
 */
public class CustomDividerItemDecoration extends RecycleViewDivider {

    public CustomDividerItemDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL, 1, 0xFFDBDBDB);
    }
}
