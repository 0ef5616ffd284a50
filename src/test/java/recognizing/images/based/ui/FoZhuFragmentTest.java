/*
 * Robolectric tests of the bead tab of MainActivity and of its two settings screens, with ads
 * suppressed throughout. They drive touch gestures on a page's touch view and judge a swipe by
 * whether the count text changed. They also read the floating text and skins of both pages, and
 * read back the shared preference store that the app writes its settings and count to. Preferences
 * written before the tab opens, such as a saved count or a page style, set the state the tab
 * starts in.
 */
package recognizing.images.based.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import recognizing.images.based.MainActivity;
import recognizing.images.based.ad.AdConfig;
import recognizing.images.based.ui.second.FishSettingActivity;
import recognizing.images.based.ui.second.FoZhuSettingActivity;
import recognizing.images.based.util.FozhuResources;

import searching.recognizing.images.based.R;

/** The bead tab: merit count, clear, settings and the swipe rules of both pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FoZhuFragmentTest {
    private MainActivity main;

    @Before
    public void suppressAds() {
        AdConfig.adSuppressed = true;
    }

    @After
    public void restoreAds() {
        AdConfig.adSuppressed = false;
    }

    /**
     * The preference store that the tests seed before opening the tab and read back afterwards.
     */
    private static SharedPreferences record() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("record", Context.MODE_PRIVATE);
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab2));
    }

    /**
     * The bead tab holds its pages as child fragments; returns the view of the one of the given
     * class, or fails with that class in the error.
     */
    private View page(Class<?> cls) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls);
    }

    private String count() {
        return ((TextView) main.findViewById(R.id.tv_count)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Replays down, an optional move and up at the end point, then reports whether the count text
     * changed. Pausing the choreographer makes frame callbacks wait for the looper clock, which
     * the 300 ms idle then advances, so effects started by the gesture run before the count is
     * read.
     */
    private boolean counts(View page, float x, float y, float dx, float dy) {
        String before = count();
        ShadowChoreographer.setPaused(true);
        View touch = page.findViewById(R.id.view_touch);
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A tap sends no move event at all.
        if (dx != 0 || dy != 0) {
            touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return !before.equals(count());
    }

    /**
     * Starts 20 px inside the image's top-left corner and moves 60 px right, toward the centre and
     * past the 50 px the bracelet needs, then returns the floating text.
     */
    private String swipeBracelet() {
        View page = page(FoZhuFragmentItem2.class);
        View img = page.findViewById(R.id.img);
        counts(page, img.getX() + 20, img.getY() + 20, 60, 0);
        return describe(page);
    }

    private static String describe(View page) {
        TextView text = page.findViewById(R.id.tv_describe);
        // isShown also requires every ancestor to be visible; null stands for no text on screen.
        return text.isShown() ? text.getText().toString() : null;
    }

    private FoZhuSettingActivity openSettings() {
        click(main.findViewById(R.id.qib_setting));
        // Builds the settings screen from the intent the tab actually started, so any extras it
        // passes are kept.
        return Robolectric.buildActivity(FoZhuSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void pick(FoZhuSettingActivity settings, int list, int position) {
        // Drains the looper first, so the list has bound its rows and the view holder exists.
        ShadowLooper.idleMainLooper();
        click(((RecyclerView) settings.findViewById(list)).findViewHolderForAdapterPosition(position).itemView);
    }

    private static int picture(View page, int id) {
        // Resource id the image's drawable was loaded from, comparable with the skin lists.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void swipeOnBraceletCountsAndFloatsText() {
        openTab();
        assertEquals("功德+1", swipeBracelet());
        assertEquals("1", count());
    }

    @Test
    public void clearAsksThenZeroes() {
        record().edit().putInt("count", 5).commit();
        openTab();
        click(main.findViewById(R.id.qib_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is open, and the count stays untouched until the choice is confirmed.
        assertTrue(dialog.isShowing() && count().equals("5"));
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Takes the last view whose text matches the confirm label.
        click(found.get(found.size() - 1));
        assertEquals("0", count());
    }

    @Test
    public void settingsHideCountAndSetText() {
        openTab();
        FoZhuSettingActivity settings = openSettings();
        click(settings.findViewById(R.id.qib_count));
        ((EditText) settings.findViewById(R.id.et_describe)).setText("南无阿弥陀佛");
        // Main was neither paused nor resumed, so the settings change must reach the open tab
        // directly.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_count).getVisibility());
        assertEquals("南无阿弥陀佛", swipeBracelet());
    }

    @Test
    public void settingsPickStyleAndSkin() {
        openTab();
        FoZhuSettingActivity settings = openSettings();
        pick(settings, R.id.list1, 1);
        pick(settings, R.id.list2, 2);
        // Style 1 switches the pager to the beads page, and skin 2 is applied to both pages.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        View beads = page(FoZhuFragmentItem1.class);
        assertTrue(counts(beads, 100, 300, 0, 40));
        assertEquals("功德+1", describe(beads));
        assertEquals((int) FozhuResources.getItem1Skins().get(2), picture(beads, R.id.iv4));
        assertEquals((int) FozhuResources.getItem2Skins().get(2), picture(page(FoZhuFragmentItem2.class), R.id.img));
    }

    @Test
    public void fishSettingsStoreTogglesVolumeAndText() {
        FishSettingActivity fish = Robolectric.buildActivity(FishSettingActivity.class).setup().get();
        for (int id : new int[] {R.id.qib_tv_describe, R.id.qib_vibrate, R.id.qib_count}) {
            click(fish.findViewById(id));
        }
        ((SeekBar) fish.findViewById(R.id.seekbar)).setProgress(4);
        ((EditText) fish.findViewById(R.id.et_describe)).setText("善哉");
        // TreeMap sorts the keys so the string is stable. The three toggles, each clicked once,
        // end false, and the store holds exactly these five keys.
        assertEquals("{describe=善哉, isshowcount=false, isshowtext=false, isvibrate=false, volume=4}",
                new TreeMap<>(record().getAll()).toString());
    }

    @Test
    public void braceletCountsSwipesTowardItsCentreOverFiftyPxNotTaps() {
        openTab();
        View page = page(FoZhuFragmentItem2.class);
        View img = page.findViewById(R.id.img);
        // qx and qy take -1 and 1, which gives the four quadrant centres at a quarter and three
        // quarters of the image. For qx = -1 the point is left of centre, so a 51 px move right
        // (-qx * 51) goes toward the centre and counts. A 50 px move does not, and neither does a
        // 51 px move left, away from the centre. The vertical checks mirror this with qy.
        for (int qx = -1; qx <= 1; qx += 2) {
            for (int qy = -1; qy <= 1; qy += 2) {
                float x = img.getX() + img.getWidth() * (2 + qx) / 4f;
                float y = img.getY() + img.getHeight() * (2 + qy) / 4f;
                String q = "quadrant " + qx + "," + qy;
                assertFalse(q, counts(page, x, y, 0, 0));
                assertTrue(q, counts(page, x, y, -qx * 51, 0));
                assertFalse(q, counts(page, x, y, 0, 0));
                assertTrue(q, counts(page, x, y, 0, -qy * 51));
                assertFalse(q, counts(page, x, y, -qx * 50, 0));
                assertFalse(q, counts(page, x, y, 0, -qy * 50));
                assertFalse(q, counts(page, x, y, qx * 51, 0));
                assertFalse(q, counts(page, x, y, 0, qy * 51));
            }
        }
    }

    @Test
    public void beadsCountVerticalSwipesOverTwentyFivePxNotTaps() {
        // Style 1 makes the tab open on the beads page.
        record().edit().putInt("stylefozhu", 1).commit();
        openTab();
        View page = page(FoZhuFragmentItem1.class);
        // 26 px up or down counts; 25 px, the boundary, does not, and neither does a tap.
        assertTrue(counts(page, 100, 300, 0, 26));
        assertFalse(counts(page, 100, 300, 0, 0));
        assertTrue(counts(page, 100, 300, 0, -26));
        assertFalse(counts(page, 100, 300, 0, 25));
        assertFalse(counts(page, 100, 300, 0, -25));
    }
}
