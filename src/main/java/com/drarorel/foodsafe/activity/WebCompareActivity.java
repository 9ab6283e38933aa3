/*
 * Shows either a remote page or an HTML fragment in a WebView under a title bar, driven by the
 * string extras mTitle, mUrl and mFlag. With flag "web", mUrl is loaded as an address. With
 * "form", mUrl is treated as body markup and wrapped in a page shell with fixed styles. initView
 * sets up the WebView and its two clients and then does the first load, and pull-to-refresh
 * repeats the same branch. The refresh spinner is switched on before the first load and off when
 * progress reaches 100 or when a refresh callback ends.
 */
package com.drarorel.foodsafe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.databinding.ActivityWebCompareBinding;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;

import java.net.URISyntaxException;

public class WebCompareActivity extends BaseActivity {

    String mUrl = "";
    String mFlag = "";
    String mTitle = "";

    ActivityWebCompareBinding binding;
    /**
     * Assigned in onCreate, so it points at the most recently created instance of this activity.
     */
    private static WebCompareActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebCompareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        // Missing extras leave these fields null; the loads below compare the flag literal-first,
        // so a null mFlag just matches neither branch.
        mTitle = getIntent().getStringExtra("mTitle");
        mUrl = getIntent().getStringExtra("mUrl");
        mFlag = getIntent().getStringExtra("mFlag");


        Log.d("king", "mUrl: " + mUrl);
        Log.d("king", "mTitle: " + mTitle);
        Log.d("king", "mFlag: " + mFlag);

        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("JavascriptInterface")
    private void initView() {

        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleCenter.setText(mTitle);

        binding.swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), Color.RED);
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mirrors the initial load at the end of initView; any other flag, or an mUrl that
                // Utils.isNull rejects, reloads nothing and only stops the spinner.
                if ("web".equals(mFlag) && !Utils.isNull(mUrl)) {
                    binding.wvContent.loadUrl(mUrl);
                } else if ("form".equals(mFlag) && !Utils.isNull(mUrl)) {
                    StringBuffer builder = new StringBuffer();
                    builder.append("<html>").append("<head>");
                    // mUrl goes in as raw HTML; the style block forces images to full width with
                    // auto height, wraps long words and pads the body 15px on each side.
                    builder.append("</head>").append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>").append("<body>").append(mUrl).append("</body>").append("<style>figure img{width: 100%;}p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}p{margin: 10px 0;}body{padding: 0 15px;}</style>").append("</html>");
                    binding.wvContent.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
                }
                // Cleared right after the load is started, so a pull-refresh spinner does not wait
                // for the page to finish.
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });
        // Spinner for the first load; onProgressChanged turns it off once progress hits 100.
        binding.swiperefreshlayout.setRefreshing(true);


        // Dropping history and cache (true includes disk files) makes each opening start from a
        // fresh load.
        binding.wvContent.clearHistory();
        binding.wvContent.clearCache(true);

        //指定ＷＥＢＶＩＥＷ的属性
        binding.wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        binding.wvContent.getSettings().setDomStorageEnabled(true);

        // 8 * 1024 * 1024 gives an 8 MB limit for the app cache stored in the app's cache
        // directory below.
        binding.wvContent.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();

        binding.wvContent.getSettings().setAppCachePath(appCacheDir);
        binding.wvContent.getSettings().setAllowFileAccess(false);
        binding.wvContent.getSettings().setAppCacheEnabled(true);
        // Removes any JavaScript interface registered under this name, so page script cannot call
        // it.
        binding.wvContent.removeJavascriptInterface("searchBoxJavaBridge_");
        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        binding.wvContent.setOnLongClickListener(new View.OnLongClickListener() {//长按禁止
            @Override
            public boolean onLongClick(View view) {
                binding.wvContent.setHapticFeedbackEnabled(false);
                return true;
            }
        });

        binding.wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Neither proceeds nor cancels; the load is left pending
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // BROWSABLE plus a cleared component and selector means the link can
                            // only reach activities that accept browser links, not a named
                            // component.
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
                    // Both http and https start with "http", so only web URLs reach the WebView;
                    // any other scheme is handed to the system, and a failure there still returns
                    // true.
                    if (!url.startsWith("http")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, mUrl);
            }

        });
        binding.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress 100 means the page has finished loading, which ends the first-load
                // spinner.
                if (progress == 100) {
                    binding.swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titles) {
                // A title containing the "page cannot be opened" text triggers a no-network toast,
                // and the screen closes.
                if (!TextUtils.isEmpty(titles) && titles.contains("网页无法打开")) {
                    T.showShort(getMe(), "暂无网络,请检查网络稍候再试");
                    finish();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts become short toasts; confirm() releases the script waiting on the
                // alert, and returning true suppresses the default dialog.
                T.showShort(getMe(), message);
                result.confirm();
                return true;
            }
        });


        if ("web".equals(mFlag) && !Utils.isNull(mUrl)) {
            binding.wvContent.loadUrl(mUrl);
        } else if ("form".equals(mFlag) && !Utils.isNull(mUrl)) {
            StringBuffer builder = new StringBuffer();
            builder.append("<html>").append("<head>");
            builder.append("</head>").append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>").append("<body>").append(mUrl).append("</body>").append("<style>figure img{width: 100%;}p{line-height: 25px!important;} img{width: 100%!important;height: auto !important; }*{word-wrap:break-word}p{margin: 10px 0;}body{padding: 0 15px;}</style>").append("</html>");
            binding.wvContent.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen rather than stepping back through WebView history; super still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
