/*
 * Drives the account screens end to end under Robolectric against the BackendServer from
 * AppRun.server(), which setUp calls first so the app's request URLs point at it. Small static
 * helpers type into fields, tap views and run the main looper. submitLogin, getCode, newAccount
 * and login chain them into the flows a user takes, handing each started screen on through
 * AppRun.follow. Results are checked through toasts and dialogs, the intent a screen started, and
 * the preferences UserPreference stored, compared with the server's own account records.
 */
package com.drarorel.foodsafe;

import static com.drarorel.foodsafe.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarorel.foodsafe.activity.BindingActivity;
import com.drarorel.foodsafe.activity.ChangePassActivity;
import com.drarorel.foodsafe.activity.FindPassActivity;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.RegisterActivity;
import com.drarorel.foodsafe.activity.UserInfoActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Issue 3, jobs 1-5: log in, register, reset password, profile and change password, institution binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Each newAccount takes the current value and then increments it: the first call registers
     * 13912340000 and the next 13912340001. This keeps fresh accounts apart from the fixed
     * 1380000000x and 1390000000x numbers the tests use.
     */
    private static long nextMobile = 13912340000L;
    private BackendServer server;

    @Before
    public void setUp() {
        // server() rewrites Constant.HEADURL and HEADURLCOMPARE on every call, so this must run
        // before any activity builds a request.
        server = AppRun.server();
    }

    // ---- helpers, also used by SettingsTest and RechargeTest ----

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        // performClick runs the click listener at once, but any server answer is posted to the
        // main looper and needs an AppRun.waitFor to arrive.
        a.findViewById(id).performClick();
    }

    /** Taps the view and returns the toast that follows. */
    static String toastAfterTap(Activity a, int id) {
        // Without this reset, the latest toast could be a stale one from an earlier step, and the
        // wait below would end at once with the wrong text.
        ShadowToast.reset();
        tap(a, id);
        AppRun.waitFor(() -> AppRun.toast() != null);
        return AppRun.toast();
    }

    /** MainActivity switched to the 我的 tab, as the user does. */
    static ActivityController<MainActivity> accountTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is found by its visible label inside the bottom tab view, so the click takes the
        // same path a user's tap would.
        AppRun.find(main.get().findViewById(R.id.bottomTabView), "我的").performClick();
        // A condition that is already true still idles the main looper once, so work posted by the
        // tab switch runs before the caller reads views.
        AppRun.waitFor(() -> true);
        return main;
    }

    /** Back to MainActivity from a screen it started. */
    static void back(ActivityController<MainActivity> main) {
        // Pausing and resuming reruns MainActivity's resume work, which the binding test relies on
        // to see the refreshed account labels.
        main.pause().resume();
        AppRun.waitFor(() -> true);
    }

    /** Fills in the login screen, taps 登录 and waits for the answer. */
    static void submitLogin(Activity login, String user, String pass) {
        // Submitting waits until a non-empty CLIENTID preference exists. The login test later
        // asserts that it is still non-empty.
        AppRun.waitFor(() -> !UserPreference.getSettingString(login, Constant.CLIENTID).isEmpty());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.username, user);
        type(login, R.id.password, pass);
        tap(login, R.id.login);
        // Success finishes the login screen and failure shows an AlertDialog. The owner check
        // matters because getLatestDialog is global and could return a dialog left by an earlier
        // screen.
        AppRun.waitFor(() -> login.isFinishing() || AppRun.dialog() instanceof AlertDialog && AppRun.dialog().getOwnerActivity() == login);
    }

    /** The login screen, reached from the Account tab while logged out. */
    static Activity loginScreen() {
        ActivityController<MainActivity> main = accountTab();
        tap(main.get(), R.id.ll_info);
        // follow consumes the started intent and builds that activity, so the returned screen is
        // whatever ll_info opened while logged out.
        return AppRun.follow(main.get());
    }

    /**
     * Logs in through the login screen; true when Main was opened. Main is started first, as at
     * the app's start (LogSuperUtil, used by the login screen, reads MainActivity.instance).
     */
    static boolean login(String user, String pass) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity login = AppRun.start(LoginActivity.class, new Intent());
        submitLogin(login, user, pass);
        // getNextStartedActivity consumes the intent. A refused login starts nothing, so next is
        // null and the method returns false instead of throwing.
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Asks for a code on a screen with et_phone / btn_get_verifyCode and types it in. */
    static void getCode(Activity a, String mobile) {
        String before = AppRun.server().lastCode(mobile); // a new code is a new String, even with the same digits
        type(a, R.id.et_phone, mobile);
        tap(a, R.id.btn_get_verifyCode);
        // A null before also works here: any non-null new code differs from it by reference.
        AppRun.waitFor(() -> AppRun.server().lastCode(mobile) != null && AppRun.server().lastCode(mobile) != before);
        type(a, R.id.et_verifyCode, AppRun.server().lastCode(mobile));
    }

    /** A new account registered through the register screen (its isFeeFlag is "1"). */
    static String newAccount(String pass) {
        String mobile = String.valueOf(nextMobile++);
        Activity login = loginScreen();
        // On the login screen the id set opens registration, while on the register screen the id
        // login submits it.
        tap(login, R.id.set);
        Activity reg = AppRun.follow(login);
        getCode(reg, mobile);
        type(reg, R.id.et_password, pass);
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        tap(reg, R.id.login);
        // Registration counts as done only once the register screen finishes. If it never does,
        // waitFor gives up after 10 s and the account may not exist.
        AppRun.waitFor(reg::isFinishing);
        return mobile;
    }

    // ---- jobs ----

    @Test
    public void logInFromTheAccountTabStoresTheAccountAndOpensMain() {
        ActivityController<MainActivity> main = accountTab();
        assertEquals("登录/注册账号", text(main.get(), R.id.tv_user_name));
        assertEquals("绑定/解绑机构账号", text(main.get(), R.id.tv_bind));
        tap(main.get(), R.id.ll_info);
        Activity login = AppRun.follow(main.get());
        assertTrue(login instanceof LoginActivity);
        submitLogin(login, "13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserPreference.getSettingString(login, Constant.CLIENTID).isEmpty());
        assertEquals(server.account("13800000001").token, UserPreference.getSettingString(login, Constant.TOK_TEXT));
        assertEquals("13800000001", UserPreference.getSettingString(login, Constant.NAME_TEXT));
        assertEquals("abc123", UserPreference.getSettingString(login, Constant.PASS_TEXT));
        // These values come from the server's fixed record for this number. An empty
        // PARENT_USERNAME_TEXT and PRODUCTID mean no institution is bound.
        assertEquals("1", UserPreference.getSettingString(login, Constant.ISORGANIZATION));
        assertEquals("", UserPreference.getSettingString(login, Constant.PARENT_USERNAME_TEXT));
        assertEquals("U1001", UserPreference.getSettingString(login, Constant.IDENTID));
        assertEquals("", UserPreference.getSettingString(login, Constant.PRODUCTID));
    }

    @Test
    public void loginMistakesAreToastedAndAWrongPasswordShowsTheServersMessage() {
        Activity login = loginScreen();
        // Nothing is ticked yet, so this shows the agreement check comes before the field check:
        // the agreement toast appears even with both fields empty.
        tap(login, R.id.login);
        assertEquals("请确认阅读并同意食品安全检测App使用协议、隐私政策", AppRun.toast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.username, "13800000001");
        // With only the username filled in, the empty password is still refused before any request
        // is sent.
        tap(login, R.id.login);
        assertEquals("请填写用户名和密码", AppRun.toast());
        submitLogin(login, "13800000001", "wrong1");
        // The refusal text is searched among the visible TextViews of the dialog's decor view,
        // whatever the dialog's layout.
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("用户名或密码错误"));
        assertFalse(login.isFinishing());
        // A refused login leaves the stored user name empty.
        assertEquals("", UserPreference.getSettingString(login, Constant.NAME_TEXT));
    }

    @Test
    public void registerWithTheSentCodeMakesAnAccountThatLogsIn() {
        Activity login = loginScreen();
        tap(login, R.id.set);
        Activity reg = AppRun.follow(login);
        assertTrue(reg instanceof RegisterActivity);
        type(reg, R.id.et_phone, "1390000");
        // With only seven digits typed, the code button stays disabled.
        assertFalse(reg.findViewById(R.id.btn_get_verifyCode).isEnabled());
        getCode(reg, "13900000001");
        // After a code is sent, the button label turns into a countdown starting with 已发送(.
        assertTrue(text(reg, R.id.btn_get_verifyCode).startsWith("已发送("));
        type(reg, R.id.et_password, "pw0001");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        tap(reg, R.id.login);
        AppRun.waitFor(reg::isFinishing);
        assertEquals("注册成功", AppRun.toast());
        // Logging in with the new credentials is what proves the server created the account.
        assertTrue(login("13900000001", "pw0001"));
    }

    @Test
    public void registerShowsTheServersMessageForAWrongCodeOrAnExistingNumber() {
        Activity login = loginScreen();
        tap(login, R.id.set);
        Activity reg = AppRun.follow(login);
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        getCode(reg, "13800000002");
        type(reg, R.id.et_password, "pw0002");
        // The code was sent to a number the server already knows, so registration is refused for
        // the number itself.
        assertEquals("该手机号已注册", toastAfterTap(reg, R.id.login));
        // Switching the number makes the received code belong to another number, so the server now
        // rejects the code, and no account is created for the new number.
        type(reg, R.id.et_phone, "13900000002");
        assertEquals("验证码错误", toastAfterTap(reg, R.id.login));
        assertFalse(reg.isFinishing());
        assertNull(server.account("13900000002"));
    }

    @Test
    public void resetPasswordWithTheCodeReplacesTheOldPassword() {
        String mobile = newAccount("old111");
        Activity login = loginScreen();
        tap(login, R.id.tv_forget_pass);
        Activity find = AppRun.follow(login);
        assertTrue(find instanceof FindPassActivity);
        getCode(find, mobile);
        type(find, R.id.et_password, "new222");
        tap(find, R.id.login);
        AppRun.waitFor(find::isFinishing);
        assertEquals("修改成功", AppRun.toast());
        // The old password is tried first: a failing login returns without changing the stored
        // state the next call depends on.
        assertFalse(login(mobile, "old111"));
        assertTrue(login(mobile, "new222"));
    }

    @Test
    public void profileShowsTheNameAndChangePasswordRefusesAWrongOldOne() {
        String mobile = newAccount("old111");
        assertTrue(login(mobile, "old111"));
        ActivityController<MainActivity> main = accountTab();
        // Once logged in, the account tab shows the mobile number in place of the login prompt.
        assertEquals(mobile, text(main.get(), R.id.tv_user_name));
        tap(main.get(), R.id.ll_user_info);
        Activity info = AppRun.follow(main.get());
        assertTrue(info instanceof UserInfoActivity);
        assertEquals(mobile, text(info, R.id.tv_user_name));
        tap(info, R.id.ll_change_pass);
        Activity change = AppRun.follow(info);
        assertTrue(change instanceof ChangePassActivity);
        type(change, R.id.et_old_pass, "bad111");
        type(change, R.id.et_password1, "new222");
        type(change, R.id.et_password2, "new222");
        tap(change, R.id.btn_change);
        // Only the old-password field is wrong here. The two new fields already match, so the old
        // password is the one check left to fail.
        assertEquals("旧密码错误", AppRun.toast());
        type(change, R.id.et_old_pass, "old111");
        tap(change, R.id.btn_change);
        AppRun.waitFor(change::isFinishing);
        assertEquals("修改成功", AppRun.toast());
        // A successful change also rewrites the stored password that later logins use.
        assertEquals("new222", UserPreference.getSettingString(change, Constant.PASS_TEXT));
        assertFalse(login(mobile, "old111"));
        assertTrue(login(mobile, "new222"));
    }

    @Test
    public void bindingAnInstitutionStoresItsNameAndProductsAndUnbindingClearsThem() {
        String mobile = newAccount("abc123");
        assertTrue(login(mobile, "abc123"));
        ActivityController<MainActivity> main = accountTab();
        // A fresh account has the flag 1 and no institution, so the binding row offers to link
        // one.
        assertEquals("关联机构账号", text(main.get(), R.id.tv_bind));
        tap(main.get(), R.id.ll_bind);
        Activity bind = AppRun.follow(main.get());
        assertTrue(bind instanceof BindingActivity);
        assertEquals("关联", text(bind, R.id.btn_bind));
        type(bind, R.id.et_account, "foodlab");
        type(bind, R.id.et_password, "wrong1");
        // The wrong institution password is refused with the server's message, and the screen
        // stays open.
        assertEquals("机构账号或密码错误", toastAfterTap(bind, R.id.btn_bind));
        type(bind, R.id.et_password, "lab123");
        tap(bind, R.id.btn_bind);
        AppRun.waitFor(bind::isFinishing);
        assertEquals("foodlab", UserPreference.getSettingString(bind, Constant.PARENT_USERNAME_TEXT));
        // The product list is stored as the text [SPAQ], and binding leaves the stored token equal
        // to the server's current token for this account.
        assertEquals("[SPAQ]", UserPreference.getSettingString(bind, Constant.PRODUCTID));
        assertEquals(server.account(mobile).token, UserPreference.getSettingString(bind, Constant.TOK_TEXT));
        back(main);
        // After binding, both the user name and the binding row show the institution's name.
        assertEquals("foodlab", text(main.get(), R.id.tv_user_name));
        assertEquals("foodlab", text(main.get(), R.id.tv_bind));

        tap(main.get(), R.id.ll_bind);
        Activity unbind = AppRun.follow(main.get());
        // The same row now opens the screen in unbind mode, shown by its button label.
        assertEquals("解绑", text(unbind, R.id.btn_bind));
        type(unbind, R.id.et_account, "foodlab");
        type(unbind, R.id.et_password, "lab123");
        tap(unbind, R.id.btn_bind);
        AppRun.waitFor(unbind::isFinishing);
        assertEquals("", UserPreference.getSettingString(unbind, Constant.PARENT_USERNAME_TEXT));
        assertEquals("", UserPreference.getSettingString(unbind, Constant.PRODUCTID));
        back(main);
        // Unbinding restores the mobile number and the offer to link an institution.
        assertEquals(mobile, text(main.get(), R.id.tv_user_name));
        assertEquals("关联机构账号", text(main.get(), R.id.tv_bind));
    }

    @Test
    public void bindingIsOnlyOfferedToAccountsWhoseFlagIsOne() {
        assertTrue(login("13800000002", "abc123"));
        ActivityController<MainActivity> main = accountTab();
        tap(main.get(), R.id.ll_bind);
        // A null next intent means the tap on ll_bind started no screen for this account.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
