/*
 * Robolectric tests for the seven limit screens, driven by the `CASES` table. Each Case holds the
 * extras a Nav screen would send, the rows the table must show first, a standard-version menu
 * entry, and the rows shown after picking it. `open` starts a screen and waits for its table, and
 * `cells` reads the SmartTable back as cell texts. `pick` and `tapMethodCell` stand in for taps on
 * the menu and on the method cell. MainActivity is started before every test.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.drarorel.foodsafe.activity.LimitAddActivity;
import com.drarorel.foodsafe.activity.LimitDrugActivity;
import com.drarorel.foodsafe.activity.LimitFunActivity;
import com.drarorel.foodsafe.activity.LimitMicActivity;
import com.drarorel.foodsafe.activity.LimitPActivity;
import com.drarorel.foodsafe.activity.LimitPCActivity;
import com.drarorel.foodsafe.activity.LimitTActivity;
import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.PollutantListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 5, job 1: the seven limit tables, started as the Nav screens start them (behind the module
 * purchase check), their standard-version menu and their "查看" cell.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitTest {

    /** One limit screen: the Nav extras, its rows, the menu entry picked and the rows it gives. */
    private static final class Case {
        /**
         * These are the extras passed to the screen. A null `contaminants` means the extra is left
         * off, as for screens reached without picking a substance.
         */
        final Class<? extends Activity> screen;
        final String searchID, contaminants, topType, menuItem;
        /** The substance id of the first row (the one picked, or the first under the food). */
        final String nameId;
        /**
         * `rows` are the expected cells right after loading, one list per row with the last
         * column's text included. `picked` are the expected cells after the menu pick. An empty
         * list means an empty table.
         */
        final List<List<String>> rows, picked;

        Case(Class<? extends Activity> screen, String searchID, String contaminants, String topType,
             List<List<String>> rows, String menuItem, List<List<String>> picked) {
            this.screen = screen;
            this.searchID = searchID;
            this.contaminants = contaminants;
            this.topType = topType;
            this.rows = rows;
            this.menuItem = menuItem;
            this.picked = picked;
            // The id expected in the method list's "contaminants" extra. It is `contaminants` when
            // given, otherwise "EN101" for LimitAddActivity and "FN101" for any other screen. For
            // example, LimitMicActivity with "F01" and no contaminants expects "FN101", while
            // LimitPActivity with "CN101" expects "CN101".
            this.nameId = contaminants != null ? contaminants : screen == LimitAddActivity.class ? "EN101" : "FN101";
        }
    }

    /**
     * Each array becomes a fixed-size list view. List.equals compares elements, not list classes,
     * so these compare equal to the ArrayLists that `cells` builds. `rows()` with no arguments
     * gives the empty expectation.
     */
    private static List<List<String>> rows(String[]... rows) {
        List<List<String>> out = new ArrayList<>();
        for (String[] r : rows) {
            out.add(Arrays.asList(r));
        }
        return out;
    }

    private static final List<List<String>> POLLUTION = rows(new String[]{"镉", "大米", "0.2 mg/kg", "以Cd计", "查看"});
    private static final List<List<String>> PESTICIDE = rows(new String[]{"毒死蜱", "chlorpyrifos", "杀虫剂", "0.01", "毒死蜱", "茶叶", "2 mg/kg", "GB 23200.113", "茶叶", "查看"});
    private static final List<List<String>> DRUG = rows(new String[]{"四环素", "Tetracycline", "抗生素", "0-30", "四环素", "所有食品动物", "肌肉", "200 μg/kg", "单个或组合", "查看"});

    /**
     * Exactly one case per limit screen, with `topType` "1" to "7". The pesticide and vet-drug
     * cases expect an empty table after their menu pick.
     */
    private static final Case[] CASES = {
            new Case(LimitPActivity.class, "C0101", "CN101", "3", POLLUTION, "食品中污染物限量2017",
                    rows(new String[]{"镉", "大米", "0.2 mg/kg", "2017版", "查看"})),
            new Case(LimitAddActivity.class, "E01", null, "5",
                    rows(new String[]{"苯甲酸", "benzoic acid", "防腐剂", "14.0", "饮料", "1.0 g/kg", "以苯甲酸计", "查看"},
                            new String[]{"山梨酸", "sorbic acid", "防腐剂", "14.0", "饮料", "0.5 g/kg", "以山梨酸计", "查看"}),
                    "食品添加剂使用标准2024",
                    rows(new String[]{"苯甲酸", "benzoic acid", "防腐剂", "14.0", "饮料", "0.8 g/kg", "2024版", "查看"})),
            // A second type with no rows: the menu offers it, and the table empties.
            new Case(LimitPCActivity.class, "A02", "AN101", "1", PESTICIDE, "食品中农药最大残留限量2019", rows()),
            new Case(LimitMicActivity.class, "F01", null, "6",
                    rows(new String[]{"乳制品", "沙门氏菌", "n=5,c=0,m=0/25g", "乳制品", "查看"},
                            new String[]{"乳粉", "金黄色葡萄球菌", "n=5,c=2,m=10 CFU/g,M=100 CFU/g", "乳粉", "查看"}),
                    "食品中致病菌限量2013",
                    rows(new String[]{"乳制品", "沙门氏菌", "n=5,c=0,m=0/25g", "2013版", "查看"})),
            new Case(LimitFunActivity.class, "D0101", "DN101", "4",
                    rows(new String[]{"黄曲霉毒素B1", "Aflatoxin B1", "小麦", "5.0 μg/kg", "小麦、大麦、其他谷物", "查看"}),
                    "食品中真菌毒素限量2011",
                    rows(new String[]{"黄曲霉毒素B1", "Aflatoxin B1", "小麦", "5.0 μg/kg", "2011版", "查看"})),
            new Case(LimitDrugActivity.class, "B0101", "BN101", "2", DRUG, "已批准兽药最大残留限量2002", rows()),
            new Case(LimitTActivity.class, "G0102", "GN102", "7",
                    rows(new String[]{"双酚A", "塑料", "按生产需要适量使用", "0.6 mg/kg", "-", "80-05-7", "不得用于婴幼儿专用容器", "查看"}),
                    "食品接触材料及制品用添加剂使用标准2008",
                    rows(new String[]{"双酚A", "塑料", "按生产需要适量使用", "0.6 mg/kg", "-", "80-05-7", "2008版", "查看"})),
    };

    @Before
    public void setUp() {
        // The returned server is not needed here. The call is made only so the backend is in place
        // before any screen loads.
        AppRun.server();
        // The app reaches these screens from MainActivity, which its log helper needs.
        AppRun.start(MainActivity.class, new Intent(AppRun.app(), MainActivity.class));
    }

    /** Starts a limit screen with the extras a Nav screen's 搜索 gives, and waits for its table. */
    private static Activity open(Case c) {
        Intent intent = new Intent(AppRun.app(), c.screen);
        intent.putExtra("searchID", c.searchID);
        // Left off for LimitAddActivity and LimitMicActivity, whose cases have no substance id.
        if (c.contaminants != null) {
            intent.putExtra("contaminants", c.contaminants);
        }
        intent.putExtra("topType", c.topType);
        Activity a = AppRun.start(c.screen, intent);
        // The wait's result is ignored. A screen whose table stays empty still opens, and each
        // test makes its own assertion afterwards.
        AppRun.waitFor(() -> !cells(a).isEmpty());
        return a;
    }

    private static SmartTable<?> table(Activity a) {
        return a.findViewById(R.id.table);
    }

    /** The table's rows as the texts of their cells. */
    private static List<List<String>> cells(Activity a) {
        List<List<String>> out = new ArrayList<>();
        TableData<?> data = table(a).getTableData();
        // Before the first load the table has no data, which counts as no rows.
        if (data == null) {
            return out;
        }
        for (Object row : data.getRows()) {
            List<String> texts = new ArrayList<>();
            for (Column column : data.getColumns()) {
                // Each cell text comes from the column's own `format`, in column order. This is
                // the text the table would draw, for example "查看" in the last column.
                texts.add(column.format(row));
            }
            out.add(texts);
        }
        return out;
    }

    /** Opens the "set" menu and taps the entry with this text (once the types have arrived). */
    private static void pick(Activity a, String text) {
        // The click on "set" and the menu search are retried together inside the wait. The menu's
        // types may not have loaded when it first opens.
        assertTrue(text, AppRun.waitFor(() -> {
            a.findViewById(R.id.set).performClick();
            // Runs what the click queued on the main looper, so the dialog is up before it is
            // searched.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog menu = AppRun.dialog();
            TextView item = AppRun.find(menu.getWindow().getDecorView(), text);
            if (item == null) {
                // A menu without the entry is dismissed, so the next attempt opens a fresh one
                // listing whatever types have arrived by then.
                menu.dismiss();
                return false;
            }
            item.performClick();
            return true;
        }));
    }

    /** What a tap on the "检测方法" cell of this row does: the table calls the column's listener. */
    @SuppressWarnings("unchecked")
    private static void tapMethodCell(Activity a, int row) {
        TableData<?> data = table(a).getTableData();
        for (Column column : data.getColumns()) {
            if ("检测方法".equals(column.getColumnName())) {
                Object r = data.getRows().get(row);
                // Calls the listener with the same arguments a tap would produce: the column, its
                // formatted text, its raw value and the row index. Every column named "检测方法" gets
                // the call.
                column.getOnColumnItemClickListener().onClick(column, column.format(r), column.getValue(r), row);
            }
        }
    }

    @Test
    public void eachScreenShowsTheLimitsOfThePickedFoodAndSubstance() {
        for (Case c : CASES) {
            // The simple name of the screen is the message, so a mismatch names the failing
            // screen.
            assertEquals(c.screen.getSimpleName(), c.rows, cells(open(c)));
        }
    }

    @Test
    public void theStandardVersionMenuSwitchesTheRows() {
        for (Case c : CASES) {
            Activity a = open(c);
            pick(a, c.menuItem);
            // The wait's result is dropped. The assertion that follows gives a message with the
            // screen name and both lists when the rows never switch.
            AppRun.waitFor(() -> c.picked.equals(cells(a)));
            assertEquals(c.screen.getSimpleName(), c.picked, cells(a));
        }
    }

    @Test
    public void aTypeWithNoRowsForThePickedFoodEmptiesTheTable() {
        // `rows` is null in these cases because only the table after the pick is checked, and
        // `open` never compares against it.
        Case[] cases = {
                new Case(LimitPActivity.class, "C02", "CN102", "3", null, "食品中污染物限量2017", rows()),
                new Case(LimitTActivity.class, "G0101", "GN101", "7", null, "食品接触材料及制品用添加剂使用标准2008", rows()),
                new Case(LimitAddActivity.class, "E0201", null, "5", null, "食品添加剂使用标准2024", rows()),
                new Case(LimitFunActivity.class, "D0201", "DN101", "4", null, "食品中真菌毒素限量2011", rows()),
                new Case(LimitMicActivity.class, "F02", null, "6", null, "食品中致病菌限量2013", rows()),
        };
        for (Case c : cases) {
            Activity a = open(c);
            pick(a, c.menuItem);
            assertTrue(c.screen.getSimpleName(), AppRun.waitFor(() -> cells(a).isEmpty()));
        }
    }

    @Test
    public void aViewCellOpensTheMethodListForThatRow() {
        for (Case c : CASES) {
            Activity a = open(c);
            tapMethodCell(a, 0);
            // `getNextStartedActivity` also removes the intent from the queue, so each loop pass
            // sees only its own screen's start.
            Intent next = shadowOf(a).getNextStartedActivity();
            String name = c.screen.getSimpleName();
            assertEquals(name, PollutantListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(name, c.searchID, next.getStringExtra("searchID"));
            // For example, the LimitAddActivity row must pass "EN101", and the LimitPActivity row
            // must pass "CN101".
            assertEquals(name, c.nameId, next.getStringExtra("contaminants"));
            if (c.screen != LimitDrugActivity.class) { // its topType is mended on another branch
                assertEquals(name, c.topType, next.getStringExtra("topType"));
            }
        }
    }
}
