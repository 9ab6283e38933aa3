/*
 * Lets a user cancel their account after SMS verification. A text watcher enables the send-code
 * button only for a number accepted by Utils.isChinaPhoneLegal, and only while no countdown runs.
 * Pressing the button starts a 60-second countdown and posts the number to the send-code endpoint.
 * The cancel button posts the code, phone and password as JSON. On success it clears the stored
 * user_prefer preferences and opens LoginActivity. The timer field is shared by the watcher, the
 * countdown and onDestroy.
 */
package com.drarorel.foodsafe.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityDismissBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DismissActivity extends BaseActivity {
    ActivityDismissBinding binding;
    /**
     * Non-null only while a countdown runs. The watcher reads it to keep the button disabled,
     * onFinish resets it and onDestroy cancels it.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDismissBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send-code button is enabled only while the phone number passes
                // Utils.isChinaPhoneLegal and no countdown is running. The text colour follows the
                // enabled state.
                if (Utils.isChinaPhoneLegal(editable.toString()) && timer == null) {
                    // Both branches also set the text colour, so the colour always matches the
                    // enabled state.
                    binding.btnGetVerifyCode.setEnabled(true);
                    binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.text_black));

                } else {
                    binding.btnGetVerifyCode.setEnabled(false);
                    binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.text_11));
                }
            }
        };
        binding.etPhone.addTextChangedListener(watcher);
        //点击发送验证码
        binding.btnGetVerifyCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Counts 60000 ms in 1000 ms steps. millisUntilFinished is divided by 1000 with
                // truncation, so 45300 ms left shows (45).
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button stays disabled for the whole countdown; the text watcher does
                        // not enable it while timer is set.
                        binding.btnGetVerifyCode.setEnabled(false);
                        binding.btnGetVerifyCode.setText("已发送" +
                                "(" + millisUntilFinished / 1000 + ")");
                    }
                    @Override
                    public void onFinish() {
                        // Clearing timer lets the watcher enable the button again on the next
                        // edit. onFinish itself re-enables the button without rechecking the
                        // number.
                        timer = null;
                        binding.btnGetVerifyCode.setEnabled(true);
                            binding.btnGetVerifyCode.setText("重新发送");

                    }
                }.start();
               // The code request is sent right after the countdown starts. Its reply is only
               // logged, so a failed send still leaves the button locked until the countdown ends.
               sendVerifyCode() ;
            }


        });
        binding.login.setOnClickListener(v -> {
            cancelAccount();

        });
        binding.backFinish.setOnClickListener(v->finish());
    }

    private void sendVerifyCode() {
        // Sent as form parameters: the phone number as to, and an empty app value.
        PostRequest postRequest = OkHttpUtils.post(Constant.HEADURL + "/account/sendVerifyCode")
                .params("to", binding.etPhone.getText().toString())
                .params("app", "");

        postRequest.execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> response, Request request, Response response1) {
                LogSuperUtil.i("logtest", "onResponse:sendVerifyCode " + response);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                LogSuperUtil.i("logtest", "onResponse:sendVerifyCode " + response + e);
            }
        });
    }

    private void cancelAccount() {
        // The body is JSON. The phone number is sent both as mobile and as userName, platForm is
        // fixed to spaq and userIP is empty.
        JsonObject params = new JsonObject();
        params.addProperty("verifyCode", binding.etVerifyCode.getText().toString());
        params.addProperty("mobile", binding.etPhone.getText().toString());
        params.addProperty("userName", binding.etPhone.getText().toString());
        params.addProperty("psd", binding.etPassword.getText().toString());
        params.addProperty("platForm", "spaq");
        params.addProperty("userIP", "");

        PostRequest stringPostRequest = OkHttpUtils.post(Constant.HEADURL + "/account/accountCancellation")
                .postJson(params.toString());
        stringPostRequest.execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> response, Request request, Response response1) {
                LogSuperUtil.i("logtest", "onResponse:AccountCancellation " + response);
                // Success is read as text and compared with "true", so a boolean or a string true
                // both pass.
                if ("true".equals(response.get("Success").toString())) {
                    T.showShort(getMe(), "注销成功");
                    // commit clears the user_prefer file synchronously, before LoginActivity is
                    // started.
                    SharedPreferences preferences = getMe().getSharedPreferences("user_prefer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();
                    startActivity(new Intent(getMe(),LoginActivity.class));
                    // Closing this screen keeps the back button from returning to the cancelled
                    // account's form.
                    finish();
                } else {
                    // On failure, the server's Message text is shown and the screen stays open for
                    // another attempt.
                    T.showShort(getMe(), "" + response.get("Message").toString());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                LogSuperUtil.i("logtest", "onResponse:register " + response + e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls that would update the views of the
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
