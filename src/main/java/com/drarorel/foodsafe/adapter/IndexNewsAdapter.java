/*
 * Shows a news list where each item is a map. Each row shows the "title" and "publishDate" values,
 * and an icon picked from the "type" value. Tapping a row opens NewsContentActivity and passes the
 * whole map as the "news" extra, so the detail screen reads the same keys. Icons load through
 * Glide with a placeholder. Rows whose type is not one of three known labels get no icon.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarorel.foodsafe.BaseApplication;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.NewsContentActivity;
import com.drarorel.foodsafe.utils.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IndexNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;

    public IndexNewsAdapter(List<Map<String, Object>> mContentList, Context context) {
        this.mContentList = mContentList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_article, parent, false);
        return new IndexNewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Missing title or publishDate values show as empty text instead of reaching toString.
        Map tempMap = mContentList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(Utils.isNull(tempMap.get("title")) ? "" : tempMap.get("title").toString());
        viewHolder.tv_time.setText(Utils.isNull(tempMap.get("publishDate")) ? "" : tempMap.get("publishDate").toString());
        // ic_load is shown in the image view while the chosen icon is loading.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_load);
        // Comparing the literal first tolerates a missing "type"; each of the three known labels
        // maps to its own bundled icon.
        if ("权威发布".equals(tempMap.get("type"))) {

            // Loading through the application context ties these requests to the app rather than
            // to the hosting screen's lifecycle.
            Glide.with(BaseApplication.applicationContext).load(R.mipmap.ic_qwfb).apply(options).into(viewHolder.iv_img);
        } else if ("科技前沿".equals(tempMap.get("type"))) {

            Glide.with(BaseApplication.applicationContext).load(R.mipmap.ic_kjqy).apply(options).into(viewHolder.iv_img);
        } else if ("行业动态".equals(tempMap.get("type"))) {

            Glide.with(BaseApplication.applicationContext).load(R.mipmap.ic_hydt).apply(options).into(viewHolder.iv_img);
        } else {
            // clear cancels any load still pending for this recycled view; nulling the drawable
            // then keeps an earlier row's icon from showing.
            Glide.with(BaseApplication.applicationContext).clear(viewHolder.iv_img);
            viewHolder.iv_img.setImageDrawable(null);
        }


        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsContentActivity.class);
                // The cast needs the row's map instance to be Serializable; otherwise it throws
                // ClassCastException when the row is tapped.
                intent.putExtra("news", (Serializable) tempMap);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    /**
     * Non-static inner class; the views are looked up once here and reused on every bind of this
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_time;
        LinearLayout ll_content;

        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }


}
