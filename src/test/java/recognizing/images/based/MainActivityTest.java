/*
 * Robolectric test that launches MainActivity on a fixed 360 by 640 dp xhdpi screen with native
 * graphics, so drawing produces real pixels. The one test waits for the first tab, saves a
 * screenshot, then clicks each bottom tab in turn and checks which fragment fills the container
 * and that the tab is marked selected.
 */
package recognizing.images.based;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import recognizing.images.based.ui.FoZhuFragment;
import recognizing.images.based.ui.Page1Fragment;
import recognizing.images.based.ui.RemoveFragment;
import recognizing.images.based.ui.Tab3Fragment;

import searching.recognizing.images.based.R;

/**
 * Starts the app as its launcher does; also the README's start command, which saves
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * Draws the view into a bitmap of its current size and writes it as a lossless PNG under
     * target. The view must already be laid out, since a zero width or height makes createBitmap
     * fail, and the target directory must exist.
     */
    static void savePng(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startsOnFirstTabAndSwitchesTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sleeps and drains the main looper twenty times, about one second, so work finished off
        // the main thread can post its results before the first check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(fragment(activity) instanceof Page1Fragment);
        savePng(activity.getWindow().getDecorView(), "screen.png");

        // Tabs and expected fragments are paired by index; the order ends on tab1, so the last
        // step checks the return to the first tab.
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1};
        Class<?>[] shown = {FoZhuFragment.class, RemoveFragment.class, Tab3Fragment.class, Page1Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(shown[i], fragment(activity).getClass());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }

    /**
     * Whatever fragment currently occupies the container view, or null if none does.
     */
    private static Fragment fragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
