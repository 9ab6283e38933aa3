/*
 * Shows a full-screen, swipeable gallery of the images passed in the launching Intent, each in a
 * zoomable PhotoView. onCreate reads the "position" and "images" extras and builds an inline
 * PagerAdapter that creates one page view on demand and removes it when the pager destroys it.
 * setDefaultItem then opens the pager on the requested page.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.view.PhotoView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class ViewPagerBigImgActivity extends BaseActivity {
    private ViewPager mPager;
    PagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title and fullscreen requests above must come before this call, because the
        // framework rejects requestWindowFeature once content has been set.
        setContentView(R.layout.activity_view_pager_big_img);
        Intent intent = getIntent();
        final int position = intent.getIntExtra("position", 0);

        // The caller must put a List of maps under "images"; each map is read only through its
        // "Url" key when its page is built.
        final List<Map<String, Object>> images = (List<Map<String, Object>>) intent.getSerializableExtra("images");

        mPager = findViewById(R.id.pager);

        //设置页面之间有间隙
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ViewPagerBigImgActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.sso_spinner_48_inner_holo);
                // Glide shows the spinner placeholder until the picture arrives and decodes it at
                // a requested 300x300 pixels.
                Glide.with(getMe()).load(images.get(position).get("Url")).override(300, 300).apply(requestOptions).into(photoView);
                container.addView(photoView);
                // The view itself is returned as the page key, which is why isViewFromObject below
                // can compare by identity.
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        mPager.setAdapter(pagerAdapter);
        setDefaultItem(position);

    }

    /**
     * 设置默认显示的第几个
     */
    private void setDefaultItem(int cur) {
        // Writes ViewPager's private mCurItem field by reflection. If the lookup or the write
        // throws, the exception is only printed and the refresh and setCurrentItem below still
        // run.
        try{
        String strClassName = "androidx.viewpager.widget.ViewPager";
        Class<?> ViewPagerClass = Class.forName(strClassName);
        Field CurrentPageField = ViewPagerClass.getDeclaredField("mCurItem");
        CurrentPageField.setAccessible(true);
        CurrentPageField.setInt(mPager, cur);
            }catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(cur);
    }
}
