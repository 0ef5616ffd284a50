/*
 * Robolectric tests of the article screens opened from MainActivity's reading buttons, with ads
 * suppressed. A list test opens the TestActivity that a button starts and reads its ListView
 * items. The page test serves stub pages from a local ArticleServer whose address is handed to
 * TestActivity through a static field, then checks the title and the HTML that the detail activity
 * loads into its WebView. tearDown clears that static and stops the server, so neither leaks into
 * the next test.
 */
package recognizing.images.based.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import articles.ArticleServer;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import recognizing.images.based.MainActivity;
import recognizing.images.based.ad.AdConfig;
import recognizing.images.based.model.DataModel;

import searching.recognizing.images.based.R;

/**
 * The reading buttons, the article list by type and the article page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    private ArticleServer server;

    @Before
    public void setUp() {
        AdConfig.adSuppressed = true;
    }

    @After
    public void tearDown() {
        AdConfig.adSuppressed = false;
        TestActivity.host = null;
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Clicks the button on a fresh main and builds the TestActivity from the intent main started,
     * draining the looper after each step.
     */
    private static TestActivity openList(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TestActivity list = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    /**
     * Collects every adapter item through the ListView, whether or not its row is on screen.
     */
    private static List<Object> items(TestActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i));
        }
        return items;
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, draining the main looper so results
     * posted from other threads land; on timeout it simply returns.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void readingButtonsListArticlesOfTheirType() {
        List<Object> zero = items(openList(R.id.qib2));
        List<Object> one = items(openList(R.id.qib3));
        assertFalse(zero.isEmpty() || one.isEmpty());
        // Items compare by equals, so no article may appear under both types.
        assertTrue(Collections.disjoint(zero, one));
    }

    @Test
    public void tappedArticleShowsItsTitleAndOnlyTheCleanedContentOfItsPage() throws Exception {
        server = new ArticleServer(0, Paths.get("stubs/server/articles/pages"));
        TestActivity.host = server.address();
        TestActivity list = openList(R.id.qib3);
        shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(1);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // The item's string form is the title expected in the bar and in the page's h2.
        String title = items(list).get(1).toString();
        assertEquals(title, ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTitleView().getText().toString());
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>" + title + "</h2>") && html.contains("下一篇"));
        // The loaded HTML keeps the heading and the next-article text but has no links and none of
        // the listed page sections.
        assertFalse(html, html.contains("href") || html.contains("欢迎留言") || html.contains("导航") || html.contains("页脚"));
    }

    @Test
    public void unreachableAddressShowsFailureTip() throws Exception {
        DataModel model = new DataModel();
        model.title = "T";
        // Binds a loopback port and closes it again, so the URL points at a port with nothing
        // listening.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            model.content = "http://127.0.0.1:" + closed.getLocalPort() + "/a.html";
        }
        Robolectric.buildActivity(ArticleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleDetailActivity.class).putExtra("model", model)).setup();
        BooleanSupplier tip = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowView.innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加载失败，请重试！");
        await(tip);
        // Asserted again because await gives up silently after its time limit.
        assertTrue(tip.getAsBoolean());
    }
}
