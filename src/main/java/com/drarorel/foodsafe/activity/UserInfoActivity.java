/*
 * Shows the profile screen, with the saved user name and a row that opens ChangePassActivity.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarorel.foodsafe.databinding.ActivityUserInfoBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;

public class UserInfoActivity extends BaseActivity {
    ActivityUserInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.titleCenter.setText("个人信息");
        binding.backFinish.setVisibility(View.VISIBLE);
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The name label keeps its layout default when no user name has been saved.
        if (!Utils.isNull(UserPreference.getSettingString(getMe(), Constant.NAME_TEXT))) {
            binding.tvUserName.setText(UserPreference.getSettingString(getMe(), Constant.NAME_TEXT));
        }
        binding.llChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the change-password screen on top of this one, which stays on the back
                // stack.
                startActivity(new Intent(getMe(), ChangePassActivity.class));
            }
        });
    }
}
