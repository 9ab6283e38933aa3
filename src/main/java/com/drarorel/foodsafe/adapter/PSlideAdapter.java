/*
 * Shows a checkbox list where any number of rows can be checked, collecting the "id" of each
 * checked row in screenListData in the order they were checked. It can also hide or show the last
 * three rows. checkedStates mirrors each row's box by position, so the boxes survive holder reuse.
 * setAllUnchecked resets both lists and directly unchecks the boxes on attached holders.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> mContentList;
    private Context context;
    /**
     * One entry per row, filled with false in the constructor; mContentList must keep that size,
     * because positions index this list.
     */
    private ArrayList<Boolean> checkedStates;
    /**
     * The "id" strings of checked rows; getScreenListData hands out this same list.
     */
    List<String> screenListData = new ArrayList<>();
    private boolean lastThreeHidden = false; // 最后三项是否隐藏
    private RecyclerView recyclerView;

    public PSlideAdapter(List<Map<String, Object>> screenListData, Context context) {
        this.mContentList = screenListData;
        this.context = context;
        checkedStates = new ArrayList<Boolean>(screenListData.size());
        for (int i = 0; i < screenListData.size(); i++) {
            checkedStates.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map tempMap = mContentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // 复用的holder仍带着上一个位置的监听，先去掉再恢复勾选状态
        viewHolder.cb_item.setOnCheckedChangeListener(null);
        viewHolder.cb_item.setChecked(checkedStates.get(position));
        // 控制最后三个的可见性
        int lastThreeStartPosition = getItemCount() - 3;
        if (position >= lastThreeStartPosition) {
            holder.itemView.setVisibility(lastThreeHidden ?
                    View.GONE : View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_name.setText(Utils.isNull(tempMap.get("name")) ? "" : tempMap.get("name").toString());
        viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // "id" must be non-null; each check appends one entry.
                if (isChecked) {
                    screenListData.add(tempMap.get("id").toString());
                } else {
                    // Removes the entries equal to this row's "id".
                    for (int i = 0; i < screenListData.size(); i++) {
                        if (tempMap.get("id").toString().equals(screenListData.get(i))) {
                            screenListData.remove(i);
                        }
                    }
                }
                // Saved by position so that the next bind of this row restores the box.
                checkedStates.set(position, isChecked);
                Log.d(Constant.TAG, "onCheckedChanged: " + screenListData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CheckBox cb_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            cb_item = itemView.findViewById(R.id.cb_item);
        }
    }

    public List<String> getScreenListData() {
        return screenListData;
    }

    /**
     * setRecyclerView must have been called first. Boxes on attached holders are unchecked
     * directly, and their listener then runs with screenListData already empty. Rows without a
     * holder pick up false from checkedStates on their next bind.
     */
    public void setAllUnchecked() {
        screenListData.clear();
        for (int i = 0; i < getItemCount(); i++) {
            checkedStates.set(i, false);
            //直接更新可见的item
            PSlideAdapter.ViewHolder holder = (PSlideAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.cb_item.setChecked(false);
            }
        }

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Rebinds only the last three positions, and only when the flag flips, so that
     * onBindViewHolder applies the new visibility.
     */
    public void showLastThree() {
        if (lastThreeHidden) {
            lastThreeHidden = false;
            int start = getItemCount() - 3;
            notifyItemRangeChanged(start, 3);
        }
    }

    public void hideLastThree() {
        if (!lastThreeHidden) {
            lastThreeHidden = true;
            int start = getItemCount() - 3;
            notifyItemRangeChanged(start, 3);
        }
    }
    public boolean isLastThreeHidden() {
        return lastThreeHidden;
    }
}
