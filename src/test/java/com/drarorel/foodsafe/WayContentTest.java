/*
 * Covers WayContentActivity, which shows one method's content by name: its title, attribute cards,
 * a sentence with an inline figure, and a source entry leading to QuestionRouteActivity. setUp
 * starts MainActivity first. Tests then either navigate from its 方法 tab or start
 * WayContentActivity directly through open(), which waits for the SOURCE entry. The source tap
 * branches on stored login state: no login opens LoginActivity, a login without
 * PARENT_USERNAME_TEXT gets a refusal toast, and a login with it set opens the article.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.QuestionRouteActivity;
import com.drarorel.foodsafe.activity.WayContentActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Issue 5, job 5: one method's content from the 方法 tab, and its sources. */
@RunWith(RobolectricTestRunner.class)
public class WayContentTest {
    /**
     * Text of the source entry; once it appears the content has loaded, and tapping it follows the
     * source.
     */
    private static final String SOURCE = "HPLC法测定枸杞中叶黄素 《食品工业科技》2018";

    /**
     * Main screen started in setUp; the navigation test taps its tabs and follows the activity it
     * starts.
     */
    private Activity main;

    @Before
    public void setUp() {
        AppRun.server();
        // The app reaches these screens from MainActivity, which its log helper needs.
        main = AppRun.start(MainActivity.class, new Intent(AppRun.app(), MainActivity.class));
    }

    /**
     * Depth-first search for the first TextView whose trimmed text equals text. The texts the test
     * compares are trimmed, so an exact match on the raw text could miss.
     */
    private static TextView findTrimmed(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findTrimmed(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Starts WayContentActivity for name and fails the test unless SOURCE shows up within
     * AppRun.waitFor.
     */
    private static WayContentActivity open(String name) {
        Intent intent = new Intent(AppRun.app(), WayContentActivity.class);
        intent.putExtra("name", name);
        WayContentActivity a = AppRun.start(WayContentActivity.class, intent);
        assertTrue(AppRun.waitFor(() -> AppRun.find(a.getWindow().getDecorView(), SOURCE) != null));
        return a;
    }

    @Test
    public void aMethodShowsItsAttributeCardsAndAnInstitutionUserOpensTheirSource() throws IOException {
        // Login value "[SPAQ]" plus a stored parent user name is the state in which the source tap
        // below opens the article.
        AppRun.storeLogin("13800000001", "abc123", "[SPAQ]");
        UserPreference.setSettingString(AppRun.app(), Constant.PARENT_USERNAME_TEXT, "foodlab");
        View root = main.getWindow().getDecorView();
        AppRun.tap(root, "方法");
        assertTrue(AppRun.waitFor(() -> AppRun.find(root, "HPLC法") != null));
        AppRun.tap(root, "HPLC法");
        Activity content = AppRun.follow(main);
        View view = content.getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> AppRun.find(view, SOURCE) != null));
        List<String> texts = new ArrayList<>();
        for (String t : AppRun.texts(view)) {
            texts.add(t.trim());
        }
        assertEquals("HPLC法", ((TextView) content.findViewById(R.id.title_center)).getText().toString());
        // Three cards (仪器, 适用范围, 测定); the first two fit on the screen.
        assertEquals(3, ((RecyclerView) content.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.containsAll(List.of("仪器", "适用范围")));
        assertTrue(texts.toString(), texts.contains("HPLC法采用荧光检测器，激发波长384 nm。"));
        // The sentence's figure is fetched through getXmlImage and shown inline.
        TextView sentence = null;
        // Finds the figure sentence by its prefix because its full text is not asserted; the loop
        // keeps the last match.
        for (String t : texts) {
            if (t.startsWith("HPLC法适用于枸杞")) {
                sentence = findTrimmed(view, t);
            }
        }
        assertNotNull(texts.toString(), sentence);
        // Exactly one ImageSpan must sit in the sentence, and its source must equal
        // DocumentTest.inlined("fig2.png").
        ImageSpan[] images = ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(DocumentTest.inlined("fig2.png"), images[0].getSource());

        // The source tap must pass type 期刊, id J51 and fileName SPGY201808030 to
        // QuestionRouteActivity.
        AppRun.find(view, SOURCE).performClick();
        Intent next = shadowOf(content).getNextStartedActivity();
        assertEquals(QuestionRouteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("期刊", next.getStringExtra("type"));
        assertEquals("J51", next.getStringExtra("id"));
        assertEquals("SPGY201808030", next.getStringExtra("fileName"));
        // The article comes by its file name, with its figure.
        Activity article = AppRun.start(QuestionRouteActivity.class, next);
        WebView html = article.findViewById(R.id.htmlWv);
        assertTrue(AppRun.waitFor(() -> DocumentTest.page(html).contains("data:image")));
        assertTrue(DocumentTest.page(html).contains("HPLC法测定枸杞中叶黄素"));
        assertTrue(DocumentTest.page(html).contains(DocumentTest.inlined("fig2.png")));
    }

    @Test
    public void sourcesAreForInstitutionUsersOnly() {
        // Without a stored login the source tap opens LoginActivity. Storing a login on the same
        // open screen changes the next tap's outcome, so the login is read at tap time.
        WayContentActivity a = open("HPLC法");
        AppRun.find(a.getWindow().getDecorView(), SOURCE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        AppRun.storeLogin("13800000001", "abc123", "[SPAQ]");
        AppRun.find(a.getWindow().getDecorView(), SOURCE).performClick();
        assertEquals("个人用户无访问权限", AppRun.toast());
        // The refused tap starts nothing, so no next activity is queued.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aNameNoSourceUsesShowsNoResult() {
        // An unknown name never shows SOURCE, so open() cannot be used. The test waits for the
        // 暂无结果 toast instead, then checks iv_no_data.
        Intent intent = new Intent(AppRun.app(), WayContentActivity.class);
        intent.putExtra("name", "拉曼光谱法XYZ");
        WayContentActivity a = AppRun.start(WayContentActivity.class, intent);
        assertTrue(AppRun.waitFor(() -> "暂无结果".equals(AppRun.toast())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_no_data).getVisibility());
    }
}
