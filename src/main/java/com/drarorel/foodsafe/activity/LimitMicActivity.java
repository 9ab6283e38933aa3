/*
 * Shows a table of pathogenic-bacteria limits for one food and contaminant, fetched from the
 * microbe endpoints. onCreate takes the food and contaminant ids from the intent, requests the
 * limit types that fill the bottom menu, sets up the table and loads rows with the default limit
 * type. A menu pick replaces limitType and posts a message that makes handler call initData again.
 * Each response is mapped into LimitData rows that initTable draws. A "查看" cell opens
 * PollutantListActivity for that row.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityMicLimitBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.drarorel.foodsafe.view.BottomMenu.BottomMenuFragment;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LimitMicActivity extends BaseActivity {

    ActivityMicLimitBinding binding;

    /**
     * Raw rows from the most recent non-empty limit response; replaced whole on each one.
     */
    List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Rows the table draws; the column click listener looks rows up here by position, so its order
     * must follow the display order.
     */
    List<LimitData> tableList = new ArrayList<>();
    /**
     * Limit types from getLimitType, kept in step with menuList so a menu index maps to the same
     * entry.
     */
    List<Map<String, Object>> limitListData = new ArrayList<>();
    /**
     * Labels for the bottom menu, one per limitListData entry; empty until the limit-type request
     * succeeds.
     */
    List<String> menuList = new ArrayList<>();
    TableData<LimitData> tableData;
    /**
     * Each Column reads the LimitData field named by its second argument; a renamed field needs
     * this string updated.
     */
    Column<String> foodType = new Column<>("食物类别", "foodType");
    Column<String> name = new Column<>("致病菌中文名称", "name");
    Column<String> limitNum = new Column<>("采样方案及限量", "limitNum");
    Column<String> remark = new Column<>("备注", "remark");
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");

    /**
     * Food id from the intent, posted as "foodid"; null when the extra is missing.
     */
    String mSearchID = "";
    /**
     * Contaminant id posted as "nameId"; overwritten only when Utils.isNull says the extra is not
     * null, otherwise it stays empty.
     */
    String contaminants = "";
    /**
     * Default limit type for the first request; a menu selection overwrites it for all later ones.
     */
    String limitType = "食品中致病菌限量2021";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMicLimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSearchID = getIntent().getStringExtra("searchID");
        if (!Utils.isNull(getIntent().getStringExtra("contaminants"))) {
            contaminants = getIntent().getStringExtra("contaminants");
        }
        // The limit-type request runs in the background, so initData's first call cannot depend on
        // it and uses the default limitType.
        getLimitType();
        initMView();
        initData();
    }

    private void initMView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleCenter.setText("限量详情");
        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // Swiping to refresh is turned off; the spinner appears only through setRefreshing in the
        // loading code.
        binding.swiperefreshlayout.setEnabled(false);
        binding.table.getConfig().setShowTableTitle(false);
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);
        binding.table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color)));
        binding.table.getConfig().setColumnTitleVerticalPadding(20);
        FontStyle titleStyle = new FontStyle(this, 16, ContextCompat.getColor(this, R.color.text));
        FontStyle contentStyle = new FontStyle(this, 15, ContextCompat.getColor(this, R.color.text));
        binding.table.getConfig().setColumnTitleStyle(titleStyle);
        binding.table.getConfig().setContentStyle(contentStyle);
        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomMenuFragment fragment = new BottomMenuFragment(LimitMicActivity.this);
                fragment.setTitle("请选择")
                        .addMenuItems(menuList)
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView textView, int position) {
                                // One is subtracted from position before indexing limitListData,
                                // so the first menu row, position 1, maps to entry 0; the trimmed
                                // text becomes the new limitType.
                                limitType = limitListData.get((position-1)).get("limitType").toString().trim();
                                Log.d("king", "onItemClick: "+position+limitType);
                                // Reloading is routed through handler with what = 1, the only
                                // value handleMessage reacts to.
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        })
                        .show();
            }
        });
        detectionMethod.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String s, int position) {
                // position is a table row index and is used directly on tableList, relying on both
                // having the same order.
                LogSuperUtil.d("zzhtest", "onClick: " + tableList.get(position).getFoodTypeId() + value);
                if (!Utils.isNull(value)) {
                    // Only "查看" cells, set for rows with isData true, start navigation; "-" is
                    // ignored.
                    if ("查看".equals(value)) {
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", tableList.get(position).getFoodTypeId());
                        intent.putExtra("contaminants", tableList.get(position).getNameId());
                        // This screen sends topType "6" together with the row's newFoodId and
                        // newNameId.
                        intent.putExtra("topType", "6");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Uses the looper of the thread building the activity; returning false also lets
     * Handler.handleMessage run, which is empty by default.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(1 == msg.what){
                initData();
            }
            return false;
        }
    });

    private void initData() {
        // Started here and stopped in every response and error branch below.
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("foodid", mSearchID);
        jsonObject.addProperty("limitType", limitType);
        jsonObject.addProperty("nameId", contaminants);
        // Requests page 1 with size 100 only; there is no paging beyond it.
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "100");
        Log.d("king", "initData: " + jsonObject.toString());
        OkHttpUtils.post(Constant.HEADURL + "/microbe/limit")
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        // On code "200" rows come from data.result.data; otherwise the server's
                        // msg is shown as a toast.
                        if ("200".equals(map.get("code").toString())) {
                            Log.d("king", "limit: " + ((Map) map.get("data")).get("result"));
                            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map) ((Map) map.get("data")).get("result")).get("data");
                            // With no rows, tableList is cleared and the table shown empty.
                            if (list.size() > 0) {
                                listData.clear();
                                listData.addAll(list);
                                tableList.clear();
                                // Converts each raw row to a LimitData; the keys read here must be
                                // present in each row because every value goes through toString.
                                for (int i = 0; i < listData.size(); i++) {
                                    LimitData data = new LimitData();
                                    data.setFoodType(listData.get(i).get("foodType").toString());
                                    data.setName(listData.get(i).get("name").toString());
                                    data.setLimitNum(listData.get(i).get("limitNum").toString());
                                    data.setRemark(listData.get(i).get("remark").toString());
                                    // isData is cast to Boolean: true yields the clickable "查看",
                                    // false yields "-".
                                    if ((Boolean) listData.get(i).get("isData")) {
                                        data.setDetectionMethod("查看");
                                    } else {
                                        data.setDetectionMethod("-");
                                    }
                                    // The ids kept here are what a "查看" tap sends to
                                    // PollutantListActivity.
                                    data.setFoodTypeId(listData.get(i).get("newFoodId").toString());
                                    data.setNameId(listData.get(i).get("newNameId").toString());
                                    tableList.add(data);
                                }
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            } else {
                                tableList.clear();
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                        } else {
                            binding.swiperefreshlayout.setRefreshing(false);
                            T.showShort(getMe(), "" + map.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // On failure the spinner stops and a network-error toast appears; the rows
                        // already shown are left as they were.
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });

    }

    /**
     * Creates a fresh TableData from tableList every time and redraws; foodType is fixed so it
     * stays in view while the other columns scroll sideways.
     */
    private void initTable() {
        foodType.setFixed(true);
        foodType.setWidth(300);
        name.setWidth(400);
        limitNum.setWidth(400);
        remark.setWidth(400);
        remark.setMinHeight(200);
        detectionMethod.setWidth(100);
        Log.d("king", "initTable: " + tableList.toString());
        // Column order left to right follows the arguments: foodType, name, limitNum, remark,
        // detectionMethod.
        tableData = new TableData<LimitData>("表格名", tableList, foodType, name, limitNum, remark, detectionMethod);
        binding.table.setTableData(tableData);
        binding.table.invalidate();

    }


    /**
     * Called once from onCreate; a code "200" response replaces limitListData and appends each
     * limitType to menuList, while other codes change nothing and show nothing.
     */
    private void getLimitType() {
        OkHttpUtils.get(Constant.HEADURL + "/microbe/limitType")
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        if ("200".equals(map.get("code").toString())) {
                            limitListData.clear();
                            limitListData.addAll((List<Map<String, Object>>) ((Map) map.get("data")).get("result"));
                            for (int i = 0; i < limitListData.size(); i++) {
                                menuList.add(limitListData.get(i).get("limitType").toString());
                            }
                        }
                    }
                });
    }


    /**
     * Row model whose fields the table columns read by name; foodTypeId and nameId hold the ids
     * forwarded when a "查看" cell is tapped.
     */
    private class LimitData {
        private String foodType;
        private String name;
        private String limitNum;
        private String remark;
        private String detectionMethod;
        private String foodId;
        private String nameId;
        private String foodTypeId;

        public String getFoodType() {
            return foodType;
        }

        public void setFoodType(String foodType) {
            this.foodType = foodType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDetectionMethod() {
            return detectionMethod;
        }

        public void setDetectionMethod(String detectionMethod) {
            this.detectionMethod = detectionMethod;
        }

        public String getFoodId() {
            return foodId;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public String getNameId() {
            return nameId;
        }

        public void setNameId(String nameId) {
            this.nameId = nameId;
        }

        public String getFoodTypeId() {
            return foodTypeId;
        }

        public void setFoodTypeId(String foodTypeId) {
            this.foodTypeId = foodTypeId;
        }

        /**
         * Feeds the debug log of tableList in initTable.
         */
        @Override
        public String toString() {
            return "LimitData{" +
                    "foodType='" + foodType + '\'' +
                    ", name='" + name + '\'' +
                    ", limitNum='" + limitNum + '\'' +
                    ", remark='" + remark + '\'' +
                    ", detectionMethod='" + detectionMethod + '\'' +
                    ", foodId='" + foodId + '\'' +
                    ", nameId='" + nameId + '\'' +
                    ", foodTypeId='" + foodTypeId + '\'' +
                    '}';
        }
    }
}
