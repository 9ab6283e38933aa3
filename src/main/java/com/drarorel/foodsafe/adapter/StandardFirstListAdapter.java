/*
 * Shows a list of entries as an image plus a name, and a tap on a row opens StandardSecondActivity
 * with that row's id. Images load through Glide into each holder's ImageView, with a spinner
 * drawable shown as placeholder until the load finishes. Rows are read from the list given to the
 * constructor, so the item count follows that list's size.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.StandardSecondActivity;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

public class StandardFirstListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    private List<Map<String,Object>> mContentList;


    public StandardFirstListAdapter(List<Map<String,Object>> mContentList, Context context) {
        this.mContentList = mContentList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_standard_1_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map tempMap = mContentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A missing name shows as empty text.
        viewHolder.tv_name.setText(Utils.isNull(tempMap.get("name"))?"":tempMap.get("name").toString());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.sso_spinner_48_inner_holo);
        // Glide ties the load to the context's lifecycle and replaces any earlier load into the
        // same recycled ImageView; the img value is passed as is, so any model Glide accepts
        // works.
        Glide.with(context).load(tempMap.get("img")).apply(options).into(viewHolder.iv_img);

        // The listener captures this row's map, so each bound row opens its own id.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,StandardSecondActivity.class);
                // A missing id is sent as an empty string rather than left out of the intent.
                intent.putExtra("id",Utils.isNull(tempMap.get("id"))?"":tempMap.get("id").toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        LinearLayout ll_content;

        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_name = view.findViewById(R.id.tv_name);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }


}
