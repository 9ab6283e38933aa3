/*
 * Drives a phone-number registration screen. It colors the agreement and privacy texts and makes
 * them open a web page, enables the verification-code button only for an accepted phone number,
 * and posts the registration to the server. Control starts in initView's listeners: a valid number
 * enables the code button, and pressing it starts a 60-second countdown and calls sendVerifyCode;
 * the register button calls register only when the agreement box is checked. The timer field is
 * the shared state, read or cleared by the text watcher, the countdown callbacks and onDestroy.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityRegistBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {
    ActivityRegistBinding binding;
    /**
     * Non-null only while a verification-code countdown is running; set by the send-code click
     * handler and reset to null in onFinish.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    /**
     * Wires every listener on the screen; it runs once from onCreate, after the binding is
     * inflated and set as content.
     */
    private void initView() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpannableStringBuilder style = new SpannableStringBuilder(binding.tvAgree.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));

        // The span covers characters 9 to 21 of the text's current string. That string must be at
        // least 22 characters long, or setSpan throws an index exception; the same holds for the 3
        // to 16 range below.
        style.setSpan(span, 9, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvAgree.setText(style);
        SpannableStringBuilder style2 = new SpannableStringBuilder(binding.tvAgreeP.getText().toString());
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        style2.setSpan(span2, 3, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        binding.tvAgreeP.setText(style2);
        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement links launch WebActivity with the same four extras and differ
                // only in title, URL constant and the html key.
                Intent intent = new Intent(RegisterActivity.this.getMe(), WebActivity.class);
                intent.putExtra("mTitle", "食品安全检测APP使用协议");
                intent.putExtra("mUrl", Constant.AGREEMENT);
                intent.putExtra("html", "AGREEMENT");
                intent.putExtra("mFlag", "web");
                RegisterActivity.this.startActivity(intent);
            }
        });
        binding.tvAgreeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this.getMe(), WebActivity.class);
                intent.putExtra("mTitle", "食品安全检测APP隐私政策");
                intent.putExtra("mUrl", Constant.PRIVATE);
                intent.putExtra("html", "PRIVATE");
                intent.putExtra("mFlag", "web");
                RegisterActivity.this.startActivity(intent);
            }
        });
        // Only afterTextChanged does work, so the button state is recomputed from the full text
        // after every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send-code button is enabled only while the entered number passes
                // isChinaPhoneLegal and no countdown is running.
                if (Utils.isChinaPhoneLegal(s.toString()) && timer == null) {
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
                // A fresh timer is created on each press; while it runs, the watcher keeps the
                // button disabled, so a second timer cannot normally be started.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button stays disabled for the whole countdown; the phone TextWatcher
                        // does not enable it while timer is set.
                        binding.btnGetVerifyCode.setEnabled(false);
                        // Integer division truncates, so 59,800 ms left shows as 59.
                        binding.btnGetVerifyCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Clearing timer first lets later phone edits enable the button again
                        // through the watcher.
                        timer = null;
                        binding.btnGetVerifyCode.setEnabled(true);
                        binding.btnGetVerifyCode.setText("重新发送");
                    }
                };
                timer.start();
                // The request is sent after the countdown starts, so a failed send still leaves
                // the button locked until onFinish.
                sendVerifyCode();

            }
        });
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is sent only with the agreement box checked; otherwise a message is
                // shown and nothing is posted.
                if (binding.cbAgree.isChecked()) {
                    register();
                }else{
                    T.showShort(RegisterActivity.this.getMe(), "请确认阅读并同意食品安全检测App使用协议、隐私政策");
                }
            }
        });
    }

    /**
     * Posts the phone field as the "to" form parameter, with an empty "app" parameter.
     */
    private void sendVerifyCode() {
        PostRequest request = OkHttpUtils.post(Constant.HEADURL + "/account/sendVerifyCode")
                .params("to", binding.etPhone.getText().toString())
                .params("app", "");
        request.execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> o, Request request, Response response) {
                Log.d("king", "onResponse:sendVerifyCode " + o);
                // Success is compared through its string form, so a Boolean true and the string
                // "true" both count as success. Only failures show the server's Message; a
                // successful send shows nothing.
                if (!"true".equals(o.get("Success").toString())) {
                    T.showShort(RegisterActivity.this.getMe(), "" + o.get("Message"));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.d("king", "onResponse:sendVerifyCode " + response + e);
            }
        });
    }

    /**
     * Hides the keyboard, then posts a JSON body built from the three input fields to the register
     * endpoint. On success it closes the screen; on failure it stays open and shows the server
     * message.
     */
    private void register() {
        // Setting the window to keep the soft keyboard hidden and calling hideInput come before
        // the request, so the keyboard is closed while the result toast appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Utils.hideInput(this);
        // The phone number fills both mobile and username. regType, platform and an empty ip are
        // fixed values.
        JsonObject js = new JsonObject();
        js.addProperty("verifyCode", binding.etVerifyCode.getText().toString());
        js.addProperty("mobile", binding.etPhone.getText().toString());
        js.addProperty("password", binding.etPassword.getText().toString());
        js.addProperty("regType", "mobile");
        js.addProperty("platform", "spaq");
        js.addProperty("ip", "");
        js.addProperty("username", binding.etPhone.getText().toString());
        PostRequest request = OkHttpUtils.post(Constant.HEADURL + "/account/register")
                .postJson(js.toString());
        request.execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> o, Request request, Response response) {
                Log.d("king", "onResponse:register " + o);
                // finish() runs only on success, so the user stays on the form to correct input
                // after a rejected registration.
                if ("true".equals(o.get("Success").toString())) {
                    T.showShort(RegisterActivity.this.getMe(), "注册成功");
                    finish();
                } else {
                    T.showShort(RegisterActivity.this.getMe(), "" + o.get("Message").toString());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.d("king", "onResponse:register " + response + e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown, so its onTick and onFinish no longer update this
        // destroyed activity's views.
        if (timer != null) {
            timer.cancel();
        }
    }

}
