/*
 * Shows a single news item received as a serializable map in the "news" extra. The title, source
 * and publish date go into text views. The "content" HTML is wrapped in a small page and loaded
 * into a WebView whose chrome client closes the screen on a "page cannot be opened" title and
 * shows JavaScript alerts as short messages.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarorel.foodsafe.databinding.ActivityNewsContentBinding;
import com.drarorel.foodsafe.utils.T;

import java.util.Map;

public class NewsContentActivity extends BaseActivity {
    ActivityNewsContentBinding binding;
    Map<String, Object> dataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unchecked cast; the map must hold title, source, publishDate and content, because each
        // one is read with toString below.
        dataMap = (Map<String, Object>) getIntent().getSerializableExtra("news");
        initView();

    }

    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleCenter.setText("详情");
        binding.wvContent.clearHistory();
        binding.wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        // Removes any interface registered under this name, since JavaScript is enabled for the
        // loaded content.
        binding.wvContent.removeJavascriptInterface("searchBoxJavaBridge_");
        // SINGLE_COLUMN layout with overview mode fits the article to the screen width.
        binding.wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.wvContent.getSettings().setLoadWithOverviewMode(true);


        binding.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {  //得到标题
                // A title containing "网页无法打开" (page cannot be opened) is treated as a load
                // failure: a network message is shown and the screen closes.
                if (!TextUtils.isEmpty(title) && title.contains("网页无法打开")) {
                    T.showShort(getMe(), "暂无网络,请检查网络稍候再试");
                    finish();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                T.showShort(getMe(), message);
                return true;
            }
        });

        binding.tvTitle.setText(dataMap.get("title").toString());
        binding.tvAuthor.setText(dataMap.get("source").toString());
        binding.tvDate.setText("发布日期：" + dataMap.get("publishDate").toString());
        webLoad(dataMap.get("content").toString());
    }

    public void webLoad(String content) {
        // The content is inserted as-is between the body tags. The appended style centers figures,
        // stretches images to full width and sets a 25px paragraph line height.
        StringBuffer html = new StringBuffer();
        html.
                append("<html>").
                append("<head>").
                append("</head>").
                append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>").
                append("<body>").
                append(content).
                append("</body>").
                append("<style>figure {text-align: center;} img{width: 100%;}p{line-height: 25px!important;}</style>").
                append("</html>");
        // A null base URL makes relative links in the content resolve against about:blank; "utf-8"
        // matches the meta charset.
        binding.wvContent.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
