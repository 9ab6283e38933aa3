/*
 * Shows the standards returned by one search as a vertical list. onCreate reads the "name" and
 * "id" extras, initView wires the list to the shared listData, and initData posts a single search
 * whose results refill that list. The no-data image replaces the list when the result is empty. A
 * static instance field points at the live activity until it is destroyed.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.StandardSecondListAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityStandardSecondBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StandardSecondActivity extends BaseActivity {
    /**
     * Lets other classes reach the currently open instance; it is null once that instance has been
     * destroyed.
     */
    public static StandardSecondActivity instance;
    ActivityStandardSecondBinding binding;
    /**
     * The list handed to the adapter in initView; initData clears and refills it in place before
     * notifying the adapter.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();
    StandardSecondListAdapter standardSecondListAdapter;
    /**
     * Taken from the "id" extra and sent as the search type.
     */
    private String type;
    /**
     * Search word; stays "" when the "name" extra is empty or absent.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStandardSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        if (!Utils.isNull(getIntent().getStringExtra("name"))) {
            name = getIntent().getStringExtra("name");
        }
        type = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the field when it still points at this activity, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void initData() {
        // The spinner is turned off in both onResponse and onError.
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject params = new JsonObject();
        params.addProperty("methodType", "3");
        params.addProperty("type", type);
        params.addProperty("searchType", "3");
        params.addProperty("screen", "");
        // One request with page 1 and size 1000 loads the whole result; no further pages are
        // fetched.
        params.addProperty("pageIndex", "1");
        params.addProperty("pageSize", "1000");
        params.addProperty("year", "");
        params.addProperty("word", name);
        Log.d("king", "initData: " + params);
        OkHttpUtils.post(Constant.HEADURL + "/search/searchStandard")
                .postJson(params.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map_root, Request request, @Nullable Response response) {
                        Log.d("king", "searchStandard: " + map_root);
                        // When the response has no data field, neither the list nor the no-data
                        // image changes; only the spinner stops.
                        if (!Utils.isNull(map_root.get("data"))) {
                            Map<String, Object> map_data = (Map<String, Object>) map_root.get("data");
                            Map<String, Object> map_result = (Map<String, Object>) map_data.get("result");
                            // Treats a missing result or a missing result.data as an empty search.
                            if (!Utils.isNull(map_result) && !Utils.isNull(map_result.get("data"))) {
                                List<Map<String, Object>> list = (List<Map<String, Object>>) map_result.get("data");
                                binding.rvContent.setVisibility(View.VISIBLE);
                                binding.ivNoData.setVisibility(View.GONE);
                                // Replaces rather than appends, so repeated loads do not duplicate
                                // rows.
                                listData.clear();
                                listData.addAll(list);
                                standardSecondListAdapter.notifyDataSetChanged();
                            } else {
                                binding.rvContent.setVisibility(View.GONE);
                                binding.ivNoData.setVisibility(View.VISIBLE);
                                // Shows a short "no results" message next to the empty-state
                                // image.
                                T.showShort(getMe(), "暂无结果");
                            }
                        }
                        binding.swiperefreshlayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + e + response);
                        binding.swiperefreshlayout.setRefreshing(false);
                    }
                });
    }

    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleCenter.setText("详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMe(), RecyclerView.VERTICAL, false);
        // Draws a divider between rows of the vertical list.
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getMe(), DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(layoutManager);
        standardSecondListAdapter = new StandardSecondListAdapter(listData, getMe());
        binding.rvContent.setAdapter(standardSecondListAdapter);
        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; it does not call initData, so the list
                // is not reloaded.
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });
    }
}
