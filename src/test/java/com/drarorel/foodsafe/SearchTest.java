/*
 * Exercises search from Home's search box to the results page: suggestions while typing, refusal
 * of an empty word, narrowing by topic and by source type, the filter drawer, row details, the
 * two-tick limit and comparing two results. setUp takes the backend and stores "not" under
 * Constant.ISFIRST; tearDown clears USER's products, since several tests add SPAQ3 to that account
 * and other tests expect it unbought. searchBox and results open the pages as a visitor or signed
 * in, and settle runs the main looper until a condition holds and OkHttp has no call running, so
 * asserts read finished rows. Paid cases repeat a step after adding SPAQ3 on the server and
 * searching again.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.activity.CompareActivity;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.PollutantMoreActivity;
import com.drarorel.foodsafe.activity.SearchActivity;
import com.drarorel.foodsafe.activity.SearchContentActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;
import com.github.clans.fab.FloatingActionMenu;
import com.lzy.okhttputils.OkHttpUtils;

import org.angmarch.views.NiceSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Issue 6, jobs 1 and 2: the search box and the search results (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {
    /**
     * The account used on every signed-in path; tearDown clears its products after each test.
     */
    private static final String USER = "13800000002";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        UserPreference.setFirstInString(AppRun.app(), Constant.ISFIRST, "not");
    }

    @After
    public void tearDown() {
        server.account(USER).products.clear();
    }

    /** Runs the looper (and its clock) until done holds and no request or answer is pending. */
    private static void settle(BooleanSupplier done) {
        // Ten seconds of wall time, after which the loop throws instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advancing the looper clock 50 ms per turn runs posted and delayed main-thread work,
            // including callbacks posted from network threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A true condition alone is not enough: a call still running or work still queued
            // could change the views after the caller's assert.
            if (done.getAsBoolean() && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                // One more idle after success lets the rows that were just bound finish their
                // layout.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
            try {
                // The looper clock is separate from wall time, so a short real sleep gives network
                // threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; the loop carries on until
                // its deadline.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out");
    }

    /** Signs the user in at the splash (stored credentials), as the app does, then opens Home's search box. */
    private SearchActivity searchBox(boolean signedIn) {
        Activity main;
        if (signedIn) {
            main = AppRun.signedIn(USER, "abc123");
        } else {
            main = AppRun.start(MainActivity.class, null);
        }
        // Tapping Home's search field starts SearchActivity, and follow returns that started
        // activity.
        main.findViewById(R.id.atv_search).performClick();
        return (SearchActivity) AppRun.follow(main);
    }

    private SearchContentActivity results(boolean signedIn, String word) {
        SearchActivity search = searchBox(signedIn);
        EditText edit = search.findViewById(R.id.text_input_edit_text);
        edit.setText(word);
        // The keyboard's search action submits the word; the results page counts as loaded once
        // the topic group rg_choose has children.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchContentActivity results = (SearchContentActivity) AppRun.follow(search);
        settle(() -> ((ViewGroup) results.findViewById(R.id.rg_choose)).getChildCount() > 0);
        return results;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_content);
    }

    private static List<String> titles(Activity a) {
        RecyclerView rv = list(a);
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so rows below the screen would be missing from the
        // list.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    private static View row(Activity a, int i, int id) {
        return list(a).getChildAt(i).findViewById(id);
    }

    @Test
    public void typingSuggestsWordsOfTheChosenTypeAndAPickOpensItsResults() {
        SearchActivity search = searchBox(false);
        NiceSpinner spinner = search.findViewById(R.id.sp_age);
        spinner.performClick();
        // After item 2 is chosen the spinner shows 题名, and the suggestion picked below passes
        // searchType 3.
        spinner.getPopupWindow().performItemClick(2);
        assertEquals("题名", spinner.getText().toString());
        EditText edit = search.findViewById(R.id.text_input_edit_text);

        // Setting the text alone, with no search action, must bring up suggestions of the chosen
        // type.
        edit.setText("镉");
        RecyclerView words = search.findViewById(R.id.rv_content);
        settle(() -> words.getChildCount() > 0);
        List<String> shown = AppRun.texts(words);
        assertEquals(List.of("大米中镉的测定 石墨炉原子吸收光谱法", "胶体金免疫层析法快速检测大米中的镉"), shown);

        // Picking the second suggestion starts the results with its text, which keeps <em> marks
        // around the typed word.
        words.getChildAt(1).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("胶体金免疫层析法快速检测大米中的<em>镉</em>", next.getStringExtra("searchText"));
        assertEquals("3", next.getStringExtra("searchType"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchActivity search = searchBox(false);
        EditText edit = search.findViewById(R.id.text_input_edit_text);
        // Whitespace alone counts as empty; the keyboard action and the tv_search button refuse it
        // with the same toast.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", AppRun.toast());
        // Reset so that the next toast checked is known to come from the button click.
        ShadowToast.reset();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", AppRun.toast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void resultsNarrowByTopicAndBySourceType() {
        SearchContentActivity results = results(false, "测定");
        assertEquals("测定", ((TextView) results.findViewById(R.id.title_center)).getText().toString());
        List<String> topics = AppRun.texts(results.findViewById(R.id.rg_choose));
        assertEquals("全部", topics.get(0));
        assertTrue(topics.contains("污染物检测") && topics.contains("农药残留检测"));

        AppRun.find(results.findViewById(R.id.rg_choose), "污染物检测").performClick();
        // The 污染物检测 topic narrows 测定 to four rows, in this order.
        settle(() -> list(results).getAdapter().getItemCount() == 4);
        assertEquals(List.of("大米中镉的测定 石墨炉原子吸收光谱法", "蔬菜中铅的测定 原子吸收光谱法",
                "蔬菜中总砷的测定 氢化物发生原子荧光光谱法", "HPLC法测定糙米中苯并[a]芘"), titles(results));
        assertEquals("专题：食品污染物检测", ((TextView) row(results, 0, R.id.tv_subject)).getText().toString());
        assertEquals("现行有效", ((TextView) row(results, 0, R.id.tv_tag)).getText().toString());

        ((FloatingActionMenu) results.findViewById(R.id.floating_action_menu_all)).open(false);
        View journals = results.findViewById(R.id.floating_menu_qk);
        settle(() -> journals.getVisibility() == View.VISIBLE);
        journals.performClick();
        // The journal source leaves one of the four rows.
        settle(() -> list(results).getAdapter().getItemCount() == 1);
        assertEquals(List.of("HPLC法测定糙米中苯并[a]芘"), titles(results));
        assertEquals("《分析化学》2019", ((TextView) row(results, 0, R.id.tv_from)).getText().toString());
        // A journal has no status tag, also in a holder that showed a standard before.
        assertEquals("", ((TextView) row(results, 0, R.id.tv_tag)).getText().toString());
    }

    @Test
    public void aWordWithNoResultsShowsTheNoDataView() {
        SearchActivity search = searchBox(false);
        EditText edit = search.findViewById(R.id.text_input_edit_text);
        edit.setText("不存在的内容");
        search.findViewById(R.id.tv_search).performClick();
        SearchContentActivity results = (SearchContentActivity) AppRun.follow(search);
        // A word with no results shows tv_no_data and hides the list.
        settle(() -> results.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(results).getVisibility());
    }

    @Test
    public void drawerFiltersNeedTheTopicBoughtAndThenSortAndShowTheirValues() {
        SearchContentActivity results = results(true, "镉");
        // Clicking back_finish is what fills rv_drawer here; the drawer's first filter is 检出限.
        results.findViewById(R.id.back_finish).performClick();
        RecyclerView drawer = results.findViewById(R.id.rv_drawer);
        settle(() -> drawer.getChildCount() > 0);
        assertEquals("检出限", ((TextView) drawer.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        ((CheckBox) drawer.getChildAt(0).findViewById(R.id.cb_item)).performClick();
        results.findViewById(R.id.tv_confirm).performClick();
        // Unbought: confirming the sort only shows a toast and leaves each row's tv_sequence
        // hidden.
        assertEquals("排序结果请购买相关专题后查看", AppRun.toast());
        assertEquals(View.GONE, row(results, 0, R.id.tv_sequence).getVisibility());

        // The product is added on the server, and a new signed-in search picks it up: the stored
        // PRODUCTID then reads [SPAQ3].
        server.account(USER).products.add("SPAQ3");
        SearchContentActivity paid = results(true, "镉");
        assertEquals("[SPAQ3]", UserPreference.getSettingString(paid, Constant.PRODUCTID));
        paid.findViewById(R.id.back_finish).performClick();
        RecyclerView drawer2 = paid.findViewById(R.id.rv_drawer);
        settle(() -> drawer2.getChildCount() > 0);
        ((CheckBox) drawer2.getChildAt(0).findViewById(R.id.cb_item)).performClick();
        paid.findViewById(R.id.tv_confirm).performClick();
        settle(() -> row(paid, 0, R.id.tv_sequence).getVisibility() == View.VISIBLE);
        // After confirming, each row shows the chosen filter's value, with 0.001 mg/kg ahead of
        // 0.05 mg/kg.
        assertEquals("检出限: 0.001 mg/kg; ", ((TextView) row(paid, 0, R.id.tv_sequence)).getText().toString());
        assertEquals("检出限: 0.05 mg/kg; ", ((TextView) row(paid, 1, R.id.tv_sequence)).getText().toString());
    }

    @Test
    public void detailsAskVisitorsToLogInAndPersonalUsersToBuyTheTopic() {
        SearchContentActivity visitor = results(false, "镉");
        // For a visitor, a row's tv_more starts LoginActivity.
        row(visitor, 0, R.id.tv_more).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());

        SearchContentActivity unpaid = results(true, "镉");
        row(unpaid, 0, R.id.tv_more).performClick();
        // Signed in but unbought: a toast, and no activity is started.
        assertEquals("更多详情请购买相关专题后查看", AppRun.toast());
        assertEquals(null, shadowOf(unpaid).getNextStartedActivity());

        server.account(USER).products.add("SPAQ3");
        SearchContentActivity paid = results(true, "镉");
        row(paid, 0, R.id.tv_more).performClick();
        Intent more = shadowOf(paid).getNextStartedActivity();
        assertEquals(PollutantMoreActivity.class.getName(), more.getComponent().getClassName());
        // Paid: PollutantMoreActivity receives the row as a serializable map whose id is M301,
        // with topType 3.
        assertEquals("M301", ((Map<?, ?>) more.getSerializableExtra("more")).get("id"));
        assertEquals("3", more.getStringExtra("topType"));
    }

    @Test
    public void aThirdTickIsRefused() {
        SearchContentActivity results = results(false, "测定");
        // Ticks rows 0 and 1, then clicks row 2 twice; afterwards row 2 must be unticked and the
        // two-item limit toast shown.
        for (int i : new int[]{0, 1, 2, 2}) {
            ((CheckBox) row(results, i, R.id.cb_item)).performClick();
        }
        assertEquals("最多只允许选择两个", AppRun.toast());
        assertFalse(((CheckBox) row(results, 2, R.id.cb_item)).isChecked());
    }

    @Test
    public void comparingTwoResultsNeedsTheTopicBought() {
        SearchContentActivity unpaid = results(true, "镉");
        View compare = unpaid.findViewById(R.id.set);
        ((CheckBox) row(unpaid, 0, R.id.cb_item)).performClick();
        // A single tick already shows the compare button, but comparing needs exactly two ticks.
        assertEquals(View.VISIBLE, compare.getVisibility());
        compare.performClick();
        assertEquals("请选择两个方法进行对比", AppRun.toast());
        ((CheckBox) row(unpaid, 1, R.id.cb_item)).performClick();
        compare.performClick();
        // Two ticks while unbought give a toast and start nothing.
        assertEquals("对比结果请购买相关专题后查看", AppRun.toast());
        assertEquals(null, shadowOf(unpaid).getNextStartedActivity());

        server.account(USER).products.add("SPAQ3");
        SearchContentActivity paid = results(true, "镉");
        ((CheckBox) row(paid, 0, R.id.cb_item)).performClick();
        ((CheckBox) row(paid, 1, R.id.cb_item)).performClick();
        paid.findViewById(R.id.set).performClick();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CompareActivity.class.getName(), next.getComponent().getClassName());
        // Paid: CompareActivity receives both row ids and their source types, a standard and a
        // journal.
        assertEquals("M301", next.getStringExtra("fun1"));
        assertEquals("M302", next.getStringExtra("fun2"));
        assertEquals("标准", next.getStringExtra("type1"));
        assertEquals("期刊", next.getStringExtra("type2"));
    }
}
