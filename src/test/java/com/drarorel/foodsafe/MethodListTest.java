/*
 * Robolectric tests for the method list that Nav5 opens, the details screen of one method, the
 * two-method comparison, and the vet-drug limit row that leads to its methods. Most tests start
 * the list for rice and cadmium through `riceCadmium`. Payment comes from
 * `DrillDownTest.loginToMain` or from products added straight to the shared account. `tearDown`
 * empties that product list again. Table cells are read through SmartTable's columns. `drawn` and
 * `tapDrawn` find where the table paints a text and tap there with real touch events.
 */
package com.drarorel.foodsafe;

import static com.drarorel.foodsafe.DrillDownTest.loginToMain;
import static com.drarorel.foodsafe.DrillDownTest.next;
import static com.drarorel.foodsafe.DrillDownTest.root;
import static com.drarorel.foodsafe.DrillDownTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.drarorel.foodsafe.activity.CompareActivity;
import com.drarorel.foodsafe.activity.LimitDrugActivity;
import com.drarorel.foodsafe.activity.PDFReaderActivity;
import com.drarorel.foodsafe.activity.PollutantListActivity;
import com.drarorel.foodsafe.activity.PollutantMoreActivity;
import com.drarorel.foodsafe.activity.QuestionRouteActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.clans.fab.FloatingActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Issue 4, jobs 2–4: the method list, a method's details, comparing two methods. */
@RunWith(RobolectricTestRunner.class)
public class MethodListTest {
    /**
     * These are the titles of the two rice-cadmium methods. ICP is the national standard with id
     * M301, and GOLD is the journal method with id M302.
     */
    static final String ICP = "大米中镉的测定 石墨炉原子吸收光谱法";
    static final String GOLD = "胶体金免疫层析法快速检测大米中的镉";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    @After
    public void tearDown() {
        // Clears the products that `loginToMain` or `addAll` put on the shared account, so paid
        // state does not carry into the next test.
        server.account(DrillDownTest.USER).products.clear();
    }

