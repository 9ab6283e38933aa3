/*
 * Shows an Android screen that lists detection methods for one food type and contaminant, fetched
 * from a server endpoint family chosen by the topType intent extra. onCreate reads the extras,
 * builds the views and then starts two independent requests. initData posts a JSON filter to
 * "/methed" and refills the shared listData behind the list adapter. initWayList reads
 * per-category counts from "/methedCount" to label or hide the floating menu buttons and to store
 * their category ids. Menu clicks and the drawer's confirm button rerun initData with the current
 * funID and screen string, and when two selected items share a subject the set button opens
 * CompareActivity under the same preference-based access check.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.PSlideAdapter;
import com.drarorel.foodsafe.adapter.PollutantListAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantListBinding;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lists detection methods for one food type and contaminant. The topType extra picks the endpoint
 * family, the floating menu picks the source category (funcId), and the drawer picks screen
 * filters. Static instance points at the most recently created screen until it is destroyed.
 */
public class PollutantListActivity extends BaseActivity implements OnItemSelectionChanged {
    public static PollutantListActivity instance;
    ActivityPollutantListBinding binding;
    /**
     * Food-type id from the "searchID" extra; it is sent as both type and foodTypeIndexId in
     * initData and as foodTypeIndexId in initWayList.
     */
    String mSearchID = "";
    /**
     * Stays empty when the extra is missing, and an empty value makes the drawer's confirm button
     * show the custom toast instead of reloading.
     */
    String contaminants = "";
    /**
     * Selected drawer filter ids, each followed by ";", for example "1;7;"; the confirm button
     * builds it and the clear button empties it.
     */
    String screen = "";
    /**
     * Never reassigned in this class, so every call passes the empty string.
     */
    String year = "";
    String topType = "";
    /**
     * Default endpoint segment, kept when topType is missing or matches none of the known values.
     */
    String requestUrl = "pollution";
    PollutantListAdapter pollutantListAdapter;
    /**
     * Refilled in place by initData rather than reassigned, so it stays the same list object that
     * was handed to the adapter's constructor.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();
    PSlideAdapter pSlideAdapter;
    /**
     * Source category used when confirm reloads; starts at "1", the id that initWayList labels 全部,
     * and each floating menu click replaces it.
     */
    private String funID = "1";
    /**
     * Drawer rows handed to PSlideAdapter; initViews fills it in a fixed order that the menu
     * handlers depend on.
     */
    public List<Map<String, Object>> slideList = new ArrayList<>();
    public List<Map<String, Object>> slideStandardList = new ArrayList<>();
    /**
     * Category ids stored by initWayList from the server response; each stays null until that
     * response arrives, or when its id is absent from the result.
     */
    private String famID, fabqbID, fabqkID, fabgjID, fabhyID, fabdfID, fabttID, fabqyID, fabbzID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated before any of the steps below touch views.
        binding = ActivityPollutantListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Static reference set on every creation; onDestroy clears it only when it still points at
        // this screen.
        instance = this;
        mSearchID = getIntent().getStringExtra("searchID");
        LogSuperUtil.i("zzhtest", "contaminants : " + getIntent().getStringExtra("contaminants"));

