/*
 * Runs a keyword search against the server's /search/search endpoint and shows the matching
 * methods in a list, with a topic radio bar, a floating menu of method types and a side drawer of
 * filter criteria. onCreate reads the keyword and searchType from the intent, initView wires every
 * view and listener, and initData sends the first query. That first answer also builds the topic
 * bar, reveals floating menu items and sets isHint. Later queries from the drawer, topic bar and
 * menu all go through initDataTwice, which reads the shared fields methodType, type and words plus
 * a filter string and only refreshes the list. Filtering and comparing are gated on isHint, a
 * stored parent username and the stored product ids checked by baohan.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.PSlideAdapter;
import com.drarorel.foodsafe.adapter.SearchContentAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivitySearchContentBinding;
import com.drarorel.foodsafe.minterface.OnItemSelectionChanged;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.drarorel.foodsafe.view.CustomDividerItemDecorationNo3;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnItemSelectionChanged so the list adapter can report how many rows are ticked, which
 * shows or hides the compare button.
 */
public class SearchContentActivity extends BaseActivity implements OnItemSelectionChanged {


    /**
     * Backing list handed to SearchContentAdapter in initView; responses replace its contents in
     * place with clear and addAll, so the adapter keeps the same instance and notifyDataSetChanged
     * is enough to redraw.
     */
    public List<Map<String,Object>> listData = new ArrayList<>();
    SearchContentAdapter searchContentAdapter;
    ActivitySearchContentBinding binding;
    String words = "";//搜索的关键词
    /**
     * Method-type code sent with every query; starts at "1", and each floating menu button writes
     * the same code that makes it visible in initData.
     */
    String methodType = "1";
    //1：农药残留检测；2：兽药残留检测；3：污染物检测；4：生物毒素检测；5：添加剂检测；6：微生物检测；7：接触材料检测；8：非法添加物检测
    String type = "";
    /**
     * Stays "1" unless Utils.isNull rejects the intent's searchType extra; only "1" shows the
     * drawer toggle and unlocks the drawer, and the value is also sent unchanged in every request.
     */
    String searchType = "1";
    //侧滑菜单选中的筛选项，以“;”分隔
    String screen = "";
    /**
     * Criteria rows shown in the drawer, built once in initView; PSlideAdapter reports the ticked
     * ones back through getScreenListData.
     */
    public List<Map<String,Object>> slideList = new ArrayList<>();
    public List<Map<String,Object>> slideStandardList = new ArrayList<>();
    PSlideAdapter pSlideAdapter;
    /**
     * Read only from the first response; while true, confirming the drawer shows the red toast
     * instead of querying, and initDataTwice never updates it.
     */
    private boolean isHint =true;//初始化为true
    /**
     * Entitlement key that baohan looks for in the stored product ids before filtering or
     * comparing; set from the first response's topics and then by the topic bar, e.g. topic "3"
     * gives "SPAQ3", while several topics or the button with id 0 give "SPAQ".
     */
    private String subjectId="";//专题横条对应的编号 例如：农药残留:SPAQ1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The raw keyword is both sent as the query word and rendered as HTML for the title in
        // initView.
        words = getIntent().getStringExtra("searchText");
        if (!Utils.isNull(getIntent().getStringExtra("searchType")))
            searchType = getIntent().getStringExtra("searchType");

