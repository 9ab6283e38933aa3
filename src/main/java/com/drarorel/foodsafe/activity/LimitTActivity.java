/*
 * Shows a table of additive usage limits for one food and optional contaminant, fetched from the
 * server, and lets the user switch the limit standard being queried. onCreate reads the IDs from
 * the intent, starts loading the standards for the bottom menu, sets up the table and sends the
 * first query. initData posts foodid, limitType and nameId to /touch/limit, turns each result map
 * into a LimitData row in tableList and calls initTable to rebuild the table. Picking a menu item
 * replaces limitType and, through the Handler, runs initData again. Tapping a "查看" cell opens
 * PollutantListActivity with that row's IDs.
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
import com.drarorel.foodsafe.databinding.ActivityTlimitBinding;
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
 * 功能描述：限量表
 */
public class LimitTActivity extends BaseActivity {
    ActivityTlimitBinding binding;

    /**
     * Raw maps from the last non-empty response; tableList is built from it in the same order, so
     * a table row position indexes both lists.
     */
    List<Map<String, Object>> listData = new ArrayList<>();
    TableData<LimitData> tableData;
    List<LimitData> tableList = new ArrayList<>();

    /**
     * Filled together with menuList by getLimitType, so menu entry i shows the limitType of
     * limitListData entry i.
     */
    List<Map<String, Object>> limitListData = new ArrayList<>();

    List<String> menuList = new ArrayList<>();

    /**
     * The second argument of each column is the LimitData field it shows, so renaming a LimitData
     * field needs the same change here.
     */
    Column<String> name = new Column<>("添加剂中文名称", "name");
    Column<String> usablerange = new Column<>("使用范围", "usablerange");
    Column<String> dosage = new Column<>("最大使用量（%）", "dosage");
    Column<String> smlqm = new Column<>("SML/QM/(mg/kg)", "smlqm");
    Column<String> smlt = new Column<>("SML(T)/(mg/kg)", "smlt");
    Column<String> cas = new Column<>("cas号", "cas");
    Column<String> remark = new Column<>("备注", "remark");
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");

    /**
     * Sent as "foodid"; contaminants stays empty unless the intent carries a non-null
     * "contaminants" extra.
     */
    String mSearchID = "";
    String contaminants = "";
    /**
     * Standard used for the first query, before the user picks one from the menu.
     */
    String limitType = "食品接触材料及制品用添加剂使用标准2016";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTlimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSearchID = getIntent().getStringExtra("searchID");
        if (!Utils.isNull(getIntent().getStringExtra("contaminants"))) {
            contaminants = getIntent().getStringExtra("contaminants");
        }
        // getLimitType only starts an asynchronous request, so the menu stays empty until its
        // response arrives.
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
        // Pull-to-refresh is turned off; the layout serves only as a loading spinner driven by
        // setRefreshing in initData and its callbacks.
        binding.swiperefreshlayout.setEnabled(false);

        FontStyle titleStyle;
        FontStyle contentStyle;

