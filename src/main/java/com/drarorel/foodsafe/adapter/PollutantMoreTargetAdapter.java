/*
 * Shows each map's "deviceName" as plain trimmed text in the item_pollutant_more row layout, with
 * any HTML markup reduced to its text. A missing value shows as an empty row rather than failing.
 * Row taps are given an empty click listener.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

public class PollutantMoreTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String,Object>> mContentList;


    public PollutantMoreTargetAdapter(List<Map<String,Object>> _listContent, Context context) {
        this.mContentList = _listContent;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pollutant_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String,Object> tempMap = mContentList.get(position);
        // A missing deviceName gives "". toString drops all styling and trim removes outer
        // whitespace, so "<p>Kit <b>A</b></p>" is shown as plain "Kit A".
        Spanned tempContent = Html.fromHtml(Utils.isNull(tempMap.get("deviceName"))?"":tempMap.get("deviceName").toString());

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_content.setText(tempContent.toString().trim());

        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per map in the constructor's list, which is held by reference, so changes to it
        // appear only after the adapter is notified.
        return mContentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
}
