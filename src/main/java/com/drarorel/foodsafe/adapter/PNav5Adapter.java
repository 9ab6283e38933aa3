/*
 * Shows rows whose "name" is rendered from HTML and lets at most one checkbox stay checked,
 * keeping the checked position and that row's "indexId" for the hosting screen; tapping a row
 * starts nothing. Each bind redraws the box from map, and the onBind flag stops those redraws from
 * asking for another full refresh.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PNav5Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;
    /**
     * Zero or one key, since a check clears it before adding.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;
    private boolean onBind;
    String mSearchID;


    public PNav5Adapter(List<Map<String, Object>> screenListData, Context context) {
        this.mContentList = screenListData;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pnav2_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map tempMap = mContentList.get(position);
        // "name" must be non-null here, and "have" must be a non-null Boolean below, or binding
        // throws.
        Spanned spanned = Html.fromHtml(tempMap.get("name").toString(), Html.FROM_HTML_MODE_COMPACT);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(spanned);
        viewHolder.iv_point.setVisibility((Boolean) tempMap.get("have") ? View.VISIBLE : View.INVISIBLE);
        // Re-set on each bind, so a reused box acts for its current position. Example: checking
        // row 1 while row 5 is checked gives map {1}. The refresh rebinds row 5 unchecked; its
        // removal leaves map non-empty, and mSearchID keeps row 1's "indexId".
        viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    mSearchID = tempMap.get("indexId").toString();
                } else {
                    map.remove(position);
                    // Only unchecking the checked row resets the position to -1 and mSearchID to
                    // "".
                    if (map.size() == 0) {
                        checkedPosition = -1;
                        mSearchID = "";
                    }
                }
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        // setChecked fires the listener when the state changes; with onBind true it updates map
        // without a nested refresh.
        onBind = true;
        if (null != map && map.containsKey(position)) {
            viewHolder.cb_item.setChecked(true);
        } else {
            viewHolder.cb_item.setChecked(false);
        }
        onBind = false;
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_content;
        CheckBox cb_item;
        ImageView iv_point;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_content = itemView.findViewById(R.id.ll_content);
            cb_item = itemView.findViewById(R.id.cb_item);
            iv_point = itemView.findViewById(R.id.iv_point);
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Leaves checkedPosition and mSearchID unchanged; boxes update on their next bind.
     */
    public void clearCheck() {
        map.clear();
    }

    public String getSearchID() {
        return mSearchID;
    }

    public String clearSearchID() {
        mSearchID = "";
        return mSearchID;
    }

}
