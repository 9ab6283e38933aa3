/*
 * Checks the module purchase path from the account tab: a signed-in user opens the recharge page
 * from the open button, picks a package and confirms. That must record one unpaid order on the
 * backend and start a view intent for the pay page that carries the order's id. The helpers login,
 * accountTab, tap, type and toastAfterTap come from AccountTest, and the server field lets tests
 * read orders and edit an account's products directly. Two refusals are covered: a module the
 * account already owns, and a user bound to an institution account.
 */
package com.drarorel.foodsafe;

import static com.drarorel.foodsafe.AccountTest.accountTab;
import static com.drarorel.foodsafe.AccountTest.login;
import static com.drarorel.foodsafe.AccountTest.tap;
import static com.drarorel.foodsafe.AccountTest.toastAfterTap;
import static com.drarorel.foodsafe.AccountTest.type;
import static com.drarorel.foodsafe.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarorel.foodsafe.activity.RechargeActivity;
import com.drarorel.foodsafe.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Issue 3, job 8: buying a module. The pay page is a billing service: the job ends where it is opened. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Set in setUp from AppRun.server(); tests read server.orders() and change
     * server.account(...).products through it, outside the app.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    private static Activity recharge(ActivityController<MainActivity> main) {
        // The button must read 开通 before it is tapped; in the institution test below the same
        // button reads 已开通 instead.
        assertEquals("开通", text(main.get(), R.id.btn_login_vip));
        tap(main.get(), R.id.btn_login_vip);
        Activity recharge = AppRun.follow(main.get());
        // Fails unless the started activity is a RechargeActivity, then hands it back for choosing
        // a package.
        assertTrue(recharge instanceof RechargeActivity);
        return recharge;
    }

    @Test
    public void buyingAModuleRecordsAnUnpaidOrderAndOpensThePayPage() {
        assertTrue(login("13800000002", "abc123"));
        Activity recharge = recharge(accountTab());
        RadioGroup packages = recharge.findViewById(R.id.rg_item);
        int shown = 0;
        // Counts only RadioButton children that are shown, so hidden entries and other child views
        // don't add to the 27.
        for (int i = 0; i < packages.getChildCount(); i++) {
            shown += packages.getChildAt(i) instanceof RadioButton && packages.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(27, shown);
        assertEquals("13800000002", ((TextView) recharge.findViewById(R.id.tv_user_name)).getText().toString());
        ((RadioButton) recharge.findViewById(R.id.rb_poll_month)).setChecked(true);
        // Taking the size before the tap lets the new order be found at index before, whatever the
        // list already held.
        int before = server.orders().size();
        tap(recharge, R.id.login);
        // The page finishes after confirming, and orders() is read only once it is finishing.
        AppRun.waitFor(recharge::isFinishing);
        List<Map<String, Object>> orders = server.orders();
        assertEquals(before + 1, orders.size());
        Map<String, Object> order = orders.get(before);
        assertEquals("U1002", order.get("UID"));
        assertEquals("SPAQ3", order.get("key"));
        assertEquals("30", order.get("days"));
        assertEquals("unpaid", order.get("status"));
        // The pay page opens as ACTION_VIEW on a URL whose payId query parameter equals the new
        // order's orderId.
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("pay.example", pay.getData().getHost());
        assertEquals(order.get("orderId"), pay.getData().getQueryParameter("payId"));
        // Placing the order grants no product: products stays empty because no payment is made
        // here.
        assertTrue(server.account("13800000002").products.isEmpty());
    }

    @Test
    public void anOwnedModuleIsNotSoldAgain() {
        String mobile = AccountTest.newAccount("abc123");
        // SPAQ3 is added directly on the backend account before sign-in, so the app sees that
        // module as already owned.
        server.account(mobile).products.add("SPAQ3");
        assertTrue(login(mobile, "abc123"));
        Activity recharge = recharge(accountTab());
        ((RadioButton) recharge.findViewById(R.id.rb_poll_year)).setChecked(true);
        int before = server.orders().size();
        // The refusal comes as a toast, with no new order and no started activity.
        assertEquals("您已购买该模块，请勿重复购买", toastAfterTap(recharge, R.id.login));
        assertEquals(before, server.orders().size());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void anInstitutionUserIsRefused() {
        String mobile = AccountTest.newAccount("abc123");
        assertTrue(login(mobile, "abc123"));
        ActivityController<MainActivity> main = accountTab();
        // Binds the new account to an institution account through the bind page, then waits for
        // that page to finish.
        tap(main.get(), R.id.ll_bind);
        Activity bind = AppRun.follow(main.get());
        type(bind, R.id.et_account, "cityqc");
        type(bind, R.id.et_password, "qc1234");
        tap(bind, R.id.btn_bind);
        AppRun.waitFor(bind::isFinishing);
        // The tab is fetched again after binding; its button now reads 已开通, and tapping it only
        // shows a toast.
        main = accountTab();
        assertEquals("已开通", text(main.get(), R.id.btn_login_vip));
        assertEquals("您是机构用户，无需开通", toastAfterTap(main.get(), R.id.btn_login_vip));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Started directly, without the tab's check, RechargeActivity still refuses the confirm
        // with its own toast.
        Activity recharge = AppRun.start(RechargeActivity.class, new Intent());
        assertEquals("您已绑定机构账户，请解绑后重试", toastAfterTap(recharge, R.id.login));
    }
}
