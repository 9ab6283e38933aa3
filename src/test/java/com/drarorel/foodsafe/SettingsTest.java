/*
 * Drives the settings screen, reached from the account tab of MainActivity, against the
 * BackendServer that AppRun.server returns, using the AccountTest helpers for login, taps, typing
 * and toasts. Each test reaches SettingActivity through settings() and then checks one branch: the
 * about page and update check as a visitor, the exported personal-info file and its share chooser,
 * logout, and cancelling the account with a code. Tests that need an account call login before
 * accountTab, so the tab and the settings screen open with that account stored. Afterwards the
 * server field confirms what the backend holds, such as a cleared token or a removed account.
 */
package com.drarorel.foodsafe;

import static com.drarorel.foodsafe.AccountTest.accountTab;
import static com.drarorel.foodsafe.AccountTest.getCode;
import static com.drarorel.foodsafe.AccountTest.login;
import static com.drarorel.foodsafe.AccountTest.tap;
import static com.drarorel.foodsafe.AccountTest.toastAfterTap;
import static com.drarorel.foodsafe.AccountTest.type;
import static com.drarorel.foodsafe.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.drarorel.foodsafe.activity.AboutUsActivity;
import com.drarorel.foodsafe.activity.DismissActivity;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.SettingActivity;
import com.drarorel.foodsafe.activity.WebActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/** Issue 3, jobs 6-7: settings (about, update check, export and share, logout) and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Backend handle set in setUp; logout and cancel tests read accounts from it to check the
     * server-side effect.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    /**
     * Taps the settings entry on the given main screen and returns the activity that tap led to,
     * failing unless it is a SettingActivity.
     */
    private static Activity settings(ActivityController<MainActivity> main) {
        tap(main.get(), R.id.set);
        Activity setting = AppRun.follow(main.get());
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }

    /**
     * Clicks the button labelled button in the current dialog, then calls AppRun.waitFor with a
     * condition that is true from the start, so the caller continues only after that wait step has
     * run.
     */
    private static void confirm(String button) {
        AppRun.find(AppRun.dialog().getWindow().getDecorView(), button).performClick();
        AppRun.waitFor(() -> true);
    }

    @Test
    public void aboutShowsTheVersionAndPolicyLinksAndTheUpdateCheckSaysLatest() throws Exception {
        Activity setting = settings(accountTab());
        // With no login, the logout and cancel rows must be GONE, so this test sees the visitor
        // form of settings.
        assertEquals(View.GONE, setting.findViewById(R.id.ll_logout).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.ll_dismiss).getVisibility());
        tap(setting, R.id.ll_about_us);
        Activity about = AppRun.follow(setting);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("食品安全检测 1.0", text(about, R.id.tv_version));
        tap(about, R.id.ll_private);
        // The policy and agreement rows each start WebActivity with an html extra naming the page.
        // getNextStartedActivity removes the intent it returns, so the second tap's intent is read
        // on its own.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("PRIVATE", web.getStringExtra("html"));
        tap(about, R.id.ll_agreement);
        assertEquals("AGREEMENT", shadowOf(about).getNextStartedActivity().getStringExtra("html"));
        // Pauses 510 ms of real time before tapping the update check on the settings screen, which
        // must then toast 已经是最新版本.
        Thread.sleep(510);
        assertEquals("已经是最新版本", toastAfterTap(setting, R.id.ll_check_update));
    }

    @Test
    public void exportWritesThePersonalInfoAndSharesItThroughTheFileProvider() throws Exception {
        assertTrue(login("13800000001", "abc123"));
        Activity setting = settings(accountTab());
        // Registers a share target for a text/plain ACTION_SEND with the shadow package manager,
        // so the export's send intent resolves to an activity in the test.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "share.target";
        target.activityInfo.name = "share.target.Share";
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(send, target);

        // From Android 13 the legacy write permission is always denied; the app's own folder needs none.
        assertEquals(PackageManager.PERMISSION_DENIED, setting.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The permission is denied, yet the tap is expected to export without asking, so no
        // permission request is recorded.
        tap(setting, R.id.export_person_info);
        assertNull(shadowOf(setting).getLastRequestedPermission());

        // The export starts a chooser wrapping the send intent. Its EXTRA_INTENT carries the
        // EXTRA_STREAM uri, whose authority must be com.example.sharefile.provider.
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.sharefile.provider", uri.getAuthority());
        // The file sits under the external files dir at a nested Android/data/com.zgzw.foodsafe
        // path, and the uri path ends with the same name. The content must be exactly the user
        // name line, with nothing after it.
        File file = new File(setting.getExternalFilesDir(null), "Android/data/com.zgzw.foodsafe/个人信息.txt");
        assertTrue(uri.getPath().endsWith("个人信息.txt"));
        assertEquals("用户名：13800000001", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void logoutTellsTheServerClearsTheLoginAndTheAccountTabShowsThePrompts() {
        assertTrue(login("13800000001", "abc123"));
        ActivityController<MainActivity> main = accountTab();
        // Before logout, both the account tab and settings show the mobile number as the user
        // name.
        assertEquals("13800000001", text(main.get(), R.id.tv_user_name));
        Activity setting = settings(main);
        assertEquals("13800000001", text(setting, R.id.tv_name));
        tap(setting, R.id.ll_logout);
        confirm("确定");
        // Waits until settings is finishing. The checks after it need logout to be done: the
        // server token is null and the stored name and password are empty.
        AppRun.waitFor(setting::isFinishing);
        assertNull(server.account("13800000001").token);
        assertEquals("", UserPreference.getSettingString(setting, Constant.NAME_TEXT));
        assertEquals("", UserPreference.getSettingString(setting, Constant.PASS_TEXT));
        // Logout starts LoginActivity from settings. Main, still alive, now shows the visitor
        // prompts in tv_user_name and tv_bind.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录/注册账号", text(main.get(), R.id.tv_user_name));
        assertEquals("绑定/解绑机构账号", text(main.get(), R.id.tv_bind));
    }

    @Test
    public void cancellingTheAccountWithTheCodeRemovesIt() {
        // A fresh mobile from newAccount keeps the removal away from 13800000001, the account the
        // other tests log in with.
        String mobile = AccountTest.newAccount("abc123");
        assertTrue(login(mobile, "abc123"));
        Activity setting = settings(accountTab());
        tap(setting, R.id.ll_dismiss);
        Activity dismiss = AppRun.follow(setting);
        assertTrue(dismiss instanceof DismissActivity);
        // getCode supplies the verification code for mobile. A wrong password must toast 密码错误 and
        // keep the account before the right one gives 注销成功.
        getCode(dismiss, mobile);
        type(dismiss, R.id.et_password, "wrong1");
        assertEquals("密码错误", toastAfterTap(dismiss, R.id.login));
        type(dismiss, R.id.et_password, "abc123");
        assertEquals("注销成功", toastAfterTap(dismiss, R.id.login));
        // On success the screen finishes, the stored name is cleared, and LoginActivity starts.
        // server.account then returns null, and logging in again fails.
        assertTrue(dismiss.isFinishing());
        assertEquals("", UserPreference.getSettingString(dismiss, Constant.NAME_TEXT));
        assertEquals(LoginActivity.class.getName(), shadowOf(dismiss).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.account(mobile));
        assertFalse(login(mobile, "abc123"));
    }
}
