/*
 * Walks the app as a user would and prints each screen's texts rather than asserting anything: the
 * splash, the consent dialog, then the three MainActivity tabs. It agrees to consent, treats the
 * activity started after the splash as main, and for each tab after the first taps its label in
 * bottomTabView. It then prints the fragment at the pager's current item.
 */
package com.drarorel.foodsafe;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.foodsafe.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app as a phone would, doing the host's part only, and
 * prints what each screen shows. Not part of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppRun.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash.getWindow().getDecorView());
        Dialog consent = AppRun.dialog();
        View consentView = consent.getWindow().getDecorView();
        show("consent dialog", consentView);
        System.out.println("> tap 同意");
        AppRun.tap(consentView, "同意");
        AppRun.afterSplash(splash);
        FragmentActivity main = (FragmentActivity) AppRun.follow(splash);
        View root = main.getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        String[] tabs = {"首页", "方法", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) {
                System.out.println("> tap " + tabs[i]);
                AppRun.tap(root.findViewById(R.id.bottomTabView), tabs[i]);
            }
            View page = main.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
            // Waits for more than 12 texts so the printout shows loaded content. The result of
            // waitFor is ignored, so a page that never reaches that count is printed as it stands.
            AppRun.waitFor(() -> AppRun.texts(page).size() > 12);
            show("MainActivity, tab " + tabs[i], page);
        }
    }

    /**
     * Prints a header, then one indented line per text in root, with newlines replaced by spaces
     * so each text stays on one output line.
     */
    private static void show(String screen, View root) {
        AppRun.waitFor(() -> true);
        System.out.println("== " + screen + " ==");
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
