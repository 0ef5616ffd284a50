/*
 * Shows one article in a web view. initView reads a DataModel from the launching intent, puts its
 * title in the top bar and passes its content field to loadArticle as a URL. loadArticle downloads
 * and parses that page with Jsoup on a new thread, makes images full width, strips link targets
 * and drops reply-read blocks. It then hands the inner HTML of the single-content section back to
 * the UI thread through topBar.post for the web view. A failed download hides the loading
 * indicator and shows a retry tip instead.
 */
package recognizing.images.based.ui.second;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.model.DataModel;
import recognizing.images.based.view.ProgressWebView;

import searching.recognizing.images.based.R;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void loadArticle(String url) {
        showLoading("加载中...");
        // Jsoup.connect().get() does blocking network I/O, which Android does not allow on the
        // main thread, so each call starts its own plain thread; calling loadArticle twice runs
        // two independent fetches.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.connect(url).get();
                    // Only elements with class "single-content" are shown. If none match,
                    // content.html() is empty and a blank page loads.
                    Elements content = doc.getElementsByClass("single-content");

                    // Images fill the width and links are disabled before the body is shown
                    Elements imgs = doc.getElementsByTag("img");
                    // The loop covers every img in the whole document, not only inside content;
                    // because content holds nodes of the same document, the edits show up when
                    // content.html() is read.
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        // Removing the inline style first keeps it from overriding these
                        // attributes; for example, an image styled at 800px wide loses that style
                        // and gets width 100%.
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    Elements atags = doc.getElementsByTag("a");
                    for (Element atag : atags) {
                        // Without href, a link renders as plain text, and tapping it cannot
                        // navigate the web view away from the article.
                        atag.removeAttr("href");
                    }

                    // remove() detaches every matched element from the document, so this and the
                    // edits above must run before content.html() is read.
                    Elements readTag = doc.getElementsByClass("reply-read");
                    if (readTag != null) {
                        readTag.remove();
                    }
                    final String html = content.html();
                    // Views may only be touched on the UI thread, so post queues this work there;
                    // html is final so the anonymous Runnable can capture it.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {

        topBar.addLeftBackImageButton().setOnClickListener((view) -> onBackClick(view));

        Intent intent = getIntent();
        // Precondition: the launching intent must carry a DataModel under "model", or the next
        // line fails on null; its content field is used as the article URL.
        DataModel model = (DataModel) intent.getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadArticle(model.content);

    }
}
