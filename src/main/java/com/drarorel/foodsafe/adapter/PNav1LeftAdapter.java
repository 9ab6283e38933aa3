/*
 * Shows the left-hand category column and reports taps to a caller-supplied listener. Each row
 * shows the map's "name" and its "imgPath" image. The row whose position equals the int stored
 * under "leftFlag" in UserPreference is drawn in colorPrimary. A holder receives the listener when
 * it is created, so setOnItemClickListener has to be called before the RecyclerView creates rows.
 */
package com.drarorel.foodsafe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Desc:检测模块适配器
 * 
 */
public class PNav1LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<Map<String,Object>> mContentList;
	private Context context;
	/**
	 * Handed to each ViewHolder in onCreateViewHolder; changing it later does not reach holders
	 * that already exist.
	 */
	private OnItemClickListener mClickListener;

	public PNav1LeftAdapter(List<Map<String,Object>> mContentList, Context con) {
		this.mContentList =mContentList;
		context =con;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_pnav1_left, parent,false);
		ViewHolder vh = new ViewHolder(view,mClickListener);
		return vh;
	}

	/**
	 * RecyclerView 显示数据
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final Map map=mContentList.get(position);
		final ViewHolder myViewHolder= (ViewHolder) holder;
		myViewHolder.tv_name.setText(Utils.isNull(map.get("name"))?"":map.get("name").toString());

		// The highlight comes from the preference, not from adapter state, so moving it takes
		// storing a new "leftFlag" and rebinding the rows.
		if(position==UserPreference.getSettingInt(context,  "leftFlag")){
			myViewHolder.tv_line.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
			myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		}else{
			// Every other row is reset here, which matters because recycled holders may still
			// carry the highlight colours.
			myViewHolder.tv_line.setBackgroundColor(context.getResources().getColor(R.color.lightyellow));
			myViewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.text_11));
		}
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.sso_spinner_48_inner_holo);
		// This adapter reads "imgPath", not "img" as IndexOptionAdapter does.
		Glide.with(context).load(map.get("imgPath")).apply(options).into(myViewHolder.iv_img);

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
		ImageView iv_img;
		TextView tv_name;
		TextView tv_line;
		private OnItemClickListener mListener;
		public ViewHolder(View view,OnItemClickListener listener) {
			super(view);
			tv_name = view.findViewById(R.id.tv_name);
			tv_line = view.findViewById(R.id.tv_line);
			iv_img = view.findViewById(R.id.iv_img);
			// Stored once at creation; a null listener here makes onClick throw.
			mListener = listener;
			//给view（这里我们指条目设置一个单击监听器）
			view.setOnClickListener(this);
		}
		//单击接口回调
		@Override
		public void onClick(View v) {
			// Both String arguments are the row's "indexId" value, so the "name" parameter also
			// receives the id. A row whose map lacks "indexId" throws on toString.
			mListener.onItemClick(v,getPosition(),mContentList.get(getPosition()).get("indexId").toString(),mContentList.get(getPosition()).get("indexId").toString());
		}
	}
	/**
	 * 设置回调监听
	 *
	 * @param listener
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		// Affects only holders created after this call.
		this.mClickListener = listener;
	}

	/**
	 * ITEM点击事件封装接口
	 *
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position,String indexId,String name);
	}
}
