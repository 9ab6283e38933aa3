/*
 * Shows a level-four list of standards fetched from the server, then forwards the user's choice to
 * a result screen. onCreate reads the intent extras, initView builds the list, the adapter and the
 * listeners, and initData posts the query to "/menus/name". A pull-to-refresh gesture runs the
 * same query again. The search button reads the row selected in the adapter and picks a target
 * screen from type and topType, passing searchID, contaminants and topType along.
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
import com.drarorel.foodsafe.adapter.PNav4Adapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantNav4Binding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 第四级标准
 */
public class PollutantNav4Activity extends BaseActivity {

    /**
     * Read from the "id" extra in onCreate, which replaces the empty default, and sent to the
     * server as foodIndexId.
     */
    String id = "";
    /**
     * Only "1" and "2" make the search button act; with any other value a tap does nothing.
     */
    String type;

    //spID 为筛选（污染物名称、化学文摘号、微生物名称）的ID
    String contaminants;//spID
    /**
     * Sent with the query, and for type "2" it picks which of seven limit screens opens.
     */
    String topType;//顶层ID
    /**
     * Forwarded unchanged as the "searchID" extra to whichever screen the search button opens.
     */
    private String mSearchID;
    private String limitType;
    private String titleButtonName;

    ActivityPollutantNav4Binding binding;
    PNav4Adapter pNav4Adapter;
    /**
     * Filled in place by initData and given to the adapter in initView, so the list instance the
     * adapter holds is never replaced.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollutantNav4Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extras must be read before initView, which shows titleButtonName and hands the
        // extras to the adapter.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        limitType = intent.getStringExtra("limitType");
        mSearchID = intent.getStringExtra("searchID");
        topType = intent.getStringExtra("topType");
        titleButtonName = intent.getStringExtra("button");
        Log.d("king", "onCreate: PollutantNav4Activity-id：" + id + " type：" + type + " limitType：" + limitType + " mSearchID：" + mSearchID + " topType " + topType);

        // initView runs first because it creates the adapter and the refresh listener that the
        // response handler in initData uses.
        initView();
        initData();
    }

    /**
     * Turns the refresh spinner on and posts the filter values; the spinner is turned off again on
     * both the success path and the error path.
     */
    private void initData() {
        binding.swiperefreshlayout.setRefreshing(true);
        String foodIndexId = id;
        // This level sends no name index from its extras; the level-five screen sends the one it
        // receives.
        String nameIndexId = "";
        PostRequest request = OkHttpUtils
                .post(Constant.HEADURL + "/menus/name")
                .params("limitType", limitType)
                .params("foodIndexId", foodIndexId)
                .params("nameIndexId", nameIndexId)
                .params("topType", topType)
                .params("type", type);
        request.execute(new MyJsonCallback(getMe()) {

            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                // The code is compared in its string form, so a success code must print as 200;
                // otherwise the server's msg is shown as a toast.
                if ("200".equals(map.get("code").toString())) {
                    Log.d("king", "name1: " + ((Map<String, Object>) map.get("data")).get("result"));
                    // data.result is cast to a list of row maps, one map per row the adapter
                    // shows.
                    List<Map<String, Object>> beans = (List<Map<String, Object>>) ((Map<String, Object>) map.get("data")).get("result");
                    // When the result is empty the branch is skipped, so the rows from the
                    // previous load stay on screen.
                    if (beans.size() > 0) {
                        listData.clear();
                        listData.addAll(beans);
                        pNav4Adapter.notifyDataSetChanged();
                    }
                } else {
                    T.showShort(getMe(), map.get("msg").toString());
                }
                binding.swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // Runs the base callback's handling first, then stops the spinner and shows a
                // network-error toast.
                super.onError(isFromCache, call, response, e);
                Log.e("king", "onError: " + response + e);
                binding.swiperefreshlayout.setRefreshing(false);
                T.showShort(getContext(), "网络错误,请稍后再试");
            }
        });
    }

    private void initView(){
        binding.titleCenter.setText(titleButtonName);
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //默认布局管理器,线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getMe(), DividerItemDecoration.VERTICAL));//添加分隔线
        binding.rvContent.setLayoutManager(layoutManager);
        // The adapter receives the shared list and this screen's navigation extras, and it records
        // the user's selection, which the search button reads through getSearchID.
        pNav4Adapter = new PNav4Adapter(listData, getMe(),id,type,limitType,topType,titleButtonName,mSearchID);
        binding.rvContent.setAdapter(pNav4Adapter);
        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull repeats initData with the same extras, so the result depends only on the server's
        // current data.
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });


        // Opens the next screen only after the user has picked a row; otherwise it shows a toast
        // asking for a selection first.
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" always goes to PollutantListActivity, whatever topType is.
                if ("1".equals(type)) {
                    // The selection is taken from the adapter at click time and kept in
                    // contaminants before it is forwarded.
                    if (!Utils.isNull(pNav4Adapter.getSearchID())) {
                        contaminants =  pNav4Adapter.getSearchID();

                        Log.d("king", "pNav4Adapter onClick:1 " + mSearchID + "---" + contaminants);
                        LogSuperUtil.i("dbgtest", "?4");
                        Intent listIntent = new Intent(getMe(), PollutantListActivity.class);
                        listIntent.putExtra("searchID", mSearchID);
                        listIntent.putExtra("contaminants", contaminants);
                        listIntent.putExtra("topType", topType);
                        startActivity(listIntent);
                    }
                    else{
                        T.showShort(getMe(),"请选择后再进行下一步操作");
                    }
                } else if ("2".equals(type)) {
                    if (!Utils.isNull(pNav4Adapter.getSearchID())) {
                        contaminants =  pNav4Adapter.getSearchID();
                        Log.d("king", "pNav4Adapter onClick2: " + mSearchID + "---" + contaminants);
                        // Every branch passes the same three extras; a topType outside 1 to 7
                        // opens no screen and shows no message.
                        if ("3".equals(topType)) {
                            //危害物质清单3
                            Intent listIntent = new Intent(getMe(), LimitPActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        } else if ("5".equals(topType)) {
                            //食品添加剂清单5
                            Intent listIntent = new Intent(getMe(), LimitAddActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        } else if ("1".equals(topType)) {
                            //污染物清单1
                            Intent listIntent = new Intent(getMe(), LimitPCActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        } else if ("6".equals(topType)) {
                            //微生物6
                            Intent listIntent = new Intent(getMe(), LimitMicActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        } else if ("4".equals(topType)) {
                            //农药4
                            Intent listIntent = new Intent(getMe(), LimitFunActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        } else if ("2".equals(topType)) {
                            //兽药2
                            Intent listIntent = new Intent(getMe(), LimitDrugActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        } else if ("7".equals(topType)) {
                            //其它7
                            Intent listIntent = new Intent(getMe(), LimitTActivity.class);
                            listIntent.putExtra("searchID", mSearchID);
                            listIntent.putExtra("contaminants", contaminants);
                            listIntent.putExtra("topType", topType);
                            startActivity(listIntent);
                        }

                    }
                    else{
                        T.showShort(getMe(),"请选择后再进行下一步操作");
                    }
                }
            }
        });
    }

}