        LogSuperUtil.i("devtest","onCreate: "+words + "searchType:"+searchType);
        // initView must run before initData, because initData calls clearSelections on the adapter
        // that initView creates.
        initView();
        initData();
    }

    /**
     * First query of the screen, run only from onCreate: besides filling the list it builds the
     * topic radio bar, reveals floating menu items and reads isHint; initDataTwice skips all of
     * that setup.
     */
    private void initData() {
        searchContentAdapter.clearSelections();
        // The spinner started here is stopped on every path of both callbacks.
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("methodType", methodType);
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("searchType", searchType);
        jsonObj.addProperty("screen", screen);
        // Only page 1 with at most 100 results is ever requested.
        jsonObj.addProperty("pageIndex", "1");
        jsonObj.addProperty("pageSize", "100");
        jsonObj.addProperty("year", "");
        //搜索的关键词
        jsonObj.addProperty("word", words);
        LogSuperUtil.i("devtest","initData: "+jsonObj.toString());
        OkHttpUtils.post(Constant.HEADURL + "/search/search")
                .postJson(jsonObj.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean b, Map<String, Object> stringObjectMap, Request request, Response response) {

                        LogSuperUtil.i("devtest","search: stringObjectMap "+stringObjectMap);
                        // Any code other than "200" only shows the server's msg and leaves the
                        // previous list on screen.
                        if ("200".equals(stringObjectMap.get("code").toString())) {


                            // The rows live at data.result.data; when Utils.isNull reports that
                            // field empty, the empty-state views replace the list, the floating
                            // menu hides and the drawer is locked shut.
                            if (Utils.isNull(((Map) ((Map)stringObjectMap.get("data")).get("result")).get("data"))) {
                                binding.ivNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.floatingActionMenuAll.setVisibility(View.GONE);
                                binding.rvContent.setVisibility(View.GONE);
                                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                            else {
                                LogSuperUtil.i("devtest","search: "+((Map)stringObjectMap.get("data")).get("result"));
                                Map<String,Object> hintMap = (Map<String,Object>) ((Map)stringObjectMap.get("data")).get("result");
                                // Boolean.parseBoolean gives true only for the text "true" in any
                                // case, so every other value of isHint counts as false and opens
                                // filtering.
                                isHint = Boolean.parseBoolean(hintMap.get("isHint").toString());
                                List<Map<String, Object>> data = (List<Map<String,Object>>)((Map)((Map)stringObjectMap.get("data")).get("result")).get("data");
                                if (data.size() > 0) {


                                    binding.ivNoData.setVisibility(View.GONE);
                                    binding.tvNoData.setVisibility(View.GONE);
                                    binding.floatingActionMenuAll.setVisibility(View.VISIBLE);
                                    binding.rvContent.setVisibility(View.VISIBLE);
                                    // The drawer unlocks only for searchType "1", the same rule
                                    // initView applies.
                                    binding.drawerLayout.setDrawerLockMode(searchType.equals("1")?DrawerLayout.LOCK_MODE_UNLOCKED:DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                                    listData.clear();
                                    listData.addAll(data);
                                    searchContentAdapter.notifyDataSetChanged();
                                    // Jumps back to the top so the new result set starts at its
                                    // first row.
                                    binding.rvContent.scrollToPosition(0);

                                    //标签
                                    if (!Utils.isNull((hintMap.get("topicNames").toString()))) {
                                        RadioButton xuanxiang0 = new RadioButton(getMe());
                                        xuanxiang0.setText("全部");
                                        xuanxiang0.setId(0);
                                        xuanxiang0.setChecked(true);
                                        binding.rgChoose.addView(xuanxiang0);

                                        //标签
                                        List<String> topicNames = (List) hintMap.get("topicNames");
                                        if (topicNames != null) {
                                            if (topicNames.size() > 1) {
                                                // With one topic the key names it, e.g. ["3"] gives
                                                // "SPAQ3"; with several it falls back to the plain
                                                // "SPAQ" key.
                                                subjectId = "SPAQ";
                                            } else {
                                                subjectId = "SPAQ" + topicNames.get(0);
                                            }
                                            for (int i = 0; i < topicNames.size(); i++) {
                                                RadioButton xuanxiang = new RadioButton(getMe());
                                                // A topic code outside "1" to "8" still adds a
                                                // button, but this switch gives it no text and no
                                                // id.
                                                switch (topicNames.get(i)) {
                                                    case "1":
                                                        xuanxiang.setId(1);
                                                        xuanxiang.setText("农药残留检测");
                                                        break;
                                                    case "2":
                                                        xuanxiang.setId(2);
                                                        xuanxiang.setText("兽药残留检测");
                                                        break;
                                                    case "3":
                                                        xuanxiang.setId(3);
                                                        xuanxiang.setText("污染物检测");
                                                        break;
                                                    case "4":
                                                        xuanxiang.setId(4);
                                                        xuanxiang.setText("生物毒素检测");
                                                        break;
                                                    case "5":
                                                        xuanxiang.setId(5);
                                                        xuanxiang.setText("添加剂检测");
                                                        break;
                                                    case "6":
                                                        xuanxiang.setId(6);
                                                        xuanxiang.setText("微生物检测");
                                                        break;
                                                    case "7":
                                                        xuanxiang.setId(7);
                                                        xuanxiang.setText("接触材料检测");
                                                        break;
                                                    case "8":
                                                        xuanxiang.setId(8);
                                                        xuanxiang.setText("非法添加物检测");
                                                        break;
                                                }

                                                binding.rgChoose.addView(xuanxiang);
                                            }
                                        } else {
                                            binding.rgChoose.setVisibility(View.GONE);
                                        }
                                    }
                                    //请求成功后再判断筛选栏
                                    if (!Utils.isNull(hintMap.get("topicNames").toString())) {
                                        ArrayList<String> methodTypeDisabled = (ArrayList)hintMap.get("methodTypeDisable");
                                        for (int i = 0; i < methodTypeDisabled.size(); i++) {

                                            Log.d("devtest","search: "+ methodTypeDisabled.get(i));
                                            if ((methodTypeDisabled.get(i)).equals("1")) {
                                                binding.floatingMenuAll.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("2")) {
                                                binding.floatingMenuQk.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("3")) {
                                                binding.floatingMenuQb.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("6")) {
                                                binding.floatingMenuGj.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("7")) {
                                                binding.floatingMenuHy.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("8")) {
                                                binding.floatingMenuDf.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("9")) {
                                                binding.floatingMenuTt.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("10")) {
                                                binding.floatingMenuQy.setVisibility(View.VISIBLE);
                                            } else if ((methodTypeDisabled.get(i)).equals("11")) {
                                                binding.floatingMenuBz.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } else {
                                    // A list that is present but empty gets the same empty state
                                    // as a missing one.
                                    binding.ivNoData.setVisibility(View.VISIBLE);
                                    binding.tvNoData.setVisibility(View.VISIBLE);
                                    binding.floatingActionMenuAll.setVisibility(View.GONE);
                                    binding.rvContent.setVisibility(View.GONE);
                                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                }
                            }
                        }else {
                            T.showShort(getMe(), stringObjectMap.get("msg").toString());
                        }
                        // Stops the spinner on every response path, including non-200 codes.
                        binding.swiperefreshlayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Runs after the base callback's own error handling, then stops the
                        // spinner and shows a generic network error toast.
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: "+response+e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(),"网络错误,请稍后再试");
                    }
                });
    }


    /**
     * Re-runs the search with the current methodType, type and words and the given filter string,
     * updating only the list, empty state and drawer lock; the topic bar, menu items, subjectId
     * and isHint stay as initData left them. Every caller passes the screen field.
     */
    private void initDataTwice(String filterResult) {
        searchContentAdapter.clearSelections();
        binding.swiperefreshlayout.setRefreshing(true);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("methodType", methodType);
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("searchType", searchType);
        jsonObj.addProperty("screen", filterResult);
        jsonObj.addProperty("pageIndex", "1");
        jsonObj.addProperty("pageSize", "100");
        jsonObj.addProperty("year", "");
        //搜索的关键词
        jsonObj.addProperty("word", words);
        LogSuperUtil.i("devtest","initData: "+jsonObj.toString());
        OkHttpUtils.post(Constant.HEADURL + "/search/search")
                .postJson(jsonObj.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean b, Map<String, Object> stringObjectMap, Request request, Response response) {

                        LogSuperUtil.i("devtest","search: stringObjectMap2 "+stringObjectMap);
                        if ("200".equals(stringObjectMap.get("code").toString())) {

                            // Same empty-state handling as initData when result.data is missing.
                            if (Utils.isNull(((Map) ((Map)stringObjectMap.get("data")).get("result")).get("data"))) {
                                binding.ivNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.floatingActionMenuAll.setVisibility(View.GONE);
                                binding.rvContent.setVisibility(View.GONE);
                                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                binding.swiperefreshlayout.setRefreshing(false);
                            }else{

                                LogSuperUtil.i("devtest","search: "+((Map)stringObjectMap.get("data")).get("result"));
                                Map<String,Object> hintMap = (Map<String,Object>) ((Map)stringObjectMap.get("data")).get("result");
                                List<Map<String, Object>> data = (List<Map<String,Object>>)((Map)((Map)stringObjectMap.get("data")).get("result")).get("data");
                                if (data.size() > 0) {
                                    binding.ivNoData.setVisibility(View.GONE);
                                    binding.tvNoData.setVisibility(View.GONE);
                                    binding.floatingActionMenuAll.setVisibility(View.VISIBLE);
                                    binding.rvContent.setVisibility(View.VISIBLE);
                                    // Keeps the drawer rule of initView: unlocked only for
                                    // searchType "1".
                                    binding.drawerLayout.setDrawerLockMode(
                                            searchType.equals("1")?DrawerLayout.LOCK_MODE_UNLOCKED:DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                                    );

                                    listData.clear();
                                    listData.addAll(data);
                                    searchContentAdapter.notifyDataSetChanged();
                                    // Returns to the first row after each requery so a changed
                                    // filter or topic starts from the top.
                                    binding.rvContent.scrollToPosition(0);

                                } else {
                                    // Empty-list state; unlike the missing-data branch it does not
                                    // stop the spinner itself and leaves that to the call after
                                    // the branches.
                                    binding.ivNoData.setVisibility(View.VISIBLE);
                                    binding.tvNoData.setVisibility(View.VISIBLE);
                                    binding.rvContent.setVisibility(View.GONE);
                                    binding.floatingActionMenuAll.setVisibility(View.GONE);

                                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                }
                            }
                        }else {
                            T.showShort(getMe(), stringObjectMap.get("msg").toString());
                        }
                        // Stops the spinner on every response path.
                        binding.swiperefreshlayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Stops the spinner and shows the same network error toast as initData.
                        super.onError(isFromCache, call, response, e);
                        LogSuperUtil.i("devtest","onError: "+response+e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(),"网络错误,请稍后再试");
                    }
                });

    }

    /**
     * Creates the two adapters and wires every listener; it sends no request itself, and each flow
     * it wires requeries through initDataTwice.
     */
    private void initView() {
        // Compact HTML mode renders any tags in the keyword as styled text instead of showing them
        // literally.
        Spanned fromHtml = Html.fromHtml(words, Html.FROM_HTML_MODE_COMPACT);
        binding.titleCenter .setText(fromHtml);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMe(), RecyclerView.VERTICAL, false);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        // The adapter receives this activity as its selection listener, so onSelectionChanged
        // follows the ticked rows.
        searchContentAdapter = new SearchContentAdapter(listData, getMe(), this,"3");


        binding.rvContent.setAdapter(searchContentAdapter);
        //侧滑菜单的list
        Map<String, Object> item1 = new HashMap<>();
        // Each drawer row is a map with a display name and an id string.
        item1.put("name","检出限");
        item1.put("id","1");
        Map<String, Object> item2 = new HashMap<>();
        item2.put("name","定量限");
        item2.put("id","2");

        Map<String, Object> item3 = new HashMap<>();
        item3.put("name","回收率");
        item3.put("id","3");

        Map<String, Object> item7 = new HashMap<>();
        item7.put("name","检测物");
        item7.put("id","7");

        Map<String, Object> item4 = new HashMap<>();
        item4.put("name","精密度");
        item4.put("id","4");
        Map<String, Object> item5 = new HashMap<>();
        item5.put("name","灵敏度");
        item5.put("id","5");
        Map<String, Object> item6 = new HashMap<>();
        item6.put("name","重复性");
        item6.put("id","6");

        Map<String, Object> item8 = new HashMap<>();
        item8.put("name","检测时间");
        item8.put("id","8");
        // Item 8 leads both lists only when type is "6" at this point.
        if("6".equals(type)){
            slideList.add(item8);
            slideStandardList.add(item8);
        }
        // The drawer order is ids 1, 2, 3, 7, 4, 5, 6, with 7 placed after 3; slideStandardList
        // holds only the first four of these.
        slideList.add(item1);
        slideList.add(item2);
        slideList.add(item3);
        slideList.add(item7);
        slideList.add(item4);
        slideList.add(item5);
        slideList.add(item6);

        slideStandardList.add(item1);
        slideStandardList.add(item2);
        slideStandardList.add(item3);
        slideStandardList.add(item7);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getMe(), RecyclerView.VERTICAL, false);
        binding.rvDrawer.setLayoutManager(linearLayoutManager1);
        pSlideAdapter = new PSlideAdapter(slideList, getMe());
        binding.rvDrawer.setAdapter(pSlideAdapter);

        binding.rvDrawer.addItemDecoration(new CustomDividerItemDecorationNo3(getMe(), 0xFFDBDBDB, 1.2f, pSlideAdapter));
        pSlideAdapter.setRecyclerView(binding.rvDrawer);

        // 设置下拉进度的主题颜色
        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh only stops the spinner; it does not resend the search.
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });
        //侧滑菜单点击事件
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticks every row and empties screen but sends no request, so the list keeps its
                // last filtered results until the next query.
                pSlideAdapter.setAllUnchecked();
                screen = "";
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins each selected entry with a trailing ";", e.g. entries A and B give "A;B;";
                // with nothing selected, screen is emptied without a query.
                if(pSlideAdapter.getScreenListData().size()>0){
                    StringBuilder sb = new StringBuilder();
                    if (pSlideAdapter.getScreenListData().size() > 0) {
                        for (int i = 0; i < pSlideAdapter.getScreenListData().size(); i++) {
                            sb.append(pSlideAdapter.getScreenListData().get(i) + ";");
                        }
                        screen = sb.toString();

                        // With isHint false, a stored parent username allows the requery outright;
                        // otherwise the stored product ids must hold subjectId as an entry, or
                        // contain "[SPAQ]", or a purchase toast is shown. With isHint true only
                        // the red toast appears, yet screen keeps the new selection for later
                        // queries.
                        if (isHint == false) {
                            if (UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) == null || UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                                if(baohan(UserPreference.getSettingString(getMe(), Constant.PRODUCTID),subjectId)){
                                    initDataTwice(screen);
                                }else{

                                    // The literal "[SPAQ]" is only contained when SPAQ sits alone
                                    // between brackets, e.g. "[SPAQ]" matches but "[SPAQ, SPAQ1]"
                                    // does not.
                                    if(UserPreference.getSettingString(getMe(), Constant.PRODUCTID).contains("[SPAQ]")){
                                        initDataTwice(screen);
                                    }else{
                                        Toast.makeText(getMe(), "排序结果请购买相关专题后查看", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                initDataTwice(screen);
                            }
                        } else {
                            //isHint 为 true 时只弹出提示
                            showCustomToast(v);
                        }
                    } else {
                        screen = "";
                    }
                }else{
                    screen = "";
                }
                // The drawer closes whatever the outcome, including the toast and empty-selection
                // cases.
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });

        LogSuperUtil.i("devtest","searchType: "+searchType);
        // The drawer toggle and drawer access exist only for searchType "1"; other search types
        // keep the drawer locked shut.
        binding.backFinish.setVisibility(searchType.equals("1")?View.VISIBLE:View.GONE);
        binding.drawerLayout.setDrawerLockMode(searchType.equals("1")?DrawerLayout.LOCK_MODE_UNLOCKED:DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //侧滑筛选条显示与隐藏
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button both opens and closes the drawer, depending on its current state.
                if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        //比对：
        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogSuperUtil.i("devtest","onClick: "+searchContentAdapter.getSelectedData());
                // Compare needs exactly two ticked rows whose subject values match and whose ids
                // are non-empty, then passes the same entitlement gate as the drawer confirm
                // before opening CompareActivity.
                if (Utils.isNull(searchContentAdapter.getSelectedData())) {
                    T.showShort(getMe(), "请选择两个方法进行对比");
                    return;
                }
                if (searchContentAdapter.getSelectedData().size() == 2) {
                    String methodId1 = "";
                    String type1 = "";
                    String subjectType1 = "";
                    String methodId2 = "";
                    String type2 = "";
                    String subjectType2 = "";

                     // 遍历 selectedData 获取第一个和第二个元素
                    Iterator<Map<String, Object>> iterator = searchContentAdapter.getSelectedData().iterator();

                    if (iterator.hasNext()) {
                        Map<String,Object> firstElement = iterator.next();
                        methodId1 = firstElement.get("id").toString();
                        type1 = firstElement.get("type").toString();
                        subjectType1 = firstElement.get("subject").toString();
                        LogSuperUtil.i("devtest", "firstElement: "+firstElement);
                    }

                    if (iterator.hasNext()) {
                        Map<String,Object> secondElement = iterator.next();
                        methodId2 = secondElement.get("id").toString();
                        type2 = secondElement.get("type").toString();
                        subjectType2 = secondElement.get("subject").toString();
                        LogSuperUtil.i("devtest", "Second element:: "+secondElement);
                    }

                    // Rows from different subjects are refused with a toast, however the
                    // entitlement check would turn out.
                    if (subjectType1.equals(subjectType2)) {
                        if(Utils.isNull(methodId1)||Utils.isNull(methodId2)){
                            T.showShort(getMe(), "请选择两个方法进行对比");
                        }else{
                            LogSuperUtil.i("devtest","onClick: compare "+Constant.HEADURLCOMPARE+"/mobileCompare?pageAction=3&compare1=60779&compare2=60915&compareName1=compare1name&compareName2=compare2name");
                            // A stored parent username opens the comparison directly; otherwise
                            // subjectId must be an entry of the product ids, or the ids must
                            // contain "[SPAQ]".
                            if (UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) == null || UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                                if(baohan(UserPreference.getSettingString(getMe(), Constant.PRODUCTID),subjectId)){
                                    // CompareActivity gets each method's id and type as fun1/type1
                                    // and fun2/type2; the subject values serve only the match
                                    // check above.
                                    Intent intent4 = new Intent(getMe(), CompareActivity.class);
                                    intent4.putExtra("fun1",methodId1);
                                    intent4.putExtra("type1",type1);
                                    intent4.putExtra("fun2",methodId2);
                                    intent4.putExtra("type2",type2);
                                    startActivity(intent4);
                                }else{
                                    if(UserPreference.getSettingString(getMe(), Constant.PRODUCTID).contains("[SPAQ]")){
                                        Intent intent4 = new Intent(getMe(), CompareActivity.class);
                                        intent4.putExtra("fun1",methodId1);
                                        intent4.putExtra("type1",type1);
                                        intent4.putExtra("fun2",methodId2);
                                        intent4.putExtra("type2",type2);
                                        startActivity(intent4);
                                    }else{
                                        Toast.makeText(getMe(), "对比结果请购买相关专题后查看", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                //完全访问
                                Intent intent3 = new Intent(getMe(), CompareActivity.class);
                                intent3.putExtra("fun1",methodId1);
                                intent3.putExtra("type1",type1);
                                intent3.putExtra("fun2",methodId2);
                                intent3.putExtra("type2",type2);
                                startActivity(intent3);
                            }
                        }
                    } else {
                        T.showShort(getMe(), "请选择两个相同专题方法进行对比");
                    }
                } else {
                    T.showShort(getMe(), "请选择两个方法进行对比");
                }
            }
        });

        //专题名称横条
        binding.rgChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogSuperUtil.i("devtest","onCheckedChanged: 调用");

                LogSuperUtil.i("devtest","checkedId: "+checkedId);
                // Maps the checked button id back to type and subjectId; id 0 sends an empty type
                // with the plain SPAQ key, and any other unknown id leaves both unchanged. The
                // list then requeries with the current screen and methodType.
                switch (checkedId) {
                    case 0:
                        type = "";
                        subjectId = "SPAQ";
                        break;
                    case 1:
                        type = "1";
                        subjectId = "SPAQ1";
                        break;

                    case 2:
                        type = "2";
                        subjectId = "SPAQ2";
                        break;

                    case 3:
                        type = "3";
                        subjectId = "SPAQ3";
                        break;

                    case 4:
                        type = "4";
                        subjectId = "SPAQ4";
                        break;

                    case 5:
                        type = "5";
                        subjectId = "SPAQ5";
                        break;

                    case 6:
                        type = "6";
                        subjectId = "SPAQ6";
                        break;

                    case 7:
                        type = "7";
                        subjectId = "SPAQ7";
                        break;

                    case 8:
                        type = "8";
                        subjectId = "SPAQ8";
                        break;
                }
                // Every topic change requeries at once, keeping the drawer filter and method type
                // chosen before.
                initDataTwice(screen);
            }
        });


        binding.floatingMenuAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each floating button sets its method type, requeries with the current screen,
                // collapses the menu and calls showLastThree on the drawer adapter; the codes
                // match the ones that reveal the buttons in initData.
                methodType = "1";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();

            }
        });

        binding.floatingMenuQk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "2";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuQb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "3";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuGj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "6";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "7";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuDf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "8";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuTt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "9";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuQy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodType = "10";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });

        binding.floatingMenuBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highest method-type code used here; it matches the last code initData checks
                // when revealing menu items.
                methodType = "11";
                initDataTwice(screen);
                binding.floatingActionMenuAll.toggle(false);
                pSlideAdapter.showLastThree();
            }
        });
    }

    /**
     * Checks whether criterion appears as a whole entry in a bracketed, comma-separated list.
     * Every '[' and ']' is removed first, then the entries (without the spaces after each comma)
     * are compared exactly. For example, "[SPAQ1, SPAQ3]" becomes "SPAQ1, SPAQ3" and gives true
     * for "SPAQ3" but false for "SPAQ" or "SPAQ33".
     */
    public boolean baohan(String SPAQ,String criterion){
        boolean baoHan = false;
        LogSuperUtil.i("devtest",SPAQ);
        LogSuperUtil.i("devtest",criterion);
        // Brackets are removed wherever they appear, not only at the ends of the string.
        String SPAQ1 = SPAQ.replace("[", "").replace("]","");
        // Splits on a comma plus any following whitespace, so a space before a comma stays in the
        // entry, e.g. "SPAQ1 ,SPAQ3" gives "SPAQ1 ", which no longer equals "SPAQ1".
        String[] split = SPAQ1.split(",\\s*");
        // The loop does not stop early; one matching entry anywhere is enough for true.
        for (int i =0;i<split.length;i++){
            if(split[i].equals(criterion)){
                baoHan=true;
            }
        }
        return baoHan;
    }

    /**
     * Shows the custom_toast layout with red text near the top, 500 pixels down, and cancels it
     * after 3000 ms, shorter than LENGTH_LONG, so the Handler sets the real display time. Used
     * when isHint blocks a filter.
     */
    public void showCustomToast(View view) {
        // 加载自定义 Toast 的布局
        View toastView = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.toast_layout_root));

        // 获取TextView并更改文本颜色为红色
        TextView tv = toastView.findViewById(R.id.text);
        tv.setTextColor(Color.RED); // 设置字体颜色为红色

        // 创建并显示自定义 Toast
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 500);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
        //多久消失
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, 3000);
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        // The button shows whenever at least one row is ticked; the exact two-row rule is enforced
        // only on click.
        if (selectedCount == 0) {
            binding.set.setVisibility(View.GONE);
        } else {
            binding.set.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once, even with the drawer open, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
