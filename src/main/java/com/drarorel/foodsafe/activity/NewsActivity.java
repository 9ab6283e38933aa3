/*
 * Shows a paged news list in three categories chosen by tabs, posting JSON to /news/newsList with
 * the page index, a page size of 20 and the category as "type". Results are appended to
 * `listDataNews`, the same list the adapter renders. Selecting a tab or pulling to refresh clears
 * the list and restarts at page 1; the load-more button fetches the next page. A request counter
 * lets only the newest request update the screen, and a failed later page rolls the page number
 * back.
 */
package com.drarorel.foodsafe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.IndexNewsAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityNewsBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewsActivity extends BaseActivity {
    ActivityNewsBinding binding;
    /**
     * Shared by reference with IndexNewsAdapter; every change must be followed by
     * notifyDataSetChanged.
     */
    public List<Map<String, Object>> listDataNews = new ArrayList<>();
    IndexNewsAdapter indexNewsAdapter;
    /**
     * Sent as the request "type"; the initial value equals the first tab's text, so the first load
     * matches the tab that starts selected.
     */
    String CategoryId = "权威发布";
    /**
     * One-based page number sent as pageIndex.
     */
    private int currentPage = 1;
    /**
     * Incremented for each request; a callback whose id no longer equals this value is ignored.
     */
    private int lastRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initNewsData(CategoryId);
    }

    private void initView() {
        binding.loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button and the list and shows progress until onResponse or onError
                // restores them.
                binding.loadMore.setVisibility(View.GONE);
                binding.rvContent.setVisibility(View.GONE);
                binding.progress.setVisibility(View.VISIBLE);
                // The page is advanced before the request is sent; onError moves it back if the
                // request fails.
                currentPage++;
                initNewsData(CategoryId);
            }
        });
        binding.titleCenter.setText("行业头条");
        binding.backFinish.setVisibility(View.VISIBLE);
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("权威发布"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("行业动态"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("科技前沿"));

        // The listener is attached after the tabs are added, so adding the first tab, which
        // selects it, does not start a second load.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old category's items are cleared and the page is reset before the new
                // category is requested.
                listDataNews.clear();
                indexNewsAdapter.notifyDataSetChanged();
                currentPage = 1;
                CategoryId = tab.getText().toString();
                initNewsData(CategoryId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getMe(), DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(linearLayoutManager);
        indexNewsAdapter = new IndexNewsAdapter(listDataNews, getMe());
        binding.rvContent.setAdapter(indexNewsAdapter);

        binding.swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                Color.RED);
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listDataNews.clear();
                indexNewsAdapter.notifyDataSetChanged();
                currentPage = 1;
                initNewsData(CategoryId);
                // The spinner is stopped as soon as the request is sent, not when the response
                // arrives.
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    private void initNewsData(String type) {
        // Example: page 2 is loading with id 3 when a tab is tapped and sends id 4; when id 3
        // answers, 3 ≠ 4, so its items are dropped.
        final int requestId = ++lastRequest;
        JsonObject params = new JsonObject();
        params.addProperty("pageIndex", currentPage);
        // The 20 sent here is also the threshold below that decides whether more pages exist.
        params.addProperty("pageSize", "20");
        params.addProperty("title", "");
        params.addProperty("type", type);
        OkHttpUtils.post(Constant.HEADURL + "/news/newsList")
                .postJson(params.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> result, Request request, Response response) {
                        Log.d("king", "newsList: " + result);
                        if (requestId != lastRequest) {
                            return;
                        }
                        if (!Utils.isNull(result.get("data"))) {
                            // Expects "data" to be a map that holds the rows under "list".
                            List listData = (List) ((Map) result.get("data")).get("list");
                            // A page shorter than 20 rows is treated as the last one: 20 rows keep
                            // the button visible, 12 hide it. A null list also leaves the button
                            // visible.
                            if (listData != null && listData.size() < 20)
                                binding.loadMore.setVisibility(View.GONE);
                            else
                                binding.loadMore.setVisibility(View.VISIBLE);

                            if (listData != null) {
                                listDataNews.addAll(listData);
                                indexNewsAdapter.notifyDataSetChanged();
                            }

                            binding.progress.setVisibility(View.GONE);
                            binding.rvContent.setVisibility(View.VISIBLE);
                        } else {
                            // A response without data takes the error path, so the page rollback
                            // and view restore apply.
                            onError(isFromCache, null, response, null);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // The superclass handler runs before the staleness check, so it runs even
                        // for outdated requests.
                        super.onError(isFromCache, call, response, e);
                        if (requestId != lastRequest) {
                            return;
                        }
                        // Only later pages roll back: if page 3 fails, currentPage returns to 2
                        // and the button is shown again to retry. A failure on page 1 keeps page
                        // 1.
                        if (currentPage > 1) {
                            currentPage--;
                            binding.loadMore.setVisibility(View.VISIBLE);
                        }
                        binding.progress.setVisibility(View.GONE);
                        binding.rvContent.setVisibility(View.VISIBLE);
                    }
                });
    }
}
