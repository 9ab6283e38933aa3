/*
 * Lays out tab views side by side with equal widths and keeps them in sync with a pager.
 * setTabItemViews replaces the children. setUpWithViewPager then gives each tab a click that shows
 * its page, and a page-change listener that calls select. select marks only the tab at the given
 * index as selected. Tabs set after setUpWithViewPager get no click listener, so setTabItemViews
 * has to come first.
 */
package com.drarorel.foodsafe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.foodsafe.databinding.ViewTabItemBinding;

import java.util.ArrayList;

/**
 * Bottom tab bar: one equal-width tab per TabItemView. Tapping a tab shows that pager page, and
 * the page shown marks its tab as selected.
 */
public class BottomTabView extends LinearLayout {
    /**
     * Index i in this list is taken to be pager page i.
     */
    private ArrayList<TabItemView> tabItemViews = new ArrayList<>();

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(ArrayList<TabItemView> tabItemViews) {
        this.tabItemViews = tabItemViews;
        removeAllViews();
        for (TabItemView tabItemView : tabItemViews) {
            // Width 0 with weight 1 splits the bar evenly; four tabs each get a quarter.
            addView(tabItemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setUpWithViewPager(final CustomViewPager viewPager) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            final int position = i;
            tabItemViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false switches pages without the smooth scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        // Each call adds another listener; earlier ones are not removed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected fires only on later changes, so the tab for the page already showing is
        // marked here.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            // Example: position 2 with four tabs selects tab 2 and sets tabs 0, 1 and 3 to their
            // normal look.
            tabItemViews.get(i).setSelectedStatus(i == position);
        }
    }

    /**
     * One tab (view_tab_item: icon above title), with its normal and selected colour and icon.
     */
    public static class TabItemView extends LinearLayout {
        private ViewTabItemBinding binding;
        /**
         * Colour resource ids, resolved through ContextCompat each time the state changes.
         */
        private int colorRes;
        private int selectedColorRes;
        private int iconRes;
        private int selectedIconRes;

        public TabItemView(Context context, String title, int colorRes, int selectedColorRes, int iconRes, int selectedIconRes) {
            super(context);
            this.colorRes = colorRes;
            this.selectedColorRes = selectedColorRes;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
            // Inflating with attach true places the title and icon views inside this TabItemView.
            binding = ViewTabItemBinding.inflate(LayoutInflater.from(context), this, true);
            binding.tvTitle.setText(title);
            // Each tab starts unselected until select is called.
            setSelectedStatus(false);
        }

        /**
         * Package-private, so only code in this package, such as BottomTabView.select, changes the
         * look.
         */
        void setSelectedStatus(boolean selected) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? selectedColorRes : colorRes));
            binding.ivIcon.setImageResource(selected ? selectedIconRes : iconRes);
        }
    }
}
