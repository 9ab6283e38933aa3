/*
 * Lists names as tappable rows and opens WayContentActivity for the tapped name. Each name is
 * displayed through HTML compact-mode parsing. A tap passes the raw name text, or an empty string
 * when it is null, as the name extra.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.WayContentActivity;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

public class WayFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }

    private List<Map<String, Object>> mContentList;
    private Context context;

    public WayFragmentAdapter(List<Map<String, Object>> contentList, Context context) {
        this.mContentList = contentList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sick_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes mContentList directly, so the list must match what the adapter was last
        // notified of.
        Map<String, Object> tempMap = mContentList.get(position);
        // A missing name renders as "null" here, and the null check below shows it as empty.
        CharSequence name01 = Html.fromHtml(String.valueOf(tempMap.get("name")), Html.FROM_HTML_MODE_COMPACT);
        ((ViewHolder) holder).tv_name.setText(Utils.isNull(tempMap.get("name"))?"":
                name01);
        ((ViewHolder) holder).ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogSuperUtil.i("zzhtest",String.valueOf(tempMap.get("name")));
                Intent intent = new Intent(context, WayContentActivity.class);
                // Passes the unparsed name, so any HTML tags reach WayContentActivity as plain
                // characters, while a null name becomes an empty string.
                intent.putExtra("name",Utils.isNull(tempMap.get("name"))?"":tempMap.get("name").toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }
}
