package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NiceSpinner drop-down, written from the app's callers (activity.SearchActivity):
 * a TextView showing the chosen item. A click opens a list of the items (each a TextView); picking
 * one shows it and calls every listener added with addOnItemClickListener.
 */
public class NiceSpinner extends TextView {
    private final List<String> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(items.get(position));
                popupWindow.dismiss();
                // A pick made by code (ListPopupWindow.performItemClick) before the list was laid
                // out comes with no item view; the listeners still get the item's TextView.
                View item = view != null ? view : adapter.getView(position, null, parent);
                for (AdapterView.OnItemClickListener listener : listeners) {
                    listener.onItemClick(parent, item, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    popupWindow.show();
                }
            }
        });
    }

    /**
     * Replaces the items and shows the first.
     */
    public void attachDataSource(List<String> dataSource) {
        items.clear();
        items.addAll(dataSource);
        adapter.notifyDataSetChanged();
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    public ListPopupWindow getPopupWindow() {
        return popupWindow;
    }
}
