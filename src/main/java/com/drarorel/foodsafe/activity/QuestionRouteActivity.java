/*
 * Shows one document fetched by id: either XML/HTML markup rendered in a WebView with its images
 * pulled in one by one, or a metadata card whose conclusion section is rendered the same way.
 * initData picks the path. A non-empty fileName extra posts to getXmlByFileName and renders
 * markup. Otherwise getXmlHtmlOrPdf is called, and the type extra chooses markup rendering ("期刊")
 * or the card ("标准"). Image ids whose src lacks "http" are collected by extractImgSrcs and fetched
 * strictly in sequence by getXmlImgUrls or getJielunImgUrls, which share imgUrls, imgPaths and
 * currentImgCount; once every id has an entry, setXmlImgUrl or setJielunImgUrl inlines them as
 * base64 data URIs and loads the page.
 */
package com.drarorel.foodsafe.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.drarorel.foodsafe.databinding.ActivityQuestionRouteBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * All state lives in fields, so each chained AsyncTask callback, running on the main thread, can
 * read what the step before it stored; the PDF button and the permission result also read the same
 * fields.
 */
public class QuestionRouteActivity extends BaseActivity {

    /**
     * Set in onCreate before initData starts any request; every callback below reaches its views
     * through it.
     */
    ActivityQuestionRouteBinding binding;
    /**
     * Holds different content per path: the processed XML markup on the fileName path, the "data"
     * string of the response on the other path. setXmlImgUrl rewrites it in place, and the PDF
     * button passes it as the "path" extra.
     */
    private String data;
    private String author;
    /**
     * Conclusion markup for the metadata card; setJielunImgUrl rewrites its image sources in place
     * before it is loaded into jielunWb.
     */
    private String conclusion;
    private String chinaStdClassify;
    private String copyRight;
    private String drafteUnit;
    private String drafter;
    private String impletDate;
    private String interStdClassify;
    private String publishDate;
    private String publishUnit;
    private String standardEnglish;
    private String standardStatus;
    private String standardType;
    private String stdTechnicCommite;
    private String title;
    private String standardNum;
    private String standardProperties;
    private String id;
    private String type;
    private String journalName;
    private String methedContent;
    private String pdfName;
    private String pdfSize;
    private String articleModel;
    private String nvaiHtml;
    /**
     * Read from the intent, then overwritten from the response on the getXmlHtmlOrPdf path; every
     * image request sends the current value, so it must be set before the first image request
     * starts.
     */
    private String fileName;
    private String fileNameId2;
    private String institution;
    private String instrument;
    private String sourceType;
    private String testName;



/**
 * Inflates and sets the layout, then configures the WebView in initView before initData starts any
 * request that could load content into it.
 */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestionRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    /**
     * Image ids taken from src attributes in document order, duplicates kept; extractImgSrcs
     * replaces the whole list before each chain starts.
     */
    private ArrayList<String> imgUrls=new ArrayList<>();
    /**
     * Fetched base64 payloads, parallel to imgUrls: entry i belongs to imgUrls entry i. A failed
     * or empty fetch stores the literal string "null" so the indexes stay aligned.
     */
    private ArrayList<String> imgPaths=new ArrayList<>();
    /**
     * Index of the image whose request is in flight; the fetch callbacks advance it by one per
     * reply and end the chain once it reaches imgUrls.size().
     */
    private int currentImgCount=0;

    /**
     * Reads the id, type and fileName extras and picks one of two requests by whether fileName is
     * non-empty. Both run the HTTP call in doInBackground and handle the reply in onPostExecute on
     * the main thread, where all view changes happen. It also wires the PDF button, whose
     * visibility is decided later by setTextViewData.
     */
    private void initData() {
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        fileName=getIntent().getStringExtra("fileName");
        LogSuperUtil.i("zzhtest","id: "+id);
        LogSuperUtil.i("zzhtest","fileName: "+fileName);
        LogSuperUtil.i("zzhtest","type: "+type);
        LogSuperUtil.i("zzhtest","CLIENTID: "+ UserPreference.getSettingString(getMe(),Constant.CLIENTID));
        LogSuperUtil.i("zzhtest","IDENTID: "+UserPreference.getSettingString(getMe(),Constant.IDENTID));

        // A null or empty fileName takes the else branch.
        if (fileName!=null&&!fileName.isEmpty()){
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    // Posts a JSON body with clientId and uid from stored settings, the fileName
                    // and id extras and objectType "htmlxml"; the stored token travels in the
                    // "token" header.
                    OkHttpClient client = new OkHttpClient();
                    // 构建请求体参数
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("clientId", UserPreference.getSettingString(getMe(), Constant.CLIENTID));
                        jsonObject.put("fileName", fileName);
                        jsonObject.put("id", id);
                        jsonObject.put("ip", "");
                        jsonObject.put("objectType", "htmlxml");
                        jsonObject.put("uid", UserPreference.getSettingString(getMe(), Constant.IDENTID));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    LogSuperUtil.i("zzhtest","jsonObject: "+jsonObject.toString());
                    String url = Constant.HEADURL + "/common/getXmlByFileName";
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("token", UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))
                            .post(requestBody)
                            .build();

                    // try-with-resources closes the response after the body is read. A non-2xx
                    // status is turned into an IOException so it lands in the same catch as
                    // network errors, and both end in a null result.
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("Unexpected code " + response);
                        }

