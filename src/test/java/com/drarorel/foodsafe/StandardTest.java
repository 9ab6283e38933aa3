/*
 * Checks the standards catalogue. StandardFragment, hosted in a bare FragmentActivity, lists
 * categories and opens StandardSecondActivity by category id or by a searched name.
 * StandardSecondActivity lists the matching standards, shows an empty state, and opens a row's PDF
 * in PDFReaderActivity. The h2000dp qualifier gives a tall screen so every row is laid out as a
 * RecyclerView child, which names() needs because it reads children, not adapter items. second()
 * waits for a finished load before the tests assert.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.activity.PDFReaderActivity;
import com.drarorel.foodsafe.activity.StandardSecondActivity;
import com.drarorel.foodsafe.fragment.StandardFragment;
import com.drarorel.foodsafe.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 6, job 5: the standards catalogue (StandardFragment, StandardSecondActivity), which nothing opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StandardTest {

    /**
     * Starts the backend that serves categories, standards and PDF paths; the returned handle is
     * not kept.
     */
    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Collects the tv_name text of each laid-out child in order. Rows outside the laid-out area
     * would be missing, which the tall-screen qualifier prevents.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /**
     * Starts the screen with intent and waits for either rows or a visible iv_no_data, so the
     * empty search can use it too. It then idles the main looper 100 ms so posted layout work runs
     * before children are read.
     */
    private static StandardSecondActivity second(Intent intent) {
        StandardSecondActivity second = AppRun.start(StandardSecondActivity.class, intent);
        RecyclerView list = second.findViewById(R.id.rv_content);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0 || second.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return second;
    }

    @Test
    public void theFragmentListsCategoriesAndSearchesByName() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously. The 100 ms idle after it lets the
        // category list fill before rows are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StandardFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = host.findViewById(R.id.rv_content);
        assertEquals(List.of("食品污染物检测", "食品添加剂检测", "农药残留检测", "食品微生物检测", "生物毒素检测",
                "兽药残留检测", "食品接触材料检测", "非法添加物检测"), names(list));
        // The third row, 农药残留检测, opens its category with id "1" rather than its position 2, so the
        // extra is the category's own id.
        list.getChildAt(2).performClick();
        Intent category = shadowOf(host).getNextStartedActivity();
        assertEquals(StandardSecondActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("id"));

        EditText search = host.findViewById(R.id.et_search);
        // An empty search toasts 请输入搜索内容. With 镉 typed, the search starts the second screen with a
        // name extra and empties the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", AppRun.toast());
        search.setText("镉");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent byName = shadowOf(host).getNextStartedActivity();
        assertEquals("镉", byName.getStringExtra("name"));
        assertEquals("", search.getText().toString());
    }

    @Test
    public void theSecondScreenListsTheStandardsOfACategoryOrName() {
        // Category "3" yields three standards in this order. The first row's dates carry the 实施日期
        // and 发布日期 prefixes.
        StandardSecondActivity category = second(new Intent().putExtra("id", "3"));
        RecyclerView list = category.findViewById(R.id.rv_content);
        assertEquals(List.of("GB 5009.15-2014 食品安全国家标准 食品中镉的测定", "NY/T 1613-2008 土壤质量 重金属测定 王水回流消解原子吸收法",
                "DB11/T 1501-2017 蔬菜中总砷的测定 氢化物发生原子荧光光谱法"), names(list));
        View first = list.getChildAt(0);
        assertEquals("实施日期：2015-05-01", ((TextView) first.findViewById(R.id.tv_implet_date)).getText().toString());
        assertEquals("发布日期：2014-12-01", ((TextView) first.findViewById(R.id.tv_publish_date)).getText().toString());

        // The name query 砷 matches only the title containing 总砷. The other two titles in category
        // "3" do not contain it.
        StandardSecondActivity byName = second(new Intent().putExtra("name", "砷"));
        assertEquals(List.of("DB11/T 1501-2017 蔬菜中总砷的测定 氢化物发生原子荧光光谱法"), names(byName.findViewById(R.id.rv_content)));

        // A name with no match shows iv_no_data and toasts 暂无结果, which is why second() also
        // accepts the no-data image as a finished load.
        StandardSecondActivity none = second(new Intent().putExtra("name", "不存在的标准"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals("暂无结果", AppRun.toast());
    }

    @Test
    public void aStandardRowOpensItsPdfOnceStorageIsAllowed() {
        // Adds an external dir and grants read, write and manage storage, so the row tap can go
        // straight to the PDF.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((android.app.Application) AppRun.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        StandardSecondActivity category = second(new Intent().putExtra("id", "3"));
        ((RecyclerView) category.findViewById(R.id.rv_content)).getChildAt(0).performClick();
        // The start may come after background work. peekNextStartedActivity waits without removing
        // the intent, and getNextStartedActivity then takes it.
        assertTrue(AppRun.waitFor(() -> shadowOf(category).peekNextStartedActivity() != null));
        Intent pdf = shadowOf(category).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class.getName(), pdf.getComponent().getClassName());
        // The name extra drops the space from the row's code, so "GB 5009.15-2014 …" gives
        // GB5009.15-2014.pdf. The path is Constant.HEADURL plus /files/ and that name.
        assertEquals("GB5009.15-2014.pdf", pdf.getStringExtra("name"));
        assertEquals(Constant.HEADURL + "/files/GB5009.15-2014.pdf", pdf.getStringExtra("path"));
    }
}
