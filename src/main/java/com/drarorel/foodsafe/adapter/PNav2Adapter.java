/*
 * Shows a selectable list of rows built from maps with "name", "have" and "indexId" entries. At
 * most one checkbox stays checked, and tapping a row whose "have" is true opens
 * PollutantNav3Activity with the row's name and id plus the type, limitType, topType and button
 * strings given to the constructor. Checking a box stores its position in map and copies the row's
 * "indexId" into foodID and mSearchID, which the hosting screen reads through the getters.
 * onBindViewHolder redraws each box from map, and the onBind flag stops those redraws from
 * requesting another full refresh.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.drarorel.foodsafe.activity.PollutantNav3Activity;
import com.drarorel.foodsafe.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PNav2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;
    /**
     * Positions currently checked; a check clears it first, so it holds zero or one key.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no row is checked.
     */
    private int checkedPosition = -1;
    /**
     * True only while onBindViewHolder sets a checkbox, so that the box's listener skips
     * notifyDataSetChanged.
     */
    private boolean onBind;
    String type;
    String foodID;
    private String limitType;
    private String topType;
    String mSearchID;
    String topButton;

    public PNav2Adapter(List<Map<String, Object>> contentList, Context context, String type, String limitType, String topType, String button) {
        this.mContentList = contentList;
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
        // "have" must also be a non-null Boolean here, as it is unboxed for the dot's visibility;
        // INVISIBLE keeps the dot's space in the layout.
        final Map tempMap = mContentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(Utils.isNull(tempMap.get("name")) ? "" : tempMap.get("name").toString());
        viewHolder.iv_point.setVisibility((Boolean) tempMap.get("have") ? View.VISIBLE : View.INVISIBLE);
        // Replaced on every bind, so a reused holder's box acts for the position bound last.
        // Example: row 0 is checked and the user checks row 2. map becomes {2}, checkedPosition
        // becomes 2, and both IDs take row 2's "indexId". The refresh then rebinds row 0
        // unchecked; its else branch removes key 0, finds map still holds 2, and keeps the state.
        viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    // "indexId" must be non-null on any row that gets checked, since toString is
                    // called on it directly.
                    foodID = tempMap.get("indexId").toString();
                    mSearchID = tempMap.get("indexId").toString();
                } else {
                    map.remove(position);
                    // The selection resets only when the checked row itself is unchecked.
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
        // Setting the box below fires the new listener whenever the state changes; the flag keeps
        // that call from asking for another rebind during this bind.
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
                // Rows without "have" do nothing when tapped.
                if ((Boolean) tempMap.get("have")) {
                    Intent intent = new Intent(context, PollutantNav3Activity.class);
                    intent.putExtra("name", Utils.isNull(tempMap.get("name")) ? "" : tempMap.get("name").toString());
                    intent.putExtra("id", Utils.isNull(tempMap.get("indexId")) ? "" : tempMap.get("indexId").toString());
                    intent.putExtra("type", type);
                    intent.putExtra("limitType", limitType);
                    intent.putExtra("topType", topType);
                    intent.putExtra("button", topButton);
                    context.startActivity(intent);
                }
            }
        });
        // Set after the listener, which makes the row clickable again. "have" must be a non-null
        // Boolean in every row map, because unboxing null throws NullPointerException.
        viewHolder.ll_content.setClickable((Boolean) tempMap.get("have"));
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

    //获取选中子项的位置
    public int getCheckedPosition() {
        // -1 when no row is checked.
        return checkedPosition;
    }

    public String getCheckedID() {
        return foodID;
    }

    public String getSearchID() {
        return mSearchID;
    }

    /**
     * Leaves foodID and checkedPosition as they are.
     */
    public String clearSearchID() {
        mSearchID = "";
        return "";
    }

    /**
     * Does not reset checkedPosition or the IDs and does not refresh rows; visible boxes change on
     * their next bind.
     */
    public void clearCheck() {
        map.clear();
    }
}
