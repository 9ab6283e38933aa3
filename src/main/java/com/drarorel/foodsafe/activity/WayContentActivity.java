/*
 * Fetches the method text for the name passed in the Intent and lists its content entries in a
 * RecyclerView. When entries carry <img> tags, each src value and its fileName are collected into
 * parallel lists. The images are then resolved one request at a time through a chain of
 * AsyncTasks, each storing a result in imgPaths and starting the next. After the last one,
 * setXmlImgUrl rewrites every src into a base64 data URI and fills the adapter's list. The fields
 * imgUrls, imgFileNames, imgPaths, currentImgCount and fileName form shared state for this chain.
 */
package com.drarorel.foodsafe.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarorel.foodsafe.adapter.WayContentAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityWayContentBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.RecycleViewDivider;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WayContentActivity extends BaseActivity {

    ActivityWayContentBinding binding;
    WayContentAdapter wayContentAdapter;
    /**
     * This instance is handed to the adapter in initView, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Entry i here, in imgFileNames and in imgPaths all describe the same image; the three lists
     * must stay aligned by index.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Holds the raw contents list from the last search, which setXmlImgUrl serializes and
     * rewrites.
     */
    List<Map<String, Object>> newTempListData;
    private ArrayList<String> imgPaths = new ArrayList<>();
    private ArrayList<String> imgFileNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWayContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    private void initData() {

        LogSuperUtil.i("zzhtest", "methedSearch: " + getIntent().getStringExtra("name"));
        OkHttpUtils.get(Constant.HEADURL + "/additive/methedSearch?name=" + getIntent().getStringExtra("name"))
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> data, Request request, Response response) {
                        if ("200".equals(data.get("code").toString())) {
                            LogSuperUtil.i("zzhtest", "methedSearch: " + data);
                            // A missing data or data.result toasts and returns, leaving the list
                            // and view visibility as they were.
                            if (Utils.isNull(data.get("data")) || Utils.isNull(((Map<String, Object>) data.get("data")).get("result"))) {
                                T.showShort(getMe(), "暂无结果");
                                return;
                            }
                            // contents must be a list of maps; each entry's Map.toString() text is
                            // what the image scan below searches.
                            List<Map<String, Object>> rule = (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) data.get("data")).get("result")).get("contents");

                            if (rule.size() > 0) {
                                binding.rvContent.setVisibility(View.VISIBLE);
                                binding.ivNoData.setVisibility(View.GONE);
                                listData.clear();
                                newTempListData = rule;
                                for (int i = 0; i < rule.size(); i++) {
                                    // 创建正则表达式对象

                                    if (rule.get(i).toString().contains("<img")) {
                                        // Captures the text after "fileName=" up to the next comma
                                        // or '['. For example, "{fileName=a.png, body=...}" yields
                                        // "a.png".
                                        Pattern pattern = Pattern.compile("fileName=([^\\,\\[]+)");
                                        Matcher matcher = pattern.matcher(rule.get(i).toString());
                                        // With no match, the fileName field keeps its previous
                                        // value (initially empty), and that value is paired with
                                        // this entry's images.
                                        if (matcher.find()) {
                                            fileName = matcher.group(1);
                                            LogSuperUtil.d("zzhtest", "fileName: " + fileName);
                                        }else {
                                            LogSuperUtil.d("zzhtest","fileName not found. ");
                                        }
                                        // Captures each quoted src value, e.g. <img class="x"
                                        // src="k1"> gives k1. An entry with several images adds
                                        // several pairs that share one fileName.
                                        Pattern htmlPattern = Pattern.compile("<img\\s+[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*?>");
                                        Matcher htmlMatcher = htmlPattern.matcher(rule.get(i).toString());
                                        while (htmlMatcher.find()){
                                            String src = htmlMatcher.group(1);
                                            LogSuperUtil.d("zzhtest","src: " +src);
                                            // 根据需要处理提取到的 src 值
                                            imgUrls.add(src);
                                            imgFileNames.add(fileName);
                                        }
                                    }
                                }
                                if (!imgUrls.isEmpty()){
                                    // Starts the chain at currentImgCount, which begins at 0;
                                    // later requests are started from onPostExecute.
                                    getXmlImgUrls(imgUrls.get(currentImgCount));
                                }else{
                                    // No images were found, so the entries are shown unchanged.
                                    listData.addAll(rule);
                                    wayContentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                binding.ivNoData.setVisibility(View.VISIBLE);
                                binding.rvContent.setVisibility(View.GONE);
                                T.showShort(getMe(), "暂无结果");
                            }
                        } else {
                            // Any code other than "200" only shows and logs msg when the server
                            // sent one.
                            if (data.get("msg") != null) {
                                T.showShort(getMe(), Objects.requireNonNull(data.get("msg")).toString());
                                LogSuperUtil.i("zzhtest", data.get("msg") + "");
                            }
                        }
                    }
                });
    }
    /**
     * Index of the image whose request is in flight. It advances once per finished request,
     * whether the request succeeded or failed.
     */
    private int currentImgCount =0;
    private String fileName="";
    /**
     * The POST runs on a background thread, and onPostExecute runs on the main thread. Because
     * each result starts the next request there, only one request runs at a time and results are
     * appended in imgUrls order.
     */
    private void getXmlImgUrls(String imgUrl) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                OkHttpClient client = new OkHttpClient();

                JSONObject params = new JSONObject();
                try {
                    params.put("clientId", UserPreference.getSettingString(getMe(), Constant.CLIENTID));
                    // Reads the file name at currentImgCount, which matches imgUrl because every
                    // caller passes imgUrls.get(currentImgCount).
                    params.put("fileName", imgFileNames.get(currentImgCount));
                    params.put("id","");
                    params.put("ip","");
                    params.put("objectType", "htmlannex");
                    params.put("annexid", imgUrl);
                    params.put("uid", UserPreference.getSettingString(getMe(), Constant.IDENTID));
                } catch (JSONException e) {
                    // A failure while building the body is rethrown unchecked instead of being
                    // recorded as a failed image.
                    throw new RuntimeException(e);
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

                String url = Constant.HEADURL + "/common/getXmlImage";

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("token", UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))
                        .post(body)
                        .build();

                try (Response response = client.newCall(request).execute()) {
                    // A non-2xx status becomes an IOException, which the catch below turns into
                    // null, counted as a failed image. The try-with-resources closes the response.
                    if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

                    return response.body().string();

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Each path through this method appends exactly one imgPaths entry for the current
                // image and advances the index once, which keeps imgPaths aligned with imgUrls.
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 200) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject resultObject = dataObject.getJSONObject("result");
                            String message = resultObject.getString("message");
                            LogSuperUtil.d("zzhtest", "message: " + message);
                            // An empty message is stored as the text "null", the same as a failed
                            // lookup.
                            if (!message.isEmpty()){
                                imgPaths.add(message);
                            }else {
                                imgPaths.add("null");
                            }
                            currentImgCount++;
                            // Once the index reaches the number of images, all of them have an
                            // answer, so the content is rewritten and shown.
                            if (currentImgCount>=imgUrls.size()){
                                setXmlImgUrl();
                            }else {
                                getXmlImgUrls(imgUrls.get(currentImgCount));
                            }
                        } else {
                            imgPaths.add("null");
                            currentImgCount++;
                            if (currentImgCount>=imgUrls.size()){
                                setXmlImgUrl();
                            }else {
                                getXmlImgUrls(imgUrls.get(currentImgCount));
                            }
                            LogSuperUtil.i("zzhtest", "操作失败: " + msg);
                        }
                    } catch (JSONException e) {
                        // A reply that is not the expected JSON counts as a failed image, as no reply does.
                        onPostExecute(null);
                    }
                } else {
                    // A null result, from a network error or a non-2xx status, records a
                    // placeholder entry so later images keep their index.
                    imgPaths.add("null");
                    currentImgCount++;
                    if (currentImgCount>=imgUrls.size()){
                        setXmlImgUrl();
                    }else {
                        getXmlImgUrls(imgUrls.get(currentImgCount));
                    }
                    LogSuperUtil.d("zzhtest", "\"Error fetching data\": ");
                }
            }
        }.execute();
    }

    private void setXmlImgUrl() {
        // The rewrite runs only when every collected URL has a path; otherwise nothing is added to
        // the list.
        if (imgUrls.size()!=imgPaths.size())
        {
            return;
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(newTempListData);
        // In the JSON text a double quote appears as \". So src=\"k1\" becomes
        // src=\"data:image/png;base64,<path>\", and a failed image becomes "...;base64,null".
        // Pattern.quote and quoteReplacement make the id and path literal.
        for (int i = 0; i < imgUrls.size() ; i++) {
            // Only the src value holding the id is swapped (its quote is \" inside the JSON text).
            json = json.replaceAll("(src\\s*=\\s*(?:\\\\\"|'))" + Pattern.quote(imgUrls.get(i)) + "(\\\\\"|')", "$1" + Matcher.quoteReplacement("data:image/png;base64,"+imgPaths.get(i)) + "$2");
        }

        // Parses the rewritten text back into maps and appends them; listData was cleared when the
        // search result arrived.
        List<Map<String, Object>> newTempListData = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
        listData.addAll(newTempListData);
        wayContentAdapter.notifyDataSetChanged();
    }

    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The name extra is rendered as HTML for the title, while initData sends it as raw text in
        // the query.
        binding.titleCenter.setText(Html.fromHtml(getIntent().getStringExtra("name")));
        LinearLayoutManager manager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);

        //增加分割线
        binding.rvContent.addItemDecoration(new RecycleViewDivider(getMe(), LinearLayoutManager.VERTICAL, 20, Color.rgb(235, 235, 235)));
        binding.rvContent.setLayoutManager(manager);
        wayContentAdapter = new WayContentAdapter(listData, getMe());
        binding.rvContent.setAdapter(wayContentAdapter);
    }
}
