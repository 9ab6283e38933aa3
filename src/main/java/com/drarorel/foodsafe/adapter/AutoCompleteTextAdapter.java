/*
 * Supplies search-box suggestions. A Filter scans a copy of the caller's list for names that
 * contain the trimmed typed text, and publishResults swaps that match list into mShowList and
 * notifies the view. getCount, getItem and getView all read mShowList, so the suggestions change
 * only when a filtering pass publishes. Each row is a padded TextView made on demand.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the search box: the names in the (live) source list that contain the typed
 * text.
 */
public class AutoCompleteTextAdapter extends BaseAdapter implements Filterable {
    /**
     * The caller's own list is kept by reference, not copied, so later changes to it show up in
     * the next filtering pass.
     */
    private List<String> mList;
    /**
     * Starts empty, so no suggestions appear until the first filter result is published.
     */
    private List<String> mShowList = new ArrayList<>();
    private Context context;

    public AutoCompleteTextAdapter(List<String> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mShowList.size();
    }

    @Override
    public String getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. The cast relies on every row being a TextView
        // made here.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            // Turns 10 dp into pixels; at density 2.0 the padding is 20 px on each side.
            int padding = (int) (context.getResources().getDisplayMetrics().density * 10);
            textView = new TextView(context);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(15);
        }
        textView.setText(mShowList.get(position));
        return textView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> result = new ArrayList<>();
                if (constraint != null) {
                    String key = constraint.toString().trim();
                    // Loops over a snapshot of mList, so changes to the source list during the
                    // pass do not alter this loop.
                    for (String name : new ArrayList<>(mList)) {
                        // A key that is empty after trimming matches nothing. The match is
                        // case-sensitive, so "ap" matches "apple" but not "Apple".
                        if (key.length() > 0 && name.contains(key)) {
                            result.add(name);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores a List<String> in values.
                mShowList = (List<String>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // With no matches, the adapter reports its data as invalid instead of merely
                    // changed.
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