        // Copied only when Utils.isNull rejects neither case, so contaminants otherwise keeps its
        // empty default.
        if (!Utils.isNull(getIntent().getStringExtra("contaminants"))) {
            contaminants = getIntent().getStringExtra("contaminants");
        }
        // Maps topType to an endpoint family, for example "5" gives ".../additive/methed" and "6"
        // gives ".../microbe/methed"; an unlisted value keeps "pollution" but topType itself is
        // still kept for the adapter and the product check.
        if (!Utils.isNull(getIntent().getStringExtra("topType"))) {
            topType = getIntent().getStringExtra("topType");
            if ("3".equals(topType)) {
                requestUrl = "pollution";
            } else if ("5".equals(topType)) {
                requestUrl = "additive";
            } else if ("1".equals(topType)) {
                requestUrl = "pesticide";
            } else if ("6".equals(topType)) {
                requestUrl = "microbe";
            } else if ("4".equals(topType)) {
                requestUrl = "fungus";
            } else if ("2".equals(topType)) {
                requestUrl = "veterinaryDrugs";
            } else if ("7".equals(topType)) {
                requestUrl = "touch";
            } else if ("8".equals(topType)) {
                requestUrl = "illegalAdditive";
            }
        }
        LogSuperUtil.i("zzhtest", "onCreate: " + "PollutantListActivity" + mSearchID + "-->" + contaminants);
        // initViews has to run before initData, because initData calls clearSelections on the
        // adapter that initViews creates.
        initViews();
        // First load uses category "1" with no screen filter.
        initData(funID, screen, year);
        LogSuperUtil.i("zzhtest", "mSearchID-->  " + mSearchID);
        LogSuperUtil.i("zzhtest", "contaminants-->  " + contaminants);
        LogSuperUtil.i("zzhtest", "year-->  " + year);

