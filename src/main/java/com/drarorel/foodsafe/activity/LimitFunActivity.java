/*
 * Shows a table of mycotoxin limits for one food and contaminant, loaded from the server. onCreate
 * reads the food and contaminant ids from the launching intent. It then starts the limit-type
 * request that fills the bottom menu, configures the table and loads rows with the default limit
 * type. Picking a menu entry stores a new limitType and posts a message to handler, which reruns
 * initData with the same ids. initData turns each returned row into a LimitData, and initTable
 * rebuilds the table from tableList; tapping "查看" opens PollutantListActivity for that row.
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
import com.drarorel.foodsafe.databinding.ActivityFunLimitBinding;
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

public class LimitFunActivity extends BaseActivity {

    ActivityFunLimitBinding binding;

    /**
     * Raw rows from the last non-empty limit response, cleared and refilled each time such a
     * response arrives.
     */
    List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Row objects backing the table; the detection-method click listener indexes it by row
     * position, so its order must match the drawn rows.
     */
    List<LimitData> tableList = new ArrayList<>();
    /**
     * Limit-type entries from getLimitType; entry i here corresponds to label i in menuList.
     */
    List<Map<String, Object>> limitListData = new ArrayList<>();
    /**
     * Menu labels in the same order as limitListData; stays empty until the limit-type response
     * arrives, so an early tap shows an empty menu.
     */
    List<String> menuList = new ArrayList<>();
    TableData<LimitData> tableData;
    /**
     * The second Column argument names the LimitData field whose value the column shows, so
     * renaming a field needs the matching string changed too.
     */
    Column<String> foodType = new Column<>("食物类别", "foodType");
    Column<String> name = new Column<>("真菌毒素中文名称", "name");
    Column<String> enname = new Column<>("真菌毒素英文名称", "enname");
    Column<String> limitNum = new Column<>("限量", "limitNum");
    Column<String> remark = new Column<>("备注", "remark");
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");

    /**
     * Food id sent as "foodid"; getStringExtra gives null when the extra is absent.
     */
    String mSearchID = "";
    /**
     * Contaminant id sent as "nameId"; it keeps its empty default unless Utils.isNull reports the
     * extra as not null.
     */
    String contaminants = "";
    /**
     * Limit type sent with every limit request; starts at this default and is replaced only by a
     * menu pick.
     */
    String limitType = "食品中真菌毒素限量2017";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFunLimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSearchID = getIntent().getStringExtra("searchID");
        if (!Utils.isNull(getIntent().getStringExtra("contaminants"))) {
            contaminants = getIntent().getStringExtra("contaminants");
        }
        // getLimitType is asynchronous and does not block, so the first initData request always
        // goes out with the default limitType.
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
        // Pulling is disabled; the spinner is driven only by setRefreshing calls in initData and
        // its callbacks.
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
                BottomMenuFragment fragment = new BottomMenuFragment(LimitFunActivity.this);
                fragment.setTitle("请选择")
                        .addMenuItems(menuList)
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView textView, int position) {
                                // The position is shifted down by one before indexing
                                // limitListData, so position 1 selects the first limit type; the
                                // trimmed value replaces limitType for every later request.
                                limitType = limitListData.get((position-1)).get("limitType").toString().trim();
                                Log.d("king", "onItemClick: "+position+limitType);
                                // The reload goes through handler instead of calling initData
                                // here; what = 1 is the only code the handler acts on.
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
                // position indexes tableList directly, which works because tableList holds the
                // rows in the order the table draws them.
                LogSuperUtil.d("zzhtest", "onClick: " + tableList.get(position).getFoodTypeId() + value);
                if (!Utils.isNull(value)) {
                    // Only rows whose isData flag was true got "查看"; cells showing "-" do nothing
                    // when tapped.
                    if ("查看".equals(value)) {
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", tableList.get(position).getFoodTypeId());
                        intent.putExtra("contaminants", tableList.get(position).getNameId());
                        // This screen passes topType "4" along with the row's newFoodId and
                        // newNameId.
                        intent.putExtra("topType", "4");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the activity; returning false lets
     * Handler's own handleMessage run as well, which does nothing by default.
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
        // The spinner starts here and every branch of both callbacks below turns it off again.
        binding.swiperefreshlayout.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("foodid", mSearchID);
        jsonObject.addProperty("limitType", limitType);
        jsonObject.addProperty("nameId", contaminants);
        // Only the first page of 100 is requested and no later page is ever fetched.
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "100");
        Log.d("king", "initData: " + jsonObject.toString());
        OkHttpUtils.post(Constant.HEADURL + "/fungus/limit")
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        // Rows are read from data.result.data; any other code turns the spinner
                        // off and toasts the server's msg.
                        if ("200".equals(map.get("code").toString())) {
                            Log.d("king", "limit: " + ((Map) map.get("data")).get("result"));
                            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map) ((Map) map.get("data")).get("result")).get("data");
                            // An empty list clears tableList and shows the table empty.
                            if (list.size() > 0) {
                                listData.clear();
                                listData.addAll(list);
                                tableList.clear();
                                // Each raw row becomes one LimitData; every key read here is
                                // expected in every row, since each value is converted with
                                // toString.
                                for (int i = 0; i < listData.size(); i++) {
                                    LimitData data = new LimitData();
                                    data.setEnname(listData.get(i).get("enname").toString());
                                    data.setFoodType(listData.get(i).get("foodType").toString());
                                    data.setName(listData.get(i).get("name").toString());
                                    data.setLimitNum(listData.get(i).get("limitNum").toString());
                                    data.setRemark(listData.get(i).get("remark").toString());
                                    // isData is cast to Boolean and picks the detection-method
                                    // cell text: true gives "查看", which the column listener reacts
                                    // to, false gives "-".
                                    if ((Boolean) listData.get(i).get("isData")) {
                                        data.setDetectionMethod("查看");
                                    } else {
                                        data.setDetectionMethod("-");
                                    }
                                    // newFoodId and newNameId are stored so the click listener can
                                    // forward them as searchID and contaminants.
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
                        // A failed request only stops the spinner and toasts; tableList and the
                        // table keep whatever they showed before.
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });

    }

    /**
     * Builds a new TableData from tableList on each call and redraws; name is fixed so it stays in
     * view while the other columns scroll sideways, and enname is given no width here.
     */
    private void initTable() {
        name.setFixed(true);
        name.setWidth(300);
        foodType.setWidth(400);
        limitNum.setWidth(400);
        remark.setWidth(400);
        remark.setMinHeight(200);
        detectionMethod.setWidth(100);
        Log.d("king", "initTable: " + tableList.toString());
        // The argument order sets the columns left to right: name, enname, foodType, limitNum,
        // remark, detectionMethod.
        tableData = new TableData<LimitData>("表格名", tableList, name, enname, foodType, limitNum, remark, detectionMethod);
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }

    /**
     * Fetches the selectable limit types once from onCreate; on code "200" it replaces
     * limitListData and appends each entry's limitType to menuList, while other codes are ignored
     * without a message.
     */
    private void getLimitType() {
        OkHttpUtils.get(Constant.HEADURL + "/fungus/limitType")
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
     * Row model read by the table columns through the field names given to each Column; foodTypeId
     * and nameId carry the ids passed on from a "查看" tap.
     */
    private class LimitData {
        private String name;
        private String enname;
        private String foodType;
        private String limitNum;
        private String remark;
        private String detectionMethod;
        private String foodId;
        private String nameId;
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
         * Used by initTable's debug log of tableList.
         */
        @Override
        public String toString() {
            return "LimitData{" +
                    "name='" + name + '\'' +
                    ", enname='" + enname + '\'' +
                    ", foodType='" + foodType + '\'' +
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
