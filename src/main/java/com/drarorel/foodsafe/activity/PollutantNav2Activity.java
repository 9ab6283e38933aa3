/*
 * Shows one level of a food-category drill-down. It reads a category id and filter strings from
 * the launching intent, posts them to the /menus/foodType endpoint, and lists the returned rows
 * through PNav2Adapter inside a pull-to-refresh list. The adapter keeps the user's pick, and both
 * buttons read it back at tap time. One button carries the checked food id and the same filters
 * down to PollutantNav4Activity. The search button jumps straight to a result screen chosen by
 * type and topType.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.PNav2Adapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantNav2Binding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PollutantNav2Activity extends BaseActivity {

    /**
     * View binding created in onCreate. Every view access below goes through it, so it is null
     * until inflate runs.
     */
    ActivityPollutantNav2Binding binding;

    /**
     * Backing list shared by reference with the adapter. It is refilled in place (clear, then
     * addAll), so the adapter sees new rows without being rebuilt.
     */
    public List<Map<String,Object>> listData=new ArrayList<>();
    PNav2Adapter pNav2Adapter;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which yields null when the
     * caller did not put that extra.
     */
    String name="";
    String id="";
    /**
     * Set from the adapter's checked id each time the next-step button is tapped.
     */
    String foodID;
    /**
     * type, limitType and topType are sent as request parameters and handed unchanged to the
     * adapter and to every screen opened from here.
     */
    String topType;
    String type;
    private String limitType;
    String topButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollutantNav2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        id=intent.getStringExtra("id");
        type=intent.getStringExtra("type");
        limitType=intent.getStringExtra("limitType");
        topType=intent.getStringExtra("topType");
        // The "button" extra labels the next-step button. It is forwarded so deeper screens keep
        // the same label.
        topButton=getIntent().getStringExtra("button");
        // initView must run first because it creates pNav2Adapter, which the response callback
        // notifies. Loading first could reach that callback with a null adapter.
        initView();
        initData();
    }

    /**
     * Fetches the child rows for the current id and also serves as the pull-to-refresh handler.
     * The spinner is turned on here and turned off in both the success and the error callback, so
     * every finished request stops it.
     */
    private void initData() {
        Log.d("king", "initData: "+id);
        binding.swiperefreshlayout.setRefreshing(true);
        // foodIndexId carries the id from the intent, while nameIndexId is always sent empty.
        OkHttpUtils.post(Constant.HEADURL + "/menus/foodType")
                .params("limitType",limitType)
                .params("foodIndexId", id)
                .params("nameIndexId", "")
                .params("topType",topType)
                .params("type",type).execute(new MyJsonCallback(getMe()) {

            @Override
            public void onResponse(boolean b, Map<String, Object> stringObjectMap, Request request, Response response) {

                // The code is compared after toString, so a numeric 200 and the text "200" both
                // count as success.
                if("200".equals(stringObjectMap.get("code").toString())){
                    Log.d("king", "foodType2: "+((Map<String,Object>)stringObjectMap.get("data")).get("result"));
                    // The expected reply shape is {code, msg, data:{result:[{...}, ...]}}. Each
                    // row map goes to the adapter as is.
                    List<Map<String,Object>> listRes=(List<Map<String,Object>>)(((Map<String,Object>)stringObjectMap.get("data")).get("result"));
                    // An empty result leaves the previous rows on screen, e.g. a refresh that
                    // returns [] keeps the last list visible.
                    if(listRes.size()>0){
                        listData.clear();
                        listData.addAll(listRes);
                        pNav2Adapter.notifyDataSetChanged();
                    }
                }else{
                    // A reply whose code is not 200 shows the server's msg text and leaves the
                    // list unchanged.
                    T.showShort(getMe(), stringObjectMap.get("msg").toString());
                }
                binding.swiperefreshlayout.setRefreshing(false);

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // After the base callback has handled the error, stop the spinner and show a
                // generic network-error toast.
                super.onError(isFromCache, call, response, e);
                Log.e("king", "onError: "+response+e);
                binding.swiperefreshlayout.setRefreshing(false);
                T.showShort(getContext(), "网络错误,请稍后再试");
            }
        });
    }


    private void initView() {
        binding.titleCenter.setText(name);
        binding.tvGotoPollutant.setText(getIntent().getStringExtra("button"));
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Vertical, non-reversed list with divider lines between rows.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getMe(),LinearLayoutManager.VERTICAL,false);
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getMe(),DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance and the filter strings. It tracks the selection
        // that the buttons later read through getCheckedID and getSearchID.
        pNav2Adapter=new PNav2Adapter(listData,getMe(),type,limitType,topType,topButton);
        binding.rvContent.setAdapter(pNav2Adapter);

        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);//设置刷新时旋转圆圈圈的颜色
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        binding.tvGotoPollutant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is read at tap time, so it reflects whichever row the user picked
                // last.
                foodID=pNav2Adapter.getCheckedID();
                mSearchID=pNav2Adapter.getSearchID();
                Log.d("king", "onClick: two->"+foodID+"---"+mSearchID);
                // Without a checked id, nothing opens and the user is asked to make a selection
                // first.
                if(!Utils.isNull(foodID)){
                    Intent intent=new Intent(getMe(),PollutantNav4Activity.class);
                    intent.putExtra("id",foodID);
                    intent.putExtra("type",type);
                    intent.putExtra("limitType",limitType);
                    // searchID is forwarded too, so the next level keeps the search key chosen
                    // here.
                    intent.putExtra("searchID",mSearchID);
                    intent.putExtra("topType",topType);
                    intent.putExtra("button",topButton);
                    startActivity(intent);
                }else {
                    T.showShort(getMe(),"请选择后再进行下一步操作");
                }


            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type values "1" and "2" do anything. For any other type, a tap on search is
                // ignored.
                if("1".equals(type)){
                    //检测数据 --> 直接跳到检索结果列表页面
                    if(!Utils.isNull(pNav2Adapter.getSearchID())){
                        mSearchID=pNav2Adapter.getSearchID();
                        LogSuperUtil.i("zzhtest","?2");
                        Intent intent=new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID",mSearchID);
                        intent.putExtra("topType",topType);
                        startActivity(intent);
                    }else {
                        T.showShort(getMe(),"请选择后再进行下一步操作");
                    }
                }else if("2".equals(type)){
                    //标准法规 --> 按 topType 跳到对应的结果列表
                    if(!Utils.isNull(pNav2Adapter.getSearchID())){
                        mSearchID=pNav2Adapter.getSearchID();
                        // topType picks the result screen: each of 3, 5, 1, 6, 4, 7 and 2 maps to
                        // one Limit activity. Any other topType opens nothing and shows no
                        // message, even when a selection exists.
                        if("3".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitPActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }else if("5".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitAddActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }else if("1".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitPCActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }else if("6".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitMicActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }else if("4".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitFunActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }else if("7".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitTActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }else if("2".equals(topType)){
                            Intent intent=new Intent(getMe(), LimitDrugActivity.class);
                            intent.putExtra("searchID",mSearchID);
                            intent.putExtra("topType",topType);
                            startActivity(intent);
                        }



                    }else {
                        T.showShort(getMe(),"请选择后再进行下一步操作");
                    }

                }
            }
        });
    }
    /**
     * Search key last read from the adapter. Both click handlers share it, and it is forwarded as
     * the "searchID" extra.
     */
    private String mSearchID;
}
