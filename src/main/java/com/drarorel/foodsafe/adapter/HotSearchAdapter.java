/*
 * Lists hot search terms, each held as a map. Every row shows the map's "name" value, or empty
 * text when Utils.isNull rejects it. Tapping a row opens SearchContentActivity with that same name
 * passed as the searchText extra, so the search starts from the tapped term.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.SearchContentActivity;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;

    public HotSearchAdapter(List<Map<String, Object>> mContentList, Context context) {
        this.mContentList = mContentList;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false);
        return new HotSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Raw Map, so get returns Object, and toString is what turns the value into display text.
        Map tempMap = mContentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(Utils.isNull(tempMap.get("name")) ? "" : tempMap.get("name").toString());

        // A new listener is set on every bind, replacing the one from the holder's previous row.
        // The captured tempMap is read again at click time, so the name passed is whatever the map
        // holds when the row is tapped.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchContentActivity.class);
                intent.putExtra("searchText", Utils.isNull(tempMap.get("name")) ? "" : tempMap.get("name").toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    /**
     * Non-static inner class, so each holder also references the enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_content;


        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }
}
