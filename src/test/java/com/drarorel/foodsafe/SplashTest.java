/*
 * Exercises SplashActivity's start-up paths: the consent dialog on a first launch, the
 * visitor-mode dialog after declining, the skip button and the countdown, and auto-login with
 * stored credentials. Consent is kept through UserPreference under Constant.ISFIRST, where "not"
 * marks an accepted launch and "" an unanswered one. Tests that preset "not" or store credentials
 * get no consent dialog. Each test reads the splash's next intent through AppRun.afterSplash, and
 * the server field lets a test compare the stored token with the backend's.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.SplashActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendServer;

/** Issue 2, job 1: first launch, consent and visitor mode, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    @Test
    public void agreeingStoresConsentAndOpensMain() {
        // setup() drives create, start and resume, so the consent dialog is already showing when
        // AppRun.dialog reads it.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = controller.get();
        Dialog dialog = AppRun.dialog();
        // back from the policy page the consent dialog opened: the same dialog, not a second one
        controller.pause().stop().restart().resume();
        // assertSame rather than equality: the restart must keep the same dialog object, so a
        // second dialog built on resume fails here.
        assertSame(dialog, AppRun.dialog());
        View consent = dialog.getWindow().getDecorView();
        AppRun.find(consent, "同意").performClick();
        // Agreeing stores "not" under ISFIRST before the splash moves on to MainActivity.
        assertEquals("not", UserPreference.getFirstInString(splash, Constant.ISFIRST));
        Intent next = AppRun.afterSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMainOnceAndLeavingStopsTheWait() {
        // Presets the accepted state so this launch skips the consent dialog and acts as a
        // returning one.
        UserPreference.setFirstInString(AppRun.app(), Constant.ISFIRST, "not");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clicking cd_time starts MainActivity at once. Idling the looper 3 s afterwards must
        // start nothing more, so the countdown must not fire a second start.
        splash.findViewById(R.id.cd_time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A second splash is destroyed before its wait ends. After 3 s of idle time it must have
        // started nothing, so leaving has to stop its pending start.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerStillOpensMain() {
        // Stored credentials, with "" as the third value, meet a base URL on loopback port 1,
        // where a connection is expected to fail. The splash must still open MainActivity.
        AppRun.storeLogin("13800000001", "abc123", "");
        Constant.HEADURL = "http://127.0.0.1:1/food";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRun.afterSplash(splash);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningOffersVisitorModeWhoseCancelEndsTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = AppRun.dialog();
        AppRun.find(consent.getWindow().getDecorView(), "不同意").performClick();
        Dialog visitor = AppRun.dialog();
        // Declining replaces the consent dialog with a different dialog object whose texts include
        // 游客模式.
        assertFalse(consent == visitor);
        View visitorView = visitor.getWindow().getDecorView();
        assertTrue(String.join("", AppRun.texts(visitorView)).contains("游客模式"));
        // 退出应用 finishes the splash and leaves ISFIRST at "", the unanswered state.
        AppRun.find(visitorView, "退出应用").performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", UserPreference.getFirstInString(splash, Constant.ISFIRST));
    }

    @Test
    public void visitorAgreeGoesOnToMainWithoutStoringConsent() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.find(AppRun.dialog().getWindow().getDecorView(), "不同意").performClick();
        // Entering visitor mode continues to MainActivity, but ISFIRST stays "", so this choice is
        // not stored as consent.
        AppRun.find(AppRun.dialog().getWindow().getDecorView(), "进入游客模式").performClick();
        Intent next = AppRun.afterSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserPreference.getFirstInString(splash, Constant.ISFIRST));
    }

    @Test
    public void storedCredentialsLogInAtTheServerBeforeMain() {
        AppRun.storeLogin("13800000001", "abc123", "");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With credentials stored, no dialog is shown. After the splash, the stored token must
        // equal the backend's token for the account, and the organisation flag and ident id must
        // be "1" and "U1001".
        assertEquals(null, AppRun.dialog());
        Intent next = AppRun.afterSplash(splash);
        assertNotNull(next);
        assertEquals(server.account("13800000001").token, UserPreference.getSettingString(splash, Constant.TOK_TEXT));
        assertEquals("1", UserPreference.getSettingString(splash, Constant.ISORGANIZATION));
        assertEquals("U1001", UserPreference.getSettingString(splash, Constant.IDENTID));
    }
}
