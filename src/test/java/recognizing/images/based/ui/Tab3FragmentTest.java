/*
 * Robolectric tests of the shrine tab of MainActivity, reached through tab4 with ads suppressed by
 * default. The activity controller is kept so a test can pause and resume main, after which the
 * tab shows saved changes. The checks cover the default text and picture, which smoke slots a tap
 * lights, the text dialog behind the first button's ad popup, the picture picked in
 * SetingActivity, and the reset button.
 */
package recognizing.images.based.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import recognizing.images.based.MainActivity;
import recognizing.images.based.ad.AdConfig;
import recognizing.images.based.data.ImageResources;
import recognizing.images.based.ui.second.SetingActivity;

import searching.recognizing.images.based.R;

/**
 * The shrine tab: saved picture and text, incense smoke, the text dialog, SetingActivity, reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Tab3FragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        AdConfig.adSuppressed = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab4).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void restore() {
        AdConfig.adSuppressed = false;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Resource id of the shown picture's drawable, compared with the image lists by index.
     */
    private int picture() {
        return shadowOf(((ImageView) main.findViewById(R.id.xl3)).getDrawable()).getCreatedFromResId();
    }

    private String text() {
        return ((TextView) main.findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void showsDefaultsAndSmokeInTheTappedSlotOrAll() {
        assertEquals("升官发财", text());
        assertEquals((int) ImageResources.getFirstImages().get(0), picture());
        // Tapping iv2 lights only slot y2; the dx button then lights every slot.
        click(R.id.iv2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.y2).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.y1).getVisibility());
        click(R.id.dx);
        assertEquals(View.VISIBLE, main.findViewById(R.id.y1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.y3).getVisibility());
    }

    @Test
    public void textDialogRefusesEmptyTextAndSavesANewOne() {
        // Ads are back on for this test, so the first button shows a popup whose close leads to
        // the text dialog.
        AdConfig.adSuppressed = false;
        click(R.id.qib1);
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        EditText edit = findEditText(dialog.getWindow().getDecorView());
        // With the field still empty, confirm shows a toast and leaves the dialog open.
        clickAction(dialog, "确定");
        assertEquals("请填入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        edit.setText("平安喜乐");
        clickAction(dialog, "确定");
        assertEquals("平安喜乐", text());
        // The text is still there after pause and resume, so it was saved and not just shown.
        controller.pause().resume();
        assertEquals("平安喜乐", text());
    }

    @Test
    public void pictureChosenInSetingShowsAndResetRestoresDefaults() {
        SetingActivity seting = Robolectric.buildActivity(SetingActivity.class).setup().get();
        RecyclerView list2 = seting.findViewById(R.id.list2);
        // Picks the third picture of the second list.
        list2.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list2.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv).getVisibility());
        RecyclerView list1 = seting.findViewById(R.id.list1);
        // The first list's first row, the default, loses its mark, so one pick clears the mark in
        // the other list.
        assertEquals(View.INVISIBLE, list1.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).getVisibility());
        controller.pause().resume();
        assertEquals((int) ImageResources.getSecondImages().get(2), picture());

        click(R.id.qib3);
        // Advances the clock 500 ms, so work the reset schedules for later runs before the checks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals((int) ImageResources.getFirstImages().get(0), picture());
        assertEquals("升官发财", text());
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the first view whose text matches the label the caller passes.
     */
    private static void clickAction(Dialog dialog, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }
}
