/*
 * Lets the user link or unlink their account to a parent account. The caller's type extra chooses
 * the mode: "1" labels the button 关联 and sends bindType 1; any other value, including a missing
 * extra, labels it 解绑 and sends 2. Once both fields are filled, bindOrUnbind posts the stored
 * username, client id, the entered parent credentials and the platform to /account/bindUser. When
 * the server returns Code 1, the parent username, token and product code are saved to
 * UserPreference and the screen closes.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityBindingBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BindingActivity extends BaseActivity {


    ActivityBindingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBindingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be read before initView, which labels the button from it. A missing extra gives
        // null, and "1".equals(null) is false, so the unlink label is used.
        type = getIntent().getStringExtra("type");
        initView();


    }

    /**
     * This default is overwritten in onCreate before any code reads it.
     */
    String type = "";

    private void initView() {

        if ("1".equals(type)){
            binding.btnBind.setText("关联");
        } else {
            binding.btnBind.setText("解绑");
        }

        binding.backFinish.setVisibility(View.VISIBLE);

        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before the emptiness check, so a field holding only
                // spaces counts as unfilled.
                if (Utils.isNull(binding.etAccount.getText().toString().trim()) || Utils.isNull(binding.etPassword.getText().toString().trim())) {
                    T.showShort(getMe(), "请填写完整");
                } else {
                    // Any type other than "1" is sent as "2", so the server only ever receives 1
                    // or 2.
                    if ("1".equals(type)){
                        bindOrUnbind(type);
                    } else {
                        bindOrUnbind("2");
                    }
                }
            }
        });

    }

    /**
     * 关联或解绑
     *
     */
    private void bindOrUnbind(String bindType) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", UserPreference.getSettingString(getMe(), Constant.NAME_TEXT));
            // When no client id is stored, a fixed literal is sent instead.
            jsonObject.addProperty("clientId", Utils.isNull(UserPreference.getSettingString(getMe(), Constant.CLIENTID)) ? "YOUR_CLIENT_ID" : UserPreference.getSettingString(getMe(), Constant.CLIENTID));
            jsonObject.addProperty("parentName", binding.etAccount.getText().toString().trim());
            jsonObject.addProperty("parentPassword", binding.etPassword.getText().toString().trim());
            jsonObject.addProperty("platform", "spaq");
            jsonObject.addProperty("bindType", bindType);
            Log.d(TAG, "bindOrUnbind: " + bindType);

            OkHttpUtils
                    .post(Constant.HEADURL + "/account/bindUser")
                    .postJson(jsonObject.toString())
                    .execute(new MyJsonCallback(getMe()) {
                        @Override
                        public void onResponse(boolean isFromCache, Map<String, Object> o, Request request, Response response) {
                            Log.d(BaseActivity.TAG, "onResponse:BindUser " + o.get("Code"));
                            // Code is compared as text, so only a value whose string form is
                            // exactly "1" counts as success.
                            if ("1".equals(o.get("Code").toString())) {
                                UserPreference.setSettingString(BindingActivity.this.getMe(), Constant.PARENT_USERNAME_TEXT, o.get("parentUserName").toString());
                                // Saving the new token matters later, because
                                // BaseActivity.onCreate reads TOK_TEXT to set the common header
                                // for every screen created after this.
                                UserPreference.setSettingString(BindingActivity.this.getMe(), Constant.TOK_TEXT, o.get("token").toString());
                                // A missing ProductCode stores an empty string, so a product id
                                // from an earlier binding does not remain.
                                if (!Utils.isNull(o.get("ProductCode"))){
                                    UserPreference.setSettingString(BindingActivity.this.getMe(), Constant.PRODUCTID, o.get("ProductCode").toString());
                                } else {
                                    UserPreference.setSettingString(BindingActivity.this.getMe(), Constant.PRODUCTID, "");
                                }

                                BindingActivity.this.finish();
                            } else {
                                // On any other Code, the server's Message is shown and the screen
                                // stays open so the user can retry.
                                T.showShort(getMe(),""+o.get("Message"));
                            }

                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                            // Calls super first so the base callback's error handling still runs,
                            // then logs the exception.
                            super.onError(isFromCache, call, response, e);
                            Log.e(BaseActivity.TAG, "BindUser+onError: " + e);
                        }
                    });
        }
}
