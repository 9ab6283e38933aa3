/*
 * Shows the detail page of one detection method, using the map passed in the launching intent
 * under "more" and an endpoint segment chosen from "topType". initData starts two independent GET
 * requests: one fills a fixed-column table of indicator rows, the other returns the method text as
 * HTML plus PDF details. Any relative image sources in that HTML are resolved one at a time by
 * POST requests that share the fields imgUrls, imgPaths and currentImgCount. After the last one,
 * setXmlImgUrl inlines them as base64 data URIs, adds styling and a click script, and loads the
 * result into the WebView. Image clicks come back through a custom URL scheme to open the image
 * viewer, and the PDF link asks for storage permissions before opening the reader.
 */
package com.drarorel.foodsafe.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.PollutantMoreAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantMoreBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.drarorel.foodsafe.view.CustomDividerItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Activity state is shared between the two network callbacks, the chained image requests and the
 * WebView client, and all of their UI work runs on the main thread.
 */
public class PollutantMoreActivity extends BaseActivity {
    ActivityPollutantMoreBinding binding;
    /**
     * The empty map is replaced in onCreate by the "more" intent extra, which must hold "id" and a
     * "device" list.
     */
    Map<String, Object> dataMap = new HashMap<>();
    /**
     * The same list instance is given to PollutantMoreAdapter, so its contents are what the device
     * RecyclerView shows.
     */
    List<Map<String,Object>> deviceList = new ArrayList<>();
    List<Map<String,Object>> targetList = new ArrayList<>();
    PollutantMoreAdapter pollutantMoreAdapter;
    /**
     * Rows are only appended, by the methedIndicators callback, and nothing in this class clears
     * the list.
     */
    List<WayTableData> tableList = new ArrayList<>();
    /**
     * The second argument of each column matches a field name of WayTableData, and the columns
     * appear in the order they are passed to TableData.
     */
    Column<String> specimen = new Column<>("样品", "specimen");
    Column<String> detectedSubstance = new Column<>("检测物质", "detectedSubstance");
    Column<String> detectionLimit = new Column<>("检出限", "detectionLimit");
    Column<String> quantitationLimit = new Column<>("定量限", "quantitationLimit");
    Column<String> recoveryRate = new Column<>("回收率", "recoveryRate");
    Column<String> precision = new Column<>("精密度", "precision");
    Column<String> detectionTime = new Column<>("检测时间", "detectionTime");
    //获取下载有关参数
    String pdfURL, pdfName;
    /**
     * Parsed from the "pdfSize" text of the specificMethed reply and passed on to
     * PDFReaderActivity as "size".
     */
    double pdfSize;
    String id;
    private String topType;
    /**
     * This is the path segment shared by both GET requests. If topType is absent or not one of "1"
     * to "8", it stays null and concatenation writes "null" into the paths.
     */
    private String requestUrl;
    /**
     * Holds the method HTML, which is rewritten in place: images are inlined, tags renamed and
     * onClick attributes added before it is loaded.
     */
    private String mHtml;
    /**
     * This is set from the specificMethed reply before the first image request and sent in every
     * getXmlImage body.
     */
    private String fileName = "";
    /**
     * Holds the relative img src values in document order. Index i pairs with index i of imgPaths.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Holds one entry per processed image: the returned base64 text, or the literal "null" when
     * the request or parse failed. This keeps its size equal to imgUrls when the chain ends.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    TableData<WayTableData> tableData;

    /**
     * Index of the image currently being fetched. It is advanced only in onPostExecute, so the
     * image requests run strictly one after another.
     */
    private int currentImgCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollutantMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dataMap = (Map<String, Object>) getIntent().getSerializableExtra("more");
        LogSuperUtil.d("zzhtest", "onCreate: PollutantMoreActivity"+dataMap);
        LogSuperUtil.d("zzhtest", "onCreate: topType"+getIntent().getStringExtra("topType"));
        id = dataMap.get("id").toString();
        mHtml = "";
        if (!Utils.isNull(getIntent().getStringExtra("topType"))){
            topType = getIntent().getStringExtra("topType");
            // Maps topType to an endpoint. For example, "3" leads to Constant.HEADURL +
            // "/pollution/methedIndicators?id=" + id and the matching specificMethed URL.
            if ("3".equals(topType)) {
                requestUrl ="pollution";
            } else if ("5".equals(topType)) {
                requestUrl ="additive";
            } else if ("1".equals(topType)) {
                requestUrl ="pesticide";
            } else if ("6".equals(topType)) {
                requestUrl ="microbe";
            } else if ("4".equals(topType)) {
                requestUrl ="fungus";
            } else if ("2".equals(topType)) {
                requestUrl ="veterinaryDrugs";
            } else if ("7".equals(topType)) {
                requestUrl ="touch";
            } else if ("8".equals(topType)) {
                requestUrl ="illegalAdditive";
            }
        }
        // initView configures the WebView and reads the device list before initData starts any
        // request, and initTableView sets up the columns before the indicator callback builds
        // tableData from them.
        initView();
        initTableView();
        initData();

    }

    /**
     * Hides the title and row/column sequence headers, sets the header background, padding and
     * fonts, and sets each column's width. The specimen column is marked fixed.
     */
    private void initTableView() {
        binding.table.getConfig().setShowTableTitle(false);
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);
        binding.table.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.text_color)));
        binding.table.getConfig().setColumnTitleVerticalPadding(20);

        FontStyle titleStyle = new FontStyle(this, 16, ContextCompat.getColor(this, R.color.text));
        FontStyle contentStyle = new FontStyle(this, 15, ContextCompat.getColor(this, R.color.text));
        binding.table.getConfig().setColumnTitleStyle(titleStyle);
        binding.table.getConfig().setContentStyle(contentStyle);
        specimen.setFixed(true);
        specimen.setWidth(200);
        detectedSubstance.setWidth(200);
        detectionLimit.setWidth(400);
        quantitationLimit.setWidth(400);
        quantitationLimit.setMinHeight(150);
        recoveryRate.setWidth(300);
        precision.setWidth(300);

        detectionTime.setWidth(300);

        // tableList is still empty at this point, because rows only arrive in the methedIndicators
        // callback.
        Log.d("king", "initTable: "+tableList.toString());
    }

    /**
     * Both requests are sent at once and their callbacks may arrive in either order. The table and
     * the HTML use separate fields, so neither callback depends on the other.
     */
    private void initData() {
        //请求方法指标
        Log.d("king", "id "+id);
        OkHttpUtils
                .get(Constant.HEADURL + "/"+requestUrl+"/methedIndicators?id="+id)
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> mapData, Request request, @Nullable Response response) {
                        // Success requires the "code" value to read "200". The reply's data.result
                        // is then a list of maps, one per indicator row.
                        if ("200".equals(mapData.get("code").toString())) {
                            Log.d("king", "methedIndicators: "+((Map<String, Object>)mapData.get("data")).get("result"));
                            List<Object> result = (List<Object>) ((Map<String, Object>)mapData.get("data")).get("result");
                            Log.d("king", "methedIndicatorss: "+result);
                            // Each result map becomes one row. HTML-bearing fields go through
                            // Html.fromHtml in compact mode, and missing values become "-" (or ""
                            // for substance and sample). For example, a row without "recovery"
                            // shows "-" in the recovery column.
                            for (int i = 0; i < result.size(); i++) {
                                WayTableData wayTableData = new WayTableData();
                                // The substance text is turned back into a plain String, which
                                // drops any spans. The limit, recovery and precision fields keep
                                // their Spanned formatting.
                                wayTableData.setDetectedSubstance(Utils.isNull(((Map<String, Object>)result.get(i)).get("testContent"))? "":Html.fromHtml(((Map<String, Object>)result.get(i)).get("testContent").toString(),Html.FROM_HTML_MODE_COMPACT).toString());
                                wayTableData.setDetectionLimit(Utils.isNull(((Map<String, Object>)result.get(i)).get("detectionLimit"))? Html.fromHtml("-",Html.FROM_HTML_MODE_COMPACT):Html.fromHtml(((Map<String, Object>)result.get(i)).get("detectionLimit").toString(),Html.FROM_HTML_MODE_COMPACT));
                                wayTableData.setRecoveryRate(Utils.isNull(((Map<String, Object>)result.get(i)).get("recovery"))? Html.fromHtml("-",Html.FROM_HTML_MODE_COMPACT):Html.fromHtml(((Map<String, Object>)result.get(i)).get("recovery").toString(),Html.FROM_HTML_MODE_COMPACT));
                                wayTableData.setPrecision(Utils.isNull(((Map<String, Object>)result.get(i)).get("precision"))? Html.fromHtml("-",Html.FROM_HTML_MODE_COMPACT):Html.fromHtml(((Map<String, Object>)result.get(i)).get("precision").toString(),Html.FROM_HTML_MODE_COMPACT));
                                wayTableData.setSpecimen(Utils.isNull(((Map<String, Object>)result.get(i)).get("sample"))? "":((Map<String, Object>)result.get(i)).get("sample").toString());
                                wayTableData.setDetectionTime(Utils.isNull(((Map<String, Object>)result.get(i)).get("testTime"))? "-":((Map<String, Object>)result.get(i)).get("testTime").toString());
                                wayTableData.setQuantitationLimit(Utils.isNull(((Map<String, Object>)result.get(i)).get("quantLimit"))? Html.fromHtml("-",Html.FROM_HTML_MODE_COMPACT):Html.fromHtml(((Map<String, Object>)result.get(i)).get("quantLimit").toString(),Html.FROM_HTML_MODE_COMPACT));
                                tableList.add(wayTableData);
                            }
                            // The title string is never displayed, because initTableView turned
                            // the table title off.
                            tableData = new TableData<>("表格名", tableList,specimen,
                                    detectedSubstance,
                                    detectionLimit,
                                    quantitationLimit,
                                    recoveryRate,
                                    precision,
                                    detectionTime);
                            binding.table.setTableData(tableData);
                            // Forces a redraw so the newly set data is drawn.
                            binding.table.invalidate();
                        } else {
                            // The server's "msg" is shown when the code is not "200".
                            T.showShort(getMe(), mapData.get("msg").toString());
                        }
                    }
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e );
                        Log.e("king", "onError: "+response+e);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
        Log.d("king", "OkHttpUtils: "+Constant.HEADURL + "/"+requestUrl+"/specificMethed?id=" + id);
        // The reply's result map must contain data, fileName, url, pdfName and pdfSize, since each
        // is read with toString. pdfSize must also parse as a number, or Double.parseDouble
        // throws.
        OkHttpUtils
                .get(Constant.HEADURL + "/"+requestUrl+"/specificMethed?id=" + id)
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> mapData, Request request, @Nullable Response response) {
                        if ("200".equals(mapData.get("code").toString())) {
                            LogSuperUtil.i("zzhtest", "specificMethed: " + ((Map<String, Object>) mapData.get("data")).get("result"));
                            Map<String, Object> result = (Map<String, Object>) ((Map<String, Object>) mapData.get("data")).get("result");
                            mHtml = result.get("data").toString();
                            fileName = result.get("fileName").toString();
                            pdfURL = result.get("url").toString();
                            pdfName = result.get("pdfName").toString();
                            pdfSize = Double.parseDouble(result.get("pdfSize").toString());
                            Log.d("zzhtest", "fileName: " + fileName);
                            Log.d("zzhtest", "mHtml: " + mHtml);
                            //如果没有图片则直接加载
                            imgUrls = extractImgSrcs(mHtml);
                            for (int i = 0; i < imgUrls.size(); i++) {
                                Log.d("zzhtest", "imgUrls: " + imgUrls.get(i));
                            }
                            // When there are images, rendering is deferred to setXmlImgUrl at the
                            // end of the request chain, which starts at index currentImgCount (0
                            // on this first call). Otherwise the HTML is prepared and loaded right
                            // here.
                            if (!imgUrls.isEmpty()) {
                                getXmlImgUrls(imgUrls.get(currentImgCount));
                            } else {
                                Log.d("zzhtest", "无图片");
                                // Renames title tags to h4 and note tags to div, and replaces
                                // every "href" with "src". Because "title>" also matches the
                                // closing tag, "<title>Step</title>" becomes "<h4>Step</h4>".
                                mHtml = mHtml.replace("<title", "<h4").replace("title>", "h4>").replace("href", "src").replace("<note", "<div").replace("note/>", "div/>");
                                // 定义正则表达式的模式
                                String regex = "<img\\s+[^>]*src=\"([^\"]*)\"[^>]*>";
                                Pattern pattern = Pattern.compile(regex);
                                // The matcher scans the string mHtml held when it was created.
                                // Reassigning mHtml in the loop does not disturb the scan.
                                Matcher matcher = pattern.matcher(mHtml);
                                while (matcher.find()) {
                                    // Inserts a click handler before the tag's ">". For example,
                                    // <img src="a.png"> becomes <img src="a.png"
                                    // onClick="handleClick(this)">. String.replace changes every
                                    // identical tag at once, so a later match of the same text
                                    // finds nothing left to replace.
                                    String replacement = matcher.group().replace(">", " onClick=\"handleClick(this)\">");
                                    mHtml = mHtml.replace(matcher.group(), replacement);
                                }
                                // The method section is shown only when the rewritten HTML is not
                                // empty by Utils.isNull.
                                if (!Utils.isNull(mHtml)) {
                                    binding.llWay.setVisibility(View.VISIBLE);
                                    StringBuffer builder = new StringBuffer();
                                    builder.append(mHtml);
                                    // The style block goes after the body text. For rules of equal
                                    // weight, the later one wins: p ends with a 5px top margin and
                                    // a 10px bottom margin. img also has max-width 80%, which caps
                                    // the 100% !important width.
                                    builder.append("<style>" +
                                            "figure p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}" +
                                            "p{margin: 10px 0;}" +
                                            "body{padding: 0 0px;background-color: #fafafa;}" +
                                            "note{display:none}" +
                                            ".table-title{text-align:center}" +
                                            "#s99{color:#237e56!important;margin-top:10px}" +
                                            "h4{margin-top:10px}" +
                                            "figure{text-align:center}" +
                                            "img{max-width:80%}" +
                                            "alt{display:none}" +
                                            "table{width: 100%; max-width: 100%;table-layout: fixed;word-wrap: break-word;margin:0 auto;margin-bottom:10px;border-top:1px solid #ccc;border-right:1px solid #ccc;border-collapse:collapse;border-spacing:0}" +
                                            "table td{overflow-wrap: break-word;min-height:30px;padding:5px;border-left:1px solid #ccc;border-bottom:1px solid #ccc;text-align:center}" +
                                            "p{margin-top:5px;font-size:16px;line-height:28px;color:#333;text-indent:2em}" +
                                            "title{display:block;display:block;width:95%;margin:4px 20px;font-size:17px;text-indent:2em;line-height:30px;font-family:\"微软雅黑\"}" +
                                            ".h3{width:95%;margin-left:0px;margin-bottom:15px;margin-top:20px;color:#4092d6;font-size:18px;font-family:\"微软雅黑\";line-height:40px;text-indent:0;border-bottom:1px dashed #4092d6}" +
                                            "</style>");
                                    builder.append("<script>function handleClick(img) {window.location.href = \"myapp://imageclick?src=\" + encodeURIComponent(img.src);}</script>");
                                    Log.d("zzhtest", "无图片: "+ mHtml);
                                    if ("N".equals(dataMap.get("copyRight"))){
                                        Log.d("zzhtest", "无版权: "+dataMap.get("copyRight"));
                                        binding.tvContent.setVisibility(View.GONE);
                                        binding.web.setVisibility(View.GONE);
                                    }else {
                                        LogSuperUtil.i("zzhtest", ""+builder.toString());
                                    }
                                    // With a null base URL the page has no origin, so only
                                    // absolute or data: image sources can be shown.
                                    binding.web.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
                                } else {
                                    // The whole method section is hidden when there is no HTML.
                                    binding.llWay.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            T.showShort(getMe(), mapData.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
    }

    /**
     * Each call is one step of the image chain. The POST runs on a background thread, and
     * onPostExecute runs on the UI thread, records the outcome and starts the next step. With
     * three images, calls for indexes 0, 1 and 2 run in turn; after the third, currentImgCount is
     * 3, which equals the list size, so setXmlImgUrl runs.
     */
    private void getXmlImgUrls(String imgID) {
        new AsyncTask<Void, Void, String>() {

            // doInBackground 处理后台任务，返回结果
            @Override
            protected String doInBackground(Void... voids) {
                // A new OkHttpClient is created for every image request.
                OkHttpClient client = new OkHttpClient();

                // 构建 JSON 请求体
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // clientId, uid and the token header come from UserPreference. annexid is the
                    // raw src value taken from the HTML, and id and ip are sent empty.
                    jsonObject.put("clientId", UserPreference.getSettingString(getMe(), Constant.CLIENTID));
                    jsonObject.put("fileName", fileName);
                    jsonObject.put("id","");
                    jsonObject.put("ip","");
                    jsonObject.put("objectType", "htmlannex");
                    jsonObject.put("annexid", imgID);
                    jsonObject.put("uid",UserPreference.getSettingString(getMe(), Constant.IDENTID));
                } catch (JSONException e) {
                    // A JSON error here is rethrown unchecked on the background thread, so
                    // onPostExecute does not run for this image.
                    throw new RuntimeException(e);
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Log.d("zzhtest", "jsonObject: "+jsonObject.toString());
                // 构建请求
                String url = Constant.HEADURL + "/common/getXmlImage";
                // The token header is read from UserPreference under Constant.TOK_TEXT.
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("token", UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))
                        .post(body)
                        .build();

                // try-with-resources closes the response. A non-2xx status is turned into an
                // IOException, so it ends in the same null return as a network failure.
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // null tells onPostExecute that this image failed.
                return null;
            }
            // onPostExecute 在后台任务完成后调用，处理返回结果
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null) {
                    // 在 UI 线程中使用返回的数据
                    Log.d("zzhtest", "Result: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // "code", "msg", "data", "result" and "message" are all required. A
                        // missing key throws JSONException and goes to the catch below.
                        String msg = jsonObject.getString("msg");

                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject resultObj = data.getJSONObject("result");
                            // The message is later placed after "data:image/png;base64,", so it is
                            // the image content itself. An empty message is stored as "null" so
                            // that indexes stay aligned.
                            String message = resultObj.getString("message");
                            //加入imgpath,先判断message是否为空
                            if (!message.isEmpty()) {
                                imgPaths.add(message);
                            } else {
                                imgPaths.add("null");
                            }
                            // Advances to the next image, or renders once every image has an
                            // entry.
                            currentImgCount++;
                            if (currentImgCount >= imgUrls.size()) {
                                setXmlImgUrl();
                            } else {
                                getXmlImgUrls(imgUrls.get(currentImgCount));
                            }
                            Log.d("zzhtest", "message: " + message);
                        } else {
                            // A non-200 code still adds a placeholder and continues the chain, so
                            // one failed image does not stop rendering.
                            imgPaths.add("null");
                            currentImgCount++;
                            if (currentImgCount >= imgUrls.size()) {
                                setXmlImgUrl();
                            } else {
                                getXmlImgUrls(imgUrls.get(currentImgCount));
                            }
                            LogSuperUtil.i("zzhtest", "操作失败: " + msg);
                        }
                    } catch (JSONException e) {
                        // A reply that is not the expected JSON counts as a failed image, as no reply does.
                        onPostExecute(null);
                    }
                } else {
                    // No reply also adds a placeholder, keeping imgPaths the same length as
                    // imgUrls.
                    imgPaths.add("null");
                    currentImgCount++;
                    if (currentImgCount >= imgUrls.size()) {
                        setXmlImgUrl();
                    } else {
                        getXmlImgUrls(imgUrls.get(currentImgCount));
                    }
                    Log.d("zzhtest", "\"Error fetching data\": ");
                }
            }
        }.execute();
    }
    //根据imgid替换图片
    private void setXmlImgUrl() {
        // Renders nothing unless every image has an entry. This holds when the chain has run to
        // its end.
        if (imgUrls.size() != imgPaths.size()){
            return;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            // Replaces each exact src="..." attribute with an inline data URI. For example,
            // src="pic1" with message "ABC" becomes src="data:image/png;base64,ABC". A source
            // written with other quoting does not match and stays unchanged.
            mHtml = mHtml.replace("src=\"" + imgUrls.get(i) + "\"", "src=\"data:image/png;base64," + imgPaths.get(i) + "\"");
        }
        // Same tag renaming and onClick insertion as the no-image path in initData, applied after
        // the images are inlined.
        mHtml = mHtml.replace("<title", "<h4").replace("title>", "h4>").replace("href", "src").replace("<note", "<div").replace("note/>", "div/>");
        String regex = "<img\\s+[^>]*src=\"([^\"]*)\"[^>]*>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mHtml);
        while (matcher.find()) {
            String replacement = matcher.group().replace(">", " onClick=\"handleClick(this)\">");
            mHtml = mHtml.replace(matcher.group(), replacement);
        }
        // Unlike the no-image path, llWay's visibility is not changed here.
        if (!Utils.isNull(mHtml)) {
            //StringBuffer 修改 设置css []标签
            StringBuffer builder = new StringBuffer();
            builder.append(mHtml);
            builder.append("<style>" +
                    "figure p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}" +
                    "p{margin: 10px 0;}" +
                    "body{padding: 0 0px;background-color: #fafafa;}" +
                    "note{display:none}" +
                    ".table-title{text-align:center}" +
                    "#s99{color:#237e56!important;margin-top:10px}" +
                    "h4{margin-top:10px}" +
                    "figure{text-align:center}" +
                    "img{max-width:80%}" +
                    "alt{display:none}" +
                    "table{width: 100%; max-width: 100%;table-layout: fixed;word-wrap: break-word;margin:0 auto;margin-bottom:10px;border-top:1px solid #ccc;border-right:1px solid #ccc;border-collapse:collapse;border-spacing:0}" +
                    "table td{overflow-wrap: break-word;min-height:30px;padding:5px;border-left:1px solid #ccc;border-bottom:1px solid #ccc;text-align:center}" +
                    "p{margin-top:5px;font-size:16px;line-height:28px;color:#333;text-indent:2em}" +
                    "title{display:block;display:block;width:95%;margin:4px 20px;font-size:17px;text-indent:2em;line-height:30px;font-family:\"微软雅黑\"}" +
                    ".h3{width:95%;margin-left:0px;margin-bottom:15px;margin-top:20px;color:#4092d6;font-size:18px;font-family:\"微软雅黑\";line-height:40px;text-indent:0;border-bottom:1px dashed #4092d6}" +
                    "</style>");
            builder.append("<script>function handleClick(img) {window.location.href = \"myapp://imageclick?src=\" + encodeURIComponent(img.src);}</script>");
            Log.d("zzhtest", "setXmlImgUrl: " + mHtml);
            if ("N".equals(dataMap.get("copyRight"))){
                binding.tvContent.setVisibility(View.GONE);
                binding.web.setVisibility(View.GONE);
            }else {
                binding.web.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
            }
        }
    }

    //提取imgurls
    public ArrayList<String> extractImgSrcs(String html) {
        ArrayList<String> imgSrcs = new ArrayList<>();
        Document doc = Jsoup.parse(html);
        Elements imgElements = doc.select("img");

        for (Element imgElement : imgElements) {
            String imgUrl = imgElement.attr("src");
            if (imgUrl.contains("http")){
                continue;
            }
            imgSrcs.add(imgUrl);
        }
        return imgSrcs;
    }

    /**
     * Sets the title, wires back to finish, and underlines the PDF name. Tapping it asks for
     * storage permissions; on Android R and later MANAGE_EXTERNAL_STORAGE is requested too.
     */
    private void initView() {
        binding.titleCenter.setText("方法详情");
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvPdfName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPdfName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        binding.web.setVisibility(View.VISIBLE);
        // dataMap must hold a "device" list, because addAll on a null collection throws.
        deviceList.addAll((List<Map<String, Object>>) dataMap.get("device"));
        LogSuperUtil.i("zzhtest", ""+deviceList.size());
        // The device section is shown only when the list has items.
        if (deviceList.isEmpty()){
            binding.llDevice.setVisibility(View.GONE);
        }else {
            binding.llDevice.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvDevice.addItemDecoration(new CustomDividerItemDecoration(getMe()));
        binding.rvDevice.setLayoutManager(linearLayoutManager);
        pollutantMoreAdapter = new PollutantMoreAdapter(deviceList, getMe());
        binding.rvDevice.setAdapter(pollutantMoreAdapter);

        // Clears previous history and cache before use. JavaScript must stay enabled for the
        // injected handleClick script to run.
        binding.web.clearHistory();
        binding.web.clearCache(true);
        binding.web.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.removeJavascriptInterface("searchBoxJavaBridge_");
        // Consuming the long click stops the WebView's default long-press behaviour, and haptic
        // feedback is turned off as well.
        binding.web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                binding.web.setHapticFeedbackEnabled(false);//长按禁止震动
                return true;
            }
        });
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.d("king", "shouldOverrideUrlLoading: " + url);
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent;
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    // Handles clicks from the injected script: the part after "src=" is
                    // URL-decoded, reversing encodeURIComponent, and passed as a one-item list
                    // under key "Url", starting at position 0.
                    if (url.startsWith("myapp://imageclick")) {
                        // 在此处理 ImageView 单击事件
                        String imageUrl = url.substring("myapp://imageclick?src=".length());
                        try {
                            imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                            // 将 ImageView URL 列表作为参数传递给图片查看器 Activity
                            List<Map<String, Object>> images = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            map.put("Url", imageUrl);
                            images.add(map);
                            Intent intent = new Intent(getMe(), ViewPagerBigImgActivity.class);
                            intent.putExtra("images", (Serializable) images);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        Log.d("king", "shouldOverrideUrlLoading: " + imageUrl);
                        return true;
                    }

                    // http and https links get the default WebViewClient decision.
                    if (url.startsWith("http")) {
                        return super.shouldOverrideUrlLoading(view, mHtml);
                    }
                    // Any other scheme is offered to the system as ACTION_VIEW. A failure to start
                    // it is only logged, and true keeps the WebView from loading it.
                    try { // 如果有APP跳转APP
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, mHtml);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            }
        });
        binding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.contains("网页无法打开")) {
                        T.showShort(getMe(),"暂无网络,请检查网络稍候再试");
                        finish();
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                T.showShort(getMe(), message);
                result.confirm();
                return true;
            }
        });
    }

    //动态申请权限并打开文件
    private void requestPermission(String... permissions) {
        PermissionX.init(this)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "只有同意读写权限才能在本机查看该文件", "同意", "拒绝");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {

                        if (allGranted) {
                            Intent intent = new Intent(getMe(), PDFReaderActivity.class);
                            intent.putExtra("path", pdfURL);
                            intent.putExtra("name", pdfName);
                            intent.putExtra("size", pdfSize);
                            startActivity(intent);
                        } else {
                            T.showShort(getMe(), "您拒绝了读取存储权限，请去设置中开启之后方可查看该文件");
                        }
                    }
                });
    }

    /**
     * One row of the indicator table. Its field names match the column field names, and the
     * Spanned fields keep formatting produced by Html.fromHtml.
     */
    class WayTableData {
        private String specimen;
        private String detectedSubstance;
        private Spanned detectionLimit;
        private Spanned quantitationLimit;
        private Spanned recoveryRate;
        private Spanned precision;
        private String detectionTime;

        public String getSpecimen() {
            return specimen;
        }

        public void setSpecimen(String specimen) {
            this.specimen = specimen;
        }

        public String getDetectedSubstance() {
            return detectedSubstance;
        }

        public void setDetectedSubstance(String detectedSubstance) {
            this.detectedSubstance = detectedSubstance;
        }

        public Spanned getDetectionLimit() {
            return detectionLimit;
        }

        public void setDetectionLimit(Spanned detectionLimit) {
            this.detectionLimit = detectionLimit;
        }

        public Spanned getQuantitationLimit() {
            return quantitationLimit;
        }

        public void setQuantitationLimit(Spanned quantitationLimit) {
            this.quantitationLimit = quantitationLimit;
        }

        public Spanned getRecoveryRate() {
            return recoveryRate;
        }

        public void setRecoveryRate(Spanned recoveryRate) {
            this.recoveryRate = recoveryRate;
        }

        public Spanned getPrecision() {
            return precision;
        }

        public void setPrecision(Spanned precision) {
            this.precision = precision;
        }

        public String getDetectionTime() {
            return detectionTime;
        }

        public void setDetectionTime(String detectionTime) {
            this.detectionTime = detectionTime;
        }

        @Override
        public String toString() {
            return "WayTableData{" +
                    "specimen='" + specimen + '\'' +
                    ", detectedSubstance='" + detectedSubstance + '\'' +
                    ", detectionLimit=" + detectionLimit +
                    ", quantitationLimit=" + quantitationLimit +
                    ", recoveryRate=" + recoveryRate +
                    ", precision='" + precision + '\'' +
                    ", detectionTime='" + detectionTime + '\'' +
                    '}';
        }
    }
}
