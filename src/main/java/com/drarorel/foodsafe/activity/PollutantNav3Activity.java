/*
 * Shows a further level of the food-category drill-down. The caller's intent supplies the id,
 * title and filter strings, which are posted to /menus/foodType, and the returned rows are listed
 * through PNav3Adapter with pull-to-refresh. The adapter records what the user picked. The
 * next-step button passes the checked id on to PollutantNav4Activity with the same filters, and
 * the search button opens a result screen selected by type and topType, using the adapter's search
 * id.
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
import com.drarorel.foodsafe.adapter.PNav3Adapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantNav3Binding;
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

public class PollutantNav3Activity extends BaseActivity {

    /**
     * Inflated in onCreate before any view is touched.
     */
    ActivityPollutantNav3Binding binding;

    /**
     * Replaced in onCreate by the intent extras, which come back null when the caller did not set
     * them.
     */
    String name="";
    String id="";
    /**
     * Filled from the adapter's checked id when the next-step button is tapped.
     */
    String foodID;
    /**
     * The filter strings feed the request, the adapter constructor and all outgoing intents
     * unchanged.
     */
    String type;
    private String limitType;
    String topType;
    /**
     * Same instance the adapter renders. Updates mutate it in place and then notify the adapter.
     */
    public List<Map<String,Object>> listData=new ArrayList<>();
    PNav3Adapter pNav3Adapter;
    String topButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollutantNav3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        id=intent.getStringExtra("id");
        type=intent.getStringExtra("type");
        limitType=intent.getStringExtra("limitType");
        topType=intent.getStringExtra("topType");
        // The "button" extra is both the label of the next-step button and a value passed down the
        // chain.
        topButton=getIntent().getStringExtra("button");
        // The adapter built in initView has to exist before initData's callback calls
        // notifyDataSetChanged on it.
        initView();
        initData();
    }

    /**
     * Also called on every pull-to-refresh. Both the success and the error path clear the
     * refreshing state, so the spinner never stays on after a reply or failure.
     */
    private void initData() {

        binding.swiperefreshlayout.setRefreshing(true);

        // Requests the rows under this id. nameIndexId is always posted as an empty string.
        OkHttpUtils.post(Constant.HEADURL + "/menus/foodType")
                .params("limitType",limitType)
                .params("foodIndexId", id)
                .params("nameIndexId", "")
                .params("topType",topType)
                .params("type",type).execute(new MyJsonCallback(getMe()) {

            @Override
            public void onResponse(boolean b, Map<String, Object> stringObjectMap, Request request, Response response) {

                // A code of "200" after toString means success. Anything else shows the server's
                // msg.
                if("200".equals(stringObjectMap.get("code").toString())){
                    Log.d("king", "foodType3: "+((Map<String,Object>)stringObjectMap.get("data")).get("result"));
                    // Rows sit under data.result as a list of maps.
                    List<Map<String,Object>> listRes=(List<Map<String,Object>>)(((Map<String,Object>)stringObjectMap.get("data")).get("result"));
                    // Zero rows leave the current list untouched rather than emptying it.
                    if(listRes.size()>0){
                        listData.clear();
                        listData.addAll(listRes);
                        pNav3Adapter.notifyDataSetChanged();
                    }
                }else{
                    T.showShort(getMe(), stringObjectMap.get("msg").toString());
                }
                binding.swiperefreshlayout.setRefreshing(false);

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // The base callback runs first. Then the spinner stops and a generic network-error
                // toast appears.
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
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getMe(),LinearLayoutManager.VERTICAL,false);
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getMe(),DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(linearLayoutManager);
        // The adapter shares listData and receives the filters. It exposes the user's choice
        // through getCheckedID and getSearchID.
        pNav3Adapter=new PNav3Adapter(listData,getMe(),type,limitType,topType,topButton);
        binding.rvContent.setAdapter(pNav3Adapter);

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
                // Both ids are taken from the adapter when the button is tapped, not when a row is
                // picked.
                foodID=pNav3Adapter.getCheckedID();
                mSearchID=pNav3Adapter.getSearchID();
                Log.d("king", "onClick: two->"+foodID);

                // With no checked id, only the prompt to select first is shown.
                if(!Utils.isNull(foodID)){
                    Intent intent=new Intent(getMe(),PollutantNav4Activity.class);
                    intent.putExtra("id",foodID);
                    intent.putExtra("type",type);
                    intent.putExtra("limitType",limitType);
                    // The current search key travels along so the next screen can still search on
                    // it.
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
                // Type "1" and "2" are handled. Other type values make the search tap do nothing.
                if("1".equals(type)){
                    //检测数据 --> 直接跳到检索结果列表页面
                    if(!Utils.isNull(pNav3Adapter.getSearchID())){
                        mSearchID=pNav3Adapter.getSearchID();
                        LogSuperUtil.i("zzhtest","?3");
                        Intent intent=new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID",mSearchID);
                        intent.putExtra("topType",topType);
                        startActivity(intent);
                    }else {
                        T.showShort(getMe(),"请选择后再进行下一步操作");
                    }
                }else if("2".equals(type)){
                    //标准法规 --> 按 topType 跳到对应的结果列表
                    if(!Utils.isNull(pNav3Adapter.getSearchID())){
                        mSearchID=pNav3Adapter.getSearchID();
                        // Routing by topType: 3, 5, 1, 6, 4, 7 and 2 each open one Limit screen
                        // with the search key. An unmatched topType silently does nothing.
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
     * Holds the adapter's search key between reads and is passed on as the "searchID" extra by
     * both buttons.
     */
    private String mSearchID;

}
