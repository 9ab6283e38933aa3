/*
 * Robolectric tests for MainActivity's three tab fragments (home, methods and account) and for
 * leaving Main with the back key. Each test builds a fresh activity with `main`, and `tab` takes
 * the view of the fragment of a given type. Starts are checked through `next`, which takes the
 * queued intent off the shadow. Login state is put in place with `AppRun.storeLogin` between
 * clicks. The methods-tab test reads the fragment's private list by reflection to check pinyin
 * order.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.SearchActivity;
import com.drarorel.foodsafe.activity.SettingActivity;
import com.drarorel.foodsafe.activity.UserInfoActivity;
import com.drarorel.foodsafe.activity.WayContentActivity;
import com.drarorel.foodsafe.fragment.HomeFragment;
import com.drarorel.foodsafe.fragment.UserHomeFragment;
import com.drarorel.foodsafe.fragment.WayFragment;
import com.drarorel.foodsafe.utils.PinYinUtils;
import com.stx.xhb.androidx.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Issue 2, jobs 2-5: the three tabs of MainActivity and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static MainActivity main() {
        // `setup()` drives the activity through create, start and resume, so its fragments have
        // their views when the helper returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // The first attached fragment that is an instance of `type` wins. If none matches, the
        // test fails with the fragment's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String next(MainActivity main) {
        // This takes the intent off the queue, so each call reports only starts made since the
        // last call. It returns null when nothing was started.
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void homeShowsModulesBannerAndNewsAndOpensSearch() {
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        RecyclerView news = home.findViewById(R.id.rv_article);
        XBanner banner = home.findViewById(R.id.xbanner);
        // News and banner load asynchronously. The banner's pager has no adapter until its data
        // arrives, so the adapter is null-checked before its page count is read.
        assertTrue(AppRun.waitFor(() -> news.getAdapter().getItemCount() == 6
                && banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 3));
        // The module grid is expected to hold 8 tiles right after setup.
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(home).contains("非法添加物"));
        assertTrue(AppRun.texts(home).contains("市场监管总局发布食品安全抽检结果"));
        // A click on the search field itself opens SearchActivity; no typing is involved.
        home.findViewById(R.id.atv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(main));
    }

    @Test
    public void moduleTileAsksForLoginThenForPurchase() {
        MainActivity main = main();
        RecyclerView grid = tab(main, HomeFragment.class).findViewById(R.id.rv_content);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));

        // The same activity and grid are reused. The second tap is judged against the login stored
        // just before it, and the product list "[SPAQ5]" does not unlock the first tile.
        AppRun.storeLogin("13800000002", "abc123", "[SPAQ5]");
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        assertEquals(null, next(main));
        assertEquals("请购买此模块后查看", AppRun.toast());
    }

    @Test
    public void methodsTabListsByPinyinAndSearches() {
        MainActivity main = main();
        View way = tab(main, WayFragment.class);
        RecyclerView list = way.findViewById(R.id.rv_content);
        // The list is filled asynchronously and must reach 15 entries.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 15));
        Map<?, ?> first = (Map<?, ?>) getItem(way, 0);
        // The first entry's name must have a pinyin first letter of "E", which is where the sorted
        // list starts.
        assertEquals("E", PinYinUtils.getFirstLetter(first.get("name").toString()).substring(0, 1));

        AppRun.find(way.findViewById(R.id.sidebar), "H").performClick();
        // The condition never holds, so the result is ignored. The call is used only for the
        // waiting it does, giving the sidebar scroll time to settle.
        AppRun.waitFor(() -> false);
        int at = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("H", PinYinUtils.getFirstLetter(((Map<?, ?>) getItem(way, at)).get("name").toString()).substring(0, 1));
        // "Z" has no entries, so instead of scrolling the fragment shows the "暂无匹配" toast.
        AppRun.find(way.findViewById(R.id.sidebar), "Z").performClick();
        assertEquals("暂无匹配", AppRun.toast());

        AutoCompleteTextView search = way.findViewById(R.id.et_search);
        search.setText("光谱");
        assertTrue(AppRun.waitFor(() -> search.getAdapter().getCount() == 3));
        // After "#" is appended, the toast rejects it. The name sent on search below is still
        // "光谱", so the rejected character is not carried into the search.
        search.append("#");
        assertEquals("只能输入汉字、英文、数字和部分特殊符号", AppRun.toast());
        // The search action opens WayContentActivity with the typed text as "name".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WayContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("光谱", open.getStringExtra("name"));
    }

    private static Object getItem(View way, int position) {
        try {
            // `listData` is private to WayFragment, so it is read by reflection. A failed lookup
            // becomes an AssertionError, so the helper needs no `throws` clause.
            java.lang.reflect.Field f = WayFragment.class.getDeclaredField("listData");
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(wayFragment(way))).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment wayFragment(View way) {
        return androidx.fragment.app.FragmentManager.findFragment(way);
    }

    @Test
    public void accountTabFollowsLoginState() {
        MainActivity main = main();
        View account = tab(main, UserHomeFragment.class);
        assertEquals("登录/注册账号", ((TextView) account.findViewById(R.id.tv_user_name)).getText().toString());
        account.findViewById(R.id.ll_info).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));

        AppRun.storeLogin("13800000001", "abc123", "");
        // A fresh MainActivity is built so the account tab is laid out with the login stored
        // above. The first activity keeps its old labels.
        MainActivity again = main();
        account = tab(again, UserHomeFragment.class);
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("关联机构账号", ((TextView) account.findViewById(R.id.tv_bind)).getText().toString());
        account.findViewById(R.id.ll_info).performClick();
        assertEquals(UserInfoActivity.class.getName(), next(again));
        account.findViewById(R.id.set).performClick();
        assertEquals(SettingActivity.class.getName(), next(again));
    }

    @Test
    public void backTwiceEndsMain() {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses come at once. The first only shows the toast and leaves Main running; the
        // second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", AppRun.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
