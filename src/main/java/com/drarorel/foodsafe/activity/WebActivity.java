/*
 * Shows either a remote page or a supplied HTML fragment in a WebView placed inside a
 * SwipeRefreshLayout. With mFlag "web", mUrl is loaded as a link; with "form", mUrl is wrapped in
 * a page with a viewport meta tag and styles. Pull-to-refresh repeats the same load. Back presses
 * step through WebView history before closing, and https links are handed to another activity.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.databinding.ActivityWebBinding;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.MessageEvent;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {
    String mUrl = "";//跳转链接地址或页面内容
    String mFlag = "";//跳转标识 web:加载网络链接，form:加载前端字符串
    String mTitle = "";//标题
    private String mHtml = "";
    ActivityWebBinding binding;
    private static WebActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        mTitle = getIntent().getStringExtra("mTitle");
        mUrl = getIntent().getStringExtra("mUrl");
        mFlag = getIntent().getStringExtra("mFlag");
        mHtml = getIntent().getStringExtra("html");
        initView();

    }
    @Override
    protected void onStop()
    {
        super.onStop();
        // Posts the event on every stop while the title equals this text, including when the app
        // only goes to the background.
        if ("支付选择".equals(mTitle)){
            EventBus.getDefault().post(new MessageEvent("recharge"));
        }
    }
    @Override
    public void onBackPressed() {
        if(binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
        }else {
            super.onBackPressed();
        }
    }

    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        binding.titleCenter.setText(mTitle);
        binding.swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), Color.RED);
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh reloads by the same rule as the first load; with any other flag or an
                // empty mUrl it only stops the spinner.
                if ("web".equals(mFlag) && !Utils.isNull(mUrl)) {
                    binding.wvContent.loadUrl(mUrl);
                } else if ("form".equals(mFlag)  && !Utils.isNull(mUrl)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("<html>").append("<head>");
                    sb.append("</head>");
                    sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
                    sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
                    sb.append("<body>");
                    // The fragment is inserted into the body unchanged. The style block then
                    // forces images to full width with automatic height and breaks long words.
                    sb.append(mUrl);
                    sb.append("</body>");
                    sb.append("<style>figure img{width: 100%;}p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}p{margin: 10px 0;}body{padding: 0 15px;}</style>");
                    sb.append("</html>");
                    LogSuperUtil.i("zzhtest", "sb.toString(): "+sb.toString());
                    LogSuperUtil.l("zzhtest",sb.toString());
                    // A null base URL means relative links and image paths in the fragment have no
                    // base to resolve against.
                    binding.wvContent.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                }
                // The spinner stops right after the load is issued and does not wait for the page
                // to finish.
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });
        // The spinner shows during the first load and is cleared when onProgressChanged reports
        // 100.
        binding.swiperefreshlayout.setRefreshing(true);
        binding.wvContent.clearHistory();
        binding.wvContent.clearCache(true);
        binding.wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        binding.wvContent.getSettings().setLoadWithOverviewMode(true);
        binding.wvContent.getSettings().setUseWideViewPort(true);
        binding.wvContent.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.wvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //禁用长按事件
                binding.wvContent.setHapticFeedbackEnabled(false);
                return true;
            }
        });
        binding.wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
            //https链接交给外部浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("https")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
        binding.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    binding.swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                // A title containing this text is treated as a failed load: it shows a network
                // toast and closes the activity.
                if(!TextUtils.isEmpty(title)&&title.contains("网页无法打开")){
                    T.showShort(getMe(),"暂无网络,请检查网络稍候再试");
                    finish();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                T.showShort(getMe(), message);
                result.confirm();
                return true;
            }
        });
        // First load; the same flag rules as onRefresh apply, and an empty mUrl leaves the page
        // blank.
        if ("web".equals(mFlag)  && !Utils.isNull(mUrl)) {
            binding.wvContent.loadUrl(mUrl);
        } else if ("form".equals(mFlag)  && !Utils.isNull(mUrl)) {
            StringBuffer sb = new StringBuffer();
            sb.append("<html>").append("<head>");
            sb.append("</head>");
            sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
            sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
            sb.append("<body>");
            sb.append(mUrl);
            sb.append("</body>");
            sb.append("<style> figure img{width: 100%;}p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}p{margin: 10px 0;}body{padding: 0 15px;}</style>");
            sb.append("</html>");
            binding.wvContent.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here while history exists means onBackPressed runs only when the
        // WebView cannot go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
