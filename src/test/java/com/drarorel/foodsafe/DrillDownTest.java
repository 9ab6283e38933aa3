/*
 * Robolectric tests that walk the food and substance drill-down from the home tiles down to the
 * method list, or to a limit screen when the limit mode is picked from the bottom menu. Each test
 * either signs in through `loginToMain` and taps from Main, or starts Nav1 directly with the
 * extras that `tile` builds. They all share one backend account, and the tests own its product
 * list. The static helpers for finding, tapping, ticking and following screens are also used by
 * MethodListTest. Most helpers wait until the expected text has arrived before acting on it.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarorel.foodsafe.activity.LimitPActivity;
import com.drarorel.foodsafe.activity.PollutantListActivity;
import com.drarorel.foodsafe.activity.PollutantNav1Activity;
import com.drarorel.foodsafe.activity.PollutantNav2Activity;
import com.drarorel.foodsafe.activity.PollutantNav3Activity;
import com.drarorel.foodsafe.activity.PollutantNav4Activity;
import com.drarorel.foodsafe.activity.PollutantNav5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** Issue 4, job 1: the Home tiles, the food tree and substance lists (PollutantNav1–5). */
@RunWith(RobolectricTestRunner.class)
public class DrillDownTest {
    /**
     * Every test in this class, and in MethodListTest, signs in as this account. Its product list
     * decides whether a module counts as paid.
     */
    static final String USER = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        // Clears the products that a paid login or a test added to the account. The next test then
        // starts with an account that has bought nothing.
        server.account(USER).products.clear();
    }

    /** Logs in through the splash screen with stored credentials, as the app does; returns Main. */
    static Activity loginToMain(BackendServer server, boolean paid) {
        // The product is added on the server before signing in, so the login that follows already
        // sees the module as bought.
        if (paid) {
            server.account(USER).products.add("SPAQ");
        }
        return AppRun.signedIn(USER, "abc123");
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen shows text, then taps the row holding it. */
    static void tapRow(Activity a, String text) {
        // The assertion message is the awaited text, so a timeout names the row that never
        // appeared.
        assertTrue(text, AppRun.waitFor(() -> AppRun.find(root(a), text) != null));
        AppRun.tap(root(a), text);
    }

    /** Ticks the check box in the row holding text. */
    static void tick(Activity a, String text) {
        assertTrue(text, AppRun.waitFor(() -> AppRun.find(root(a), text) != null));
        // The label's parent is taken as the row. Every check box among its direct children is
        // clicked, and a click toggles the box, so ticking an already ticked row clears it.
        ViewGroup row = (ViewGroup) AppRun.find(root(a), text).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) {
                row.getChildAt(i).performClick();
            }
        }
    }

    static Intent next(Activity a, Class<?> type) {
        // Peeking leaves the intent queued, so a later `AppRun.follow` on the same activity can
        // still start the screen it names.
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the mode switch and returns the bottom menu once its rows are laid out. */
    static View openMenu(Activity nav1) {
        tapRow(nav1, "查检验方法");
        // The menu is a dialog with its own window, so it is searched from that window's decor
        // view rather than from the activity's.
        View menu = AppRun.dialog().getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> AppRun.find(menu, "请选择") != null));
        return menu;
    }

    /**
     * These are the extras a Home tile puts on its Nav1 intent. Only `topType` changes between
     * modules: "3", "8" and "9" are the values used below.
     */
    static Intent tile(String topType) {
        return new Intent(AppRun.app(), PollutantNav1Activity.class).putExtra("topType", topType)
                .putExtra("title", "食品污染物检测").putExtra("button", "选择污染物");
    }

    @Test
    public void homeTileLeadsThroughFoodsAndSubstancesToTheMethodList() {
        Activity main = loginToMain(server, true);
        tapRow(main, "食品污染物");
        // The "食品污染物" tile must open Nav1 with `topType` "3".
        assertEquals("3", next(main, PollutantNav1Activity.class).getStringExtra("topType"));
        Activity nav1 = AppRun.follow(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root(nav1)).containsAll(List.of("谷物", "蔬菜", "大米", "小麦粉"))));

        // In method mode, tapping a category ("蔬菜") opens its sub-categories in place. So "叶菜类"
        // appears and "大米" from the first level is gone.
        tapRow(nav1, "蔬菜");
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(nav1), "叶菜类") != null));
        assertNull(AppRun.find(root(nav1), "大米"));
        tapRow(nav1, "叶菜类");
        Activity nav2 = AppRun.follow(nav1);
        assertTrue(nav2 instanceof PollutantNav2Activity);
        tick(nav2, "菠菜");
        // The Nav2 button carries the "button" text "选择污染物" and leads on to Nav4.
        AppRun.find(root(nav2), "选择污染物").performClick();
        Activity nav4 = AppRun.follow(nav2);
        assertTrue(nav4 instanceof PollutantNav4Activity);
        // Only substances that have methods for spinach are offered.
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(nav4), "重金属") != null));
        assertNull(AppRun.find(root(nav4), "多环芳烃"));
        tapRow(nav4, "重金属");
        Activity nav5 = AppRun.follow(nav4);
        assertTrue(nav5 instanceof PollutantNav5Activity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root(nav5)).containsAll(List.of("铅", "砷"))));
        assertNull(AppRun.find(root(nav5), "镉"));
        tick(nav5, "铅");
        AppRun.find(root(nav5), "查询").performClick();

        // Ticking "铅" under "菠菜" must hand the list screen `searchID` "C020101" and `contaminants`
        // "CN102".
        Intent list = next(nav5, PollutantListActivity.class);
        assertEquals("C020101", list.getStringExtra("searchID"));
        assertEquals("CN102", list.getStringExtra("contaminants"));
        Activity methods = AppRun.follow(nav5);
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(methods), "蔬菜中铅的测定 原子吸收光谱法") != null));
    }

    @Test
    public void unpaidAccountGetsThePurchasePromptFromTheTile() {
        Activity main = loginToMain(server, false);
        tapRow(main, "农药残留");
        assertEquals("请购买此模块后查看", AppRun.toast());
        // `getNextStartedActivity` returning null shows that the refused tile started no screen at
        // all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void limitModeFromTheMenuOpensTheCategoryLimitScreen() {
        Activity nav1 = AppRun.start(PollutantNav1Activity.class, tile("3"));
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(nav1), "大米") != null));
        View menu = openMenu(nav1);
        // The menu must hold exactly these four texts, in this order.
        assertEquals(List.of("请选择", "查检验方法", "查限量", "取消"), AppRun.texts(menu));
        AppRun.find(menu, "查限量").performClick();
        // Picking "查限量" changes the mode label on Nav1 to "查限量".
        assertEquals("查限量", ((TextView) nav1.findViewById(R.id.tv_goto_way)).getText().toString());

        // In limit mode, tapping "大米" opens Nav2 with `type` "2" instead of expanding in place.
        tapRow(nav1, "大米");
        Activity nav2 = AppRun.follow(nav1);
        assertEquals("2", nav2.getIntent().getStringExtra("type"));
        tapRow(nav2, "糙米");
        Activity nav3 = AppRun.follow(nav2);
        assertTrue(nav3 instanceof PollutantNav3Activity);
        tick(nav3, "有机糙米");
        AppRun.find(root(nav3), "查询").performClick();
        assertEquals("C01010101", next(nav3, LimitPActivity.class).getStringExtra("searchID"));
    }

    @Test
    public void aRefusedFoodListClosesTheLoadingDialog() {
        // A module the server does not serve: it answers the food list with code 400 and a message.
        AppRun.start(PollutantNav1Activity.class, tile("9"));
        // The toast must show the server's own message, "未知的专题".
        assertTrue(AppRun.waitFor(() -> "未知的专题".equals(AppRun.toast())));
        assertFalse(AppRun.dialog().isShowing());
    }

    @Test
    public void illegalAdditivesOfferNoLimitMode() {
        Activity nav1 = AppRun.start(PollutantNav1Activity.class, tile("8"));
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(nav1), "牛奶") != null));
        View menu = openMenu(nav1);
        // For `topType` "8" the menu is built without the "查限量" entry.
        assertFalse(AppRun.texts(menu).contains("查限量"));
    }
}
