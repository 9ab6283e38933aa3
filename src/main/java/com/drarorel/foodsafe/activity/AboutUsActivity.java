/*
 * Shows the About screen: a back button that finishes the activity, a version label built from
 * Utils.getVersionName, and two rows that open WebActivity. Both rows send the same four extras
 * and differ only in title, html key and the Constant URL.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarorel.foodsafe.databinding.ActivityAboutUsBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.Utils;

public class AboutUsActivity extends BaseActivity {


    ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to be inflated before setContentView, which takes its root view.
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {

        binding.backFinish.setVisibility(View.VISIBLE);
        binding.titleCenter.setText("关于我们");

        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Prefixes the app's display name to the version name so the label reads as one line.
        binding.tvVersion.setText("食品安全检测 " + Utils.getVersionName(getMe()));

    binding.llPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The privacy row sends the title, the html key PRIVATE, the Constant.PRIVATE
                    // URL and the mFlag value web.
                    Intent intent = new Intent(getMe(), WebActivity.class);
                    intent.putExtra("mTitle", "食品安全检测APP隐私政策");
                    intent.putExtra("html", "PRIVATE");
                    intent.putExtra("mUrl", Constant.PRIVATE);
                    intent.putExtra("mFlag", "web");
                    startActivity(intent);

                }
            });

        // Mirrors the privacy row, but with the agreement title, the key AGREEMENT and
        // Constant.AGREEMENT.
        binding.llAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getMe(), WebActivity.class);
                    intent.putExtra("mTitle", "食品安全检测APP使用协议");

                    intent.putExtra("html", "AGREEMENT");
                    intent.putExtra("mUrl", Constant.AGREEMENT);
                    intent.putExtra("mFlag", "web");
                    startActivity(intent);
                }
            });



    }
}