        // The counts request runs independently of the list request, so the two responses may
        // arrive in either order.
        initWayList(mSearchID, contaminants, year);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older screen that is destroyed late from wiping the
        // reference to a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Sends a GET with the ids in the query string and expects data.result as a list of {id,
     * counts}. Ids 1, 3, 2, 6, 7, 8, 9, 10 and 11 each drive one floating button and its stored
     * id, and other ids are ignored. For example {id:"6", counts:12} makes the 国家标准 button visible
     * with label "国家标准 12" and sets fabgjID to "6".
     */
    private void initWayList(String foodTypeIndexId, String nameId, String year) {
        OkHttpUtils.get(Constant.HEADURL + "/" + requestUrl + "/methedCount?foodTypeIndexId=" + foodTypeIndexId + "&nameId=" + nameId + "&year=" + year)
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        // Any code other than "200" shows the server's msg instead of touching the
                        // buttons.
                        if ("200".equals(map.get("code").toString())) {
                            List list = (List) ((Map) map.get("data")).get("result");
                            for (int i = 0; i < list.size(); i++) {
                                if ("1".equals(((Map) list.get(i)).get("id").toString())) {
                                    // Objects.requireNonNull throws if an entry lacks counts; only
                                    // a value whose string form is exactly "0" hides the button.
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuAll.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuAll.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuAll.setLabelText("全部 " + ((Map) list.get(i)).get("counts"));
                                    // The stored id is what this button's click handler later
                                    // sends as funcId.
                                    famID = ((Map) list.get(i)).get("id").toString();
                                } else if ("3".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuQb.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuQb.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuQb.setLabelText("全部标准 " + ((Map) list.get(i)).get("counts"));
                                    fabqbID = ((Map) list.get(i)).get("id").toString();
                                } else if ("2".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuQk.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuQk.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuQk.setLabelText("期刊 " + ((Map) list.get(i)).get("counts"));
                                    fabqkID = ((Map) list.get(i)).get("id").toString();
                                } else if ("6".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuGj.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuGj.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuGj.setLabelText("国家标准 " + ((Map) list.get(i)).get("counts"));
                                    fabgjID = ((Map) list.get(i)).get("id").toString();
                                } else if ("7".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuHy.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuHy.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuHy.setLabelText("行业标准 " + ((Map) list.get(i)).get("counts"));
                                    fabhyID = ((Map) list.get(i)).get("id").toString();
                                } else if ("8".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuDf.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuDf.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuDf.setLabelText("地方标准 " + ((Map) list.get(i)).get("counts"));
                                    fabdfID = ((Map) list.get(i)).get("id").toString();
                                } else if ("9".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuTt.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuTt.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuTt.setLabelText("团体标准 " + ((Map) list.get(i)).get("counts"));
                                    fabttID = ((Map) list.get(i)).get("id").toString();
                                } else if ("10".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuQy.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuQy.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuQy.setLabelText("企业标准 " + ((Map) list.get(i)).get("counts"));
                                    fabqyID = ((Map) list.get(i)).get("id").toString();
                                } else if ("11".equals(((Map) list.get(i)).get("id").toString())) {
                                    if ((Objects.requireNonNull(((Map) list.get(i)).get("counts")).toString()).equals("0")) {
                                        binding.floatingMenuBz.setVisibility(View.GONE);
                                    } else {
                                        binding.floatingMenuBz.setVisibility(View.VISIBLE);
                                    }
                                    binding.floatingMenuBz.setLabelText("其他国内标准 " + ((Map) list.get(i)).get("counts"));
                                    fabbzID = ((Map) list.get(i)).get("id").toString();
                                }
                            }
                        } else {
                            T.showShort(getMe(), map.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // The superclass handler runs first, then a generic network-error toast is
                        // shown; the buttons keep their layout defaults.
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
    }

    private void initViews() {
        // 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        // Passes this activity, which implements OnItemSelectionChanged, so onSelectionChanged can
        // show or hide the compare button as selections change.
        pollutantListAdapter = new PollutantListAdapter(listData, getMe(), this, topType);
        binding.rvContent.setAdapter(pollutantListAdapter);
        // 抽屉筛选项：检出限、定量限、回收率、检测物、精密度、灵敏度、重复性、检测时间
        Map<String, Object> map1 = new HashMap<>();
        // Ids do not follow display order: 检测物 is "7" while 精密度, 灵敏度 and 重复性 are "4", "5" and "6".
        // These ids end up in the screen string, and the standard-category handlers strip exactly
        // "4;", "5;" and "6;".
        map1.put("name", "检出限");
        map1.put("id", "1");
        Map<String, Object> map2 = new HashMap<>();
        map2.put("name", "定量限");
        map2.put("id", "2");
        Map<String, Object> map3 = new HashMap<>();
        map3.put("name", "回收率");
        map3.put("id", "3");
        Map<String, Object> map4 = new HashMap<>();
        map4.put("name", "检测物");
        map4.put("id", "7");
        Map<String, Object> map5 = new HashMap<>();
        map5.put("name", "精密度");
        map5.put("id", "4");
        Map<String, Object> map6 = new HashMap<>();
        map6.put("name", "灵敏度");
        map6.put("id", "5");
        Map<String, Object> map7 = new HashMap<>();
        map7.put("name", "重复性");
        map7.put("id", "6");
        Map<String, Object> map8 = new HashMap<>();
        map8.put("name", "检测时间");
        map8.put("id", "8");

        // Only topType "6" gets 检测时间 (id "8"), placed first in both lists.
        if ("6".equals(topType)) {
            slideList.add(map8);
            slideStandardList.add(map8);
        }
        // Resulting drawer order is [8,] 1, 2, 3, 7, 4, 5, 6, so the last three rows are ids 4, 5
        // and 6, the same ids the hideLastThree handlers remove from the filter.
        slideList.add(map1);
        slideList.add(map2);
        slideList.add(map3);
        slideList.add(map4);
        slideList.add(map5);
        slideList.add(map6);
        slideList.add(map7);
        // The standard list keeps only ids 1, 2, 3 and 7, plus 8 for topType "6".
        slideStandardList.add(map1);
        slideStandardList.add(map2);
        slideStandardList.add(map3);
        slideStandardList.add(map4);
        LinearLayoutManager slideLayoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvDrawer.setLayoutManager(slideLayoutManager);
        pSlideAdapter = new PSlideAdapter(slideList, getMe());
        binding.rvDrawer.setAdapter(pSlideAdapter);
        // The divider is drawn in colour 0xFFDBDBDB at width 1.2f and is given the adapter.
        CustomDividerItemDecorationNo3 anotherItemDecoration = new CustomDividerItemDecorationNo3(getMe(), 0xFFDBDBDB,
                1.2f, pSlideAdapter);
        binding.rvDrawer.addItemDecoration(anotherItemDecoration);
        pSlideAdapter.setRecyclerView(binding.rvDrawer);

        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh only stops the spinner and does not reload data.
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });

        // Clearing does not reload; the emptied screen takes effect on the next confirm or menu
        // click.
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pSlideAdapter.setAllUnchecked();
                screen = "";
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogSuperUtil.i("zzhtest", topType);
                if (!Utils.isNull(contaminants)) {
                    // Appends each entry of getScreenListData followed by ";"; with no entries,
                    // screen becomes empty.
                    if (pSlideAdapter.getScreenListData().size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < pSlideAdapter.getScreenListData().size(); i++) {
                            builder.append(pSlideAdapter.getScreenListData().get(i) + ";");
                        }
                        screen = builder.toString();
                    } else {
                        screen = "";
                    }
                    // Access rule shared with comparison: a non-empty parent username always
                    // passes. Otherwise PRODUCTID must list "SPAQ" + topType as a whole element, or
                    // contain the literal "[SPAQ]".
                    if (UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) != null &&
                            !UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                        initData(funID, screen, year);
                    } else {
                        // Without a parent username, a null PRODUCTID would throw here on
                        // contains.
                        if (baohan(UserPreference.getSettingString(getMe(), Constant.PRODUCTID), "SPAQ" + topType) || UserPreference.getSettingString(getMe(), Constant.PRODUCTID).contains("[SPAQ]")) {
                            initData(funID, screen, year);
                        } else {
                            Toast.makeText(getMe(), "排序结果请购买相关专题后查看", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    showCustomToast(v);
                }
                // The drawer closes whichever branch ran, including the denied and
                // missing-contaminant cases.
                binding.drawerLayout.closeDrawer(GravityCompat.START);

            }
        });
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button toggles the drawer rather than finishing the activity.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        binding.floatingMenuAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 全部 and 期刊 categories send the full screen string and restore the last three
                // drawer rows.
                initData(famID, screen, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("全部");
                // funID is set after initData, so a later confirm reloads this same category.
                funID = famID;
                pSlideAdapter.showLastThree();
            }
        });
        binding.floatingMenuQk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(fabqkID, screen, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("期刊");
                funID = fabqkID;
                pSlideAdapter.showLastThree();
            }
        });
        binding.floatingMenuHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Standard categories drop filters 4, 5 and 6 only from the request, for example
                // "1;4;7;" is sent as "1;7;". The screen field itself is unchanged, so switching
                // back to 全部 sends them again.
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabhyID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("行业标准");
                funID = fabhyID;
                // Hides the drawer rows for those three ids so they cannot be picked again while
                // this category is active.
                pSlideAdapter.hideLastThree();
            }
        });
        binding.floatingMenuGj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabgjID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("国家标准");
                funID = fabgjID;
                pSlideAdapter.hideLastThree();
            }
        });
        binding.floatingMenuQb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stripping as the other standard categories; this button is the 全部标准
                // category stored from id "3".
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabqbID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("全部标准");
                funID = fabqbID;
                pSlideAdapter.hideLastThree();
            }
        });
        binding.floatingMenuBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabbzID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("其他国内标准");
                funID = fabbzID;
                pSlideAdapter.hideLastThree();
            }
        });
        binding.floatingMenuDf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabdfID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("地方标准");
                funID = fabdfID;
                pSlideAdapter.hideLastThree();
            }
        });
        binding.floatingMenuTt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabttID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("团体标准");
                funID = fabttID;
                pSlideAdapter.hideLastThree();
            }
        });
        binding.floatingMenuQy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replace = screen.replace("4;", "").replace("5;", "").replace("6;", "");
                initData(fabqyID, replace, year);
                binding.floatingActionMenuAll.toggle(false);
                binding.titleCenter.setText("企业标准");
                funID = fabqyID;
                pSlideAdapter.hideLastThree();
            }
        });
        // Comparison needs exactly two selected items; their order comes from iterating
        // getSelectedData, and the first one becomes fun1 and type1.
        binding.set.setOnClickListener(view -> {
            LogSuperUtil.i("zzhtest", topType);
            LogSuperUtil.i("zzhtest", "onClick: " + pollutantListAdapter.getSelectedData());
            if (!Utils.isNull(pollutantListAdapter.getSelectedData()) && pollutantListAdapter.getSelectedData().size() == 2) {
                String firstFun = "";
                String secondFun = "";
                String firstType = "";
                String secondType = "";
                String firstSubject = "";
                String secondSubject = "";
                // 取出选中的两个元素
                Iterator<Map<String, Object>> iterator = pollutantListAdapter.getSelectedData().iterator();
                // 获取第一个元素
                if (iterator.hasNext()) {
                    Map<String, Object> firstElement = iterator.next();
                    // toString throws if a selected map lacks id, type or subject.
                    firstFun = firstElement.get("id").toString();
                    firstType = firstElement.get("type").toString();
                    firstSubject = firstElement.get("subject").toString();
                    LogSuperUtil.i("zzhtest", "firstElement: " + firstElement);
                }
                // 获取第二个元素
                if (iterator.hasNext()) {
                    Map<String, Object> secondElement = iterator.next();
                    secondFun = secondElement.get("id").toString();
                    secondType = secondElement.get("type").toString();
                    secondSubject = secondElement.get("subject").toString();
                    LogSuperUtil.i("zzhtest", "Second element:: " + secondElement);
                }
                // Both methods must share the same subject, otherwise the user is asked to pick
                // two from one subject.
                if (firstSubject.equals(secondSubject)) {
                    if (!Utils.isNull(firstFun) && !Utils.isNull(secondFun)) {
                        LogSuperUtil.i("zzhtest", "onClick: compare " + Constant.HEADURLCOMPARE + "/mobileCompare?pageAction=3&compare1=60779&compare2=60915&compareName1=compare1name&compareName2=compare2name");
                        // Same access rule as the drawer's confirm button: a parent username
                        // passes, otherwise PRODUCTID must list "SPAQ" + topType or contain
                        // "[SPAQ]".
                        if (UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) != null && !UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                            Intent intent = new Intent(getMe(), CompareActivity.class);
                            intent.putExtra("fun1", firstFun);
                            intent.putExtra("type1", firstType);
                            intent.putExtra("fun2", secondFun);
                            intent.putExtra("type2", secondType);
                            startActivity(intent);
                        } else {
                            if (baohan(UserPreference.getSettingString(getMe(), Constant.PRODUCTID), "SPAQ" + topType) || UserPreference.getSettingString(getMe(), Constant.PRODUCTID).contains("[SPAQ]")) {
                                Intent intent = new Intent(getMe(), CompareActivity.class);
                                intent.putExtra("fun1", firstFun);
                                intent.putExtra("type1", firstType);
                                intent.putExtra("fun2", secondFun);
                                intent.putExtra("type2", secondType);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getMe(), "对比结果请购买相关专题后查看", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Reached when either selected id is empty even though two items were
                        // selected.
                        T.showShort(getMe(), "请选择两个方法进行对比");
                    }
                } else {
                    T.showShort(getMe(), "请选择两个相同专题方法进行对比");
                }
            } else {
                T.showShort(getMe(), "请选择两个方法进行对比");
            }
        });

    }

    /**
     * True only if topType equals one whole comma-separated element of productId once all square
     * brackets and the spaces after each comma are removed. Example: "[SPAQ1, SPAQ3]" splits into
     * "SPAQ1" and "SPAQ3". "SPAQ3" matches, but "SPAQ33" matches neither.
     */
    public boolean baohan(String productId, String topType) {
        LogSuperUtil.i("zzhtest", productId);
        LogSuperUtil.i("zzhtest", topType);
        String inputString = productId;
        // Every "[" and "]" is removed, not just those at the ends, before splitting.
        String s1 = inputString.replace("[", "");
        String s2 = s1.replace("]", "");
        CharSequence substring = topType;
        boolean allContained = false;

        // 将 s2 按 , 分割成数组
        String[] parts = s2.split(",\\s*");
        // 检查 substring 是否等于其中某一部分
        for (int i = 0; i < parts.length; i++) {

            // substring is a String at runtime, so String.equals compares contents; an empty
            // productId splits into one empty part and only an empty topType would match it.
            if (parts[i].equals(substring)) {
                allContained = true;
                break;
            }

        }
        return allContained;
    }

    private void initData(String funId, String screen, String year) {
        // Clears selections before the list changes, so items picked in the previous result cannot
        // be sent to the comparison.
        pollutantListAdapter.clearSelections();
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("contaminants", contaminants);
        jsonObject.addProperty("type", mSearchID);
        // mSearchID fills both type and foodTypeIndexId.
        jsonObject.addProperty("foodTypeIndexId", mSearchID);
        jsonObject.addProperty("funcId", funId);
        jsonObject.addProperty("screen", screen);
        // Only page 1 with size 1000 is requested, so at most 1000 methods are shown per load.
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "1000");
        // The year field is always sent empty, whatever value the year parameter carries.
        jsonObject.addProperty("year", "");
        LogSuperUtil.i("zzhtest", "initData: " + jsonObject.toString());
        OkHttpUtils.post(Constant.HEADURL + "/" + requestUrl + "/methed").postJson(jsonObject.toString()).execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                if ("200".equals(map.get("code").toString())) {
                    LogSuperUtil.i("zzhtest", "methed: " + ((Map) map.get("data")).get("result"));
                    // The rows sit one level deeper than in the counts response, at
                    // data.result.data.
                    List list = (List) ((Map) ((Map) map.get("data")).get("result")).get("data");
                    // A non-empty result shows the list, unlocks the drawer, replaces listData in
                    // place and scrolls to the top.
                    if (list.size() > 0) {
                        binding.ivNoData.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.GONE);
                        binding.floatingActionMenuAll.setVisibility(View.VISIBLE);
                        binding.rvContent.setVisibility(View.VISIBLE);
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        listData.clear();
                        listData.addAll(list);
                        pollutantListAdapter.notifyDataSetChanged();
                        binding.rvContent.scrollToPosition(0);
                    } else {
                        // An empty result shows the no-data views, hides the floating menu and
                        // locks the drawer closed, so neither category nor filters can be changed
                        // from this state.
                        binding.ivNoData.setVisibility(View.VISIBLE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        binding.floatingActionMenuAll.setVisibility(View.GONE);
                        binding.rvContent.setVisibility(View.GONE);
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                } else {
                    T.showShort(getMe(), map.get("msg").toString());
                }
                // The spinner stops after any response that reaches this method, whether the code
                // was "200" or not.
                binding.swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("king", "onError: " + response + e);
                // The spinner also has to stop on failure, otherwise it would keep showing after a
                // network error.
                binding.swiperefreshlayout.setRefreshing(false);
                T.showShort(getContext(), "网络错误,请稍后再试");
            }
        });
    }

    private void showCustomToast(View v) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates custom_toast with the toast_layout_root view of this screen as its parent
        // argument.
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.toast_layout_root));

        TextView tv = layout.findViewById(R.id.text);
        tv.setTextColor(Color.RED);
        tv.setText("请返回选择检测物后再进行排序");
        Toast toast = new Toast(getApplicationContext());
        // Shown near the top with a 500 pixel vertical offset.
        toast.setGravity(Gravity.TOP, 0, 500);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        // Although set to LENGTH_LONG, the toast is cancelled after 3000 ms by this delayed task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, 3000);

    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        // 根据选中数量更新 set 的可见性
        if (selectedCount == 0) {
            binding.set.setVisibility(View.GONE);
        } else {
            binding.set.setVisibility(View.VISIBLE);
        }
    }

}
