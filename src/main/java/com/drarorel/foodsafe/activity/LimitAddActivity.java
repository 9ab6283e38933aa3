/*
 * Shows a scrollable table of food-additive limits for one food and substance, both taken from the
 * launching Intent. On create it fetches the list of limit standards that fills a bottom menu,
 * sets up the table styling and click handlers, and requests the limits for the current limitType.
 * Choosing a menu entry changes limitType and posts a message to handler, which reruns initData.
 * Each response rebuilds tableList from the server rows and replaces the table data. Rows whose
 * detection-method cell holds the view label open PollutantListActivity for that row's food type
 * and name id.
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
import com.drarorel.foodsafe.databinding.ActivityAddLimitBinding;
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

import lombok.Data;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加剂限量
 */
public class LimitAddActivity extends BaseActivity {
    ActivityAddLimitBinding binding;
    TableData<LimitData> tableData;
    /**
     * listData mirrors the latest server rows and tableList holds them converted for display.
     * limitListData and menuList hold the standards offered in the menu, index for index.
     */
    List<Map<String, Object>> listData = new ArrayList<>();
    List<LimitData> tableList = new ArrayList<>();
    List<Map<String, Object>> limitListData = new ArrayList<>();
    List<String> menuList = new ArrayList<>();
    /**
     * The second argument of each Column names the LimitData field it reads, so these strings must
     * match the field names in that class.
     */
    Column<String> addName = new Column<>("添加剂名称", "addName");
    Column<String> addEnglishName = new Column<>("添加剂英文名", "addEnglishName");
    Column<String> function = new Column<>("功能", "function");
    Column<String> classNum = new Column<>("食品分类号", "classNum");
    Column<String> name = new Column<>("食品名称", "name");
    Column<String> measure = new Column<>("最大使用计量（g/kg）", "measure");
    Column<String> remark = new Column<>("备注", "remark");
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");
    /**
     * These are the request parameters. mSearchID and contaminants come from the Intent, and
     * contaminants stays empty when that extra is absent. limitType starts at a default standard
     * until the user picks another.
     */
    String mSearchID = "";
    String contaminants = "";
    String limitType = "食品添加剂使用标准2014";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddLimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSearchID = getIntent().getStringExtra("searchID");
        if (!Utils.isNull(getIntent().getStringExtra("contaminants")))
            contaminants = getIntent().getStringExtra("contaminants");
        // getLimitType and initData both run asynchronously, so the menu may still be empty when
        // the first limits arrive.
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
        // The pull gesture is disabled, and the indicator is driven only in code while initData
        // waits for a response.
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
                // menuList is filled by getLimitType's response, so tapping before that returns
                // opens the menu with whatever the list holds at that moment.
                new BottomMenuFragment(LimitAddActivity.this).setTitle("请选择")
                        .addMenuItems(menuList)
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView textView, int position) {
                                // The position is reduced by one before indexing limitListData, so
                                // menu positions are treated as starting at one: position 1
                                // selects entry 0.
                                limitType = limitListData.get(position - 1).get("limitType").toString().trim();
                                Log.d("king", "onItemClick: " + position + limitType);
                                // The reload goes through handler, whose callback calls initData
                                // for what == 1 and ignores other codes.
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
            public void onClick(Column<String> column, String value, String s1, int position) {
                LogSuperUtil.d("zzhtest", "onClick: " + tableList.get(position).getFoodTypeId() + value);
                // Only cells that initData set to the view label react; rows shown with a dash do
                // nothing.
                if (!Utils.isNull(value) && "查看".equals(value)) {
                    Intent intent = new Intent(getMe(), PollutantListActivity.class);
                    intent.putExtra("searchID", tableList.get(position).getFoodTypeId());
                    intent.putExtra("contaminants", tableList.get(position).getNameId());
                    intent.putExtra("topType", "5");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so its callback and initData run on that
     * looper. Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (1 == msg.what) {
                initData();
            }
            return false;
        }
    });

    private void initData() {
        // Turns the refresh indicator on; every response and error branch below turns it off
        // again.
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("foodid", mSearchID);
        jsonObject.addProperty("limitType", limitType);
        jsonObject.addProperty("nameId", contaminants);
        // Only page 1 with up to 100 rows is requested, and no later page is fetched.
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "100");
        Log.d("king", "initData: " + jsonObject.toString());
        OkHttpUtils.post(Constant.HEADURL + "/additive/limit")
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        // code is compared through its string form. Any other value shows the
                        // server's msg and leaves the current table as it was.
                        if ("200".equals(map.get("code").toString())) {
                            Log.d("king", "limit: " + ((Map) map.get("data")).get("result"));
                            // The rows are read from data.result.data, and each cast assumes that
                            // nesting.
                            List<Map<String, Object>> mapList = (List<Map<String, Object>>) ((Map) ((Map) map.get("data")).get("result")).get("data");
                            // An empty result clears tableList and shows the table empty.
                            if (mapList.size() > 0) {
                                // Both lists are cleared before refilling, so a reload replaces
                                // the previous rows instead of appending to them.
                                listData.clear();
                                listData.addAll(mapList);
                                tableList.clear();
                                for (int i = 0; i < listData.size(); i++) {
                                    LimitData foodData = new LimitData();
                                    foodData.setAddName(listData.get(i).get("foodAdditivesName").toString());
                                    foodData.setAddEnglishName(listData.get(i).get("foodAdditivesNameEn").toString());
                                    foodData.setFunction(listData.get(i).get("function").toString());
                                    foodData.setClassNum(listData.get(i).get("foodClass").toString());
                                    foodData.setName(listData.get(i).get("foodName").toString());
                                    foodData.setMeasure(listData.get(i).get("topNum").toString());
                                    foodData.setRemark(listData.get(i).get("remark").toString());
                                    // isData is cast to boolean: true gives the clickable view
                                    // label, false a dash.
                                    if ((boolean) listData.get(i).get("isData")) {
                                        foodData.setDetectionMethod("查看");
                                    } else {
                                        foodData.setDetectionMethod("-");
                                    }
                                    // newFoodId and newNameId are kept on the row for the click
                                    // handler, which passes them on as searchID and contaminants.
                                    foodData.setFoodTypeId(listData.get(i).get("newFoodId").toString());
                                    foodData.setNameId(listData.get(i).get("newNameId").toString());
                                    tableList.add(foodData);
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
                            T.showShort(getMe(), map.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
    }

    private void initTable() {
        // addName is fixed so it stays visible while the other columns scroll sideways. The widths
        // are constants, so reapplying them on each call gives the same layout.
        addName.setFixed(true);
        addName.setWidth(300);
        addEnglishName.setWidth(400);
        function.setWidth(400);
        remark.setWidth(500);
        name.setWidth(400);
        remark.setMinHeight(200);
        detectionMethod.setWidth(100);
        Log.d("king", "initTable: " + tableList.toString());
        // A new TableData built from the current tableList replaces the previous one, and the
        // columns appear in the order given here.
        tableData = new TableData<>("表格名", tableList, addName, addEnglishName, function, classNum, name, measure, remark, detectionMethod);
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }

    private void getLimitType() {
        // Fetches the available standards. On code 200 it stores the entries and appends each
        // limitType to menuList. Failures reach only MyJsonCallback's own handling, since onError
        // is not overridden here.
        OkHttpUtils.get(Constant.HEADURL + "/additive/limitType")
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

    @Data
    private class LimitData {
        private String addName;
        private String addEnglishName;
        private String function;
        private String classNum;
        private String name;
        private String measure;
        private String remark;
        private String detectionMethod;
        private String foodId;
        private String nameId;
        private String foodTypeId;

        @Override
        public String toString() {
            return "LimitData{addName='" + addName + "', addEnglishName='" + addEnglishName + "', function='" + function
                    + "', classNum='" + classNum + "', name='" + name + "', measure='" + measure + "', remark='"
                    + remark + "', detectionMethod='" + detectionMethod + "', foodId='" + foodId + "', nameId='"
                    + nameId + "', foodTypeId='" + foodTypeId + "'}";
        }
    }
}
