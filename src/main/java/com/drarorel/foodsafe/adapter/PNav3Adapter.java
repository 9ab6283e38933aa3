/*
 * Shows a list of named rows where at most one checkbox stays checked, recording the checked row's
 * position and "indexId" for the hosting screen to read through the getters; tapping a row starts
 * nothing. Each row map needs a non-null Boolean "have", which shows or hides the dot, and an
 * "indexId" that is non-null on any row that gets checked. map holds the checked position, and
 * onBindViewHolder redraws every box from it while the onBind flag keeps those redraws from asking
 * for another full refresh.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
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
import com.drarorel.foodsafe.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PNav3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;
    /**
     * Zero or one key, since each check clears it before adding.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 while nothing is checked.
     */
    private int checkedPosition = -1;
    private boolean onBind;
    String foodID;
    String type;
    private String limitType;
    private String topType;
    String mSearchID;
    String topButton;

    public PNav3Adapter(List<Map<String, Object>> screenListData, Context context, String type, String limitType, String topType, String button) {
        this.mContentList = screenListData;
        this.context = context;
        this.type = type;
        this.limitType = limitType;
        this.topType = topType;
        this.topButton = button;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pnav2_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map tempMap = mContentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(Utils.isNull(tempMap.get("name")) ? "" : tempMap.get("name").toString());
        viewHolder.iv_point.setVisibility((Boolean) tempMap.get("have") ? View.VISIBLE : View.INVISIBLE);
        // Re-set on every bind, so a reused holder's box acts for its current position. Example:
        // checking row 3 while row 1 is checked makes map {3} and sets both IDs to row 3's
        // "indexId". The refresh then rebinds row 1 unchecked; removing key 1 leaves map
        // non-empty, so nothing resets.
        viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    foodID = tempMap.get("indexId").toString();
                    mSearchID = tempMap.get("indexId").toString();
                } else {
                    map.remove(position);
                    // The reset happens only when the row being unchecked is the one held in map.
                    if (map.size() == 0) {
                        checkedPosition = -1;
                        foodID = "";
                        mSearchID = "";
                    }
                }
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        // setChecked fires the listener if the state changes; with onBind set, that call updates
        // map but does not start another refresh.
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

    public String getCheckedID() {
        return foodID;
    }

    /**
     * Leaves checkedPosition and the IDs unchanged and does not refresh; visible boxes follow on
     * their next bind.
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
