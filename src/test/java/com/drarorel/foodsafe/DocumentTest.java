/*
 * Opens the document screens with intents built as the app's own rows build them, and runs the
 * main looper until the server's content lands. Web content is checked through the HTML last
 * passed to loadDataWithBaseURL, and images are compared as data URIs built from the same resource
 * files the server serves. The PDF tests cover download into the reader's folder, reuse of a file
 * already there, and a missing file. The pager test checks that each page decoded a real figure.
 */
package com.drarorel.foodsafe;

import static com.drarorel.foodsafe.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.PDFReaderActivity;
import com.drarorel.foodsafe.activity.QuestionRouteActivity;
import com.drarorel.foodsafe.activity.ViewPagerBigImgActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Issue 5, jobs 2–4: a method's source document, the standard's PDF, the big-image pager. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // The server comes first so Constant's URLs are set before MainActivity or any document
        // screen makes a request.
        server = AppRun.server();
        // The app reaches these screens from MainActivity, which its log helper needs.
        AppRun.start(MainActivity.class, new Intent(AppRun.app(), MainActivity.class));
    }

    /** The data URI the app makes of one of the server's annex images. */
    static String inlined(String file) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/img/" + file)) {
            // The expected URI must match the page byte for byte, so it is built from the same
            // resource bytes. A missing resource leaves in null and fails here.
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(in.readAllBytes());
        }
    }

    /** Opens a source document with the extras a method row's source gives (its type and id). */
    static QuestionRouteActivity source(String type, String id) {
        Intent intent = new Intent(AppRun.app(), QuestionRouteActivity.class);
        // The extras are type and id. Type chooses the layout, for example 期刊 for an article and
        // 标准 for a standard, and id names the record.
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return AppRun.start(QuestionRouteActivity.class, intent);
    }

    static String page(WebView web) {
        // Returning an empty string while nothing has loaded lets the contains checks inside
        // waitFor stay false instead of failing on null.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aJournalSourceShowsTheArticleWithItsImages() throws IOException {
        QuestionRouteActivity a = source("期刊", "M302");
        WebView html = a.findViewById(R.id.htmlWv);
        // The wait is on data:image rather than on the title, because the page is complete only
        // once its images are inlined.
        assertTrue(AppRun.waitFor(() -> page(html).contains("data:image")));
        assertTrue(page(html).contains("胶体金免疫层析法快速检测大米中的镉"));
        assertTrue(page(html).contains("与原子吸收光谱法比对"));
        assertTrue(page(html).contains(inlined("fig1.png")));
        assertEquals(View.VISIBLE, html.getVisibility());
        // For an article, the standard's detail block and the progress indicator are both hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tiluInfo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aStandardSourceShowsItsDetailsConclusionAndPdfButton() throws IOException {
        QuestionRouteActivity a = source("标准", "M301");
        WebView conclusion = a.findViewById(R.id.jielun_wb);
        assertTrue(AppRun.waitFor(() -> page(conclusion).contains("data:image")));
        // The two spaces before the validity status come from how the screen joins the title and
        // the status.
        assertEquals("食品安全国家标准 食品中镉的测定  现行有效", text(a, R.id.title_cn));
        assertEquals("Determination of cadmium in foods", text(a, R.id.title_en));
        assertEquals("标准号：GB 5009.15-2014", text(a, R.id.biaozhunhao));
        assertEquals("标准类型：国家标准", text(a, R.id.biaozhunleixing));
        assertEquals("实施日期：2015-05-01", text(a, R.id.shishiriqi));
        assertEquals("起草单位：国家食品安全风险评估中心", text(a, R.id.qicaodanwei));
        assertTrue(page(conclusion).contains("本方法检出限为0.001 mg/kg"));
        assertTrue(page(conclusion).contains(inlined("fig1.png")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tiluInfo).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.toPdf).getVisibility());
    }

    @Test
    public void onlyANationalStandardOffersItsPdf() {
        QuestionRouteActivity a = source("标准", "M303");
        // Visibility is checked only after the type label shows the industry standard, since both
        // are set from the same server answer.
        assertTrue(AppRun.waitFor(() -> text(a, R.id.biaozhunleixing).equals("标准类型：行业标准")));
        assertEquals(View.GONE, a.findViewById(R.id.toPdf).getVisibility());
    }

    /** The standard GB 5009.15-2014's PDF button, with storage read permission granted. */
    private Intent pdfButton() {
        // Permissions are granted before the tap, because the assertion below expects the click to
        // start the reader directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuestionRouteActivity a = source("标准", "M301");
        AppRun.waitFor(() -> a.findViewById(R.id.toPdf).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.toPdf).performClick();
        // The intent is consumed here and returned, so each test can start the reader with exactly
        // the extras the app passed.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFReaderActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** On a device whose locale writes decimals with a comma. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void thePdfIsDownloadedIntoTheReadersFolderAndShown() throws IOException {
        Intent intent = pdfButton();
        // The space in the standard number is dropped from the file name: GB 5009.15-2014 becomes
        // GB5009.15-2014.pdf.
        assertEquals("GB5009.15-2014.pdf", intent.getStringExtra("name"));
        PDFReaderActivity reader = AppRun.start(PDFReaderActivity.class, intent);
        PDFView pdf = reader.findViewById(R.id.pdfView);
        // The file is set on the view only after the download finishes, so a non-null file means
        // the download has completed.
        assertTrue(AppRun.waitFor(() -> pdf.getFile() != null));
        File file = new File(reader.baseDir, "GB5009.15-2014.pdf");
        assertEquals(file.getCanonicalPath(), pdf.getFile().getCanonicalPath());
        assertEquals(1, pdf.getPageCount());
        // ISO-8859-1 maps each byte to one char, so the binary PDF survives conversion to a String
        // for the prefix and text checks.
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF") && body.contains("GB 5009.15-2014"));
    }

    @Test
    public void aPdfAlreadyInTheFolderIsNotFetchedAgain() throws IOException {
        Intent intent = pdfButton();
        File dir = new File(Environment.getExternalStorageDirectory(), "cnki/pdf");
        dir.mkdirs();
        File file = new File(dir, "GB5009.15-2014.pdf");
        // A two-page file distinct from the server's one-page PDF, so a later fetch would show up
        // as a changed page count or changed content.
        String kept = "%PDF-1.4\n1 0 obj <</Type /Page>> endobj\n2 0 obj <</Type /Page>> endobj\n%%EOF\n";
        Files.write(file.toPath(), kept.getBytes(StandardCharsets.ISO_8859_1));
        PDFReaderActivity reader = AppRun.start(PDFReaderActivity.class, intent);
        PDFView pdf = reader.findViewById(R.id.pdfView);
        // The page count is already 2 before any looper wait, so the reader opened the local file
        // at once.
        assertEquals(2, pdf.getPageCount());
        // A condition that is never true runs the looper for the full 10 s, giving any stray
        // download time to overwrite the file.
        AppRun.waitFor(() -> false);
        assertEquals(kept, new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
        assertEquals(2, pdf.getPageCount());
    }

    @Test
    public void aPdfTheServerLacksShowsANetworkErrorAndCloses() {
        Intent intent = new Intent(AppRun.app(), PDFReaderActivity.class);
        intent.putExtra("path", server.baseUrl() + "/food/files/GB0000.pdf");
        intent.putExtra("name", "GB0000.pdf");
        // The path points at a file the server does not have, and the reader is expected to give
        // up and close.
        intent.putExtra("size", "0.0");
        PDFReaderActivity reader = AppRun.start(PDFReaderActivity.class, intent);
        assertTrue(AppRun.waitFor(reader::isFinishing));
        assertEquals("网络错误，请稍后再试", AppRun.toast());
        PDFView pdf = reader.findViewById(R.id.pdfView);
        // A failed download leaves the view without a file.
        assertEquals(null, pdf.getFile());
    }

    @Test
    public void theBigImagePagerShowsTheTappedImageAndItsNeighbours() {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String f : new String[]{"fig1.png", "fig2.png", "fig3.png"}) {
            Map<String, Object> m = new HashMap<>();
            // Each image map carries its address under the key Url, in the form the pager's
            // adapter is given.
            m.put("Url", server.baseUrl() + "/img/" + f);
            images.add(m);
        }
        Intent intent = new Intent(AppRun.app(), ViewPagerBigImgActivity.class);
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("position", 1);
        Activity a = AppRun.start(ViewPagerBigImgActivity.class, intent);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // ViewPager's default offscreen limit of one keeps both neighbours of page 1 built, so all
        // three pages exist at once.
        assertTrue(AppRun.waitFor(() -> pager.getChildCount() == 3 && loaded(pager)));
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    /** Every page shows its figure (120x60, scaled), not the square placeholder. */
    private static boolean loaded(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable d = ((ImageView) pager.getChildAt(i)).getDrawable();
            // Figures are twice as wide as they are high (for example 120x60), so the square
            // placeholder or a missing drawable fails this ratio check.
            if (d == null || d.getIntrinsicHeight() <= 0 || d.getIntrinsicWidth() != 2 * d.getIntrinsicHeight()) {
                return false;
            }
        }
        return true;
    }
}
