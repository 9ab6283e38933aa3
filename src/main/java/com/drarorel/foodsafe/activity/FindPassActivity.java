/*
 * Lets a user reset a password by phone. A TextWatcher on the phone field enables the code button
 * only while Utils.isChinaPhoneLegal accepts the text. Tapping that button starts a 60-second
 * countdown and posts the number to /account/sendVerifyCode. The submit button posts the code,
 * mobile, new password and platform as JSON to /account/resetPasswordByCode. Both requests run
 * asynchronously through OkHttpUtils with MyJsonCallback, and the screen closes only when the
 * reset response reports Success as true.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityFindPassBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FindPassActivity extends BaseActivity {
    /**
     * Assigned in onCreate before initView runs, so every listener can read its views through it.
     */
    ActivityFindPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before initView, because every listener set up there dereferences
        // binding.
        binding = ActivityFindPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit of etPhone, and the state follows the whole current text:
                // deleting one digit from an accepted number disables the button again and
                // switches it to the text_11 colour.
                if (Utils.isChinaPhoneLegal(s.toString())) {
                    binding.btnGetVerifyCode.setEnabled(true);
                    binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    binding.btnGetVerifyCode.setEnabled(false);
                    binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.text_11));
                }

            }
        };
        binding.etPhone.addTextChangedListener(textWatcher);

        binding.btnGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts 60000 ms in 1000 ms ticks, and the label shows whole remaining seconds
                // (59999 ms / 1000 = 59). onFinish re-enables the button with a resend label,
                // while onTick keeps it disabled until then. A new timer is created on each click.
                CountDownTimer timer = new CountDownTimer(60000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        binding.btnGetVerifyCode.setEnabled(false);
                        binding.btnGetVerifyCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    public void onFinish() {
                        binding.btnGetVerifyCode.setEnabled(true);
                        binding.btnGetVerifyCode.setText("重新发送");
                    }
                };
                timer.start();
                // The countdown starts before this request and does not depend on its outcome.
                sendVerifyCode();
            }
        });
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must pass Utils.isNull as non-empty; otherwise no request is
                // sent.
                if (Utils.isNull(binding.etPhone.getText()) ||
                        Utils.isNull(binding.etPassword.getText()) ||
                        Utils.isNull(binding.etVerifyCode.getText())){
                    T.showShort(getMe(), "请填写完整");
                }else {
                    LogSuperUtil.d("zzhtest", "code "+binding.etVerifyCode.getText().toString());
                    LogSuperUtil.d("zzhtest", "mobile "+binding.etPhone.getText().toString());
                    LogSuperUtil.d("zzhtest", "Platform spaq");
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("code", binding.etVerifyCode.getText().toString());
                    jsonObject.addProperty("mobile", binding.etPhone.getText().toString());
                    jsonObject.addProperty("newPassword", binding.etPassword.getText().toString());
                    // The body fields are read from the views at click time, and platform is
                    // always the fixed value spaq.
                    jsonObject.addProperty("platform", "spaq");
                    OkHttpUtils.post(Constant.HEADURL + "/account/resetPasswordByCode")
                            .postJson(jsonObject.toString())
                            .execute(new MyJsonCallback(getMe()) {
                                @Override
                                public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                                    LogSuperUtil.d("zzhtest", "onResponse:ResetPasswordByCode " + map);
                                    // Success is compared through its string form, so any value
                                    // that prints as true passes. Any other value shows the
                                    // server's Message and keeps the screen open.
                                    if("true".equals(map.get("Success").toString())){
                                        T.showShort(getMe(),"修改成功");
                                        finish();
                                    }else{
                                        T.showShort(getMe(),map.get("Message").toString()+"");
                                    }
                                }
                                @Override
                                public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                                    super.onError(isFromCache, call, response, e);
                                    // e may be null here, so its message is appended only when
                                    // present.
                                    T.showShort(getMe(), "找回失败"+(e!=null?e.getMessage():""));
                                    LogSuperUtil.d("zzhtest", "onResponse:ResetPasswordByCode " + response + e);
                                }
                            });
                }
            }
        });
    }

    /**
     * Sends the phone number as form parameters with an empty app value. The response is only
     * logged, so the screen shows nothing about success or failure.
     */
    private void sendVerifyCode() {
        OkHttpUtils.post(Constant.HEADURL + "/account/sendVerifyCode")
                .params("to", binding.etPhone.getText().toString())
                .params("app", "")
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, Response response) {
                        LogSuperUtil.d("zzhtest", "onResponse:sendVerifyCode " + map);
                    }
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        LogSuperUtil.d("zzhtest", "onResponse:sendVerifyCode " + response + e);
                    }
                });
    }
}
