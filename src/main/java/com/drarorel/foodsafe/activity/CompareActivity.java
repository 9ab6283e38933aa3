/*
 * Shows two test methods side by side in a zoomable table. onCreate reads the two method ids and
 * their types from the intent extras. It then configures the table and requests the comparison for
 * both ids. The JSON callback hands the reply to extractData, which copies the maps under
 * data.result into compareData and calls initTableData. initTableData turns each map into a
 * CompareDataBean, binds the beans to the columns and installs a click listener that can open
 * QuestionRouteActivity for either method. initTableView runs before the request is sent, so
 * widths and alignment are in place when the asynchronous reply binds the data.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityCompareBinding;
import com.drarorel.foodsafe.utils.CompareDataBean;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CompareActivity extends  BaseActivity {
    ActivityCompareBinding binding;
    TableData<CompareDataBean> tableData;
    /**
     * Beans built from compareData. initTableData appends to this list and never clears it, so
     * each call adds rows after the existing ones.
     */
    List<CompareDataBean> tableList = new ArrayList<>();
    /**
     * The first constructor argument is the header text. The second names the CompareDataBean
     * field that supplies the column's cells.
     */
    Column<String> methodName = new Column<>("方法名", "methodName");
    /**
     * The source column paints its own cells in colorPrimary, clipped to the cell rect so long
     * text stays inside the cell.
     */
    Column<String> source = new Column<>("来源", "source", new IDrawFormat<String>() {
        @Override
        public int measureWidth(Column<String> column, int position, TableConfig config) {
            return 0;
        }

        @Override
        public int measureHeight(Column<String> column, int position, TableConfig config) {
            return 0;
        }

        @Override
        public void draw(Canvas c, Rect rect, CellInfo<String> cellInfo, TableConfig config) {
            // The text starts 20 px right of the cell's left edge, as the column is left-aligned in
            // initTableView, so most of its 500 px width shows the text.
            int leftPadding = 20;
            // This recolours the table's shared paint. The save/restore pair below restores only
            // the canvas clip, not this paint change.
            Paint paint = config.getPaint();
            paint.setColor(ContextCompat.getColor(getMe(), R.color.colorPrimary));
            paint.setStyle(Paint.Style.FILL);
            c.save();
            c.clipRect(rect);
            // The text baseline sits 15 px above the cell's bottom edge.
            c.drawText(cellInfo.value, rect.left+leftPadding, rect.bottom-15, paint);
            c.restore();
        }
    });
    Column<String> sample = new Column<>("样品", "sample");
    Column<String> testContent = new Column<>("检测内容", "testContent");
    Column<String> instrument = new Column<>("仪器设备", "instrument");
    Column<String> methedContent = new Column<>("方法内容", "methedContent");
    Column<String> detectionLimit = new Column<>("检出限", "detectionLimit");
    Column<String> recovery = new Column<>("回收率", "recovery");
    Column<String> precision = new Column<>("精密度", "precision");
    Column<String> repeatability = new Column<>("重复性", "repeatability");
    Column<String> testSurface = new Column<>("检测物", "testSurface");
    Column<String> conclusion = new Column<>("结论", "conclusion");

    /**
     * Raw result maps from the server, kept in reply order; initTableData reads them by index.
     */
    List<Map<String, Object>> compareData = new ArrayList<>();
    /**
     * The ids and types are filled from the intent extras fun1/type1 and fun2/type2. The ids go
     * into the request URL and the click intents; the types decide access on click.
     */
    private String fun1Name = "";
    private String fun2Name = "";
    private String type1 = "";
    private String type2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fun1Name = getIntent().getStringExtra("fun1");
        type1 = getIntent().getStringExtra("type1");
        fun2Name = getIntent().getStringExtra("fun2");
        type2 = getIntent().getStringExtra("type2");
        initTableView();

        initData();
        Toast.makeText(getMe(), "双指可缩小页面查看更多内容", Toast.LENGTH_SHORT).show();

    }



    /**
     * Walks response.data.result one level at a time and logs which level is missing or has the
     * wrong type. Only list entries that are maps are copied into compareData. Any other shape
     * leaves compareData untouched and builds no table.
     */
    public void extractData(Map<String, Object> response) {
        if (response.containsKey("data")) {
            Object dataObj = response.get("data");
            if (dataObj instanceof Map) {
                Map<String, Object> dataMap = (Map<String, Object>) dataObj;

                if (dataMap.containsKey("result")) {
                    Object resultObj = dataMap.get("result");
                    if (resultObj instanceof List) {
                        List<Object> resultList = (List<Object>) resultObj;
                        for (Object obj : resultList) {
                            if (obj instanceof Map) {
                                Map<String, Object> resultItem = (Map<String, Object>) obj;
                                compareData.add(resultItem);

                            }
                        }
                        // Runs even when no entry was a map, which gives a table with headers and
                        // no rows.
                        initTableData();
                    } else {
                        // Handle the case when 'result' key does not contain a list
                        LogSuperUtil.i("logtest","'result' key does not contain a list");
                    }
                } else {
                    // Handle the case when dataMap does not contain the 'result' key
                    LogSuperUtil.i("logtest","dataMap does not contain 'result' key");
                }
            } else {
                // Handle the case when 'data' key does not contain a map
                LogSuperUtil.i("logtest","'data' key does not contain a map");
            }
        } else {
            // Handle the case when the Response map does not contain the 'data' key
            LogSuperUtil.i("logtest","Response map does not contain 'data' key");
        }

    }

    private void initTableData() {


        for (int i = 0; i < compareData.size(); i++) {
            // The source value is wrapped in a font tag, but toString on the parsed HTML keeps
            // only the text. The cell colour therefore comes from the source column's draw format.
            String source = "<font color='blue'>" + compareData.get(i).get("source") +"</font>";
            CompareDataBean bean = new CompareDataBean();
            // Every field follows one pattern: a value flagged by Utils.isNull becomes an empty
            // string. Otherwise its text is parsed as HTML and reduced to plain text, so tags are
            // dropped and entities decoded. The server key methedName fills the bean's methodName.
            bean.setMethodName(Utils.isNull(compareData.get(i).get("methedName")) ? "" : Html.fromHtml(compareData.get(i).get("methedName").toString()).toString());
            bean.setFileName(Utils.isNull(compareData.get(i).get("fileName")) ? "" : Html.fromHtml(compareData.get(i).get("fileName").toString()).toString());
            bean.setPrecision(Utils.isNull(compareData.get(i).get("precision")) ? "" : Html.fromHtml(compareData.get(i).get("precision").toString()).toString());
            bean.setInstrument(Utils.isNull(compareData.get(i).get("instrument")) ? "" : Html.fromHtml(compareData.get(i).get("instrument").toString()).toString());
            bean.setSource(Utils.isNull(compareData.get(i).get("source")) ? "" : Html.fromHtml(source).toString());
            bean.setRecovery(Utils.isNull(compareData.get(i).get("recovery")) ? "" : Html.fromHtml(compareData.get(i).get("recovery").toString()).toString());
            bean.setSample(Utils.isNull(compareData.get(i).get("sample")) ? "" : Html.fromHtml(compareData.get(i).get("sample").toString()).toString());
            bean.setDetectionLimit(Utils.isNull(compareData.get(i).get("detectionLimit")) ? "" : Html.fromHtml(compareData.get(i).get("detectionLimit").toString()).toString());
            bean.setUrl(Utils.isNull(compareData.get(i).get("url")) ? "" : Html.fromHtml(compareData.get(i).get("url").toString()).toString());
            bean.setRepeatability(Utils.isNull(compareData.get(i).get("repeatability")) ? "" : Html.fromHtml(compareData.get(i).get("repeatability").toString()).toString());
            bean.setConclusion(Utils.isNull(compareData.get(i).get("conclusion")) ? "" : Html.fromHtml(compareData.get(i).get("conclusion").toString()).toString());
            bean.setMethodContent(Utils.isNull(compareData.get(i).get("methedContent")) ? "" : Html.fromHtml(compareData.get(i).get("methedContent").toString()).toString());
            bean.setTestContent(Utils.isNull(compareData.get(i).get("testContent")) ? "" : Html.fromHtml(compareData.get(i).get("testContent").toString()).toString());
            bean.setTestSurface(Utils.isNull(compareData.get(i).get("testSurface")) ? "" : Html.fromHtml(compareData.get(i).get("testSurface").toString()).toString());
            bean.setQuantLimit(Utils.isNull(compareData.get(i).get("quantLimit")) ? "" : Html.fromHtml(compareData.get(i).get("quantLimit").toString()).toString());
            bean.setSensitivity(Utils.isNull(compareData.get(i).get("sensitivity")) ? "" : Html.fromHtml(compareData.get(i).get("sensitivity").toString()).toString());
            tableList.add(bean);
        }
        // Twelve columns are shown. fileName, url, quantLimit and sensitivity are set on each bean
        // but have no column.
        tableData = new TableData<>("表格名", tableList, methodName, source,
                sample, testContent, instrument, methedContent, detectionLimit, recovery, precision, repeatability, testSurface, conclusion);

        binding.table.setTableData(tableData);
        // The listener is attached to the TableData instance just installed, so it must follow
        // setTableData.
        binding.table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener() {
            @Override
            public void onClick(Column column, Object value, int row, int colID) {
                LogSuperUtil.i("logtest",row+"   "+colID);
                // The table passes the column index first, then the row. Only the source column
                // (column 1) reacts; row 0 opens the first method (type1/fun1) and row 1 opens the
                // second (type2/fun2).
                if (row == 1) {
                    // The else below pairs with this colID test, because the inner if already has
                    // its own else. Access is granted when the method's type is 标准 or a non-empty
                    // PARENT_USERNAME_TEXT setting is stored; otherwise a toast refuses.
                    if (colID == 0)
                    if (type1.equals("标准") || !(UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) == null || UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty())) {
                        // Passes the first method's type and id to QuestionRouteActivity.
                        Intent intent = new Intent(CompareActivity.this, QuestionRouteActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("id", fun1Name);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getMe(), "个人用户无访问权限", Toast.LENGTH_SHORT).show();
                    }
                    else if (colID == 1)
                    if (type2.equals("标准") || !(UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT) == null || UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT).isEmpty())) {
                        // Same access rule and intent as above, using the second method's type and
                        // id.
                        Intent intent = new Intent(CompareActivity.this, QuestionRouteActivity.class);
                        intent.putExtra("type", type2);
                        intent.putExtra("id", fun2Name);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getMe(), "个人用户无访问权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Redraws the table so the newly bound rows appear.
        binding.table.invalidate();
    }

    /**
     * Requests the comparison of fun1Name and fun2Name, passed as the fun1 and fun2 query
     * parameters.
     */
    private void initData() {
        LogSuperUtil.i("logtest",
                Constant.HEADURL + "/pollution/contrastMethed?fun1=" + fun1Name + "&fun2=" + fun2Name);
        OkHttpUtils.get(Constant.HEADURL + "/pollution/contrastMethed?fun1=" + fun1Name + "&fun2=" + fun2Name).execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> response, Request request, Response response1) {
                LogSuperUtil.i("logtest",response.toString());
                // The code is compared as text, so a numeric 200 and a string "200" both count as
                // success.
                if ("200".equals(response.get("code").toString())) {
                    LogSuperUtil.l("logtest",response.toString());
                    extractData(response);
                    LogSuperUtil.i("logtest","" + compareData.size());
                    if (!compareData.isEmpty()) {
                        LogSuperUtil.i("logtest","" + compareData.get(0).get("methedName"));
                    }
                } else {
                    // On any other code, the server's msg text is shown.
                    T.showShort(getMe(), response.get("msg").toString());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // The shared callback's error handling runs first; then the error is logged and a
                // network-error toast is shown.
                super.onError(isFromCache, call, response, e);
                Log.e("king", "onError: " + response + e);
                T.showShort(getContext(), "网络错误,请稍后再试");
            }
        });
    }

    private void initTableView() {
        //        设置不需要显示 序号
        binding.table.getConfig().setShowTableTitle(false);
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);
//        设置表头背景色
        binding.table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color)));
//设置表头上下内边距为20
        binding.table.getConfig().setColumnTitleVerticalPadding(20);
//设置 表头是否固定
        binding.table.getConfig().setFixedTitle(true);
//设置最小缩放倍数为 0.5，也就是最小能缩为原来的 0.5
        binding.table.setZoom(true, 1.0f, 0.5f);
        // Only these five columns get fixed widths and left alignment. The rest keep the table's
        // default sizing and alignment.
        source.setWidth(500);
        source.setTextAlign(Paint.Align.LEFT);
        instrument.setWidth(500);
        instrument.setTextAlign(Paint.Align.LEFT);
        methedContent.setWidth(2000);
        methedContent.setTextAlign(Paint.Align.LEFT);
        recovery.setWidth(200);
        recovery.setTextAlign(Paint.Align.LEFT);
        conclusion.setWidth(2000);
        conclusion.setTextAlign(Paint.Align.LEFT);
    }
}
