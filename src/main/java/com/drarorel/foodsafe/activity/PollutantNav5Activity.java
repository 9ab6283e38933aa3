/*
 * Shows a level-five list of standards for one food index and one name index, and lets the user
 * send the selected row on to a result screen. onCreate reads the intent extras, initView sets up
 * the title, the RecyclerView, the adapter and the listeners, and initData posts the filters to
 * "/menus/name". Pull-to-refresh repeats the same post. The search button reads the adapter's
 * selection and picks a destination from type and topType, then passes searchID, contaminants and
 * topType as extras.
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
import com.drarorel.foodsafe.adapter.PNav5Adapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantNav5Binding;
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
 * 第五级标准
 */
public class PollutantNav5Activity extends BaseActivity {

    /**
     * Taken from the "id" extra, which replaces the empty default, and posted as foodIndexId.
     */
    String id = "";
    /**
     * Chooses the search button's path: "1" goes to the pollutant list, "2" to a limit screen, and
     * any other value makes the button do nothing.
     */
    String type;
    /**
     * Received from the previous level and sent as-is, so the query is narrowed to that name
     * entry.
     */
    String nameIndexId;

    //spID 为筛选（污染物名称、化学文摘号、微生物名称）的ID
    String contaminants;//spID
    /**
     * Sent to the server and used for type "2" to choose among seven limit screens.
     */
    String topType;//顶层ID
    /**
     * Passed through untouched as the "searchID" extra of the next screen.
     */
    private String mSearchID;
    private String limitType;
    String titleButtonName;

    ActivityPollutantNav5Binding binding;
    PNav5Adapter pNav5Adapter;
    /**
     * The single list the adapter is built with; initData changes its contents rather than
     * assigning a new list.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollutantNav5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extras are read before initView because it uses titleButtonName for the title.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        limitType = intent.getStringExtra("limitType");
        mSearchID = intent.getStringExtra("searchID");
        topType = intent.getStringExtra("topType");
        nameIndexId = intent.getStringExtra("nameIndexId");
        titleButtonName = intent.getStringExtra("button");
        Log.d("king", "onCreate: PollutantNav5Activity-id：" + id + " type：" + type + " limitType：" + limitType + " mSearchID：" + mSearchID + " topType " + topType + " nameIndexId " + nameIndexId);

        // initView must come first so that the adapter exists when the response handler notifies
        // it.
        initView();
        initData();
    }

    /**
     * Shows the refresh spinner, then posts limitType, foodIndexId, nameIndexId, topType and type;
     * both callbacks clear the spinner.
     */
    private void initData() {
        binding.swiperefreshlayout.setRefreshing(true);
        String foodIndexId = id;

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
                // A success code has to print as 200 when converted to a string; any other code
                // shows the server's msg as a toast and leaves the list as it was.
                if ("200".equals(map.get("code").toString())) {
                    Log.d("king", "name1: " + ((Map<String, Object>) map.get("data")).get("result"));
                    // data.result is expected to be a list of maps, each one a row for the
                    // adapter.
                    List<Map<String, Object>> beans = (List<Map<String, Object>>) ((Map<String, Object>) map.get("data")).get("result");
                    // An empty result clears the list, so no earlier rows stay after such a
                    // refresh.
                    if (beans.size() > 0) {
                        listData.clear();
                        listData.addAll(beans);
                        pNav5Adapter.notifyDataSetChanged();
                    } else {
                        listData.clear();
                        pNav5Adapter.notifyDataSetChanged();
                    }
                } else {
                    T.showShort(getMe(), map.get("msg").toString());
                }
                // Reached on success and on a non-200 code, so the spinner stops either way.
                binding.swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // After the base callback's own handling, the spinner is stopped and a toast
                // reports a network error.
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
        // This adapter gets only the list and the context, unlike the level-four adapter, which
        // also gets the navigation extras.
        pNav5Adapter = new PNav5Adapter(listData, getMe());
        binding.rvContent.setAdapter(pNav5Adapter);
        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling down calls initData again with the extras unchanged.
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // Reads the adapter's selection when tapped; with no selection, either type shows a toast
        // asking the user to choose first.
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type "1" the destination is PollutantListActivity whatever topType is.
                if ("1".equals(type)) {
                    if (!Utils.isNull(pNav5Adapter.getSearchID())) {
                        // The selected ID is stored in contaminants and sent as the "contaminants"
                        // extra.
                        contaminants =  pNav5Adapter.getSearchID();
                        Log.d("king", "pNav5Adapter onClick:1 " + mSearchID + "---" + contaminants);

                        LogSuperUtil.i("dbgtest", "?5");
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", mSearchID);
                        intent.putExtra("contaminants", contaminants);
                        intent.putExtra("topType", topType);
                        startActivity(intent);
                    }
                    else{
                        T.showShort(getMe(),"请选择后再进行下一步操作");
                    }
                } else if ("2".equals(type)) {
                    if (!Utils.isNull(pNav5Adapter.getSearchID())) {
                        contaminants =  pNav5Adapter.getSearchID();
                        Log.d("king", "pNav5Adapter onClick2: " + mSearchID + "---" + contaminants);
                        // Each branch builds the same three extras; an unmatched topType starts
                        // nothing and gives no feedback.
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