        //表格相关
        binding.table.getConfig().setShowTableTitle(false);//是否显示表格名称
        binding.table.getConfig().setShowXSequence(false);//是否显示X轴标题
        binding.table.getConfig().setShowYSequence(false);//是否显示Y轴标题
        binding.table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color)));//title背景
        binding.table.getConfig().setColumnTitleVerticalPadding(20);

        titleStyle = new FontStyle(this, 16, ContextCompat.getColor(this, R.color.text));
        contentStyle = new FontStyle(this, 15, ContextCompat.getColor(this, R.color.text));

        binding.table.getConfig().setColumnTitleStyle(titleStyle);
        binding.table.getConfig().setContentStyle(contentStyle);

        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomMenuFragment(LimitTActivity.this)
                        .setTitle("请选择")
                        .addMenuItems(menuList)
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView menuView, int position) {
                                // One is subtracted from the menu position before indexing
                                // limitListData, so position 1 selects the first standard; the
                                // trimmed name becomes the next query's limitType.
                                limitType = limitListData.get(position - 1).get("limitType").toString().trim();
                                Log.d("king", "onItemClick: " + position + limitType);
                                Message message = new Message();
                                // The handler reacts only to what == 1, which reloads the table
                                // with the new limitType.
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        })
                        .show();
            }
        });

        // The position is the row index into tableList; only cells that initData set to "查看" (rows
        // with isData true) open the pollutant list, while "-" cells do nothing.
        detectionMethod.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String s1, int position) {
                LogSuperUtil.d("zzhtest", "onClick: " + tableList.get(position).getFoodTypeId() + value);
                if (!Utils.isNull(value)) {
                    if ("查看".equals(value)) {
                        // 查看结果
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", tableList.get(position).getFoodTypeId());
                        intent.putExtra("contaminants", tableList.get(position).getNameId());
                        // Passes this row's food and name IDs as the next screen's searchID and
                        // contaminants.
                        intent.putExtra("topType", "7");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows the spinner, then posts the current mSearchID, limitType and contaminants; every
     * callback path below turns the spinner off again.
     */
    private void initData() {
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("foodid", mSearchID);
        jsonObject.addProperty("limitType", limitType);
        jsonObject.addProperty("nameId", contaminants);
        // Only the first page of at most 100 rows is requested.
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "100");
        Log.d("king", "initData: " + jsonObject.toString());
        OkHttpUtils.post(Constant.HEADURL + "/touch/limit")
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        // The code is compared as text, so a numeric 200 in the map also matches
                        // through toString.
                        if ("200".equals(map.get("code").toString())) {
                            Log.d("king", "limit: " + ((Map<String, Object>) map.get("data")).get("result"));
                            // Rows sit three levels deep, at data.result.data of the response.
                            List<Map<String, Object>> resultList = (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) map.get("data")).get("result")).get("data");
                            if (resultList.size() > 0) {
                                LimitTActivity.this.listData.clear();
                                LimitTActivity.this.listData.addAll(resultList);
                                tableList.clear();
                                for (int i = 0; i < LimitTActivity.this.listData.size(); i++) {
                                    LimitData limitData = new LimitData();
                                    limitData.setName(LimitTActivity.this.listData.get(i).get("name").toString());
                                    limitData.setUsablerange(LimitTActivity.this.listData.get(i).get("usablerange").toString());
                                    limitData.setDosage(LimitTActivity.this.listData.get(i).get("dosage").toString());
                                    limitData.setSmlqm(LimitTActivity.this.listData.get(i).get("smlqm").toString());
                                    limitData.setSmlt(LimitTActivity.this.listData.get(i).get("smlt").toString());
                                    limitData.setCas(LimitTActivity.this.listData.get(i).get("cas").toString());
                                    // The remark column is filled from the response key
                                    // "orterask".
                                    limitData.setRemark(LimitTActivity.this.listData.get(i).get("orterask").toString());
                                    // The isData flag decides the cell text: true gives "查看",
                                    // which the column click listener treats as a link; false
                                    // gives "-".
                                    if ((boolean)LimitTActivity.this.listData.get(i).get("isData")) {
                                        limitData.setDetectionMethod("查看");
                                    } else {
                                        limitData.setDetectionMethod("-");
                                    }
                                    // foodTypeId and nameId come from newFoodId and newNameId;
                                    // these are what the "查看" click passes on.
                                    limitData.setFoodTypeId(LimitTActivity.this.listData.get(i).get("newFoodId").toString());
                                    limitData.setNameId(LimitTActivity.this.listData.get(i).get("newNameId").toString());
                                    tableList.add(limitData);
                                }
                                initTable();

                                binding.swiperefreshlayout.setRefreshing(false);
                            } else {
                                tableList.clear();
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                        } else {
                            // On a non-200 code the table keeps its previous rows and only the
                            // server's msg is shown.
                            binding.swiperefreshlayout.setRefreshing(false);
                            T.showShort(getMe(),map.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(),"网络错误,请稍后再试");
                    }
                });
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so initData always
     * runs on the UI thread when a menu choice posts to it.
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

    /**
     * Widths are reapplied on each rebuild; the name column is fixed so it stays visible while the
     * other columns scroll sideways.
     */
    private void initTable() {
        name.setFixed(true);
        name.setWidth(300);

        usablerange.setWidth(400);

        dosage.setWidth(400);

        smlqm.setWidth(400);

        smlt.setWidth(400);

        cas.setWidth(400);

        remark.setWidth(400);
        remark.setMinHeight(200);

        detectionMethod.setWidth(100);

        Log.d("king", "initTable: " + tableList.toString());

        // A new TableData is made from the same column objects each time, so the detectionMethod
        // click listener set in initMView carries over.
        tableData = new TableData<>("表格名", tableList, name, usablerange,dosage,smlqm,smlt,cas,remark,detectionMethod);
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }

    /**
     * Appends one menu label per returned standard; menuList is not cleared here, and onCreate
     * calls this once.
     */
    private void getLimitType() {
        OkHttpUtils.get(Constant.HEADURL + "/touch/limitType")
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        if ("200".equals(map.get("code").toString())) {
                            limitListData.clear();
                            limitListData.addAll((List<Map<String, Object>>) ((Map<String, Object>)map.get("data")).get("result"));
                            for (int i = 0; i < limitListData.size(); i++) {
                                menuList.add(limitListData.get(i).get("limitType").toString());
                            }
                        }
                    }
                });
    }

    /**
     * One table row; the table reads the fields named by the columns, and foodTypeId and nameId
     * feed the "查看" navigation.
     */
    private class LimitData{

        /** 名称 */
        private String name;
        /** 使用范围 */
        private String usablerange;
        /** 最大使用量*/
        private String dosage;
        private String smlqm;
        private String smlt;
        /** cas号 */
        private String cas;
        /** 备注 */
        private String remark;
        /** 检测方法 */
        private String detectionMethod;
        /**
         * foodId is never set in this file; foodTypeId and nameId are set from newFoodId and
         * newNameId.
         */
        private String foodId;
        private String nameId;
        /** 食品ID */
        private String foodTypeId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsablerange() {
            return usablerange;
        }

        public void setUsablerange(String usablerange) {
            this.usablerange = usablerange;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public String getSmlqm() {
            return smlqm;
        }

        public void setSmlqm(String smlqm) {
            this.smlqm = smlqm;
        }

        public String getSmlt() {
            return smlt;
        }

        public void setSmlt(String smlt) {
            this.smlt = smlt;
        }

        public String getCas() {
            return cas;
        }

        public void setCas(String cas) {
            this.cas = cas;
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
         * Used by the debug log in initTable to print the whole row list.
         */
        @Override
        public String toString() {
            return "LimitData{" +
                    "name='" + name + '\'' +
                    ", usablerange='" + usablerange + '\'' +
                    ", dosage='" + dosage + '\'' +
                    ", smlqm='" + smlqm + '\'' +
                    ", smlt='" + smlt + '\'' +
                    ", cas='" + cas + '\'' +
                    ", remark='" + remark + '\'' +
                    ", detectionMethod='" + detectionMethod + '\'' +
                    ", foodId='" + foodId + '\'' +
                    ", nameId='" + nameId + '\'' +
                    ", foodTypeId='" + foodTypeId + '\'' +
                    '}';
        }
    }
}