    /** The list as Nav5 opens it for rice (C0101) and cadmium (CN101) in the pollutant module. */
    private Activity riceCadmium() {
        Intent in = new Intent(AppRun.app(), PollutantListActivity.class)
                .putExtra("searchID", "C0101").putExtra("contaminants", "CN101").putExtra("topType", "3");
        Activity list = AppRun.start(PollutantListActivity.class, in);
        // Both titles must be on screen before the list counts as loaded.
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(list), ICP) != null && AppRun.find(root(list), GOLD) != null));
        return list;
    }

    private static String label(Activity a, int id) {
        FloatingActionButton b = a.findViewById(id);
        // A source type with no methods has its button set to GONE, which this reports as null.
        return b.getVisibility() == View.GONE ? null : b.getLabelText();
    }

    private static List<String> cells(SmartTable<?> table, int row) {
        TableData<?> data = table.getTableData();
        List<String> out = new ArrayList<>();
        for (Column c : data.getColumns()) {
            // Each cell is given as "column name=formatted text", so expectations name the column
            // they belong to.
            out.add(c.getColumnName() + "=" + c.format(data.getRows().get(row)));
        }
        return out;
    }

    /** Opens the drawer, ticks one filter and confirms (the drawer slides in only when drawn). */
    private static void filter(Activity list, String name) {
        // The click on `back_finish` opens the filter drawer. Each drawer row holds the filter's
        // name in its first child and its check control in its second.
        list.findViewById(R.id.back_finish).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_drawer);
        assertTrue(AppRun.waitFor(() -> rows.getChildCount() > 0));
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.getChildAt(0)).getText())) {
                row.getChildAt(1).performClick();
            }
        }
        list.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void listShowsCountsFiltersAndSourceTypes() {
        loginToMain(server, true);
        Activity list = riceCadmium();
        assertTrue(AppRun.texts(root(list)).containsAll(List.of("GB 5009.15-2014", "现行有效", "专题：食品污染物检测")));
        // The counts add up: "全部 2" is the one journal method plus the one national standard. The
        // "hy" button is hidden because no method of that type exists.
        assertEquals("全部 2", label(list, R.id.floating_menu_all));
        assertEquals("期刊 1", label(list, R.id.floating_menu_qk));
        assertEquals("国家标准 1", label(list, R.id.floating_menu_gj));
        assertNull(label(list, R.id.floating_menu_hy));

        // Sorting by recovery puts the 85% method first and shows the value on each row.
        filter(list, "回收率");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root(list)).stream().anyMatch(t -> t.startsWith("回收率: 85%-110%;"))));
        List<String> texts = AppRun.texts(list.findViewById(R.id.rv_content));
        // Sorted by recovery, GOLD, whose rows show "85%-110%", comes before ICP.
        assertTrue(texts.indexOf(GOLD) < texts.indexOf(ICP));

        // The journal button narrows the list to journal methods only and shows "期刊" in the title.
        list.findViewById(R.id.floating_menu_qk).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(list), ICP) == null));
        assertEquals("期刊", ((TextView) list.findViewById(R.id.title_center)).getText().toString());
        assertTrue(AppRun.texts(root(list)).contains(GOLD));
        // The journal row has no status tag, also in a holder that showed a standard before.
        assertFalse(AppRun.texts(root(list)).contains("现行有效"));
    }

    @Test
    public void unpaidUserCanNeitherSortNorCompare() {
        loginToMain(server, false);
        Activity list = riceCadmium();
        // Without a paid module, confirming a sort shows this toast instead of sorting.
        filter(list, "检出限");
        assertEquals("排序结果请购买相关专题后查看", AppRun.toast());
        tick(list, ICP);
        tick(list, GOLD);
        AppRun.find(root(list), "对比").performClick();
        assertEquals("对比结果请购买相关专题后查看", AppRun.toast());
        // Neither the refused sort nor the refused compare starts a screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void detailsShowIndicatorsDevicesAndTheMethodWithItsImages() {
        Activity list = riceCadmium();
        // The title text sits two levels below the list row, so its grandparent is the row that
        // holds "tv_more".
        View row = (View) AppRun.find(root(list), ICP).getParent().getParent();
        row.findViewById(R.id.tv_more).performClick();
        Activity more = AppRun.follow(list);
        assertTrue(more instanceof PollutantMoreActivity);
        SmartTable<?> table = more.findViewById(R.id.table);
        assertTrue(AppRun.waitFor(() -> table.getTableData() != null));
        // The details table for ICP has exactly one row, whose seven columns are checked in order
        // below.
        assertEquals(1, table.getTableData().getRows().size());
        assertEquals(List.of("样品=大米", "检测物质=镉", "检出限=0.001 mg/kg", "定量限=0.003 mg/kg", "回收率=90%-105%",
                "精密度=RSD<5%", "检测时间=30 min"), cells(table, 0));
        assertTrue(AppRun.texts(root(more)).containsAll(List.of("原子吸收光谱仪", "微波消解仪")));

        WebView web = more.findViewById(R.id.web);
        // The method text reaches the web view through `loadDataWithBaseURL`. The image source
        // "A1" must be replaced by inline PNG data, and the title must appear in an h4.
        assertTrue(AppRun.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h4>" + ICP + "</h4>"));
        assertTrue(html.contains("src=\"data:image/png;base64,iVBORw0KGgo"));
        assertFalse(html.contains("src=\"A1\""));

        // 查看PDF原文 opens the method's standard in the reader once storage is allowed.
        ShadowEnvironment.addExternalDir("sdcard");
        // Storage is prepared and allowed first, so the PDF tap opens the reader instead of asking
        // for permission.
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        more.findViewById(R.id.tv_pdf_name).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(more).peekNextStartedActivity() != null));
        PDFReaderActivity reader = (PDFReaderActivity) AppRun.follow(more);
        // The file name is the source "GB 5009.15-2014" without its space, plus ".pdf":
        // "GB5009.15-2014.pdf".
        assertEquals("GB5009.15-2014.pdf", reader.getIntent().getStringExtra("name"));
        PDFView pdf = reader.findViewById(R.id.pdfView);
        assertTrue(AppRun.waitFor(() -> pdf.getPageCount() == 1));
    }

    @Test
    public void methodWithoutCopyrightHidesItsText() {
        Activity list = riceCadmium();
        ((View) AppRun.find(root(list), GOLD).getParent().getParent()).findViewById(R.id.tv_more).performClick();
        Activity more = AppRun.follow(list);
        SmartTable<?> table = more.findViewById(R.id.table);
        assertTrue(AppRun.waitFor(() -> table.getTableData() != null));
        View web = more.findViewById(R.id.web);
        // For GOLD the web view must end up GONE, while its device list still shows.
        assertTrue(AppRun.waitFor(() -> web.getVisibility() == View.GONE));
        assertTrue(AppRun.texts(root(more)).contains("胶体金读数仪"));
    }

    @Test
    public void twoPickedMethodsAreComparedSideBySide() {
        // The products are added on the server and `loginToMain` is called with `false`, so no
        // "SPAQ" product is added. These two products are what allows the compare.
        server.account(DrillDownTest.USER).products.addAll(List.of("SPAQ5", "SPAQ3"));
        loginToMain(server, false);
        Activity list = riceCadmium();
        tick(list, ICP);
        tick(list, GOLD);
        AppRun.find(root(list), "对比").performClick();
        // Slots follow tick order: ICP, ticked first, fills fun1/type1 as "M301"/"标准", and GOLD
        // fills fun2/type2 as "M302"/"期刊".
        Intent in = next(list, CompareActivity.class);
        assertEquals("M301", in.getStringExtra("fun1"));
        assertEquals("标准", in.getStringExtra("type1"));
        assertEquals("M302", in.getStringExtra("fun2"));
        assertEquals("期刊", in.getStringExtra("type2"));

        Activity compare = AppRun.follow(list);
        SmartTable<?> table = compare.findViewById(R.id.table);
        assertTrue(AppRun.waitFor(() -> table.getTableData() != null));
        assertEquals(2, table.getTableData().getRows().size());
        List<String> first = cells(table, 0), second = cells(table, 1);
        assertTrue(first.containsAll(List.of("方法名=" + ICP, "来源=GB 5009.15-2014", "仪器设备=原子吸收光谱仪、微波消解仪",
                "检出限=0.001 mg/kg", "检测物=镉")));
        assertTrue(second.containsAll(List.of("方法名=" + GOLD, "来源=《食品科学》2021", "检出限=0.05 mg/kg",
                "结论=建立了大米中镉的胶体金免疫层析快速检测方法。")));

        // The 来源 text starts at the left of its cell, so the cell shows it rather than clipping it.
        float[] at = drawn(table, "GB 5009.15-2014");
        // The text's x must lie in the left quarter of its clip. For a clip from 0 to 400, x must
        // be below 100.
        assertTrue(at[0] - at[2] < (at[3] - at[2]) / 4);

        // A method's 来源 cell opens its source; a journal source only for an institution's user.
        tapDrawn(table, "GB 5009.15-2014");
        // Tapping the standard's source opens QuestionRouteActivity with the method's type and id.
        Intent source = shadowOf(compare).getNextStartedActivity();
        assertEquals(QuestionRouteActivity.class.getName(), source.getComponent().getClassName());
        assertEquals("标准", source.getStringExtra("type"));
        assertEquals("M301", source.getStringExtra("id"));
        tapDrawn(table, GOLD);
        // A tap on the method-name cell starts nothing. The null result reflects this tap alone,
        // because the previous start was already taken off the queue.
        assertNull(shadowOf(compare).getNextStartedActivity());
        tapDrawn(table, "《食品科学》2021");
        assertEquals("个人用户无访问权限", AppRun.toast());
        assertNull(shadowOf(compare).getNextStartedActivity());
        // Once an institution name is stored for the user, the same journal source tap opens it.
        UserPreference.setSettingString(compare, Constant.PARENT_USERNAME_TEXT, "检测中心");
        tapDrawn(table, "《食品科学》2021");
        source = shadowOf(compare).getNextStartedActivity();
        assertEquals("期刊", source.getStringExtra("type"));
        assertEquals("M302", source.getStringExtra("id"));
    }

    @Test
    public void aThirdPickIsRefusedAndTheTwoPickedAreCompared() {
        server.account(DrillDownTest.USER).products.add("SPAQ3");
        loginToMain(server, false);
        Intent in = new Intent(AppRun.app(), PollutantListActivity.class)
                .putExtra("searchID", "C0101").putExtra("contaminants", "CN").putExtra("topType", "3");
        Activity list = AppRun.start(PollutantListActivity.class, in);
        tick(list, ICP);
        tick(list, GOLD);
        tick(list, "HPLC法测定糙米中苯并[a]芘");
        // The third tick is refused with this toast. The later "对比" tap still sends GOLD ("M302")
        // as the second method, so the pair stays the first two picks.
        assertEquals("最多只允许选择两个", AppRun.toast());
        tick(list, "HPLC法测定糙米中苯并[a]芘");
        AppRun.find(root(list), "对比").performClick();
        assertEquals("M302", next(list, CompareActivity.class).getStringExtra("fun2"));
    }

    /** Where the table draws text: x, y, and the left and right of the clip it is drawn in. */
    private static float[] drawn(SmartTable<?> table, String text) {
        List<float[]> found = new ArrayList<>();
        Rect clip = new Rect();
        // A canvas that records instead of painting. `quickReject` returning false keeps the table
        // from skipping any cell.
        table.draw(new Canvas() {
            @Override
            public boolean quickReject(float left, float top, float right, float bottom, EdgeType type) {
                return false;
            }

            @Override
            public boolean clipRect(Rect rect) {
                // `clip` holds the last rect passed to the Rect overload of `clipRect`, which
                // `drawText` pairs with each matching text.
                clip.set(rect);
                return true;
            }

            @Override
            public void drawText(String drawn, float x, float y, Paint paint) {
                if (drawn.equals(text)) {
                    // The y is one pixel above the baseline, so a tap there lands on the text's
                    // line rather than below it.
                    found.add(new float[]{x, y - 1, clip.left, clip.right});
                }
            }
        });
        // The text must be drawn exactly once; zero or several matches fail here, naming the text.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** Taps the table with a finger where it draws text. */
    private static void tapDrawn(SmartTable<?> table, String text) {
        float[] at = drawn(table, text);
        // A down event followed by an up event at the same point, as a finger tap gives. Each
        // event is recycled after the table has handled it.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0], at[1], 0);
            table.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void vetDrugLimitRowOpensVetDrugMethods() {
        Intent in = new Intent(AppRun.app(), LimitDrugActivity.class).putExtra("searchID", "B0101").putExtra("topType", "2");
        Activity limits = AppRun.start(LimitDrugActivity.class, in);
        SmartTable<?> table = limits.findViewById(R.id.table);
        assertTrue(AppRun.waitFor(() -> table.getTableData() != null && !table.getTableData().getRows().isEmpty()));
        // The method column is the last column, whose cell reads "查看".
        Column method = table.getTableData().getColumns().get(table.getTableData().getColumns().size() - 1);
        assertEquals("查看", method.format(table.getTableData().getRows().get(0)));
        // What the table does on a tap of that cell.
        method.getOnColumnItemClickListener().onClick(method, "查看", "查看", 0);
        // The vet-drug row must pass `topType` "2" on to the method list.
        assertEquals("2", next(limits, PollutantListActivity.class).getStringExtra("topType"));
        Activity list = AppRun.follow(limits);
        assertTrue(AppRun.waitFor(() -> AppRun.find(root(list), "猪肉中四环素类药物残留量的测定 高效液相色谱法") != null));
    }
}
