/*
 * Logs a user in with name and password and stores the returned session and profile in
 * UserPreference before opening MainActivity. onCreate wires the views, then asks the server for a
 * client ID that login later sends; if none has been stored, login sends a fixed default. The
 * login button needs the agreement checkbox checked and both fields filled. The agreement and
 * privacy texts open WebActivity, and the other links open RegisterActivity and FindPassActivity.
 */
package com.drarorel.foodsafe.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityLoginBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
文件功能: 登录
*/
public class LoginActivity extends BaseActivity {

    ActivityLoginBinding binding;

    /**
     * A new progress dialog is made per login attempt and cancelled in both the response and error
     * callbacks.
     */
    private SweetAlertDialog pDialog;

    String isOrganization = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();

        // The client ID request runs alongside user input; a login sent before it answers uses the
        // stored or default client ID.
        initClientId();

    }

    private void initView() {
        //标题栏相关
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMe(), RegisterActivity.class);
                startActivity(intent);
            }
        });

        SpannableStringBuilder spannableAgreement = new SpannableStringBuilder(binding.tvAgree.getText().toString());
        // Characters 9 to 21 of the layout's agreement text are coloured (end index 22 is
        // exclusive), so changing that string needs these indices changed too; the same holds for
        // 3 to 15 on the privacy text below.
        spannableAgreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 9, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvAgree.setText(spannableAgreement);

        SpannableStringBuilder spannablePrivate = new SpannableStringBuilder(binding.tvAgreeP.getText().toString());
        spannablePrivate.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 3, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvAgreeP.setText(spannablePrivate);

        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMe(), WebActivity.class);
                intent.putExtra("mTitle", "食品安全检测APP使用协议");
                intent.putExtra("mUrl", Constant.AGREEMENT);
                intent.putExtra("html", "AGREEMENT");
                intent.putExtra("mFlag", "web");
                startActivity(intent);
            }
        });
        binding.tvAgreeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMe(), WebActivity.class);
                intent.putExtra("mTitle", "食品安全检测APP隐私政策");
                intent.putExtra("mUrl", Constant.PRIVATE);
                intent.putExtra("html", "PRIVATE");
                intent.putExtra("mFlag", "web");
                startActivity(intent);
            }
        });

        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement check comes first, so empty fields are reported only after the box
                // is ticked.
                if (binding.cbAgree.isChecked()) {
                    if (Utils.isNull(binding.username.getText()) || Utils.isNull(binding.password.getText())) {
                        T.showShort(getMe(), "请填写用户名和密码");
                    } else {
                        login();
                    }
                } else {
                    T.showShort(getMe(), "请确认阅读并同意食品安全检测App使用协议、隐私政策");
                }


            }
        });

        binding.tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMe(), FindPassActivity.class);
                startActivity(intent);
            }
        });


    }

    private void login() {
        // ISFIRST is set to "not" before the request, whether or not the login then succeeds.
        UserPreference.setFirstInString(getMe(), Constant.ISFIRST, "not");

        pDialog = new SweetAlertDialog(getMe(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("正在登录");
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", binding.username.getText().toString());
        jsonObject.addProperty("password", binding.password.getText().toString());
        jsonObject.addProperty("ip", "");
        jsonObject.addProperty("expireDay", "1000");
        jsonObject.addProperty("logonType", "NamePassLogin");
        jsonObject.addProperty("platform", "spaq");

        // 未获取到 clientId 时使用默认值
        jsonObject.addProperty("clientId", !Utils.isNull(UserPreference.getSettingString(getMe(), Constant.CLIENTID)) ? UserPreference.getSettingString(getMe(), Constant.CLIENTID) : "YOUR_CLIENT_ID");
        LogSuperUtil.i("zzhtest", "login username : " + binding.username.getText().toString());

        OkHttpUtils.post(Constant.HEADURL + "/account/login")
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        LogSuperUtil.i("zzhtest", "onResponse:loginActivity code=" + map.get("code"));
                        // On success the token is stored, or "" if missing, followed by the name,
                        // the typed password, the fee flag, the parent user name and the identity
                        // ID read from data.result.
                        if ("200".equals(map.get("code").toString())) {
                            Map<String, Object> mapData = (Map<String, Object>) map.get("data");
                            UserPreference.setSettingString(getMe(),Constant.TOK_TEXT,Utils.isNull(mapData.get("token"))?"":mapData.get("token").toString());
                            Map<String, Object> mapResult = (Map<String, Object>) mapData.get("result");
                            UserPreference.setSettingString(getMe(),Constant.NAME_TEXT,mapResult.get("username").toString());
                            UserPreference.setSettingString(getMe(),Constant.PASS_TEXT,binding.password.getText().toString());
                            UserPreference.setSettingString(getMe(),Constant.ISORGANIZATION,mapResult.get("isFeeFlag").toString());
                            UserPreference.setSettingString(getMe(),Constant.PARENT_USERNAME_TEXT,mapResult.get("parentUserName").toString());
                            UserPreference.setSettingString(getMe(),Constant.IDENTID,mapResult.get("IdenId").toString());
                            // A missing codeList stores an empty product ID, so a value from an
                            // earlier account is overwritten.
                            if (!Utils.isNull(mapResult.get("codeList"))) {
                                UserPreference.setSettingString(getMe(),Constant.PRODUCTID,mapResult.get("codeList").toString());
                            } else {
                                UserPreference.setSettingString(getMe(),Constant.PRODUCTID,"");
                            }

                            Intent intent = new Intent(getMe(), MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from MainActivity does
                            // not return here.
                            finish();
                        } else {
                            // The message is data's map text with "{message=" and "}" removed,
                            // e.g. {message=用户不存在} becomes 用户不存在.
                            showAlertDialog(getMe(), Objects.requireNonNull(map.get("data")).toString().replace("{message=", "").replace("}", ""));
                        }
                        // Cancelled on both branches, after MainActivity has been started on
                        // success.
                        pDialog.cancel();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        LogSuperUtil.i("zzhtest", "loginActivityOnError: " + response + e);
                        // Only the progress dialog is closed here; any user-facing error comes
                        // from MyJsonCallback's own onError.
                        pDialog.cancel();
                    }
                });

    }

    /**
     * This reply uses capitalized keys "Code" and "Data" with success value "1", unlike the login
     * reply's "code" and "200"; other codes leave the stored client ID unchanged.
     */
    void initClientId() {
        OkHttpUtils.get(Constant.HEADURL + "/account/getClientId")
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        if ("1".equals(map.get("Code").toString())) {
                            String clientId = map.get("Data").toString();
                            UserPreference.setSettingString(getMe(), Constant.CLIENTID, clientId);
                        }
                    }
                });

    }

    /**
     * Static so any context can show a titled message with one OK button that just dismisses it.
     */
    public static void showAlertDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        // 设置确认按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点击确定按钮的操作
                dialog.dismiss();
            }
        });
        // 创建并显示对话框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
