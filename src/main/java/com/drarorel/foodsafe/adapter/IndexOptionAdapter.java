/*
 * Displays the detection-module entries and routes a tap to the matching module screen. Each row
 * is bound from one map: its "name" text and its "img" image, which Glide loads with a spinner
 * placeholder. Tapping a row selects a module by its position. If the stored user name or password
 * is empty, the tap opens LoginActivity. Otherwise the stored product id decides between opening
 * PollutantNav1Activity with that module's extras and showing a purchase toast. The Context sits
 * in a static field, so every instance and every click handler uses the one passed to the most
 * recent constructor.
 */
package com.drarorel.foodsafe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.PollutantNav1Activity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Desc:检测模块适配器
 * 
 */
public class IndexOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Rows in display order; the list is assigned, not copied, so changes the caller makes later
	 * show only after a notify call.
	 */
	private List<Map<String,Object>> mContentList;
	/**
	 * Static: a second adapter's constructor replaces the Context used by the first adapter's
	 * click handlers, because they read this field at click time.
	 */
	private static Context context;

	public IndexOptionAdapter(List<Map<String,Object>> mContentList, Context con) {
		this.mContentList =mContentList;
		context =con;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
		// only for its layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.item_index_option, parent,false);
		ViewHolder vh = new ViewHolder(view);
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
		// When Utils.isNull reports the "name" value empty, the text is blank instead of calling
		// toString on it.
		myViewHolder.tv_name.setText(Utils.isNull(map.get("name"))?"":map.get("name").toString());
		RequestOptions options = new RequestOptions();
		// The placeholder image shows until Glide finishes loading the map's "img" value into the
		// row's ImageView.
		options.placeholder(R.mipmap.sso_spinner_48_inner_holo);
		Glide.with(context).load(map.get("img")).apply(options).into(myViewHolder.iv_img);
		// A new listener is set on every bind, replacing the old one, so a recycled row reacts
		// with the position of its latest bind.
		myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LogSuperUtil.i("zzhtest", UserPreference.getSettingString(context, Constant.PRODUCTID));
				// Position picks the module and its code: 0→3, 1→5, 2→1, 3→6, 4→4, 5→2, 6→7, 7→8.
				// The code is used both as the "SPAQn" entitlement suffix and as "topType". A tap
				// on a position above 7 does nothing.
				switch (position){
					case 0:
						// Login gate, repeated in every case: an empty stored name or an empty
						// stored password sends the user to LoginActivity, and the module check is
						// skipped.
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else{
							// Entitlement test: the exact value "[SPAQ]" unlocks every module. Any
							// other value needs to contain the code as a substring; for example,
							// "[SPAQ1,SPAQ3]" contains "SPAQ3", so this module opens.
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ3")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								// All three extras are Strings: "topType" carries the module code,
								// and "title" and "button" carry the screen title and the label of
								// the selection button.
								in.putExtra("topType", "3");
								in.putExtra("title", "食品污染物检测");
								in.putExtra("button", "选择污染物");
								context.startActivity(in);
							}else{
								// Shown when the user is logged in but the product id lacks this
								// module's code; the toast asks the user to buy the module.
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					// Same flow as case 0, with code 5 (food additives).
					case 1:
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else{
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ5")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "5");
								in.putExtra("title", "食品添加剂检测");
								in.putExtra("button", "选择添加剂");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					// Same flow, with code 1 (pesticide residues).
					case 2:
						//农药残留
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else{
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ1")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "1");
								in.putExtra("title", "农药残留检测");
								in.putExtra("button", "选择农药残留");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					case 3:
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else{
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ6")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "6");
								in.putExtra("title", "食品微生物检测");
								in.putExtra("button", "选择微生物");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					case 4:
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else{
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ4")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "4");
								in.putExtra("title", "生物毒素检测");
								in.putExtra("button", "选择生物毒素");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					// Same flow, with code 2 (veterinary drug residues).
					case 5:
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else {
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ2")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "2");
								in.putExtra("title", "兽药残留检测");
								in.putExtra("button", "选择兽药残留");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					case 6:
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else {
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ7")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "7");
								in.putExtra("title", "食品接触材料检测");
								in.putExtra("button", "选择接触材料");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
					// Last handled position: code 8 (illegal additives).
					case 7:
						if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
							Intent i = new Intent(context, LoginActivity.class);
							context.startActivity(i);
						}else{
							if(UserPreference.getSettingString(context,Constant.PRODUCTID).equals("[SPAQ]") ||UserPreference.getSettingString(context,Constant.PRODUCTID).contains("SPAQ8")) {
								Intent in = new Intent(context, PollutantNav1Activity.class);
								in.putExtra("topType", "8");
								in.putExtra("title", "非法添加物检测");
								in.putExtra("button", "选择添加物");
								context.startActivity(in);
							}else{
								T.showShort(context, "请购买此模块后查看");
							}
						}
						break;
				}

			}
		});
	}
	/**
	 * RecyclerView 显示数据条数
	 */
	@Override
	public int getItemCount() {
		// The count follows the list size. Rows past position 7 are still drawn, but the switch
		// has no case for them.
		return mContentList.size();
	}
	
	/**
	 * 内部类 创建ViewHolder
	 *
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		ImageView iv_img;
		TextView tv_name;
		/**
		 * The row container that receives the click listener set in onBindViewHolder.
		 */
		LinearLayout ll_content;
		public ViewHolder(View view) {
			super(view);
			// These ids are looked up in item_index_option; if an id is missing, findViewById
			// returns null and binding fails on that field.
			iv_img = view.findViewById(R.id.iv_img);
			tv_name = view.findViewById(R.id.tv_name);
			ll_content = view.findViewById(R.id.ll_content);
		}
	}
}
