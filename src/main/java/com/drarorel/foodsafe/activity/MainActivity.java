/*
 * Hosts the app's main three-tab screen: a view pager of home, way and user fragments, with a
 * bottom tab bar bound to it. The adapter serves fragments from the `fragments` list by position,
 * so list order, tab order and pager order must match. Before the first page is handed out, the
 * bottom bar is measured and its height is passed to the home fragment as a string argument. The
 * static `instance` is set in onCreate and is used when a second back press within two seconds
 * closes the screen.
 */
package com.drarorel.foodsafe.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.databinding.ActivityMainBinding;
import com.drarorel.foodsafe.fragment.HomeFragment;
import com.drarorel.foodsafe.fragment.UserHomeFragment;
import com.drarorel.foodsafe.fragment.WayFragment;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.view.BottomTabView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Set to the most recently created MainActivity in onCreate; onKeyDown finishes the screen
     * through this reference.
     */
    public static MainActivity instance;
    ActivityMainBinding binding;
    ArrayList<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    FragmentPagerAdapter adapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentManager fm;
    int bottomTabHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window when the keyboard opens instead of resizing it, so the
        // bottom tab bar keeps its measured height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // On Lollipop and later, the content is laid out under the status bar and the bar is made
        // transparent; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        instance = this;
        initView();
    }

    private void initView() {

        // The position in this list is the pager page index and must line up with the order of the
        // tab items added below.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WayFragment());
        fragments.add(new UserHomeFragment());
        fm = getSupportFragmentManager();
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Measuring with UNSPECIFIED specs gives the bar's natural height even if no
                // layout pass has run yet; the value is stored as a string under "height".
                if (position == 0) {
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                    binding.bottomTabView.measure(w, h);
                    bottomTabHeight = binding.bottomTabView.getMeasuredHeight();

                    Bundle bundle = new Bundle();
                    bundle.putString("height", bottomTabHeight + "");
                    fragments.get(0).setArguments(bundle);
                }

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // With three pages, a limit of 4 keeps every page alive, so switching tabs does not
        // destroy and recreate the fragments.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setNoScroll(false);
        // Each tab takes a title, two color resources and a default and a selected icon; the three
        // tabs are added in the same order as the fragments.
        tabItemViews.add(new BottomTabView.TabItemView(this, "首页",
                R.color.video, R.color.colorPrimary,
                R.mipmap.tabbat_icon_home_default, R.mipmap.tabbat_icon_home_selected));

        tabItemViews.add(new BottomTabView.TabItemView(this, "方法",
                R.color.video, R.color.colorPrimary,
                R.mipmap.tabbar_icon_way_default, R.mipmap.tabbar_icon_way_selected));

        tabItemViews.add(new BottomTabView.TabItemView(this, "我的",
                R.color.video, R.color.colorPrimary,
                R.mipmap.tabbat_icon_me_default, R.mipmap.tabbat_icon_me_selected));

        // Tab items are set before the bar is bound to the pager.
        binding.bottomTabView.setTabItemViews(tabItemViews);
        binding.bottomTabView.setUpWithViewPager(binding.viewPager);
    }

    /**
     * Time of the last back press that only showed the prompt; starting at 0 makes the first press
     * always fall into the prompt branch.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: a press at 10,000 ms stores exitTime, and a second press at 11,500 ms
        // (difference 1,500, not over 2,000) finishes the screen. A press at 12,500 ms instead
        // resets the timer and prompts again. Returning true consumes the back key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                T.showShort(this, "再按一次退出程序");
            } else {
                instance.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