                        // The body is read whole into one string and handed to onPostExecute.
                        return response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // null is the failure signal that onPostExecute checks first.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Expected reply shape is {"code","msg","data":{"result":{"xml":...}}}. A
                    // missing key throws JSONException, and the catch below only prints it, making
                    // no view change of its own.
                    if (result != null) {
                        LogSuperUtil.i("zzhtest","Result: "+ result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject dataResult = data.getJSONObject("result");
                                QuestionRouteActivity.this.data=dataResult.getString("xml");
                                LogSuperUtil.i("zzhtest","data: "+QuestionRouteActivity.this.data);
                                // Progress stays visible and the WebView hidden while images are
                                // fetched; whichever step finishes rendering is the one that hides
                                // progress.
                                binding.progress.setVisibility(View.VISIBLE);
                                binding.htmlWv.setVisibility(View.GONE);
                                binding.tiluInfo.setVisibility(View.GONE);

                                // An empty string skips the processing, but the wrapper below
                                // still runs, so an empty document loads as an empty page.
                                if (QuestionRouteActivity.this.data != null && !QuestionRouteActivity.this.data.isEmpty()) {
                                    // Plain substring swaps, not parsing: an XML declaration
                                    // written with backslash-escaped quotes is removed, each "<p"
                                    // gains a left-align style (including the start of any longer
                                    // tag name beginning with p), h3 becomes a centered h4, and h2
                                    // and abstract get break-all wrapping.
                                    QuestionRouteActivity.this.data = QuestionRouteActivity.this.data.replace("<?xml version=\\\"1.0\\\" encoding=\\\"UTF-8\\\"?>", "").replace("<p", "<p style =\'text-align:left;\'").replace("<h3", "<h4 style=\' text-align: center\'").replace("</h3>", "</h4>").replace("<h2", "<h2 style=\'word-break: break-all\'").replace("<abstract", "<abstract style=\'word-break: break-all\'");

                                }
                                // Wraps the markup in a minimal page with viewport and UTF-8 meta
                                // tags; this page is loaded as it stands only when there are no
                                // images.
                                StringBuffer sb = new StringBuffer();
                                sb.append("<html>").append("<head>");
                                sb.append("</head>");
                                sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
                                sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
                                sb.append("<body>");
                                // The pattern has no special characters, so every "href=" becomes
                                // "title="; links keep their text but have no target in the
                                // WebView.
                                sb.append(QuestionRouteActivity.this.data.replaceAll("href=", "title="));
                                sb.append("</body>");
                                sb.append("</html>");
                                LogSuperUtil.l("zzhtest", "sb.toString(): " + sb.toString());
                                // Ids are read from the wrapped page; the href swap never touches
                                // src values, so each id still matches the text in data that
                                // setXmlImgUrl later replaces.
                                imgUrls = extractImgSrcs(sb.toString());

                                if (!imgUrls.isEmpty()) {
                                    // Starts the chain with a single request; the callbacks issue
                                    // the rest one at a time and call setXmlImgUrl after the last
                                    // reply.
                                    getXmlImgUrls(imgUrls.get(currentImgCount));
                                } else {
                                    LogSuperUtil.d("zzhtest", "无图片");
                                    binding.progress.setVisibility(View.GONE);
                                    binding.htmlWv.setVisibility(View.VISIBLE);
                                    // With no images there is nothing to wait for, so the page
                                    // loads straight away with no base URL.
                                    binding.htmlWv.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                                }

                            } else {
                                // A non-200 code only reveals the empty WebView and logs msg; this
                                // path shows no toast.
                                binding.progress.setVisibility(View.GONE);
                                binding.htmlWv.setVisibility(View.VISIBLE);
                                LogSuperUtil.i("zzhtest", "操作失败: " + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        binding.progress.setVisibility(View.GONE);
                        binding.htmlWv.setVisibility(View.VISIBLE);
                        LogSuperUtil.i("zzhtest", "\"Error fetching data\": ");
                    }
                }
            }.execute();
        }else {
            // Used when no fileName came in: same body shape with an empty fileName, posted to
            // getXmlHtmlOrPdf, whose result carries articleModel, data, fileName, nvaiHtml,
            // pdfName and pdfSize.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    OkHttpClient client = new OkHttpClient();
                    // 构建请求体参数
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("clientId", UserPreference.getSettingString(getMe(), Constant.CLIENTID));
                        jsonObject.put("fileName", "");
                        jsonObject.put("id", id);
                        jsonObject.put("ip", "");
                        jsonObject.put("objectType", "htmlxml");
                        jsonObject.put("uid", UserPreference.getSettingString(getMe(), Constant.IDENTID));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    LogSuperUtil.i("zzhtest","jsonObject: "+jsonObject.toString());
                    String url = Constant.HEADURL + "/common/getXmlHtmlOrPdf";
                    Request request = new Request.Builder()
                            .url(url)
                            .addHeader("token", UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))
                            .post(requestBody)
                            .build();

                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("Unexpected code " + response);
                        }

                        return response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result != null) {
                        LogSuperUtil.i("zzhtest","Result: "+ result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject dataResult = data.getJSONObject("result");
                                // getString throws for any of the six keys that is missing, so
                                // such a reply skips both type branches and is only printed by the
                                // outer catch.
                                articleModel= dataResult.getString("articleModel");
                                 QuestionRouteActivity.this.data= dataResult.getString("data");
                                 // Replaces the intent value; this is the fileName that every
                                 // later image request sends.
                                 fileName= dataResult.getString("fileName");
                                 nvaiHtml= dataResult.getString("nvaiHtml");
                                 pdfName= dataResult.getString("pdfName");
                                 pdfSize= dataResult.getString("pdfSize");
                                LogSuperUtil.i("zzhtest","articleModel: "+articleModel);
                                LogSuperUtil.i("zzhtest","data: "+QuestionRouteActivity.this.data);
                                LogSuperUtil.i("zzhtest","fileName: "+fileName);
                                LogSuperUtil.i("zzhtest","nvaiHtml: "+nvaiHtml);
                                LogSuperUtil.i("zzhtest","pdfName: "+pdfName);
                                LogSuperUtil.i("zzhtest","pdfSize: "+pdfSize);
                                // type comes from the intent. A value other than the two handled
                                // leaves the views untouched, and a null type throws here and is
                                // only printed by the outer catch.
                                if (type.equals("期刊")) {
                                    binding.progress.setVisibility(View.VISIBLE);
                                    binding.htmlWv.setVisibility(View.GONE);
                                    binding.tiluInfo.setVisibility(View.GONE);

                                    // Same markup processing and image chain as the fileName path,
                                    // applied to the "data" string of this reply.
                                    if (QuestionRouteActivity.this.data != null && !QuestionRouteActivity.this.data.isEmpty()) {
                                        QuestionRouteActivity.this.data = QuestionRouteActivity.this.data.replace("<?xml version=\\\"1.0\\\" encoding=\\\"UTF-8\\\"?>", "").replace("<p", "<p style =\'text-align:left;\'").replace("<h3", "<h4 style=\' text-align: center\'").replace("</h3>", "</h4>").replace("<h2", "<h2 style=\'word-break: break-all\'").replace("<abstract", "<abstract style=\'word-break: break-all\'");

                                    }

                                    StringBuffer sb = new StringBuffer();
                                    sb.append("<html>").append("<head>");
                                    sb.append("</head>");
                                    sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
                                    sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
                                    sb.append("<body>");
                                    sb.append(QuestionRouteActivity.this.data.replaceAll("href=", "title="));
                                    sb.append("</body>");
                                    sb.append("</html>");
                                    LogSuperUtil.l("zzhtest", "sb.toString(): " + sb.toString());
                                    imgUrls = extractImgSrcs(sb.toString());

                                    if (!imgUrls.isEmpty()) {
                                        getXmlImgUrls(imgUrls.get(currentImgCount));
                                    } else {
                                        LogSuperUtil.d("zzhtest", "无图片");
                                        binding.progress.setVisibility(View.GONE);
                                        binding.htmlWv.setVisibility(View.VISIBLE);
                                        binding.htmlWv.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                                    }
                                } else if (type.equals("标准")) {
                                    // The metadata card replaces the WebView; the conclusion
                                    // markup goes to its own WebView, jielunWb.
                                    binding.htmlWv.setVisibility(View.GONE);
                                    binding.tiluInfo.setVisibility(View.VISIBLE);
                                    // Reads the same key again as a JSON object; this local name
                                    // hides the String field assigned above, which keeps the raw
                                    // string form.
                                    JSONObject articleModel=dataResult.getJSONObject("articleModel");
                                try {

                                    // getString fields are required: one missing throws before
                                    // setTextViewData, so the card is never filled. optString
                                    // fields fall back to the literal text "null", except
                                    // standardProperties, whose "" fallback hides its row.
                                    author = articleModel.getString("author");
                                    chinaStdClassify = articleModel.getString("chinaStdClassify");
                                    conclusion = articleModel.getString("conclusion");     //"结论":
                                    copyRight = articleModel.getString("copyRight");
                                    drafteUnit = articleModel.getString("drafteUnit");    //"起草单位":
                                    drafter = articleModel.getString("drafter");    //"起草人":
                                    fileName = articleModel.optString("fileName", "null");
                                    fileNameId2 = articleModel.optString("fileNameId2", "null");
                                    impletDate = articleModel.getString("impletDate");
                                    institution = articleModel.optString("institution", "null");
                                    instrument = articleModel.optString("instrument", "null");
                                    interStdClassify = articleModel.getString("interStdClassify");
                                    journalName = articleModel.optString("journalName", "null");
                                    methedContent = articleModel.optString("methedContent", "null");
                                    publishDate = articleModel.getString("publishDate");
                                    publishUnit = articleModel.getString("publishUnit");
                                    sourceType = articleModel.optString("sourceType", "null");
                                    standardEnglish = articleModel.getString("standardEnglish");
                                    standardNum = articleModel.getString("standardNum");
                                    standardProperties = articleModel.optString("standardProperties","");
                                    standardStatus = articleModel.getString("standardStatus");
                                    standardType = articleModel.getString("standardType");
                                    stdTechnicCommite = articleModel.getString("stdTechnicCommite");
                                    testName = articleModel.optString("testName", "null");
                                    title = articleModel.getString("title");
                                    // Called only after every field above is read, since it builds
                                    // the rows from these fields and may start the conclusion
                                    // image chain.
                                    setTextViewData();

                                }catch (JSONException e)
                                {
                                    LogSuperUtil.i("zzhtest","error : "+e.getMessage());
                                    e.printStackTrace();
                                }
                                }

                            } else {
                                // On this path a failure code also shows msg in a toast, besides
                                // logging it.
                                binding.progress.setVisibility(View.GONE);
                                binding.htmlWv.setVisibility(View.VISIBLE);
                                Toast.makeText(getMe(), "操作失败: " + msg, Toast.LENGTH_SHORT).show();
                                LogSuperUtil.i("zzhtest", "操作失败: " + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null result means no reply or a non-2xx status; the WebView is
                        // revealed empty.
                        binding.progress.setVisibility(View.GONE);
                        binding.htmlWv.setVisibility(View.VISIBLE);
                    }
                }
            }.execute();
        }

        // Wired on both paths but only made visible by setTextViewData. Without read permission it
        // requests storage permissions and the reader opens from the permission result; with it,
        // the reader opens at once.
        binding.toPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasReadExternalStoragePermission(QuestionRouteActivity.this)) {
                    // On Android 11 (API 30) and later, MANAGE_EXTERNAL_STORAGE is requested
                    // alongside the read and write permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        requestPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        );
                    } else {
                        requestPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        );
                    }
                } else {
                    Intent goToPage = new Intent(QuestionRouteActivity.this, PDFReaderActivity.class);
                    // The data field as it stands is passed as the path; on the getXmlHtmlOrPdf
                    // path that is the "data" string of the reply.
                    goToPage.putExtra("path", data);
                    goToPage.putExtra("name", pdfName);
                    goToPage.putExtra("size", pdfSize);
                    startActivity(goToPage);
                }
            }
        });
    }

    /**
     * Fetches one conclusion image by its annex id and, from the reply callback, either fetches
     * the next id or renders the conclusion. Only one request is in flight at a time, so imgPaths
     * fills in imgUrls order. It differs from getXmlImgUrls only in the final step it calls.
     */
    private void getJielunImgUrls(String imgUrl) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                OkHttpClient client = new OkHttpClient();

                // 构建请求体参数
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("clientId", UserPreference.getSettingString(getMe(), Constant.CLIENTID));
                    jsonObject.put("fileName", fileName);
                    jsonObject.put("id", "");
                    jsonObject.put("ip", "");
                    // objectType "htmlannex" with annexid set to the src value asks for one image;
                    // id is sent empty and fileName names the document.
                    jsonObject.put("objectType","htmlannex");
                    jsonObject.put("annexid",imgUrl);
                    jsonObject.put("uid",UserPreference.getSettingString(getMe(), Constant.IDENTID));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                String url = Constant.HEADURL + "/common/getXmlImage";
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("token", UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))
                        .post(requestBody)
                        .build();

                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }

                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject dataResult = data.getJSONObject("result");
                            // Reply shape is {"code","msg","data":{"result":{"message":...}}};
                            // message is taken as the base64 payload of the image.
                            String message = dataResult.getString("message");

                            if (!message.isEmpty()) {
                                imgPaths.add(message);
                            } else {
                                imgPaths.add("null");
                            }
                            // Every outcome (success, non-200, no reply or unparseable reply) adds
                            // exactly one imgPaths entry before advancing, so the lists match in
                            // length when the chain ends. With three ids the count goes 1, 2, 3,
                            // and the third reply calls setJielunImgUrl.
                            currentImgCount++;
                            if (currentImgCount >= imgUrls.size()) {
                                setJielunImgUrl();
                            } else {
                                getJielunImgUrls(imgUrls.get(currentImgCount));
                            }
                            LogSuperUtil.d("zzhtest", "message: " + message);
                        } else {
                            // A non-200 code still takes one slot with "null", and the chain moves
                            // on before msg is logged.
                            imgPaths.add("null");
                            currentImgCount++;
                            if (currentImgCount >= imgUrls.size()) {
                                setJielunImgUrl();
                            } else {
                                getJielunImgUrls(imgUrls.get(currentImgCount));
                            }
                            LogSuperUtil.i("zzhtest", "操作失败: " + msg);
                        }
                    } catch (JSONException e) {
                        // A reply that is not the expected JSON counts as a failed image, as no reply does.
                        onPostExecute(null);
                    }
                } else {
                    imgPaths.add("null");
                    currentImgCount++;
                    if (currentImgCount >= imgUrls.size()) {
                        setJielunImgUrl();
                    } else {
                        getJielunImgUrls(imgUrls.get(currentImgCount));
                    }
                    LogSuperUtil.d("zzhtest", "\"Error fetching data\": ");
                }
            }
        }.execute();

    }

    /**
     * Same sequential fetch as getJielunImgUrls but for the main document; after the last reply it
     * calls setXmlImgUrl. Each call builds its own OkHttpClient.
     */
    private void getXmlImgUrls(String imgUrl) {
        new AsyncTask<Void, Void, String>() {
             @Override
             protected String doInBackground(Void... voids) {
                 OkHttpClient client = new OkHttpClient();

                 // 构建请求体参数
                 JSONObject jsonObject = new JSONObject();
                 try {
                     jsonObject.put("clientId", UserPreference.getSettingString(getMe(), Constant.CLIENTID));
                     jsonObject.put("fileName", fileName);
                     jsonObject.put("id", "");
                     jsonObject.put("ip", "");
                     jsonObject.put("objectType","htmlannex");
                     jsonObject.put("annexid",imgUrl);
                     jsonObject.put("uid",UserPreference.getSettingString(getMe(), Constant.IDENTID));
                 } catch (JSONException e) {
                     throw new RuntimeException(e);
                 }
                 RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                 String url = Constant.HEADURL + "/common/getXmlImage";
                 Request request = new Request.Builder()
                         .url(url)
                         .addHeader("token", UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))
                         .post(requestBody)
                         .build();

                 try (Response response = client.newCall(request).execute()) {
                     if (!response.isSuccessful()) {
                         throw new IOException("Unexpected code " + response);
                     }

                     return response.body().string();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
                 return null;
             }

             @Override
             protected void onPostExecute(String result) {
                 super.onPostExecute(result);
                 if (result != null) {
                     try {
                         JSONObject jsonObject = new JSONObject(result);
                         int code = jsonObject.getInt("code");
                         String msg = jsonObject.getString("msg");
                         if (code == 200) {
                             JSONObject data = jsonObject.getJSONObject("data");
                             JSONObject dataResult = data.getJSONObject("result");
                             String message = dataResult.getString("message");

                             // An empty message is stored as "null" rather than skipped, keeping
                             // entry i of imgPaths tied to entry i of imgUrls.
                             if (!message.isEmpty()) {
                                 imgPaths.add(message);
                             } else {
                                 imgPaths.add("null");
                             }
                             currentImgCount++;
                             if (currentImgCount >= imgUrls.size()) {
                                 setXmlImgUrl();
                             } else {
                                 getXmlImgUrls(imgUrls.get(currentImgCount));
                             }
                             LogSuperUtil.d("zzhtest", "message: " + message);
                         } else {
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
                     // No reply counts as a failed image: one "null" entry, then the chain
                     // continues, so one failed image does not stop the rest.
                     imgPaths.add("null");
                     currentImgCount++;
                     if (currentImgCount >= imgUrls.size()) {
                         setXmlImgUrl();
                     } else {
                         getXmlImgUrls(imgUrls.get(currentImgCount));
                     }
                     LogSuperUtil.d("zzhtest", "\"Error fetching data\": ");
                 }
             }
         }.execute();

    }

    /**
     * Inlines the fetched images into data and loads the result into htmlWv. Each double-quoted
     * src="id" becomes a PNG data URI; for example src="a1" with payload "QUJD" becomes
     * src="data:image/png;base64,QUJD", and a failed image becomes "data:image/png;base64,null".
     */
    private void setXmlImgUrl() {
        // The two lists must match in length; otherwise nothing is rendered and the progress view
        // stays visible.
        if (imgUrls.size() != imgPaths.size()) {
            return;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            // Only the src attribute holding the id is swapped, not the same text elsewhere. The
            // MIME type is always written as image/png.
            data = data.replace("src=\"" + imgUrls.get(i) + "\"", "src=\"data:image/png;base64," + imgPaths.get(i) + "\"");
        }

        String regex = "<img\\s+[^>]*src=\"([^\"]*)\"[^>]*>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(data);

        while (matcher.find()) {
            String imgTag = matcher.group();
            data = data.replace(matcher.group(), imgTag);
        }

        // Unless Utils.isNull(data) holds, the body markup is loaded followed by a style block;
        // unlike the no-image path, this page has no html, head or meta wrapper.
        if (!Utils.isNull(data)) {
            StringBuffer sb = new StringBuffer();
            sb.append(data.replaceAll("href=", "title="));
            // The style block hides note and alt elements, caps images at 80% width, gives tables
            // fixed layout with borders and indents paragraphs; where rules repeat a property, the
            // later one wins unless the earlier is marked !important.
            sb.append("<style>figure p{line-height: 25px!important;}" +
                    " img{width: 100%!important;height: auto !important; }" +
                    "*{word-wrap:break-word}" +
                    "p{margin: 10px 0;}" +
                    "body{padding: 0 0px;background-color: #fafafa;}" +
                    "note{display:none}" +
                    ".table-title{text-align:center}" +
                    "#s99{color:#237e56!important;margin-top:10px}" +
                    "h4{margin-top:10px}figure{text-align:center}" +
                    "img{max-width:80%}alt{display:none}table{width: 100%; max-width: 100%;table-layout: fixed;word-wrap: break-word;margin:0 auto;" +
                    "margin-bottom:10px;border-top:1px solid #ccc;border-right:1px solid #ccc;border-collapse:collapse;border-spacing:0}table td{" +
                    "overflow-wrap: break-word;min-height:30px;padding:5px;border-left:1px solid #ccc;border-bottom:1px solid #ccc;text-align:center}" +
                    "p{margin-top:5px;font-size:16px;line-height:28px;color:#333;text-indent:2em}" +
                    "title{display:block;display:block;width:95%;margin:4px 20px;font-size:17px;text-indent:2em;line-height:30px;font-family:\"微软雅黑\"}" +
                    ".h3{width:95%;margin-left:0px;margin-bottom:15px;margin-top:20px;color:" +
                    "#4092d6;font-size:18px;font-family:\"微软雅黑\";line-height:40px;text-indent:0;" +
                    "border-bottom:1px dashed #4092d6}</style>");

            binding.htmlWv.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }
        // Progress is hidden and the WebView shown even when nothing was loaded.
        binding.progress.setVisibility(View.GONE);
        binding.htmlWv.setVisibility(View.VISIBLE);
    }

    /**
     * Same inlining as setXmlImgUrl, but on conclusion and into jielunWb, which is hidden when
     * Utils.isNull(conclusion) holds. The page loaded here uses this style block, not the 500px
     * image rule that setTextViewData uses when there are no images.
     */
    private void setJielunImgUrl() {
        if (imgUrls.size() != imgPaths.size()) {
            return;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            conclusion = conclusion.replace("src=\"" + imgUrls.get(i) + "\"", "src=\"data:image/png;base64," + imgPaths.get(i) + "\"");
        }

        String regex = "<img\\s+[^>]*src=\"([^\"]*)\"[^>]*>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(conclusion);

        while (matcher.find()) {
            String imgTag = matcher.group();
            conclusion = conclusion.replace(matcher.group(), imgTag);
        }

        if (!Utils.isNull(conclusion)) {
            StringBuffer sb = new StringBuffer();
            sb.append(conclusion.replaceAll("href=", "title="));
            sb.append("<style>figure p{line-height: 25px!important;}" +
                    " img{width: 100%!important;height: auto !important; }" +
                    "*{word-wrap:break-word}" +
                    "p{margin: 10px 0;}" +
                    "body{padding: 0 0px;background-color: #fafafa;}" +
                    "note{display:none}" +
                    ".table-title{text-align:center}" +
                    "#s99{color:#237e56!important;margin-top:10px}" +
                    "h4{margin-top:10px}figure{text-align:center}" +
                    "img{max-width:80%}alt{display:none}table{width: 100%; max-width: 100%;table-layout: fixed;word-wrap: break-word;margin:0 auto;" +
                    "margin-bottom:10px;border-top:1px solid #ccc;border-right:1px solid #ccc;border-collapse:collapse;border-spacing:0}table td{" +
                    "overflow-wrap: break-word;min-height:30px;padding:5px;border-left:1px solid #ccc;border-bottom:1px solid #ccc;text-align:center}" +
                    "p{margin-top:5px;font-size:16px;line-height:28px;color:#333;text-indent:2em}" +
                    "title{display:block;display:block;width:95%;margin:4px 20px;font-size:17px;text-indent:2em;line-height:30px;font-family:\"微软雅黑\"}" +
                    ".h3{width:95%;margin-left:0px;margin-bottom:15px;margin-top:20px;color:" +
                    "#4092d6;font-size:18px;font-family:\"微软雅黑\";line-height:40px;text-indent:0;" +
                    "border-bottom:1px dashed #4092d6}</style>");

            binding.jielunWb.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
            binding.jielunWb.setVisibility(View.VISIBLE);
        } else {
            binding.jielunWb.setVisibility(View.GONE);
        }
        // Progress is hidden on both outcomes, but only once the size check above has passed.
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * Parses the page with Jsoup and collects the src of each img in document order. Any src
     * containing "http" anywhere is skipped, so web addresses stay as they are and only ids go to
     * the image service. A missing src yields "" from attr and is kept. Example: srcs f1, an https
     * address and f1 give [f1, f1].
     */
    public ArrayList<String> extractImgSrcs(String htmlContent) {
        ArrayList<String> srcList = new ArrayList<>();
        Document doc = Jsoup.parse(htmlContent);
        Elements images = doc.select("img");
        for (Element image : images) {
            String src = image.attr("src");
            if (src.contains("http")) {
                continue;
            }
            srcList.add(src);
        }
        return srcList;
    }

    /**
     * Asks PermissionX for the given permissions. Denied ones the library flags for explanation
     * get a reason dialog with the given text and two button labels, and the forward-to-settings
     * callback does nothing. The reader opens only when every requested permission is granted;
     * otherwise the denial branch runs and the reader stays closed.
     */
    private void requestPermission(String... permissions) {
        PermissionX.init(this).permissions(permissions).onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, "只有同意读写权限才能在本机查看该文件", "同意", "拒绝");
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    Intent goToPage = new Intent(QuestionRouteActivity.this, PDFReaderActivity.class);
                    goToPage.putExtra("path", data);
                    goToPage.putExtra("name", pdfName);
                    goToPage.putExtra("size", pdfSize);
                    startActivity(goToPage);
                } else {
                    T.showShort(getMe(), "您拒绝了读取存储权限，请去设置中开启之后方可查看该文件");
                }
            }
        });
    }

    /**
     * Parses org as XML with a DOM builder told not to expand entity references, then rebuilds the
     * root element as bare tags and text through convertNodeToHtml. Any failure is logged and
     * printed, and the text built so far is returned, which is "" when parsing itself fails.
     */
    private String formatTag(String org) {
        StringBuilder sb = new StringBuilder();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            LogSuperUtil.l("zzhtest", "-=------------------>  \n" + org);
            // The whole string must be one well-formed XML document with a single root; otherwise
            // parse throws and the result is empty.
            org.w3c.dom.Document document = documentBuilder.parse(new InputSource(new StringReader(org)));
            Node root = document.getDocumentElement();
            convertNodeToHtml(root, sb);
        } catch (Exception e) {
            LogSuperUtil.d("zzhtest", "-=------------------>  \n" + e.toString());
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Emits only element names and text. Attributes, comments, CDATA and processing instructions
     * are dropped. Text is appended as the parser decoded it, e.g. "&amp;" in the source comes out
     * as "&".
     */
    private static void convertNodeToHtml(Node node, StringBuilder sb) {
        // Logs the node and the whole buffer on every call, so log volume grows with the size of
        // the document.
        LogSuperUtil.d("zzhtest", "-=------------------>  \n" + node);
        LogSuperUtil.d("zzhtest", "-=------------------>  \n" + sb);
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
                // Recursion depth equals element nesting depth; for example <a x="1">t</a> comes
                // out as <a>t</a>.
                sb.append("<").append(node.getNodeName()).append(">");
                NodeList nodeList = node.getChildNodes();
                for (int i = 0; i < nodeList.getLength(); i++) {
                    convertNodeToHtml(nodeList.item(i), sb);
                }
                sb.append("</").append(node.getNodeName()).append(">");
                break;
            case Node.TEXT_NODE:
                sb.append(node.getNodeValue());
                break;
        }
    }

    private static final int REQUEST_READ_EXTERNAL_STORAGE = 1;

    /**
     * True only when READ_EXTERNAL_STORAGE is granted; the write and manage permissions requested
     * alongside are not checked here, so a granted read permission alone opens the reader
     * directly.
     */
    public static boolean hasReadExternalStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fills the metadata card from the fields set in the "标准" branch. Each row is hidden when its
     * field is null or empty, the title gets the status as a styled badge, the conclusion is
     * rendered in jielunWb (after an image chain if it has ids), and each labelled row gets its
     * label in bold.
     */
    private void setTextViewData() {
        // The PDF button is shown only for standardType "国家标准" whose data contains ".pdf"; nothing
        // here hides it again.
        if (standardType!=null&&standardType.equals("国家标准")) {
            if (data!=null&&data.contains(".pdf")) {
                binding.toPdf.setVisibility(View.VISIBLE);
            }
        }
        if (title == null || title.isEmpty()) {
            binding.titleCn.setVisibility(View.GONE);
        } else {
            binding.titleCn.setVisibility(View.VISIBLE);
        }

        if (standardEnglish == null || standardEnglish.isEmpty()) {
            binding.titleEn.setVisibility(View.GONE);
        } else {
            binding.titleEn.setVisibility(View.VISIBLE);
        }

        if (conclusion == null || conclusion.isEmpty()) {
            binding.jielunTv.setVisibility(View.GONE);
            binding.jielun.setVisibility(View.GONE);
        } else {
            binding.jielunTv.setVisibility(View.VISIBLE);
            binding.jielun.setVisibility(View.VISIBLE);
        }

        if (standardNum == null || standardNum.isEmpty()) {
            binding.biaozhunhao.setVisibility(View.GONE);
        } else {
            binding.biaozhunhao.setVisibility(View.VISIBLE);
        }

        if (standardProperties == null || standardProperties.isEmpty()) {
            binding.biaozhunxingzhi.setVisibility(View.GONE);
        } else {
            binding.biaozhunxingzhi.setVisibility(View.VISIBLE);
        }

        if (drafter == null || drafter.isEmpty()) {
            binding.qicaoren.setVisibility(View.GONE);
        } else {
            binding.qicaoren.setVisibility(View.VISIBLE);
        }

        if (publishDate == null || publishDate.isEmpty()) {
            binding.faburiqi.setVisibility(View.GONE);
        } else {
            binding.faburiqi.setVisibility(View.VISIBLE);
        }

        if (impletDate == null || impletDate.isEmpty()) {
            binding.shishiriqi.setVisibility(View.GONE);
        } else {
            binding.shishiriqi.setVisibility(View.VISIBLE);
        }

        if (standardType == null || standardType.isEmpty()) {
            binding.biaozhunleixing.setVisibility(View.GONE);
        } else {
            binding.biaozhunleixing.setVisibility(View.VISIBLE);
        }

        if (publishUnit == null || publishUnit.isEmpty()) {
            binding.fabudanwei.setVisibility(View.GONE);
        } else {
            binding.fabudanwei.setVisibility(View.VISIBLE);
        }

        if (drafteUnit == null || drafteUnit.isEmpty()) {
            binding.qicaodanwei.setVisibility(View.GONE);
        } else {
            binding.qicaodanwei.setVisibility(View.VISIBLE);
        }

        if (stdTechnicCommite == null || stdTechnicCommite.isEmpty()) {
            binding.weiyuanhui.setVisibility(View.GONE);
        } else {
            binding.weiyuanhui.setVisibility(View.VISIBLE);
        }

        if (chinaStdClassify == null || chinaStdClassify.isEmpty()) {
            binding.fenleihaoCn.setVisibility(View.GONE);
        } else {
            binding.fenleihaoCn.setVisibility(View.VISIBLE);
        }
        if (interStdClassify == null || interStdClassify.isEmpty()) {
            binding.fenleihaoGj.setVisibility(View.GONE);
        } else {
            binding.fenleihaoGj.setVisibility(View.VISIBLE);
        }

        // Title and status are joined with two spaces; a null title shows as the text "null"
        // through string concatenation. Only the first <sub>…</sub> pair becomes a subscript, with
        // indexes shifted back by the tag length because the spannable text has the tags removed.
        String input = title + "  " + standardStatus;
        SpannableString spannable = new SpannableString(input.replace("<sub>", "").replace("</sub>", ""));
        if (standardStatus != null && !standardStatus.isEmpty()) {
            // Example: title "H<sub>2</sub>O" and status "S" give "H<sub>2</sub>O  S". "<sub>"
            // sits at 1 and "</sub>" at 7, start moves to 6, and the span covers 1 to 2 of "H2O
            // S", the "2".
            int start = input.indexOf("<sub>");
            int end = -1;

            if (start != -1) {
                end = input.indexOf("</sub>", start);
                if (end != -1) {
                    start = start + "<sub>".length();
                }
            }

            // Both positions must lie past the tag length, which rules out an unmatched "<sub>"
            // (end stays -1) and a tag at index 0 (start becomes 5).
            if (start > "<sub>".length() && end > "<sub>".length()) {
                spannable.setSpan(new SubscriptSpan(), start - "<sub>".length(), end - "<sub>".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The badge covers the last standardStatus.length() characters of the stripped text;
            // in the example that is 5 to 6, the "S". This holds only while the status itself
            // contains no sub tags.
            int startIndex = input.replace("<sub>", "").replace("</sub>", "").length() - standardStatus.length();
            int endIndex = input.replace("<sub>", "").replace("</sub>", "").length();
            // Badge text is 11sp converted to pixels for the current display, drawn in one color
            // over a second background color.
            spannable.setSpan(new CustomTextStyleSpan(
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()),
                            Color.parseColor("#9a510a"),
                            Color.parseColor("#fef8e6")),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.titleCn.setText(spannable);
        } else {
            // With no status the title is rendered through Html.fromHtml instead, so its markup,
            // sub tags included, is interpreted there.
            binding.titleCn.setText(Html.fromHtml(title));
        }
        binding.titleEn.setText(Html.fromHtml(standardEnglish));
        // The conclusion gets its own page with a 500px image cap; if it holds image ids the chain
        // fetches them and setJielunImgUrl loads the final page, otherwise this page loads now.
        if (conclusion != null && conclusion.length() > 0) {
            binding.jielunTv.setText("结论：");
            LogSuperUtil.l("zzhtest", "结论： " + conclusion);

            StringBuffer sb = new StringBuffer();
            sb.append("<html>").append("<head>");
            sb.append("</head>");
            sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
            sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
            sb.append("<style>\n" +
                    "    img {\n" +
                    "        max-width: 500px;\n" +
                    "    }\n" +
                    "</style>");
            sb.append("<body>");
            sb.append(conclusion.replaceAll("href=", "title="));
            sb.append("</body>");
            sb.append("</html>");
            // imgUrls is replaced here, and the chain indexes it from the current value of
            // currentImgCount.
            imgUrls = extractImgSrcs(sb.toString());
            LogSuperUtil.l("zzhtest", "结论html： " + sb.toString());
            if (!imgUrls.isEmpty()) {
                getJielunImgUrls(imgUrls.get(currentImgCount));
            } else {
                LogSuperUtil.d("zzhtest", "结论无图片");
                binding.progress.setVisibility(View.GONE);
                binding.jielunWb.setVisibility(View.VISIBLE);
                binding.jielunWb.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
            }
        } else {
            binding.jielunTv.setVisibility(View.GONE);
        }

        // One bold span instance is set on each labelled string, covering exactly the label: 4
        // characters for "标准号：" and "起草人：", 5 for the four-character labels plus colon, 8 for the
        // seven-character ones plus colon. A null value shows as "null" after its label, but such
        // rows are hidden above.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString biaozhunhaoche = new SpannableString("标准号：" + standardNum);
        SpannableString qicaoren = new SpannableString("起草人：" + drafter);
        biaozhunhaoche.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.biaozhunhao.setText(biaozhunhaoche);
        qicaoren.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.qicaoren.setText(qicaoren);

        SpannableString faburiqi = new SpannableString("发布日期：" + publishDate);
        SpannableString biaozhunxingzhi = new SpannableString("标准性质：" + standardProperties);
        SpannableString shishiriqi = new SpannableString("实施日期：" + impletDate);
        SpannableString biaozhunleixing = new SpannableString("标准类型：" + standardType);
        SpannableString fabudanwei = new SpannableString("发布单位：" + publishUnit);
        SpannableString qicaodanwei = new SpannableString("起草单位：" + drafteUnit);
        biaozhunxingzhi.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        faburiqi.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        shishiriqi.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        biaozhunleixing.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        fabudanwei.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qicaodanwei.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.biaozhunxingzhi.setText(biaozhunxingzhi);
        binding.faburiqi.setText(faburiqi);
        binding.shishiriqi.setText(shishiriqi);
        binding.biaozhunleixing.setText(biaozhunleixing);
        binding.fabudanwei.setText(fabudanwei);
        binding.qicaodanwei.setText(qicaodanwei);

        SpannableString weiyuanhui = new SpannableString("标准技术委员会：" + stdTechnicCommite);
        SpannableString zhongguofl = new SpannableString("中国标准分类号：" + chinaStdClassify);
        SpannableString guojiflh = new SpannableString("国际标准分类号：" + interStdClassify);
        weiyuanhui.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        zhongguofl.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        guojiflh.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.weiyuanhui.setText(weiyuanhui);
        binding.fenleihaoCn.setText(zhongguofl);
        binding.fenleihaoGj.setText(guojiflh);
    }

    /**
     * Sets UTF-8 as the default text encoding and turns JavaScript off, for htmlWv only; jielunWb
     * is not configured here.
     */
    private void initView() {
        binding.htmlWv.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.htmlWv.getSettings().setJavaScriptEnabled(false);

    }

    /**
     * Replacement span that draws its text at its own size and color over a background rectangle
     * sized to the ink bounds of that text. getSize reports the same width and leaves fm
     * untouched, so line height comes from the surrounding text.
     */
    public class CustomTextStyleSpan extends ReplacementSpan {
        private int textSize; // 文字大小
        private int textColor; // 文字颜色
        private int backgroundColor; // 背景颜色


        public CustomTextStyleSpan(int textSize, int textColor, int backgroundColor) {
            this.textSize = textSize;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // A copy of the incoming paint, so the line's own paint keeps its color and size for
            // the text after the span.
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);

            // 文字边框
            Rect bounds = new Rect();
            // getTextBounds gives the tight ink box of the characters at the span's size, not the
            // advance width, so the background hugs the glyphs.
            textPaint.getTextBounds(text.subSequence(start, end).toString(), 0, end - start, bounds);

            // 背景颜色
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);

            // 背景垂直居中
            int heightDiff = bottom - top;
            // Centers the background vertically in the line: for top 0, bottom 40 and text height
            // 20 the box runs from 10 to 30. The text baseline is then raised by half the text
            // height, for example from y 30 to 20.
            int bgTop = top + (heightDiff - bounds.height()) / 2;
            int bgBottom = bottom - (heightDiff - bounds.height()) / 2;

            // 绘制背景
            canvas.drawRect(x, bgTop, x + bounds.width(), bgBottom, backgroundPaint);

            // 绘制文字
            canvas.drawText(text, start, end, x, y - bounds.height() / 2, textPaint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setTextSize(textSize);

            // 文字边框
            Rect bounds = new Rect();
            // Measured the same way as in draw, so the width reserved for the span equals the
            // width of the background drawn there.
            textPaint.getTextBounds(text.subSequence(start, end).toString(), 0, end - start, bounds);

            // 返回文字宽度
            return bounds.width();
        }
    }

}
