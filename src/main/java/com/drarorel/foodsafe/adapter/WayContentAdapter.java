/*
 * Renders each attribute group as a titled card whose body is a nested vertical list of its
 * sentences. onBindViewHolder takes the heading from attributeType. When sentenceList is present,
 * it hands that list to a new WayContentItemAdapter on the card's inner RecyclerView and adds a
 * grey divider once per holder; otherwise it clears the inner adapter.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.RecycleViewDivider;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

public class WayContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_content,tv_from,tv_more;
        LinearLayout ll_content;
        RecyclerView contentRl;

        public ViewHolder(View itemView) {
            super(itemView);
            contentRl = itemView.findViewById(R.id.way_content_item_rl);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
    private List<Map<String, Object>> mContentList;
    private Context context;

    public WayContentAdapter(List<Map<String, Object>> contentList, Context context) {
        this.mContentList = contentList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sick_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes mContentList directly, so the outer list must stay in step with the
        // adapter's notifications.
        Map<String, Object> tempMap = mContentList.get(position);

        ((ViewHolder) holder).tv_name.setText(Utils.isNull(tempMap.get("attributeType"))?"":
                tempMap.get("attributeType").toString());
        // sentenceList must be a List of maps: the cast is unchecked, so any other element type
        // throws ClassCastException in the loop below.
        if (!Utils.isNull(tempMap.get("sentenceList"))) {

            List<Map<String, Object>> sentenceList = (List<Map<String, Object>>) tempMap.get("sentenceList");
            StringBuilder sentenceText = new StringBuilder();
            StringBuilder sourceText = new StringBuilder();
            // Walks every sentence, appending its sentence and source text to the two builders and
            // logging each entry's id and contents.
            for (int i = 0; i < sentenceList.size(); i++) {
                sentenceText.append(sentenceList.get(i).get("sentence"));
                sourceText.append(sentenceList.get(i).get("source"));
                LogSuperUtil.i("zzhtest","id: "+sentenceList.get(i).get("id"));
                LogSuperUtil.i("zzhtest","item ====== >: "+sentenceList.get(i));

            }

            // Builds a new vertical, non-reversed manager on every bind; the inner RecyclerView
            // accepts the replacement on a recycled holder.
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // a recycled holder already carries its divider
            if (((ViewHolder) holder).contentRl.getItemDecorationCount() == 0) {
                ((ViewHolder) holder).contentRl.addItemDecoration(new RecycleViewDivider(
                        context, LinearLayoutManager.VERTICAL, 20, Color.rgb(235, 235, 235)));
            }
            ((ViewHolder) holder).contentRl.setLayoutManager(linearLayoutManager);
            // Each bind builds a new inner adapter over the map's own list object. The field keeps
            // only the adapter from the latest bind.
            wayContentItemAdapter = new WayContentItemAdapter(sentenceList,context);
            ((ViewHolder) holder).contentRl.setAdapter(wayContentItemAdapter);
        } else {
            // a recycled holder still shows the sentences of the row it held before
            ((ViewHolder) holder).contentRl.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }
    /**
     * Holds the inner adapter created by the last onBindViewHolder call that found a sentenceList;
     * every such bind overwrites it.
     */
    private WayContentItemAdapter wayContentItemAdapter;

}
