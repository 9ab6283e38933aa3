package com.drarorel.foodsafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.drarorel.foodsafe.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        AppRun.find(consentView, "同意").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = AppRun.follow(splash);
        View root = main.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.texts(root).size() > 20);
        show("MainActivity, tab 首页", root);
        for (String tab : new String[]{"方法", "我的"}) {
            System.out.println("> tap " + tab);
            AppRun.find(root, tab).performClick();
            AppRun.waitFor(() -> false == AppRun.texts(root).isEmpty());
            show("MainActivity, tab " + tab, root);
        }
    }

    private static void show(String screen, View root) {
        AppRun.waitFor(() -> true);
        System.out.println("== " + screen + " ==");
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
