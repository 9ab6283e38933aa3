/*
 * Shows the right-hand checkbox list and keeps at most one row selected. Each row map needs a
 * Boolean "have", which controls clickability and the dot icon, plus "name", "id" and "indexId".
 * Checking a box clears the previous selection and records the row's position, "id" and "indexId".
 * The caller reads these through the getters and resets them with the clear methods. A tap on the
 * row itself is forwarded to the listener with its "indexId" and "name".
 */
package com.drarorel.foodsafe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:检测模块适配器
 * 
 */
public class PNav1RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<Map<String,Object>> mContentList;
	private Context context;
	private OnItemClickListener mClickListener;
	/**
	 * Keys are checked positions. addMap clears the map before adding, so it holds at most one entry,
	 * which gives single selection.
	 */
	private Map<Integer,Boolean> map=new HashMap<>();
	/**
	 * -1 means nothing is selected; removeMap resets it only when the map becomes empty.
	 */
	private int checkedPosition = -1;
	private String foodID = "";
	/**
	 * Null until the first check, unlike foodID, which starts as "".
	 */
	String mSearchID ;

	public PNav1RightAdapter(List<Map<String,Object>> mContentList, Context con) {
		this.mContentList =mContentList;
		context =con;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_right_list, parent,false);
		ViewHolder vh = new ViewHolder(view,mClickListener);
		return vh;
	}

	/**
	 * RecyclerView 显示数据
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final Map tempMap=mContentList.get(position);
		// "have" must be a non-null Boolean, or the unboxing cast throws. Rows whose value is
		// false are not clickable and hide the dot.
		holder.itemView.setClickable((Boolean) tempMap.get("have"));

		final ViewHolder myViewHolder= (ViewHolder) holder;
		myViewHolder.tv_name.setText(Utils.isNull(tempMap.get("name"))?"":tempMap.get("name").toString());
		myViewHolder.iv_point.setVisibility(((Boolean)tempMap.get("have"))?View.VISIBLE:View.INVISIBLE);

		// The listener is replaced before setChecked below, so the recycled box's old listener,
		// bound to another position, does not fire.
		myViewHolder.cb_item.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean ischeck) {
				if (ischeck) {
					addMap(position,tempMap);
				} else {
					removeMap(position,tempMap);

				}
				// During binding, onBind suppresses notifyDataSetChanged, which RecyclerView
				// rejects while it is laying out. Example: check row 2, then row 5. addMap leaves
				// {5}, and notify rebinds row 2; its setChecked(false) calls removeMap(2), which
				// finds no key, so the selection stays on 5.
				if(!onBind){
					notifyDataSetChanged();
				}
			}
		});
		onBind=true;

		// The map is never null, since it is initialised at declaration; the box state is restored
		// from it on every bind.
		if (map != null && map.containsKey(position)) {
			myViewHolder.cb_item.setChecked(true);
		} else {
			myViewHolder.cb_item.setChecked(false);
		}
		onBind=false;
	}
	private boolean onBind; // 防止绑定监听器时调用onCheckedChanged方法导致的逻辑混乱

	public int getCheckedPosition(){
		return this.checkedPosition;
	}

	public String getCheckedID(){
		return this.foodID;
	}

	public String clearCheckedID(){
		// Returns "" after the reset, the value just assigned.
		return this.foodID="";
	}


	public String getSearchID(){
		return this.mSearchID;
	}

	public String clearSearchID(){
		return this.mSearchID="";
	}

	private void removeMap(int position,Map tempMap) {
		map.remove(position);
		// The saved ids are cleared only when no position remains, so removing a position that is
		// not in the map keeps the current selection.
		if(map.size()==0){
			checkedPosition = -1;
			foodID = "";
			mSearchID = "";
		}
	}



	private void addMap(int position,Map tempMap) {
		if (map != null) {
			map.clear();
		}
		map.put(position, true);
		checkedPosition = position;
		// A missing "id" or "indexId" throws here, after the map has already been updated.
		foodID = tempMap.get("id").toString();
		mSearchID = tempMap.get("indexId").toString();
	}

	public void clearCheck(){
		// Only the map is emptied: checkedPosition, foodID and mSearchID keep their values, and
		// visible boxes keep their state until the rows are rebound.
		map.clear();
	}
	/**
	 * RecyclerView 显示数据条数
	 */
	@Override
	public int getItemCount() {
		return mContentList.size();
	}
	/**
	 * 内部类 创建ViewHolder
	 *
	 */
	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView iv_point;
		TextView tv_name;
		CheckBox cb_item;
		private OnItemClickListener mListener;
		public ViewHolder(View view,OnItemClickListener listener) {
			super(view);
			tv_name = view.findViewById(R.id.tv_name);
			cb_item = view.findViewById(R.id.cb_item);
			iv_point = view.findViewById(R.id.iv_point);
			mListener = listener;
			//给view（这里我们指条目设置一个单击监听器）
			view.setOnClickListener(this);
		}
		//单击接口回调
		@Override
		public void onClick(View v) {
			// A row with "have" false is not clickable, so it does not reach here through a tap. A
			// null listener throws.
			mListener.onItemClick(v,getPosition(),mContentList.get(getPosition()).get("indexId").toString(),mContentList.get(getPosition()).get("name").toString());
		}
	}
	/**
	 * 设置回调监听
	 *
	 * @param listener
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mClickListener = listener;
	}

	/**
	 * ITEM点击事件封装接口
	 *
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position, String indexId,String name);
	}
}
