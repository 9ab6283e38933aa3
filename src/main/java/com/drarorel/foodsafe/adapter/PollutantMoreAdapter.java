/*
 * Shows each map's "deviceName" as styled text in the item_pollutant_more row layout. Literal <p>
 * and </p> tags are removed before HTML parsing, so the text carries no paragraph spacing while
 * tags such as bold still style it. Row taps are given an empty click listener.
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

import java.util.List;
import java.util.Map;

public class PollutantMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String,Object>> mContentList;


    public PollutantMoreAdapter(List<Map<String,Object>> _listContent, Context context) {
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
        // "deviceName" must be present; a null value throws when toString is called. For example,
        // "<p>Kit <b>A</b></p>" becomes "Kit <b>A</b>", shown with a bold A because the Spanned is
        // set directly.
        Spanned temContent = Html.fromHtml(mContentList.get(position).get("deviceName").toString().replace("<p>","").replace("</p>",""),Html.FROM_HTML_MODE_COMPACT);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_content.setText(temContent);

        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per map in the list given to the constructor; the list is held by reference, not
        // copied.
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
