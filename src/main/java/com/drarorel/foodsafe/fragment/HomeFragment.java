/*
 * Builds the home screen: a fixed eight-entry category grid shown in two recycler views, an image
 * banner filled from a server request, and a list of the six newest news items. onViewCreated runs
 * initView first because it creates the adapters, then the three loaders fill the lists those
 * adapters read. listData, listDataNews and mList1 are the state shared between the loaders and
 * the click handlers. A banner tap turns the tapped slide's stored markup into a styled HTML page
 * with an image-click script and opens it in WebActivity, while the search box and the more link
 * open their own activities.
 */
package com.drarorel.foodsafe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarorel.foodsafe.BaseApplication;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.NewsActivity;
import com.drarorel.foodsafe.activity.SearchActivity;
import com.drarorel.foodsafe.activity.WebActivity;
import com.drarorel.foodsafe.adapter.IndexNewsAdapter;
import com.drarorel.foodsafe.adapter.IndexOptionAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.FragmentHomeBinding;
import com.drarorel.foodsafe.model.BannerViewsInfo;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.Utils;
import com.drarorel.foodsafe.view.HorizontalScrollBarDecoration;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends Fragment {
    FragmentHomeBinding binding;
    /**
     * Backs both option adapters; initOptionData fills it with the eight fixed categories.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Backs indexNewsAdapter and is replaced wholesale by each successful news response.
     */
    public List<Map<String, Object>> listDataNews = new ArrayList<>();
    IndexOptionAdapter indexOptionAdapter;
    IndexNewsAdapter indexNewsAdapter;
    /**
     * Raw item maps from the banner response, copied here so the loop can index them; each item
     * needs name and id entries.
     */
    private List<Map<String, Object>> bannerListData = new ArrayList<>();
    /**
     * Banner models in slide order; null until the first banner response arrives, then read by
     * index in the click handler and by the two follow-up page requests.
     */
    List<BannerViewsInfo> mList1;
    /**
     * Scratch holder for the tapped slide's markup while it is rewritten into a page.
     */
    private String mUrl;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =  FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first: the loaders call notifyDataSetChanged on adapters that
        // initView creates, so swapping the order would reach a null adapter.
        initView();
        initOptionData();
        initBannerData();
        initNewsData();
    }

    private void initView() {
        // Five columns, so the eight categories lay out as a row of five and a row of three.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContent.setLayoutManager(staggeredGridLayoutManager);
        indexOptionAdapter = new IndexOptionAdapter(listData, getActivity());
        binding.rvContent.setNestedScrollingEnabled(false);
        binding.rvContent.setAdapter(indexOptionAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvSwiper.addItemDecoration(new HorizontalScrollBarDecoration());
        binding.rvSwiper.setLayoutManager(linearLayoutManager);
        // A second adapter over the same listData; the field now refers to this one, which is the
        // adapter initOptionData notifies.
        indexOptionAdapter = new IndexOptionAdapter(listData, getActivity());
        binding.rvSwiper.setNestedScrollingEnabled(false);
        binding.rvSwiper.setAdapter(indexOptionAdapter);

        // Height is three sevenths of the screen width with integer division first: a 1080 px wide
        // screen gives 1080 / 7 = 154, then 154 * 3 = 462 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, Utils.getScreenWidth(getActivity()) / 7 * 3);
        binding.xbanner.setLayoutParams(params); //轮播图
        binding.xbanner.loadImage(new XBanner.XBannerAdapter() { //加载banner图片
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The placeholder shows while Glide loads, and corners are rounded with a 50 px
                // radius; the model must be a BannerViewsInfo, as built in initBannerData.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.cnkiload);
                options.transform(new RoundedCorners(50));
                Glide.with(BaseApplication.applicationContext).load(((BannerViewsInfo) model).getXBannerUrl()).apply(options).into((ImageView) view);
            }
        });
        // 轮播图点击
        binding.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // mList1 is the list passed to setBannerData, so the tapped position indexes the
                // same slide here.
                BannerViewsInfo itemMap = mList1.get(position);
                LogSuperUtil.d("hometest", "itemMap: " + itemMap.toString());
                // A slide whose title Utils.isNull rejects ignores the tap.
                if(!Utils.isNull(itemMap.getXBannerTitle())){
                    mUrl = itemMap.getUrl();
                    if(!Utils.isNull(mUrl)){
                        // The url field carries markup, not an address; these swaps rename its
                        // custom tags to HTML, e.g. <title>Foo</title> becomes <h4>Foo</h4> and
                        // href attributes become src, and the last replace turns each literal
                        // backslash-n pair into a space.
                        mUrl = mUrl.replace("<title","<h4").replace("title>","h4>").replace("href","src").replace("<note","<div").replace("note/>","div/>").replace("\\n"," ");
                        //拼接css
                        // 创建 Pattern 对象，编译正则表达式
                        Pattern pattern = Pattern.compile("<img\\s+[^>]*src=\"([^\"]*)\"[^>]*>");
                        // 创建 Matcher 对象，并匹配文本
                        Matcher matcher = pattern.matcher(mUrl);
                        // 提取 src 属性值
                        while (matcher.find()) {
                            // 构建新的 <img> 标签
                            String newImgTag = matcher.group().replace(">", " onClick=\"handleClick(this)\">");
                            // 替换原始字符串中的 <img> 标签
                            mUrl = mUrl.replace(matcher.group(), newImgTag);
                        }
                        // By now every matched img tag carries an onClick, e.g. <img src="a.png">
                        // became <img src="a.png" onClick="handleClick(this)">; the matcher scans
                        // the unmodified text, and replacing by content rewrites identical tags
                        // together, so a repeated match finds nothing left to change.
                        StringBuffer buffer = new StringBuffer();
                        // Styles are appended after the body markup: full-width auto-height
                        // images, bordered fixed-layout tables, indented paragraphs, and hidden
                        // note and alt elements.
                        buffer.append(mUrl).append("<style>figure p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}p{margin: 10px 0;}body{padding: 0 0px;background-color: #fafafa;}note{display:none}.table-title{text-align:center}#s99{color:#237e56!important;margin-top:10px}h4{margin-top:10px}figure{text-align:center}img{max-width:80%}alt{display:none}table{width: 100%; max-width: 100%;table-layout: fixed;word-wrap: break-word;margin:0 auto;margin-bottom:10px;border-top:1px solid #ccc;border-right:1px solid #ccc;border-collapse:collapse;border-spacing:0}table td{overflow-wrap: break-word;min-height:30px;padding:5px;border-left:1px solid #ccc;border-bottom:1px solid #ccc;text-align:center}p{margin-top:5px;font-size:16px;line-height:28px;color:#333;text-indent:2em}title{display:block;display:block;width:95%;margin:4px 20px;font-size:17px;text-indent:2em;line-height:30px;font-family:\"微软雅黑\"}.h3{width:95%;margin-left:0px;margin-bottom:15px;margin-top:20px;color:#4092d6;font-size:18px;font-family:\"微软雅黑\";line-height:40px;text-indent:0;border-bottom:1px dashed #4092d6}</style>");
                        // handleClick, the target of the onClick attributes added above, sends the
                        // page to a custom-scheme address with the image's src URL-encoded as a
                        // query parameter.
                        buffer.append("<script>" +
                                "function handleClick(img) {" +
                                "window.location.href = \"myapp://imageclick?src=\" + encodeURIComponent(img.src);" +
                                "}" +
                                "</script>");
                        LogSuperUtil.d("hometest", "onResponse: " + mUrl);
                        // The mUrl extra holds the finished HTML itself; mFlag form marks this
                        // markup page, against web in the branch below.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("mTitle", "详情");
                        intent.putExtra("mUrl", buffer.toString());
                        intent.putExtra("mFlag", "form");
                        getActivity().startActivity(intent);
                    }else{
                        // A slide with a title but no markup opens a fixed media address instead.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("mTitle", "详情");
                        intent.putExtra("mUrl", "https://files.example/foodDATA/DATA/\u98df\u54c1\u89c6\u98911080P.mp4");
                        intent.putExtra("mFlag", "web");
                        getActivity().startActivity(intent);
                    }
                }
            }
        });

        // Vertical list for the news items loaded by initNewsData.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.rvArticle.setLayoutManager(linearLayoutManager1);
        indexNewsAdapter = new IndexNewsAdapter(listDataNews, getActivity());
        binding.rvArticle.setAdapter(indexNewsAdapter);

        binding.atvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initOptionData() {
        // Each entry maps name to its label and img to a mipmap resource id; the list is built
        // apart and then swapped into listData in one step.
        List<Map<String, Object>> list = new ArrayList<>();

        Map<String, Object> item1 = new HashMap<>();
        item1.put("name", "食品污染物");
        item1.put("img", R.mipmap.ic_1);
        Map<String, Object> item2 = new HashMap<>();
        item2.put("name", "食品添加剂");
        item2.put("img", R.mipmap.ic_2);
        Map<String, Object> item3 = new HashMap<>();
        item3.put("name", "农药残留");
        item3.put("img", R.mipmap.ic_3);
        Map<String, Object> item4 = new HashMap<>();
        item4.put("name", "食品微生物");
        item4.put("img", R.mipmap.ic_4);
        Map<String, Object> item5 = new HashMap<>();
        item5.put("name", "生物毒素");
        item5.put("img", R.mipmap.ic_5);
        Map<String, Object> item6 = new HashMap<>();
        item6.put("name", "兽药残留");
        item6.put("img", R.mipmap.ic_6);
        Map<String, Object> item7 = new HashMap<>();
        item7.put("name", "接触材料");
        item7.put("img", R.mipmap.ic_7);
        Map<String, Object> item8 = new HashMap<>();
        item8.put("name", "非法添加物");
        item8.put("img", R.mipmap.ic_8);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);

        // Clearing first keeps a repeat call from doubling the entries.
        listData.clear();
        listData.addAll(list);
        indexOptionAdapter.notifyDataSetChanged();
    }

    private void initBannerData() {
        // Expects data.result.path as an image prefix and data.result.data as a list of maps with
        // name and id; each slide URL is path + name, e.g. path P/ and name a.jpg give P/a.jpg.
        OkHttpUtils.get(Constant.HEADURL + "/menus/imgData")
                .execute(new MyJsonCallback(getActivity()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, @Nullable Response response) {
                        // Only data is checked here; the casts and lookups that follow assume
                        // result, path and the inner data list all exist.
                        if (!Utils.isNull(map.get("data"))) {
                            // 图片域名地址
                            String tempPath = ((Map<String, Object>) ((Map<String, Object>) map.get("data")).get("result")).get("path").toString();
                            List<Map<String, Object>> tempListData =  (List<Map<String, Object>>)((Map<String, Object>) ((Map<String, Object>) map.get("data")).get("result")).get("data");
                            try {
                                bannerListData.clear();
                                bannerListData.addAll(tempListData);
                                // mList1 is replaced before the loop, so a NullPointerException
                                // from a missing name or id leaves it holding the slides built so
                                // far and skips setBannerData and both follow-up requests.
                                mList1 = new ArrayList<>();
                                for (int i = 0; i < bannerListData.size(); i++) {
                                    LogSuperUtil.d("hometest", "tempPath: " + tempPath);
                                    LogSuperUtil.d("hometest", "name: " + bannerListData.get(i).get("name").toString());
                                    LogSuperUtil.d("hometest", "id: " + bannerListData.get(i).get("id").toString());
                                    mList1.add(new BannerViewsInfo(tempPath + bannerListData.get(i).get("name").toString(), bannerListData.get(i).get("id").toString()));
                                }
                                // Autoplay is on only with two or more slides; clip-children mode
                                // shows neighbouring slides beside the current one.
                                binding.xbanner.setAutoPlayAble(mList1.size() > 1);
                                binding.xbanner.setIsClipChildrenMode(true);
                                binding.xbanner.setBannerData(mList1);

                                // These two requests run after setBannerData, and each hands its
                                // response body verbatim, on the main thread that reads it on a
                                // tap, to a slide as its page: index 2 from the first, index 1
                                // from the second. A list too short for the index is left alone.
                                OkHttpClient client = new OkHttpClient();
                                Request request1 = new Request.Builder().url("https://files.example/foodDATA/DATA/PHONEIMGS/3.txt").build();
                                client.newCall(request1).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        e.printStackTrace();
                                        LogSuperUtil.d("hometest", "+++++++++++++++++++++ " + e.toString());
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        if (!response.isSuccessful()) {
                                            LogSuperUtil.d("hometest", "+++++++++++++++++++++ ");
                                            throw new IOException("Unexpected code " + response);
                                        }
                                        // string() reads the entire body before the hand-off,
                                        // since an OkHttp response body can be consumed only once.
                                        final String responseBody = response.body().string();
                                        binding.xbanner.post(() -> {
                                            if (mList1.size() > 2) {
                                                mList1.get(2).setXBannerUrl(responseBody);
                                            }
                                        });
                                    }
                                });
                                Request request2 = new Request.Builder().url("https://files.example/foodDATA/DATA/PHONEIMGS/2.txt").build();
                                client.newCall(request2).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        e.printStackTrace();
                                        LogSuperUtil.d("hometest", "+++++++++++++++++++++ " + e.toString());
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        LogSuperUtil.i("hometest", response.header("Content-Type"));
                                        if (!response.isSuccessful()) {
                                            LogSuperUtil.d("hometest", "+++++++++++++++++++++ ");
                                            throw new IOException("Unexpected code " + response);
                                        }
                                        // Same single read of the body as in the first request,
                                        // here for the slide at index 1.
                                        final String responseBody = response.body().string();
                                        binding.xbanner.post(() -> {
                                            if (mList1.size() > 1) {
                                                mList1.get(1).setXBannerUrl(responseBody);
                                            }
                                        });
                                    }
                                });
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    private void initNewsData() {
        // All four fields are sent as JSON strings: first page, six items, and empty title and
        // type.
        JsonObject params = new JsonObject();
        params.addProperty("pageIndex", "1");
        params.addProperty("pageSize", "6");
        params.addProperty("title", "");
        params.addProperty("type", "");

        LogSuperUtil.d("hometest", "newsList: " + Constant.HEADURL + "/news/newsList");

        OkHttpUtils.post(Constant.HEADURL + "/news/newsList").postJson(params.toString())
                .execute(new MyJsonCallback(getActivity()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, @Nullable Response response) {
                        LogSuperUtil.d("hometest", "newsList: " + map);
                        // Both data and data.list must be present; otherwise the current news list
                        // stays as it was.
                        if (!Utils.isNull(map.get("data"))){
                            if (!Utils.isNull(((Map<String, Object>)map.get("data")).get("list"))){
                                List<Map<String, Object>> tempListData =  (List<Map<String, Object>>)(((Map<String, Object>)map.get("data")).get("list"));
                                listDataNews.clear();
                                listDataNews.addAll(tempListData);
                                indexNewsAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Logs the exception, then leaves the rest of the handling to
                        // MyJsonCallback.
                        LogSuperUtil.d("hometest", "e: " + e);
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }
}
