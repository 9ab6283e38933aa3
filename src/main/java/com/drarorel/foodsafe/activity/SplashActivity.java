/*
 * Runs the launch screen: it asks for privacy consent once, then signs the user in from saved
 * credentials and opens MainActivity. onStart triggers checkFirstStart a single time, which shows
 * the consent dialog or goes straight to initViews based on the stored Constant.ISFIRST flag.
 * Agreeing stores the flag; refusing leads to a second dialog offering visitor mode or exit.
 * initViews schedules login on the shared handler after a delay, or runs it at once when the
 * countdown view is tapped. login always ends by opening MainActivity and finishing, whether the
 * request succeeds, is rejected or fails.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivitySplashBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;
    // 设置欢迎页停留时间
    private final int SPLASH_DISPLAY_LENGHT = 2000;
    private SweetAlertDialog pDialog;
    /**
     * Holds the delayed login posted by initViews; the countdown click and onDestroy both clear it
     * with removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();
    /**
     * Guards onStart, which also runs when the user returns from the policy pages opened by the
     * dialog links, so consent and login start only once per activity instance.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        // Only on API 21 and above: the status bar is made transparent and the top inset is
        // dropped, so the splash layout draws up under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //大于21的时候才会设置透明化状态栏
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Lets the decor view apply its default handling first, then returns a copy
                    // with only the top system inset zeroed; the left, right and bottom insets
                    // pass through unchanged.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,  //去掉顶部状态栏高度
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Forces a fresh inset pass so the listener takes effect right away rather than on the
            // next layout change.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every onStart, but it sets the same root view that onCreate inflated.
        setContentView(binding.getRoot());
        // 只在首次启动时检查, 从隐私政策等页面返回时不再重复弹窗和登录
        if (!started) {
            // Set before checkFirstStart so a re-entry to onStart while a dialog is open cannot
            // start a second flow.
            started = true;
            checkFirstStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed login so it cannot start MainActivity after this activity has
        // been destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void checkFirstStart() {
        // A missing flag means consent was never given, so the dialog is shown.
        if (Utils.isNull(UserPreference.getFirstInString(getMe(), Constant.ISFIRST))) {
            startDialog();
        } else if (!UserPreference.getFirstInString(getMe(), Constant.ISFIRST).equals("true")) {
            initViews();
        } else startDialog();
    }

    private void startDialog() {
        // The dialog is shown first, then its window content is replaced with the custom consent
        // layout and its views are looked up from that window.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Back and outside taps cannot dismiss it, so the user must press agree or cancel.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);

            //设置居中
            window.setGravity(Gravity.CENTER);
            //设置透明
            window.setBackgroundDrawable(new ColorDrawable(0));
            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            // The two link spans below use fixed character offsets into this text: 82 to 88 covers
            // the six characters of 《隐私政策》, 88 is 和, and 89 to 95 covers 《使用协议》 (ends are
            // exclusive). Any edit to the text before them shifts which characters become links.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("    感谢您对食品安全检测APP的支持!食品安全检测APP非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用食品安全检测APP前，请务必审慎阅读《隐私政策》和《使用协议》内的所有条款，尤其是:\n" +
                    " 1.食品安全检测APP对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2.约定食品安全检测APP的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服或发邮件至service@mail.example与食品安全检测APP联系。您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用食品安全检测APP!");

            //设置字体颜色
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // Opens the privacy policy in WebActivity; started is already true, so coming
                    // back does not re-run the consent flow.
                    Intent intent = new Intent(getMe(), WebActivity.class);
                    intent.putExtra("mTitle", "食品安全检测APP隐私政策");
                    intent.putExtra("html", "PRIVATE");
                    intent.putExtra("mUrl", Constant.PRIVATE);
                    intent.putExtra("mFlag", "web");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Shows the link in the primary color without an underline; super is called
                    // first so the default link styling is set before being overridden.
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, 82, 88, 0);

            //设置字体颜色
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // Same as the privacy link but for the usage agreement, passing
                    // Constant.AGREEMENT as the URL.
                    Intent intent = new Intent(getMe(), WebActivity.class);
                    intent.putExtra("mTitle", "食品安全检测APP使用协议");
                    intent.putExtra("html", "AGREEMENT");
                    intent.putExtra("mUrl", Constant.AGREEMENT);
                    intent.putExtra("mFlag", "web");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, 89, 95, 0);

            //设置部分文字可点
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //给指定的输入框放入内容
            tv_content.setText(ssb, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener(new View.OnClickListener() {//添加取消点击事件
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // Refusing does not store any flag; it moves on to the visitor-mode dialog.
                    startCancelDialog();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {//添加同意点击事件
                @Override
                public void onClick(View v) {
                    // Storing "not" makes checkFirstStart skip this dialog on later launches.
                    UserPreference.setFirstInString(getMe(), Constant.ISFIRST, "not");
                    dialog.cancel();
                    initViews();
                }
            });
        }
    }

    private void startCancelDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // Same custom-dialog setup as startDialog, using the visitor layout and plain text
            // without links.
            window.setContentView(R.layout.dialog_visitor);

            //设置居中
            window.setGravity(Gravity.CENTER);
            //设置透明
            window.setBackgroundDrawable(new ColorDrawable(0));
            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            tv_content.setText("  如果您不同意隐私政策，您可通过游客模式浏览食品安全检测App，我们在游客模式下不会收集使用您的任何个人信息。在游客模式下，您所使用的功能将受限。");
            tv_cancel.setOnClickListener(new View.OnClickListener() {//添加取消点击事件
                @Override
                public void onClick(View v) {
                    // Leaving at this point closes the splash without login or consent.
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {//添加同意点击事件
                @Override
                public void onClick(View v) {
                    // Visitor mode goes on to login without saving consent, so the consent dialog
                    // appears again on the next launch.
                    dialog.cancel();
                    initViews();
                }
            });
        }
    }

    private void initViews() {
        // The login runs after SPLASH_DISPLAY_LENGHT, 2000 ms, unless the countdown view is tapped
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                login();
            }
        }, SPLASH_DISPLAY_LENGHT);

        binding.cdTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the scheduled login before calling login directly, so the delayed one
                // does not run a second time.
                handler.removeCallbacksAndMessages(null);
                login();
            }
        });
    }

    private void getJsonDatasAndCheck(SharedPreferences sharedPreferences) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .header("Accept", "application/json")
                .url("http://203.0.113.12:2023/foodDATA/DATA/Release/version.json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                String value = response.body().string();
                try {
                    JSONObject versionJson = new JSONObject(value);
                    JSONObject info = versionJson.getJSONObject("versionInfo");
                    int latestVersion = info.getInt("latestVersion"); // 获取到最新版本号

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // 取出原有版本号，与最新版本号对比
                    int oldVersion = sharedPreferences.getInt("latestVersion", -1);
                    if (oldVersion < latestVersion) {
                        UserPreference.setFirstInString(getMe(), Constant.ISFIRST, "true");
                    }
                    editor.putInt("latestVersion", latestVersion);
                    if (sharedPreferences.getInt("latestVersion", -1) == latestVersion) {
                        UserPreference.setFirstInString(getMe(), Constant.ISFIRST, "not");
                    }
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getJsonDatasAndWrite() {
        SharedPreferences sharedPreferences = getSharedPreferences("json_version", MODE_PRIVATE); // 私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("latestVersion", 0);
        editor.apply();
    }

    private void login() {
        // If either the saved name or password is empty, no request is made and the app opens
        // MainActivity as is.
        if (Utils.isNull(UserPreference.getSettingString(getMe(), Constant.NAME_TEXT)) || Utils.isNull(UserPreference.getSettingString(getMe(), Constant.PASS_TEXT))) {
            Intent intent = new Intent(getMe(), MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("username", UserPreference.getSettingString(getMe(), Constant.NAME_TEXT));
            params.addProperty("password", UserPreference.getSettingString(getMe(), Constant.PASS_TEXT));
            params.addProperty("ip", "");
            params.addProperty("expireDay", "1000");
            params.addProperty("logonType", "NamePassLogin");
            params.addProperty("platform", "spaq");
            // Uses the stored client id when there is one, otherwise a fixed default value.
            params.addProperty("clientId", !Utils.isNull(UserPreference.getSettingString(getMe(), Constant.CLIENTID)) ? UserPreference.getSettingString(getMe(), Constant.CLIENTID) : "5220223143202436138");
            OkHttpUtils.post(Constant.HEADURL + "/account/login")
                    .postJson(params.toString())
                    .execute(new MyJsonCallback(getMe()) {
                        @Override
                        public void onResponse(boolean isFromCache, Map<String, Object> map_root, Request request, @Nullable Response response) {
                            // Compares the string form of the code field; only "200" counts as
                            // success.
                            if ("200".equals(map_root.get("code").toString())) {
                                //登录成功
                                Map<String, Object> map_data = (Map<String, Object>) map_root.get("data");
                                UserPreference.setSettingString(getMe(), Constant.TOK_TEXT, map_data.get("token").toString());
                                Map<String, Object> map_result = (Map<String, Object>) map_data.get("result");
                                UserPreference.setSettingString(getMe(), Constant.NAME_TEXT, map_result.get("username").toString());
                                UserPreference.setSettingString(getMe(), Constant.PARENT_USERNAME_TEXT, map_result.get("parentUserName").toString());
                                UserPreference.setSettingString(getMe(), Constant.IDENTID, map_result.get("IdenId").toString());
                                UserPreference.setSettingString(getMe(), Constant.ISORGANIZATION, map_result.get("isFeeFlag").toString());
                                // A missing codeList is stored as an empty string, so the previous
                                // product list does not linger.
                                if(!Utils.isNull(map_result.get("codeList"))){
                                    UserPreference.setSettingString(getMe(), Constant.PRODUCTID, map_result.get("codeList").toString());
                                }else {
                                    UserPreference.setSettingString(getMe(), Constant.PRODUCTID, "");
                                }
                                Intent intent = new Intent(getMe(), MainActivity.class);
                                startActivity(intent);
                            } else {
                                // A rejected login still opens MainActivity; the saved credentials
                                // and token stay as they were.
                                Intent intent = new Intent(getMe(), MainActivity.class);
                                startActivity(intent);
                            }
                            // Runs for both branches, so the splash never stays on the back stack
                            // after a response.
                            finish();
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // On a network or parse error the user is also sent on to
                            // MainActivity, after the base callback's own error handling.
                            Intent intent = new Intent(getMe(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
    }
}
