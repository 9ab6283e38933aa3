/*
 * Password change screen. All three fields accept only letters, digits and CJK ideographs, up to
 * 20 characters. On submit, the old password is checked against the one stored in UserPreference;
 * the new password must differ from the old one and match its confirmation. Only then does
 * changePass post the username, the new password and the old password to /account/changePassword.
 * When the server returns Code 1, the stored password is replaced, the keyboard is hidden and the
 * screen closes; any other result shows the server's message.
 */
package com.drarorel.foodsafe.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityChangePassBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.google.gson.JsonObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ChangePassActivity extends BaseActivity {


    ActivityChangePassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangePassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {

        binding.titleCenter.setText("密码修改");
        binding.backFinish.setVisibility(View.VISIBLE);

        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        InputFilter filter = new InputFilter() {
            // Matches any one character outside a–z, A–Z, 0–9 and the range U+4E00–U+9FA5.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Runs on each insertion. One disallowed character rejects the whole insertion by
                // returning an empty string: pasting "ab_c" inserts nothing because of the "_".
                // Returning null keeps the input unchanged.
                Matcher m = pattern.matcher(source);
                if (!m.find()) {
                    return null;
                } else {
                    T.showShort(getMe(), "只能输入汉字、英文、数字" );
                    return "";
                }
            }
        };
        // Filters run in array order: the character check first, then LengthFilter cuts the text
        // to 20 characters.
        binding.etPassword1.setFilters(new InputFilter[] {filter, new InputFilter.LengthFilter(20)});
        binding.etOldPass.setFilters(new InputFilter[] {filter, new InputFilter.LengthFilter(20)});
        binding.etPassword2.setFilters(new InputFilter[] {filter, new InputFilter.LengthFilter(20)});

        binding.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNull(binding.etOldPass.getText().toString().trim())
                        || Utils.isNull(binding.etPassword1.getText().toString().trim()) || Utils.isNull(binding.etPassword2.getText().toString().trim())) {
                    T.showShort(getMe(), "请填写完整");
                } else {
                    // Compares against the locally stored password before any network call. The
                    // text is not trimmed here, but the filter already blocks spaces, so trimmed
                    // and untrimmed values are the same.
                    if (UserPreference.getSettingString(getMe(),Constant.PASS_TEXT).equals(binding.etOldPass.getText().toString())) {
                        // The order of the nested checks decides which message appears: a wrong
                        // old password first, then a new password equal to the old one, then a
                        // confirmation that does not match.
                        if (!binding.etPassword1.getText().toString().equals(binding.etOldPass.getText().toString())) {
                            if (binding.etPassword1.getText().toString().equals(binding.etPassword2.getText().toString())){
                                changePass(binding.etPassword1.getText().toString());
                            }else {
                                T.showShort(getMe(),"两次密码不一致");
                            }
                        }else {
                            T.showShort(getMe(),"新旧密码不能相同");
                        }
                    }else {
                        T.showShort(getMe(),"旧密码错误");
                    }
                }
            }
        });

    }

    /**
     * 修改旧密码
     *
     */
    private void changePass(String newPass) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", UserPreference.getSettingString(getMe(), Constant.NAME_TEXT));
        jsonObject.addProperty("newPassword", newPass);
        // The server receives the old password as typed, alongside the username taken from
        // preferences.
        jsonObject.addProperty("password", binding.etOldPass.getText().toString().trim());
        Log.d(TAG, "changePass");

        OkHttpUtils.post(Constant.HEADURL + "/account/changePassword")
                .postJson(jsonObject.toString())
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> o, Request request, Response response) {
                        Log.d(BaseActivity.TAG, "onResponse:changePassword " + o);
                        if ("1".equals(o.get("Code").toString())) {
                            T.showShort(getMe(),"修改成功");
                            // The stored password changes only after the server confirms, so the
                            // local old-password check keeps matching the server.
                            UserPreference.setSettingString(getMe(),Constant.PASS_TEXT,newPass);
                            // The keyboard is hidden before finish so it does not stay on screen
                            // after this activity closes.
                            Utils.hideInput(ChangePassActivity.this);
                            finish();
                        } else {
                            T.showShort(getMe(), o.get("Message").toString());
                        }
                    }
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e(BaseActivity.TAG, "onError: " + e);
                    }
                });
    }

}
