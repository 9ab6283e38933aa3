/*
 * Shows a table of veterinary drug residue limits for the food and contaminant ids passed in the
 * launching intent. onCreate reads those ids, starts fetching the limit types that fill the bottom
 * menu, configures the table, then posts the first query with the default limitType. Each query
 * response is mapped into LimitData rows in tableList, which initTable binds to the table through
 * the ten Column fields. Picking a menu entry replaces limitType and sends message 1 to the
 * handler, which reruns initData. Tapping a detection-method cell marked 查看 opens
 * PollutantListActivity with that row's ids.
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
import com.drarorel.foodsafe.databinding.ActivityLimitDrugBinding;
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

/**
 * 兽药限量页面
 */

public class LimitDrugActivity extends BaseActivity {

    ActivityLimitDrugBinding binding;
    //获得逐条的数据
    List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Rows shown in the table; detection-method clicks index into this list by row position, so it
     * must keep the same order as the TableData built from it.
     */
    List<LimitData> tableList = new ArrayList<>();
    TableData<LimitData> tableData;
    /**
     * Raw limit-type entries from getLimitType; menu clicks read the limitType key from here by
     * index, so this list and menuList must stay aligned entry for entry.
     */
    List<Map<String, Object>> limitListData = new ArrayList<>();
    List<String> menuList = new ArrayList<>();
    //表头内容
    Column<String> name = new Column<>("兽药中文名称", "name");
    /**
     * The second argument of each column names the LimitData field whose value fills its cells, so
     * renaming a LimitData field means changing the matching string here.
     */
    Column<String> enname = new Column<>("兽药英文名称", "enname");
    Column<String> drugType = new Column<>("兽药分类", "drugType");
    Column<String> adi = new Column<>("ADI(μg/kg bw)", "adi");
    Column<String> vestigital = new Column<>("残留标志物", "vestigital");
    Column<String> animal = new Column<>("动物种类", "animal");
    Column<String> targets = new Column<>("靶组织", "targets");
    Column<String> vestigitalNum = new Column<>("残留限量(μg/kg)", "vestigitalNum");
    Column<String> remark = new Column<>("备注", "remark");
    /**
     * Among these columns, only this one gets a click listener, set in initMView.
     */
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");
    //食品id
    String mSearchID = "";
    //名称id
    String contaminants = "";
    //限量类型
    String limitType = "已批准兽药最大残留限量2019";

