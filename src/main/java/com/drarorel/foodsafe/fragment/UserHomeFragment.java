/*
 * Renders the profile tab of the app and routes each tap to login, profile, recharge, settings or
 * organization-binding screens, deciding from values stored through UserPreference. The logged-in
 * state is taken to be a non-empty NAME_TEXT; a non-empty PARENT_USERNAME_TEXT marks an
 * organization-linked account whose name replaces the user's own in the labels. Labels are
 * recomputed in onResume and whenever an EventBus MessageEvent arrives. A "recharge" event instead
 * triggers a POST that refreshes the stored PRODUCTID and TOK_TEXT from the server reply.
 */
package com.drarorel.foodsafe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.drarorel.foodsafe.activity.BindingActivity;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.RechargeActivity;
import com.drarorel.foodsafe.activity.SettingActivity;
import com.drarorel.foodsafe.activity.UserInfoActivity;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.FragmentUserHomeBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.MessageEvent;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHomeFragment extends Fragment {

    /**
     * Assigned in onCreateView and read by every later callback, so no method touching views may
     * run before the view is inflated.
     */
    FragmentUserHomeBinding binding;

    private SweetAlertDialog pDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after
     * process death or configuration change.
     */
    public UserHomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager itself adds the returned root to the
        // container.
        binding = FragmentUserHomeBinding.inflate(inflater, container, false);
        // Registration is paired with the unregister in onDestroy, so events keep arriving while
        // the view is off screen but the fragment still exists.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only here, once the binding's views exist.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads preferences on every return to the screen, so labels reflect a login, logout or
        // binding made in another activity. Example: NAME_TEXT "alice" with no parent name shows
        // "alice" and the link-organization prompt; adding parent "orgA" shows "orgA" in both
        // labels.
        if (Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT))) {
            binding.tvUserName.setText("登录/注册账号");
            binding.tvBind.setText("绑定/解绑机构账号");
        } else {
            // The parent account name takes priority over the user's own name in both the title
            // and the binding label.
            if (UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT) != null &&
                    !UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                binding.tvUserName.setText(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT));
                binding.tvBind.setText(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT));
            } else {
                binding.tvUserName.setText(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT));
                if (!Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT))) {
                    binding.tvBind.setText(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT));
                } else {
                    binding.tvBind.setText("关联机构账号");
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        // Tapping the info area opens login when no name is stored, otherwise the profile screen;
        // llUserInfo below repeats the same routing.
        binding.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The button state is decided once when the view is built; onResume and onMessageEvent
        // leave it unchanged.
        if (UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT) != null &&
                !UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
            binding.btnLoginVip.setText("已开通");
            binding.btnLoginVip.setClickable(false);
        } else {
            binding.btnLoginVip.setText("开通");
            binding.btnLoginVip.setClickable(true);
        }

        // Because setClickable(false) can be overridden when a listener is set, the click handler
        // repeats the parent-account check itself.
        binding.btnLoginVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT) != null &&
                            !UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                        // Organization-linked users get a short notice instead of the recharge
                        // screen.
                        T.showShort(getActivity(), "您是机构用户，无需开通");
                    } else {
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        binding.set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        binding.llBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Binding only proceeds when ISORGANIZATION is exactly "1"; any other value,
                    // including null, makes the tap do nothing for logged-in users.
                    if ("1".equals(UserPreference.getSettingString(getActivity(), Constant.ISORGANIZATION))) {
                        Intent intent = new Intent(getActivity(), BindingActivity.class);
                        // The "type" extra is "0" when a parent account name is stored and "1"
                        // when it is not, letting BindingActivity choose its mode.
                        if (!Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT))) {
                            intent.putExtra("type", "0");
                        } else {
                            intent.putExtra("type", "1");
                        }
                        startActivity(intent);
                    }
                }
            }
        });

        binding.llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 更新用户信息或机构信息
        Log.d(Constant.TAG, "onMessageEvent: " + messageEvent.message);
        // A "recharge" message refreshes entitlements from the server; every other message re-runs
        // the same label logic as onResume.
        if ("recharge".equals(messageEvent.message)){
            requestUserPack();
        }else {
            if (Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT))) {
                binding.tvUserName.setText("登录/注册账号");
                binding.tvBind.setText("绑定/解绑机构账号");
            } else {
                if (UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT) != null &&
                        !UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT).isEmpty()) {
                    binding.tvUserName.setText(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT));
                    binding.tvBind.setText(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT));
                } else {
                    binding.tvUserName.setText(UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT));
                    if (!Utils.isNull(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT))) {
                        binding.tvBind.setText(UserPreference.getSettingString(getActivity(), Constant.PARENT_USERNAME_TEXT));
                    } else {
                        binding.tvBind.setText("关联机构账号");
                    }
                }
            }
        }


    }

    private void requestUserPack() {

        // Sends the stored NAME_TEXT as the userName form parameter; if no user is logged in, that
        // value is sent as read.
        PostRequest request = (PostRequest) OkHttpUtils.post(Constant.HEADURL + "/account/getRightInfo")
                .params("userName", UserPreference.getSettingString(getActivity(), Constant.NAME_TEXT));

        // The callback runs after the request completes and reads preferences through
        // getActivity() at that moment.
        request.execute(new MyJsonCallback(getActivity()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, @Nullable Response response) {
                Log.d(Constant.TAG, "GetRightInfo: stringObjectMap " + stringObjectMap);
                // A null result map or an unexpected value type is caught here and only printed,
                // leaving the stored values unchanged.
                try {
                    // PRODUCTID and TOK_TEXT are written only when the reply contains codeList;
                    // without it both keep their previous values.
                    if (!Utils.isNull(stringObjectMap.get("codeList"))) {
                        UserPreference.setSettingString(getActivity(), Constant.PRODUCTID, stringObjectMap.get("codeList").toString());
                        // A missing token is stored as an empty string, overwriting any earlier
                        // token.
                        UserPreference.setSettingString(getActivity(), Constant.TOK_TEXT, Utils.isNull(stringObjectMap.get("token")) ? "" : stringObjectMap.get("token").toString());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // After the base class handles the error, only a log entry is added; preferences
                // and views are left untouched.
                Log.e(Constant.TAG, "GetRightInfo: stringObjectMap " + response + e);
            }

        });

    }
}
