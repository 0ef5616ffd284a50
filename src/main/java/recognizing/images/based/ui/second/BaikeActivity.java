/*
 * Shows a block of text passed in by the caller, with two ad containers. Starter.start puts the
 * text under the "Content" extra and launches the activity. initView reads the text back and
 * closes the screen at once if it is null or empty. Otherwise it fills tv_content and passes both
 * containers to showAds. Every view is found through findCachedView, which keeps findViewById
 * results in a map.
 */
package recognizing.images.based.ui.second;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import recognizing.images.based.ad.AdActivity;

import searching.recognizing.images.based.R;

public final class BaikeActivity extends AdActivity {


    /**
     * This is the single shared launcher, because Starter's constructor is private; callers use
     * BaikeActivity.starter.start(context, text).
     */
    public static final BaikeActivity.Starter starter = new BaikeActivity.Starter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this.findCachedView(recognizing.images.based.R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaikeActivity.this.finish();
            }
        });
        String content = this.getIntent().getStringExtra("Content");
        boolean isEmpty = content == null || content.length() == 0;


        // With nothing to show, finish() closes the screen before the text view is filled or any
        // ad is requested.
        if (isEmpty) {
            this.finish();
        } else {
            TextView contentView = (TextView) this.findCachedView(recognizing.images.based.R.id.tv_content);
            contentView.setText(content);
            FrameLayout adContainer = (FrameLayout) this.findCachedView(recognizing.images.based.R.id.adcontainer);
            FrameLayout adContainer1 = (FrameLayout) this.findCachedView(recognizing.images.based.R.id.adcontainer1);
            this.showAds(adContainer, adContainer1);
        }
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A null from findViewById is stored too, but it reads back as null, so a missing id is
        // looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private HashMap<Integer, View> viewCache;

    public static final class Starter {
        private Starter() {
        }

        public final void start(Context context, String content) {
            // A null context makes start do nothing rather than throw.
            if (context != null) {
                // Anko builds the Intent with each pair as an extra, so the "Content" key here
                // must match the key that initView reads.
                AnkoInternals.internalStartActivity(context, BaikeActivity.class, new Pair[]{TuplesKt.to("Content", content)});
            }

        }


    }
}
