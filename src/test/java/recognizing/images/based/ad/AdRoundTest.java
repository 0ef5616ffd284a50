/*
 * Robolectric tests of the ad popups and the feed ad. Each test starts from MainActivity on tab3
 * with the shared last-ad time cleared, so the first popup is due; the static suppression flag is
 * reset afterwards so it cannot leak into later tests. The tests check that a tapped action waits
 * for the popup to close, that one popup per interval is shown across activities and its close
 * reaches only the activity that opened it, that the feed ad's dislike dialog works, and what the
 * channel code is.
 */
package recognizing.images.based.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import recognizing.images.based.MainActivity;
import recognizing.images.based.model.ChannelIdConfig;
import recognizing.images.based.ui.second.RemoveGameActivity;

import searching.recognizing.images.based.R;

/**
 * The ad round of the tab screens and of AdActivity, the feed ad's dislike dialog, the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRoundTest {
    /**
     * Minimal AdActivity on a test layout that shows ads into two throwaway frames as soon as its
     * views are set up, and counts how often it is told its ad closed.
     */
    public static class Owner extends AdActivity {
        int closed;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_test;
        }

        @Override
        protected void initView() {
            showAds(new FrameLayout(this), new FrameLayout(this));
        }

        @Override
        protected void onAdClosed() {
            closed++;
        }
    }

    /**
     * A second, distinct activity class with the same behaviour, used to try to show a popup while
     * the Owner's popup is still up.
     */
    public static class Other extends Owner {
    }

    private MainActivity main;

    @Before
    public void start() {
        // Zero puts the last shown ad far in the past, so the interval check lets the next popup
        // through.
        AdActivity.lastAdTime = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void restore() {
        AdConfig.adSuppressed = false;
    }

    /**
     * Taps the dialog's close button and drains the looper, so callbacks queued by the close run
     * before the caller asserts.
     */
    private static void close(Dialog dialog) {
        dialog.findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappedActionRunsAfterThePopupClosesOrAtOnceWhenSuppressed() {
        main.findViewById(R.id.qib1).performClick();
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Nothing starts while the popup is up; the tapped action is held until the popup closes.
        assertNull(shadowOf(main).getNextStartedActivity());
        close(popup);
        assertEquals(RemoveGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second read is null, so the held action started the activity exactly once.
        assertNull(shadowOf(main).getNextStartedActivity());

        AdConfig.adSuppressed = true;
        main.findViewById(R.id.qib2).performClick();
        ShadowLooper.idleMainLooper();
        // With ads suppressed, the click starts its activity at once, carrying level 2 for the
        // second button.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("level", 0));
    }

    @Test
    public void activityPopupShowsOncePerIntervalAndClosesOnItsOwner() {
        Owner owner = Robolectric.buildActivity(Owner.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        Other other = Robolectric.buildActivity(Other.class).setup().get();
        // This is still the Owner's dialog: the Other activity opened within the interval and
        // showed none.
        assertEquals(popup, ShadowDialog.getLatestDialog());
        close(popup);
        assertEquals(1, owner.closed);
        assertEquals(0, other.closed);
    }

    @Test
    public void feedAdDislikeOpensOnTheFeedsActivityListsOptionsFlattenedAndAPickRemovesTheAd() {
        // Points the helper at an activity that is already destroyed, so the test proves the
        // dislike dialog is built on the activity that holds the feed.
        AdHelper.getInstance().setActivity(Robolectric.buildActivity(Owner.class).setup().destroy().get());
        ViewGroup feed = main.findViewById(R.id.fl_feed);
        feed.findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike_custom);
        // Three options reach the list, and the first one carries the expected filter-word name.
        assertEquals(3, options.getAdapter().getCount());
        assertEquals("内容重复", ((FilterWord) options.getAdapter().getItem(0)).getName());
        shadowOf(options).performItemClick(2);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Picking an option dismisses the dialog and empties the feed container.
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void channelCodeComesFromTheChannelResource() {
        assertEquals(Integer.valueOf(8), ChannelIdConfig.getValue());
    }
}
