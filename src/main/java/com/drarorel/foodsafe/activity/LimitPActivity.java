/*
 * Shows a table of pollutant limits for a food ID and an optional contaminant ID, both taken from
 * the launching intent. onCreate starts two independent requests. One loads the limit types into
 * limitListData and menuList for the bottom menu. The other posts the current limitType with
 * foodid and nameId and rebuilds tableList for the table. Choosing a menu item replaces limitType
 * and posts message 1 to the handler, which runs initData again. Tapping a "查看" cell in the
 * detection method column opens PollutantListActivity for that row.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPlimitBinding;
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

public class LimitPActivity extends BaseActivity {
    ActivityPlimitBinding binding;
    TableData<LimitData> tableData;

    /**
     * listData keeps the raw row maps from the last non-empty response, and tableList keeps the
     * converted rows bound to the table. getLimitType fills limitListData and menuList in the same
     * loop, so menu label i belongs to type entry i.
     */
    List<Map<String, Object>> listData = new ArrayList<>();
    List<LimitData> tableList = new ArrayList<>();
    List<Map<String, Object>> limitListData = new ArrayList<>();
    List<String> menuList = new ArrayList<>();
    //定义表格的栏目
    Column<String> pollutantName = new Column<>("污染物名称", "pollutantName");
    Column<String> foodName = new Column<>("食品名称", "foodName");
    Column<String> limit = new Column<>("限量", "limit");
    Column<String> notes = new Column<>("备注", "notes");
    /**
     * The second argument of each Column names the LimitData field that fills it. Only
     * detectionMethod gets a click listener, which initMView sets.
     */
    Column<String> detectionMethod = new Column<>("检测方法", "detectionMethod");
    //食品ID
    String mSearchID = "";
    /**
     * Sent as nameId; it stays empty unless the intent supplies a value that Utils.isNull does not
     * reject.
     */
    String contaminants = "";
    //限量类型
    String limitType = "食品中污染物限量2022";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // mSearchID is taken without a check and is sent as foodid by initData.
        mSearchID = getIntent().getStringExtra("searchID");
        if(!Utils.isNull(getIntent().getStringExtra("contaminants"))){
            contaminants = getIntent().getStringExtra("contaminants");
        }
        Log.d("king","onCreate: mSearchID"+mSearchID);
        // Both requests are asynchronous and their responses arrive in no fixed order. initMView
        // runs before initData, so the table config and column listener are already in place when
        // the limit response calls initTable.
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
        // Pull-to-refresh only hides the spinner; it does not reload. Reloading only happens
        // through the menu.
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swiperefreshlayout.setRefreshing(false);//刷新完成回调
            }
        });
        // Hides the title row and both sequence rulers, so the column titles form the first
        // visible row.
        binding.table.getConfig().setShowTableTitle(false);
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);

        //第一行背景色
        binding.table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color)));

        //设置列头高度
        binding.table.getConfig().setColumnTitleVerticalPadding(20);
        //设置列头样式
        FontStyle fontStyle_columnTitle = new FontStyle(this, 16, ContextCompat.getColor(this, R.color.text));
        FontStyle fontStyle = new FontStyle(this, 15, ContextCompat.getColor(this, R.color.text));
        binding.table.getConfig().setColumnTitleStyle(fontStyle_columnTitle);
        binding.table.getConfig().setContentStyle(fontStyle);

        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The menu is built from menuList at click time, so it holds whatever types
                    // have arrived by then.
                    new BottomMenuFragment(LimitPActivity.this).setTitle("请选择").
                            addMenuItems(menuList).
                            setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                                @Override
                                public void onItemClick(TextView menuItemTextView, int position) {
                                    //重新执行搜索方法
                                    limitType = limitListData.get(position-1).get("limitType").toString().trim();
                                    Log.d("king","onItemClick: "+position+limitType);
                                    // The reload goes through the handler instead of calling
                                    // initData directly.
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }).show();

            }
        });
        detectionMethod.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String s1, int position) {
                LogSuperUtil.d("zzhtest", "onClick: " + tableList.get(position).getFoodTypeId() + value);
                if (!Utils.isNull(value)) {
                    // Only rows whose isData was true show "查看". Cells showing "-" do nothing when
                    // tapped.
                    if ("查看".equals(value)) {
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", tableList.get(position).getFoodTypeId());
                        intent.putExtra("contaminants", tableList.get(position).getNameId());
                        intent.putExtra("topType", "3");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Message 1 reruns initData. Returning false also lets the Handler's own handleMessage see the
     * message.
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
        // The indicator is turned off again in onError and after every response.
        binding.swiperefreshlayout.setRefreshing(true);
        // pageIndex is fixed at 1 and pageSize at 1000, so one request returns up to 1000 rows and
        // no further pages are asked for.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("foodid", mSearchID);
        jsonObject.addProperty("limitType", limitType);
        jsonObject.addProperty("nameId", contaminants);
        jsonObject.addProperty("pageIndex", "1");
        jsonObject.addProperty("pageSize", "1000");
        Log.d("king","initData: "+jsonObject.toString());
        OkHttpUtils.post(Constant.HEADURL + "/pollution/limit").
                postJson(jsonObject.toString()).
                execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, Response response) {
                        // Any code other than "200" only hides the spinner and shows the server's
                        // msg as a toast, leaving the current table unchanged.
                        if ("200".equals(stringObjectMap.get("code").toString())) {
                            Log.d("king","limit: "+(((Map<String, Object>) stringObjectMap.get("data")).get("result")));
                            // The rows sit three levels deep: data, then result, then data.
                            List<Map<String, Object>> resultList = (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) stringObjectMap.get("data")).get("result")).get("data");
                            // An empty result clears tableList and shows the table empty.
                            if(resultList.size()>0){
                                // listData is replaced only when the response has rows. tableList
                                // is cleared and rebuilt from it in response order.
                                listData.clear();
                                listData.addAll(resultList);
                                tableList.clear();
                                for (int j = 0; j < listData.size(); j++) {
                                    LimitData limitData = new LimitData();
                                    limitData.setPollutantName(listData.get(j).get("pollutantName").toString());
                                    limitData.setFoodName(listData.get(j).get("foodTypeName").toString());
                                    limitData.setLimit(listData.get(j).get("limitNum").toString());
                                    limitData.setNotes(listData.get(j).get("remark").toString());
                                    // isData is cast to Boolean. true marks the detection cell
                                    // "查看", which makes the column listener open the detail
                                    // screen.
                                    if((Boolean) (listData.get(j).get("isData"))){
                                        limitData.setDetectionMethod("查看");
                                    }else{
                                        limitData.setDetectionMethod("-");
                                    }
                                    // newFoodId and newNameId are kept per row. These two ids are
                                    // what the click listener passes as searchID and contaminants.
                                    limitData.setFoodTypeId(listData.get(j).get("newFoodId").toString());
                                    limitData.setNameId(listData.get(j).get("newNameId").toString());

                                    tableList.add(limitData);
                                }
                                // A new TableData is built on each successful response, so the
                                // table always reflects the latest tableList.
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }else{
                                tableList.clear();
                                initTable();
                                binding.swiperefreshlayout.setRefreshing(false);
                            }
                        } else {
                            binding.swiperefreshlayout.setRefreshing(false);
                            T.showShort(getMe(), stringObjectMap.get("msg").toString());
                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // The parent callback runs first. Then the spinner that initData turned on
                        // is hidden and a network error toast is shown.
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        binding.swiperefreshlayout.setRefreshing(false);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });

    }

    /**
     * Column sizes are set again on each call before a fresh TableData wraps tableList.
     * pollutantName is kept fixed as the leftmost column.
     */
    private void initTable() {
        pollutantName.setFixed(true);
        pollutantName.setWidth(80);
        foodName.setWidth(400);
        limit.setWidth(400);
        notes.setWidth(500);
        notes.setMinHeight(200);
        detectionMethod.setWidth(100);
        Log.d("king","initTable: "+tableList.toString());
        // The table name passed here does not show, because initMView turned the table title off.
        tableData = new TableData<>("表格名", tableList, pollutantName, foodName, limit, notes, detectionMethod);
        binding.table.setTableData(tableData);
        binding.table.invalidate();
    }
    /**
     * Runs once from onCreate. When the code is not "200", limitListData and menuList are left as
     * they were, so the menu stays empty.
     */
    private void getLimitType() {
        OkHttpUtils.get(Constant.HEADURL+"/pollution/limitType").
                execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, Response response) {
                        if("200".equals(stringObjectMap.get("code").toString())){
                            limitListData.clear();
                            // Unlike the limit rows, the type list sits directly under
                            // data.result.
                            limitListData.addAll((List<Map<String, Object>>)(((Map<String, Object>)(stringObjectMap.get("data"))).get("result")));
                            for (int i = 0; i < limitListData.size(); i++) {
                                // Each type's limitType string becomes the label at the matching
                                // menu position.
                                menuList.add(limitListData.get(i).get("limitType").toString());
                            }
                        }
                    }
                });

    }
    /**
     * A row model for the table. pollutantName, foodName, limit, notes and detectionMethod are
     * filled from the column names. foodTypeId and nameId carry the ids for the detail screen.
     */
    public class LimitData{

        public LimitData() {
        }

        //污染物名称
        private String pollutantName;

        public String getPollutantName() {
            return pollutantName;
        }

        public void setPollutantName(String pollutantName) {
            this.pollutantName = pollutantName;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getDetectionMethod() {
            return detectionMethod;
        }

        public void setDetectionMethod(String detectionMethod) {
            this.detectionMethod = detectionMethod;
        }

        //食品名称
        private String foodName;
        //限量
        private String limit;
        //备注
        private String notes;
        //检测方法
        private String detectionMethod;
        //食品id
        private String foodId;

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

        /**
         * Holds the row's newFoodId value, which the click listener sends to PollutantListActivity
         * as searchID.
         */
        public String getFoodTypeId() {
            return foodTypeId;
        }

        public void setFoodTypeId(String foodTypeId) {
            this.foodTypeId = foodTypeId;
        }

        //污染物id
        private String nameId;
        //大类id
        private String foodTypeId;

        /**
         * initTable writes each row to the log with this string.
         */
        @Override
        public String toString() {
            return "LimitData{" +
                    "pollutantName='" + pollutantName + '\'' +
                    ", foodName='" + foodName + '\'' +
                    ", limit='" + limit + '\'' +
                    ", notes='" + notes + '\'' +
                    ", detectionMethod='" + detectionMethod + '\'' +
                    ", foodId='" + foodId + '\'' +
                    ", nameId='" + nameId + '\'' +
                    ", foodTypeId='" + foodTypeId + '\'' +
                    '}';
        }
    }
}
