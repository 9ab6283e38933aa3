/*
 * Builds and shows a bottom-anchored menu dialog. The chained setters store the title, items and
 * listener. Each call to show makes a new Dialog that sits at the bottom and fills the width,
 * holding a RecyclerView and a cancel view. The adapter reads title and menuItems as rows are
 * bound: row 0 is the grey title and later rows are black, clickable items.
 */
package com.drarorel.foodsafe.view.BottomMenu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.databinding.FragmentBottomMenuBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom (fragment_bottom_menu). The list starts with the title row,
 * so the menu items sit at positions 1..n, and those are the positions reported to the listener.
 * A tap on an item reports it and closes the menu; 取消 only closes it.
 */
public class BottomMenuFragment {
    private Activity activity;
    private String title = "";
    /**
     * addMenuItems appends, so repeated calls build up the list and keep duplicates.
     */
    private List<String> menuItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TextView item, int position);
    }

    public BottomMenuFragment(Activity activity) {
        this.activity = activity;
    }

    public BottomMenuFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomMenuFragment addMenuItems(List<String> items) {
        menuItems.addAll(items);
        return this;
    }

    public BottomMenuFragment setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentBottomMenuBinding binding = FragmentBottomMenuBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The window may be null; setLayout comes after setContentView so the width change applies
        // to the laid-out dialog.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Turns 14 dp into pixels; at density 3.0 that is 42 px.
        final int padding = (int) (activity.getResources().getDisplayMetrics().density * 14);
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView textView = new TextView(activity);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(padding, padding, padding, padding);
                // View type 0 is the title row: smaller grey text. Items get 16 sp black text.
                textView.setTextSize(viewType == 0 ? 14 : 16);
                textView.setTextColor(viewType == 0 ? Color.GRAY : Color.BLACK);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final TextView textView = (TextView) holder.itemView;
                // The title row gets text but no click listener. Since its view type differs, a
                // title holder is never rebound as an item.
                if (position == 0) {
                    textView.setText(title);
                    return;
                }
                // Item positions are offset by one, so position 1 shows menuItems.get(0).
                textView.setText(menuItems.get(position - 1));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The reported position counts the title row, so the first item is
                            // reported as 1.
                            onItemClickListener.onItemClick(textView, holder.getAdapterPosition());
                        }
                        // Closes the menu even when no listener is set.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }

            @Override
            public int getItemCount() {
                // One extra row for the title, so an empty menu still shows the title.
                return menuItems.size() + 1;
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not called.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
