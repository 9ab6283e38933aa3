/*
 * Checks the screens that show web or PDF content: the page opened from the consent dialog's
 * policy link, pages opened from home banner slides, WebCompareActivity in its address and HTML
 * modes, WebViewActivity rendering a backend PDF, and PersonInfoDownload starting. web() and
 * title() read the wv_content WebView's shadow and the title_center text, so any screen checked
 * through them needs both ids. A load by address shows in getLastLoadedUrl, and HTML shows in
 * getLastLoadDataWithBaseURL.
 */
package com.drarorel.foodsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.foodsafe.activity.MainActivity;
import com.drarorel.foodsafe.activity.PersonInfoDownload;
import com.drarorel.foodsafe.activity.SplashActivity;
import com.drarorel.foodsafe.activity.WebCompareActivity;
import com.drarorel.foodsafe.activity.WebViewActivity;
import com.drarorel.foodsafe.fragment.HomeFragment;
import com.drarorel.foodsafe.model.BannerViewsInfo;
import com.drarorel.foodsafe.utils.Constant;
import com.github.barteksc.pdfviewer.PDFView;
import com.stx.xhb.androidx.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

/** Issue 6, jobs 4 and 5: WebActivity's address and HTML loads, and the web and PDF screens nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    /**
     * Shadow of the screen's wv_content WebView, for reading what was loaded and its back history.
     */
    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wv_content));
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_center)).getText().toString();
    }

    @Test
    public void thePolicyLinkOfTheConsentDialogLoadsItsAddress() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog's tv_content holds ClickableSpans. The first must cover exactly 《隐私政策》, and
        // clicking it opens a page titled 食品安全检测APP隐私政策 that loads Constant.PRIVATE.
        TextView text = AppRun.dialog().getWindow().findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Activity page = AppRun.follow(splash);
        assertEquals("食品安全检测APP隐私政策", title(page));
        assertEquals(Constant.PRIVATE, web(page).getLastLoadedUrl());

        // a link on the page, then back: one page back, the screen stays
        web(page).pushEntryToHistory(Constant.PRIVATE);
        // Two history entries let the WebView go back. A back key press, down then up, must call
        // goBack once and leave the screen open.
        web(page).pushEntryToHistory(Constant.AGREEMENT);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aBannerSlideOpensItsPageAndASlidesHtmlLoadsAsContent() throws Exception {
        // After the banner loads three slides, tapping the first opens a page titled 详情 that loads
        // a video address by URL.
        Activity main = AppRun.start(MainActivity.class, null);
        ViewPager slides = ((XBanner) main.findViewById(R.id.xbanner)).getViewPager();
        assertTrue(AppRun.waitFor(() -> slides.getAdapter().getCount() == 3 && slides.getChildCount() > 0));
        slides.getChildAt(0).performClick();
        Activity video = AppRun.follow(main);
        assertEquals("详情", title(video));
        assertEquals("https://files.example/foodDATA/DATA/食品视频1080P.mp4", web(video).getLastLoadedUrl());

        // The slides' HTML comes from fixed files.example addresses that can't be had here, so the
        // slide is given it as that request would; a tap loads it with the banner's style and script.
        Field pages = HomeFragment.class.getDeclaredField("mList1");
        // Reflection reaches HomeFragment's private mList1 through the fragment that owns the
        // pager and puts HTML in the first slide's url. The unchecked cast expects BannerViewsInfo
        // items.
        pages.setAccessible(true);
        ((List<BannerViewsInfo>) pages.get(FragmentManager.findFragment(slides))).get(0)
                .setXBannerUrl("<title>食品安全标准</title><p>正文<img src=\"a.png\"></p>");
        // With HTML in the slide, the tap loads data instead. The title becomes an h4 in the body,
        // img tags gain onClick="handleClick(this)", a style block and the handleClick script
        // follow, and no URL is loaded.
        slides.getChildAt(0).performClick();
        Activity page = AppRun.follow(main);
        ShadowWebView.LoadDataWithBaseURL loaded = web(page).getLastLoadDataWithBaseURL();
        assertTrue(loaded.data.contains("<body><h4>食品安全标准</h4><p>正文<img src=\"a.png\" onClick=\"handleClick(this)\"></p><style>"));
        assertTrue(loaded.data.contains("function handleClick(img) {"));
        assertEquals("text/html", loaded.mimeType);
        assertEquals(null, web(page).getLastLoadedUrl());
    }

    @Test
    public void theComparePageLoadsItsAddressOrHtml() {
        // mFlag "web" makes WebCompareActivity load mUrl as an address and show mTitle.
        String address = Constant.HEADURLCOMPARE + "/mobileCompare?pageAction=3&compare1=M301&compare2=M302";
        Intent intent = new Intent(AppRun.app(), WebCompareActivity.class);
        intent.putExtra("mTitle", "方法对比");
        intent.putExtra("mUrl", address);
        intent.putExtra("mFlag", "web");
        Activity page = AppRun.start(WebCompareActivity.class, intent);
        assertEquals("方法对比", title(page));
        assertEquals(address, web(page).getLastLoadedUrl());

        // The same intent with mFlag "form" treats mUrl as HTML, wrapped in a body and loaded as
        // data.
        intent.putExtra("mUrl", "<p>对比结果</p>");
        intent.putExtra("mFlag", "form");
        Activity form = AppRun.start(WebCompareActivity.class, intent);
        assertTrue(web(form).getLastLoadDataWithBaseURL().data.contains("<body><p>对比结果</p></body>"));
    }

    @Test
    public void thePdfScreenLoadsAPdfByAddress() {
        Intent intent = new Intent(AppRun.app(), WebViewActivity.class);
        // The PDF comes from the backend's /food/files path. Once the view reports pages, the
        // one-page count, the file name and the view's text are checked.
        intent.putExtra("pdfUrl", server.baseUrl() + "/food/files/GB5009.15-2014.pdf");
        Activity screen = AppRun.start(WebViewActivity.class, intent);
        PDFView pdf = screen.findViewById(R.id.pdfView);
        assertTrue(AppRun.waitFor(() -> pdf.getPageCount() > 0));
        assertEquals(1, pdf.getPageCount());
        assertEquals("GB5009.15-2014.pdf", pdf.getFile().getName());
        assertEquals("PDF: GB5009.15-2014.pdf (1 页)", pdf.getText().toString());
    }

    @Test
    public void thePersonalInfoDownloadScreenStarts() {
        // Started with a null intent, the screen must stay open with exactly one child in its
        // content view.
        Activity screen = AppRun.start(PersonInfoDownload.class, null);
        assertFalse(screen.isFinishing());
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
