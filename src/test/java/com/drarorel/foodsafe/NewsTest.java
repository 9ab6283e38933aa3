/*
 * Drives the news screens under Robolectric on a tall screen: Home's more link opens the news
 * list, its load-more button pages in further rows, tabs switch the news type, and a row of Home's
 * latest list opens the article page. Each test gets a backend from AppRun.server() in setUp,
 * starts activities through AppRun and follows the intent that each click starts. Asserts on the
 * list run only after rows() has waited for the expected adapter count and idled the main looper.
 * The list and load-more view are looked up once and reused across tab switches, so the checks
 * expect the activity to keep the same views.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.NewsActivity;
import com.drarorel.foodsafe.activity.NewsContentActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Issue 6, job 3: Home "更多" → the news list by type, and a news row → the article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    /** Waits for the list to hold count rows, then lets it lay them out. */
    private static void rows(RecyclerView list, int count) {
        // Both conditions must hold together, so rows counted while the list is still hidden don't
        // end the wait; assertTrue fails the test if AppRun.waitFor gives up.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == count && list.getVisibility() == View.VISIBLE));
        // Idling the main looper for 100 ms lets RecyclerView bind and lay out the new rows, so
        // getChildAt in title() finds children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String title(RecyclerView list, int row) {
        // The row index picks a laid-out child, not an adapter position, so the row must be on
        // screen when this is called.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void moreShowsNewsByTypeAndLoadsTheNextPage() {
        Activity main = AppRun.start(MainActivity.class, null);
        main.findViewById(R.id.tv_more).performClick();
        NewsActivity news = (NewsActivity) AppRun.follow(main);
        assertEquals("行业头条", ((TextView) news.findViewById(R.id.title_center)).getText().toString());
        RecyclerView list = news.findViewById(R.id.rv_content);
        View more = news.findViewById(R.id.load_more);
        // The first page holds 20 rows and the more button stays visible, so another page is
        // expected.
        rows(list, 20);
        assertEquals("市场监管总局发布食品安全抽检结果", title(list, 0));
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        // Page two adds a single row, giving 21, and the button hides because no further page
        // follows.
        rows(list, 21);
        assertEquals(View.GONE, more.getVisibility());
        // Row 20 may lie below the laid-out children, so the list is scrolled and the looper idled
        // before AppRun.find looks for its text.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(AppRun.find(list, "年度食品安全国家标准立项计划"));

        TabLayout tabs = news.findViewById(R.id.tab_layout);
        // Tab 1 replaces the rows instead of adding to them: 6 rows, and no more button.
        tabs.getTabAt(1).select();
        rows(list, 6);
        assertEquals("检测机构能力验证结果发布", title(list, 0));
        assertEquals(View.GONE, more.getVisibility());

        // another tab while the next page is still on its way: only the new tab's rows
        tabs.getTabAt(0).select();
        rows(list, 20);
        // The click asks for page two of tab 0, and the tab switch follows before that answer
        // comes back.
        more.performClick();
        tabs.getTabAt(1).select();
        rows(list, 6);
        // After the 500 ms wait the count must still be 6 and the first title still tab 1's, so
        // the late page-two answer must not reach the list.
        long end = System.currentTimeMillis() + 500;
        AppRun.waitFor(() -> System.currentTimeMillis() > end); // the earlier answer arrives too
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("检测机构能力验证结果发布", title(list, 0));
    }

    @Test
    public void aFailedLoadMoreShowsTheListAgainAndRetriesTheSamePage() {
        NewsActivity news = AppRun.start(NewsActivity.class, null);
        RecyclerView list = news.findViewById(R.id.rv_content);
        View more = news.findViewById(R.id.load_more);
        rows(list, 20);
        // Points requests at port 1 of the local host so the next load-more request fails.
        Constant.HEADURL = "http://127.0.0.1:1/food";
        more.performClick();
        // The progress view going away marks the failed request as finished; the list must then be
        // shown again, not left hidden.
        assertTrue(AppRun.waitFor(() -> news.findViewById(R.id.progress).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, list.getVisibility());
        // AppRun.server() runs again before the retry, and 21 rows with the expected last title
        // show that the failed page was asked for again rather than skipped.
        AppRun.server();
        more.performClick();
        rows(list, 21);
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(AppRun.find(list, "年度食品安全国家标准立项计划"));
    }

    @Test
    public void aNewsRowOpensItsArticle() {
        Activity main = AppRun.start(MainActivity.class, null);
        RecyclerView latest = main.findViewById(R.id.rv_article);
        // Home's latest list shows 6 rows, headed by the same article that heads the news list.
        rows(latest, 6);
        assertEquals("市场监管总局发布食品安全抽检结果", title(latest, 0));
        latest.getChildAt(0).performClick();
        NewsContentActivity article = (NewsContentActivity) AppRun.follow(main);
        assertEquals("市场监管总局发布食品安全抽检结果", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("国家市场监督管理总局", ((TextView) article.findViewById(R.id.tv_Author)).getText().toString());
        assertEquals("发布日期：2024-06-28", ((TextView) article.findViewById(R.id.tv_Date)).getText().toString());
        WebView body = article.findViewById(R.id.wv_content);
        // The article body reaches the WebView through loadDataWithBaseURL, and the shadow keeps
        // the data of the last such call for this check.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>本次抽检食品样品1万余批次，合格率98.6%。</p>"));
    }
}
