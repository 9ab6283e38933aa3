/*
 * Renders a two-column table as RecyclerView rows, where each row is a List<String> of cells.
 * Cells are matched by index to the holder's text views, and cells with no matching view are
 * skipped. The first row and first column are styled as headers with gray backgrounds and white
 * text. Other cells get white backgrounds with black text.
 */
package com.drarorel.foodsafe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;

import java.util.List;

public class CompareAdapter extends RecyclerView.Adapter<CompareAdapter.ViewHolder> {
    private List<List<String>> tableData;

    public CompareAdapter(List<List<String>> tableData) {
        this.tableData = tableData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compare_recycler, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<String> rowData = tableData.get(position);
        // Example: for a row ["Fat","3g"] at position 2, index 0 gets header colors and index 1
        // gets data colors; a third cell would find no view and be skipped.
        for (int i = 0; i < rowData.size(); i++) {
            TextView textView = holder.getTextView(i);
            if (textView != null) {
                textView.setText(rowData.get(i));
                // Both branches set both colors, so a recycled holder that showed a header row
                // does not keep the header style.
                if (position == 0 || i == 0) {
                    textView.setBackgroundColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                    textView.setTextColor(holder.itemView.getResources().getColor(android.R.color.white));
                } else {
                    textView.setBackgroundColor(holder.itemView.getResources().getColor(android.R.color.white)); // 数据行的背景颜色
                    textView.setTextColor(holder.itemView.getResources().getColor(android.R.color.black));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return tableData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView[] textViews;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The array order defines the column index: the header view is column 0 and Col1 is
            // column 1.
            textViews = new TextView[]{
                    itemView.findViewById(R.id.textViewHeader),
                    itemView.findViewById(R.id.textViewCol1),
            };
        }

        public TextView getTextView(int index) {
            return index < textViews.length ? textViews[index] : null;
        }
    }
}
