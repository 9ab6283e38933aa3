/*
 * Shows pesticide maximum-residue limits for one food in a scrollable table and lets the user
 * switch the limit standard. onCreate reads the food and contaminant ids from the Intent, fetches
 * the limit types for the bottom menu, and posts a first query with the default limitType. Picking
 * menu item 1 reruns the full ten-column query through initData and initTable. Any other item runs
 * init2Data, which drops the food and contaminant filters and shows only the two name columns.
 * Both paths rebuild tableList from the reply and pass it to the table through shared Column
 * fields, and tapping a 查看 cell opens PollutantListActivity for that row.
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
import com.drarorel.foodsafe.databinding.ActivityPclimitBinding;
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

public class LimitPCActivity extends BaseActivity {

    ActivityPclimitBinding binding;
    /**
     * Raw row maps from the last successful limit query, replaced wholesale on each non-empty
     * reply.
     */
    List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Rows shown in the table; the column click listener indexes it by row position, so it must
     * stay in step with the TableData last set.
     */
    List<LimitData> tableList = new ArrayList<>();
    /**
     * Limit-type maps from /pesticide/limitType, indexed by menu position minus one when the user
     * picks a type.
     */
    List<Map<String, Object>> limitListData = new ArrayList<>();
    /**
     * Menu labels, one per limitListData entry and in the same order; it stays empty until the
     * limit-type reply arrives, so the menu shows nothing if opened earlier.
     */
    List<String> menuList = new ArrayList<>();
    TableData<LimitData> tableData;
    /**
     * The second argument of each Column is the LimitData field that fills the column, so renaming
     * a LimitData field needs the matching string changed here.
     */
    Column<String> name = new Column<>("农药中文名称", "name");
    Column<String> enname = new Column<>("农药英文名称", "enname");
    Column<String> use = new Column<>("主要用途", "use");
    Column<String> adi = new Column<>("ADI", "adi");
    Column<String> vestigital = new Column<>("农药残留物", "vestigital");
    Column<String> foodType = new Column<>("食品类别", "foodType");
    Column<String> limitNum = new Column<>("最大残留", "limitNum");
    Column<String> measure = new Column<>("测定部位", "measure");
    Column<String> remark = new Column<>("备注", "remark");
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");
    /**
     * Food id sent as foodid by initData, taken from the searchID extra.
     */
    String mSearchID = "";
    /**
     * Stays "" unless the contaminants extra is present, so the nameId filter is empty by default.
     */
    String contaminants = "";
    /**
     * Limit standard sent with every query; it holds this default until the user picks a type from
     * the menu.
     */
    String limitType = "食品中农药最大残留限量2021";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPclimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras must be read before initData runs, since the first query is built from them.
        mSearchID = getIntent().getStringExtra("searchID");
        if (!Utils.isNull(getIntent().getStringExtra("contaminants"))){
            contaminants = getIntent().getStringExtra("contaminants");
        }

        // getLimitType and initData both run asynchronously, so their replies can arrive in either
        // order.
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
        // Refresh by gesture is disabled; the spinner is driven only by the query methods below.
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
                new BottomMenuFragment(LimitPCActivity.this)
                        .setTitle("请选择")
                        .addMenuItems(menuList)
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView textView, final int position) {
                                // The code treats menu positions as counting from 1: position 1
                                // reads limitListData[0]. limitType is set here, before the
                                // message is sent, so the query that follows uses the new value.
                                limitType = limitListData.get(position-1).get("limitType").toString().trim();
                                Log.d("king", "onItemClick: "+position+limitType);
                                Message message = new Message();
                                message.what = 1;
                                // The position decides which query runs, for example 1 leads to
                                // initData and 2 leads to init2Data with limitListData[1]'s type.
                                message.arg1 = position;
                                handler.sendMessage(message);
                            }
                        })
                        .show();
            }
        });

        // Only the full table built by initTable contains this column, so clicks reach it only
        // after initData. position is the row index into tableList.
        detectionMethod.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String s, int position) {
                LogSuperUtil.d("zzhtest", "onClick: "+tableList.get(position).getFoodTypeId()+value);
                if (!Utils.isNull(value) && "查看".equals(value)){
                    Intent intent = new Intent(getMe(), PollutantListActivity.class);
                    // The row's newFoodId and newNameId become the next screen's searchID and
                    // contaminants, the same extras this activity reads.
                    intent.putExtra("searchID",tableList.get(position).getFoodTypeId());
                    intent.putExtra("contaminants",tableList.get(position).getNameId());
                    intent.putExtra("topType", "1");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so messages are handled on the main thread, where
     * the view updates in the query methods are made.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (1 == msg.what){
                // Only the first limit type gets the full detail query, and every other type gets
                // the two-column name list.
                if (1 == msg.arg1){
                    initData();
                }else {
                    init2Data();
                }
            }
            // Returning false lets the Handler's own handleMessage also run.
            return false;
        }
    });

    /**
     * Queries limits for this food, contaminant and limitType, asking for page 1 with 100 rows,
     * then fills tableList and redraws the full table.
     */
    private void initData() {
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject object = new JsonObject();
        object.addProperty("foodid", mSearchID);
        object.addProperty("limitType", limitType);
        object.addProperty("nameId", contaminants);
        object.addProperty("pageIndex", "1");
        object.addProperty("pageSize", "100");
        Log.d("king", "initData: "+object.toString());
        com.lzy.okhttputils.OkHttpUtils.post(Constant.HEADURL+"/pesticide/limit")
                .postJson(object.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        // The code is read with toString, so a reply without code throws here; on
                        // success the rows sit under data.result.data.
                        if ("200".equals(map.get("code").toString())) {
                            Log.d("king", "limit: "+((Map<String, Object>)(map.get("data"))).get("result"));
                            List<Map<String, Object>> resultList = (List<Map<String, Object>>)((Map<String, Object>)((Map<String, Object>)(map.get("data"))).get("result")).get("data");
                            // An empty result clears tableList and shows the table empty.
                            if (resultList.size()>0){
                                listData.clear();
                                listData.addAll(resultList);
                                tableList.clear();
                                for (int i = 0; i < listData.size(); i++) {
                                    LimitData data = new LimitData();
                                    // Each row must carry every one of these keys with a non-null
                                    // value, since toString is called on each.
                                    data.setName(listData.get(i).get("name").toString());
                                    data.setEnname(listData.get(i).get("enname").toString());
                                    data.setUse(listData.get(i).get("use").toString());
                                    data.setAdi(listData.get(i).get("adi").toString());
                                    data.setVestigital(listData.get(i).get("vestigital").toString());
                                    data.setFoodType(listData.get(i).get("foodType").toString());
                                    data.setLimitNum(listData.get(i).get("limitNum").toString());
                                    data.setMeasure(listData.get(i).get("measure").toString());
                                    data.setRemark(listData.get(i).get("remark").toString());
                                    // isData must be a JSON boolean; true makes the cell read 查看,
                                    // which the column click listener checks to open the detail
                                    // screen, and false shows "-".
                                    if ((boolean)listData.get(i).get("isData")){
                                        data.setDetectionMethod("查看");
                                    }else {
                                        data.setDetectionMethod("-");
                                    }
                                    data.setFoodTypeId(listData.get(i).get("newFoodId").toString());
                                    data.setNameId(listData.get(i).get("newNameId").toString());
                                    // tableList was cleared before this loop, so the table holds
                                    // only this reply's rows.
                                    tableList.add(data);
                                }
                                // The table is rebuilt before the spinner stops, so the new rows
                                // are in place when the spinner ends.
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }else {
                                tableList.clear();
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                        }else {
                            // For any code other than 200 the spinner stops and the server's msg
                            // is shown.
                            binding.swiperefreshlayout.setRefreshing(false);
                            T.showShort(getMe(), map.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        // The spinner is stopped here too, so a failed request does not leave it
                        // spinning.
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
    }

    /**
     * Same request as initData but with empty foodid and nameId, so it lists limits across all
     * foods and contaminants for the chosen limitType; only name and enname are kept per row.
     */
    private void init2Data() {
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject object = new JsonObject();
        object.addProperty("foodid", "");
        object.addProperty("limitType", limitType);
        object.addProperty("nameId", "");
        object.addProperty("pageIndex", "1");
        object.addProperty("pageSize", "100");
        Log.d("king", "initData: "+object.toString());
        com.lzy.okhttputils.OkHttpUtils.post(Constant.HEADURL+"/pesticide/limit")
                .postJson(object.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        if ("200".equals(map.get("code").toString())) {
                            Log.d("king", "limit: "+((Map<String, Object>)(map.get("data"))).get("result"));
                            // The reply is read by the same data.result.data path as in initData.
                            List<Map<String, Object>> resultList = (List<Map<String, Object>>)((Map<String, Object>)((Map<String, Object>)(map.get("data"))).get("result")).get("data");
                            if (resultList.size()>0){
                                listData.clear();
                                listData.addAll(resultList);
                                tableList.clear();
                                for (int i = 0; i < listData.size(); i++) {
                                    LimitData data = new LimitData();
                                    data.setName(listData.get(i).get("name").toString());
                                    data.setEnname(listData.get(i).get("enname").toString());
                                    // The other LimitData fields stay null, which is harmless
                                    // because init2Table shows only the two name columns.
                                    tableList.add(data);
                                }
                                init2Table();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }else {
                                tableList.clear();
                                init2Table();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                        }else {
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

    /**
     * Reuses the shared Column objects and builds a fresh TableData over tableList on every call,
     * so the columns keep their widths between redraws.
     */
    private void initTable() {
        name.setFixed(true);
        name.setWidth(300);
        enname.setWidth(400);
        use.setWidth(400);
        adi.setWidth(400);
        vestigital.setWidth(400);
        foodType.setWidth(400);
        limitNum.setWidth(400);
        measure.setWidth(400);
        remark.setWidth(500);
        // This second width call for name comes after the 300 above, so 400 is the width the
        // column ends up with.
        name.setWidth(400);
        remark.setMinHeight(200);
        detectionMethod.setWidth(100);
        Log.d("king", "initTable: "+tableList.toString());
        // The column order given here is the left-to-right order on screen.
        tableData = new TableData<>("表格名", tableList,name,enname,use,adi,
                vestigital,foodType,limitNum,measure,remark,detectionMethod);
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }

    /**
     * Only name and enname are reset here, so those two columns keep any widths from an earlier
     * initTable call.
     */
    private void init2Table() {
        name.setFixed(true);
        name.setWidth(300);
        enname.setWidth(400);
        enname.setMinHeight(200);
        Log.d("king", "initTable: "+tableList.toString());
        // Only two columns are passed, so the detection-method click listener has no cells to fire
        // on in this view.
        tableData = new TableData<>("表格名", tableList,name,enname);
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }

    /**
     * One table row; the table reads its fields by the names given in the Column constructors.
     */
    private class LimitData {
        private String name;//名称
        private String enname;//英文名称
        private String use;//用途
        private String adi;//ADI
        private String vestigital;//农药残留物
        private String foodType;//食品类别
        private String limitNum;//最大残留限量
        private String measure;//测定部位
        private String remark;//备注
        private String detectionMethod;//检测方法
        private String foodId;
        private String nameId;
        /**
         * Set from newFoodId and passed on as the next screen's searchID.
         */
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

        public String getUse() {
            return use;
        }

        public void setUse(String use) {
            this.use = use;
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

        public String getFoodType() {
            return foodType;
        }

        public void setFoodType(String foodType) {
            this.foodType = foodType;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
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

        @Override
        public String toString() {
            return "LimitData{" +
                    "name='" + name + '\'' +
                    ", enname='" + enname + '\'' +
                    ", use='" + use + '\'' +
                    ", adi='" + adi + '\'' +
                    ", vestigital='" + vestigital + '\'' +
                    ", foodType='" + foodType + '\'' +
                    ", limitNum='" + limitNum + '\'' +
                    ", measure='" + measure + '\'' +
                    ", remark='" + remark + '\'' +
                    ", detectionMethod='" + detectionMethod + '\'' +
                    ", foodId='" + foodId + '\'' +
                    ", nameId='" + nameId + '\'' +
                    ", foodTypeId='" + foodTypeId + '\'' +
                    '}';
        }
    }

    /**
     * Fills the menu's limit types with a single GET; on a reply code other than 200 nothing is
     * stored and the menu stays empty.
     */
    private void getLimitType (){
        com.lzy.okhttputils.OkHttpUtils.get(Constant.HEADURL + "/pesticide/limitType")
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        if ("200".equals(map.get("code").toString())) {
                            // menuList is appended, not cleared, so its entries match
                            // limitListData only because this request runs once, from onCreate.
                            limitListData.clear();
                            // The reply's data.result must be a list of maps, each carrying a
                            // limitType.
                            limitListData.addAll((List<Map<String, Object>>)((Map<String, Object>)map.get("data")).get("result"));
                            // Every limit type goes into menuList, in the order of limitListData.
                            for (int i = 0; i < limitListData.size(); i++) {
                                menuList.add(limitListData.get(i).get("limitType").toString());
                            }
                        }
                    }
                });
    }

}