    /**
     * Built on the thread that creates the activity, so handled messages run initData on that same
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1, sent after a menu pick, triggers a reload; other messages are ignored.
            if (1 == msg.what) {
                initData();
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLimitDrugBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Sent unchanged as foodid in every query, including when the extra is absent and this is
        // null.
        mSearchID = getIntent().getStringExtra("searchID");

        // contaminants is replaced only when Utils.isNull rejects the extra; otherwise the empty
        // default is sent as nameId.
        if (!Utils.isNull(getIntent().getStringExtra("contaminants"))) {
            contaminants = getIntent().getStringExtra("contaminants");
        }
        Log.d("king", "onCreate: mSearchID" + mSearchID);
        // Both requests are asynchronous, so the first table load uses the default limitType, and
        // the menu stays empty until the limit-type response has arrived.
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
        // Pull-to-refresh is disabled; the refresh indicator only serves as a loading spinner that
        // initData turns on and its callbacks turn off.
        binding.swiperefreshlayout.setEnabled(false);


        // Hides the table-level title so only the column headers appear above the rows.
        binding.table.getConfig().setShowTableTitle(false);
        //禁止X/Y轴序号
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);
        //设置标题背景
        binding.table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color)));
        binding.table.getConfig().setColumnTitleVerticalPadding(20);

        FontStyle titleStyle = new FontStyle(this, 16, ContextCompat.getColor(this, R.color.text));
        FontStyle contentStyle = new FontStyle(this, 15, ContextCompat.getColor(this, R.color.text));
        binding.table.getConfig().setColumnTitleStyle(titleStyle);
        binding.table.getConfig().setContentStyle(contentStyle);

        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new menu is built on each tap from the current menuList, so types that arrive
                // after the page opens still appear.
                BottomMenuFragment bottomMenuFragment = new BottomMenuFragment(LimitDrugActivity.this);
                bottomMenuFragment.setTitle("请选择")
                        .addMenuItems(menuList)
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView item, int menuIndex) {
                                // The index is reduced by one before the lookup, so menuIndex 1
                                // selects limitListData entry 0, and trimmed whitespace never
                                // reaches the query.
                                limitType = limitListData.get(menuIndex -1).get("limitType").toString().trim();
                                Log.d("king", "onItemClick: " + menuIndex + limitType);
                                // Posting to the handler defers the reload until this click
                                // callback has returned.
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }).show();
            }
        });

        // position is the row index in tableList, so row 2 reads tableList.get(2) for both ids.
        detectionMethod.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String s1, int position) {
                LogSuperUtil.d("zzhtest", "onClick: " + tableList.get(position).getFoodTypeId() + value);
                // Only cells set to 查看 (rows whose isData was true) navigate; cells showing - do
                // nothing.
                if (!Utils.isNull(value) && "查看".equals(value)) {
                    Intent intent = new Intent(getMe(), PollutantListActivity.class);
                    // The row's newFoodId and newNameId go to the next screen as searchID and
                    // contaminants, the same extras this activity reads in onCreate.
                    intent.putExtra("searchID", tableList.get(position).getFoodTypeId());
                    intent.putExtra("contaminants", tableList.get(position).getNameId());
                    intent.putExtra("topType", "2");
                    startActivity(intent);
            }
            }
        });
    }

    private void initData() {
        // Shows the spinner before the request so every callback path below has one to stop.
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("foodid", mSearchID);
        jsonObject.addProperty("limitType", limitType);
        jsonObject.addProperty("nameId", contaminants);
        // Only the first page of at most 100 rows is requested; the table shows nothing beyond it.
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "100");
        Log.d("king", "initData: " + jsonObject.toString());
        // Body is sent as JSON built from the current mSearchID, limitType and contaminants, so a
        // menu pick changes only limitType between requests.
        OkHttpUtils.post(Constant.HEADURL + "/veterinaryDrugs/limit")
                .postJson(jsonObject.toString()).execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> resultMap, Request request, Response response) {
                // The code is compared as a string, so a numeric 200 still matches after toString.
                // For a non-200 code the spinner stops and the server message is toasted.
                if ("200".equals(resultMap.get("code").toString())) {
                    Log.d("king", "limit: " + ((Map) resultMap.get("data")).get("result"));
                    // Rows are nested three levels deep: data, then result, then data.
                    List resultList = ((List) ((Map) ((Map) resultMap.get("data")).get("result")).get("data"));
                    // On an empty list tableList is cleared and the table shown empty.
                    if (resultList.size() > 0) {
                        // Both lists are cleared before refilling so a reload with a new limitType
                        // replaces the old rows instead of appending.
                        listData.clear();
                        listData.addAll(resultList);
                        tableList.clear();
                        //将获取到的值放入自定义的类中的list
                        for (int i = 0; i < listData.size(); i++) {
                            LimitData limitData = new LimitData();
                            limitData.setName(listData.get(i).get("name").toString());
                            limitData.setEnname(listData.get(i).get("enname").toString());
                            limitData.setDrugType(listData.get(i).get("drugType").toString());
                            limitData.setAdi(listData.get(i).get("adi").toString());
                            limitData.setVestigital(listData.get(i).get("vestigital").toString());
                            limitData.setAnimal(listData.get(i).get("animal").toString());
                            limitData.setTargets(listData.get(i).get("targets").toString());
                            limitData.setVestigitalNum(listData.get(i).get("vestigitalNum").toString());
                            limitData.setRemark(listData.get(i).get("remark").toString());
                            // isData must be a JSON boolean; it picks the cell text 查看 or -, which
                            // in turn decides whether the detection-method click navigates.
                            if ((Boolean) listData.get(i).get("isData")) {
                                limitData.setDetectionMethod("查看");
                            } else {
                                limitData.setDetectionMethod("-");
                            }
                            // These ids are stored only for the detection-method click, not shown
                            // in any column.
                            limitData.setFoodTypeId(listData.get(i).get("newFoodId").toString());
                            limitData.setNameId(listData.get(i).get("newNameId").toString());
                            tableList.add(limitData);
                        }
                        // The table is rebuilt from tableList after every successful response,
                        // even when the row count is unchanged.
                        initTable();
                        binding.swiperefreshlayout.setRefreshing(false);
                    } else {
                        tableList.clear();
                        initTable();
                        binding.swiperefreshlayout.setRefreshing(false);
                    }
                } else {
                    // The previous table stays on screen; only the spinner stops and the server's
                    // msg is shown.
                    binding.swiperefreshlayout.setRefreshing(false);
                    T.showShort(getMe(), resultMap.get("msg").toString());
                }
        }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // The superclass handler runs first, then the spinner is stopped and a fixed
                // network-error toast is shown.
                super.onError(isFromCache, call, response, e);
                Log.e("king", "onError: " + response + e);
                binding.swiperefreshlayout.setRefreshing(false);
                T.showShort(getContext(), "网络错误,请稍后再试");
            }
        });
    }

    /**
     * 请求分类类型
     */
    private void getLimitType() {
        // Called once from onCreate; the result is only stored for the menu and does not reload
        // the table.
        OkHttpUtils.get(Constant.HEADURL + "/veterinaryDrugs/limitType").execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> resultMap, Request request, Response response) {
                if ("200".equals(resultMap.get("code").toString())) {
                    limitListData.clear();
                    // Each entry must carry a limitType key, which both the menu labels and menu
                    // clicks read.
                    limitListData.addAll(((List) ((Map) resultMap.get("data")).get("result")));
                    // Every returned type is added to menuList, in the order of limitListData.
                    for (int i = 0; i < limitListData.size(); i++) {
                        // Appends without clearing, so menuList grows by one label per returned
                        // type.
                        menuList.add(limitListData.get(i).get("limitType").toString());
                    }
                }
            }
        });
    }

    /**
     * 给表格赋值
     */
    private void initTable() {
        // Fixing the name column keeps the drug name visible while the other columns scroll
        // sideways.
        name.setFixed(true);
        name.setWidth(300);
        enname.setWidth(400);
        drugType.setWidth(400);
        adi.setWidth(400);
        vestigital.setWidth(400);
        animal.setWidth(400);
        targets.setWidth(400);
        vestigitalNum.setWidth(400);
        remark.setWidth(400);
        // The minimum height gives rows room for long remark text.
        remark.setMinHeight(200);
        detectionMethod.setWidth(100);
        Log.d("king", "initTable: " + tableList.toString());
        // A new TableData is made on each call from the same Column objects, so the widths above
        // are reapplied every time.
        tableData = new TableData<>("表格名", tableList, name, enname, drugType, adi, vestigital, animal, targets, vestigitalNum, remark, detectionMethod);
        // invalidate forces a redraw so the replaced data appears at once.
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }

    //自定义类
    private class LimitData{
        /**
         * Plain holder for one table row; each String field is filled in initData from the
         * matching response key by toString.
         */
        private String name;
        private String enname;
        private String drugType;
        private String adi;
        private String vestigital;
        private String animal;
        private String targets;
        private String vestigitalNum;
        private String remark;
        private String detectionMethod;
        private String foodId;
        private String nameId;
        //检测方法点击事件传递的id值
        private String foodTypeId;



        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public String getDrugType() {
            return drugType;
        }

        public void setDrugType(String drugType) {
            this.drugType = drugType;
        }

        public String getAdi() {
            return adi;
        }

        public void setAdi(String adi) {
            this.adi = adi;
        }

        public String getVestigital() {
            return vestigital;
        }

        public void setVestigital(String vestigital) {
            this.vestigital = vestigital;
        }

        public String getAnimal() {
            return animal;
        }

        public void setAnimal(String animal) {
            this.animal = animal;
        }

        public String getTargets() {
            return targets;
        }

        public void setTargets(String targets) {
            this.targets = targets;
        }

        public String getVestigitalNum() {
            return vestigitalNum;
        }

        public void setVestigitalNum(String vestigitalNum) {
            this.vestigitalNum = vestigitalNum;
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
         * Used by the initTable debug log to print every row's fields.
         */
        @Override
        public String toString() {
            return "LimitData{" +
                    "name='" + name + '\'' +
                    ", enname='" + enname + '\'' +
                    ", drugType='" + drugType + '\'' +
                    ", adi='" + adi + '\'' +
                    ", vestigital='" + vestigital + '\'' +
                    ", animal='" + animal + '\'' +
                    ", targets='" + targets + '\'' +
                    ", vestigitalNum='" + vestigitalNum + '\'' +
                    ", remark='" + remark + '\'' +
                    ", detectionMethod='" + detectionMethod + '\'' +
                    ", foodId='" + foodId + '\'' +
                    ", nameId='" + nameId + '\'' +
                    ", foodTypeId='" + foodTypeId + '\'' +
                    '}';
        }
    }
}
