/*
 * Shows rows whose "name" is HTML rendered as styled text, keeps at most one row checked, and
 * records that row's "indexId" in mSearchID for the hosting screen. Tapping a row whose "have" is
 * true opens PollutantNav5Activity. The intent carries the constructor's foodID, type, limitType,
 * searchID, topType and button name, together with the tapped row's "indexId" as "nameIndexId".
 * Selection and navigation are independent: checking a box changes only mSearchID and
 * checkedPosition, never the constructor values forwarded on a tap.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.drarorel.foodsafe.activity.PollutantNav5Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PNav4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;
    /**
     * Checked positions; holds zero or one key because a check clears it first.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;
    private boolean onBind;
    /**
     * Set once from the constructor and forwarded as the "id" extra; selection does not change it.
     */
    String foodID;
    String type;
    String limitType;
    String topType;

    /**
     * The selected row's "indexId", or "" after the checked row is unchecked.
     */
    String mSearchID;
    String titleButtonName;
    /**
     * Constructor value sent as the "searchID" extra, separate from mSearchID.
     */
    String searchID;

    public PNav4Adapter(List<Map<String, Object>> screenListData, Context context,
                        String foodID, String type, String limitType, String topType, String buttonName, String searchID) {
        this.mContentList = screenListData;
        this.context = context;
        this.foodID = foodID;
        this.type = type;
        this.limitType = limitType;
        this.topType = topType;

        this.titleButtonName = buttonName;
        this.searchID = searchID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pnav2_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map tempMap = mContentList.get(position);
        // "name" must be non-null; fromHtml turns its tags into spans for the TextView.
        Spanned spanned = Html.fromHtml(tempMap.get("name").toString(), Html.FROM_HTML_MODE_COMPACT);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(spanned);
        viewHolder.iv_point.setVisibility((Boolean) tempMap.get("have") ? View.VISIBLE : View.INVISIBLE);
        // Re-set on each bind. Example: row 0 is checked and the user checks row 4. map becomes
        // {4} and mSearchID takes row 4's "indexId". The refresh rebinds row 0 unchecked; its
        // removal leaves map non-empty, so mSearchID stays.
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
        // Binding calls setChecked, which fires the listener on a change; onBind keeps that call
        // from triggering another refresh.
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
                if ((Boolean) tempMap.get("have")) {
                    Intent intent = new Intent(context, PollutantNav5Activity.class);
                    intent.putExtra("id", foodID);
                    intent.putExtra("type", type);
                    intent.putExtra("limitType", limitType);
                    intent.putExtra("searchID", searchID);
                    // "indexId" must be non-null on any tapped row whose "have" is true.
                    intent.putExtra("nameIndexId", tempMap.get("indexId").toString());
                    intent.putExtra("topType", topType);
                    intent.putExtra("button", titleButtonName);
                    context.startActivity(intent);
                }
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
     * Only empties map; checkedPosition and mSearchID keep their values, and rows refresh on their
     * next bind.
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
