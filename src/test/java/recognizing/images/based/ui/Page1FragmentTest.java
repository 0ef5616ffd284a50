/*
 * Robolectric tests of the teaser list on MainActivity's first tab, with ads suppressed: which
 * lines of the raw data file it shows, and what the share and copy buttons of a row send.
 */
package recognizing.images.based.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import recognizing.images.based.MainActivity;
import recognizing.images.based.ad.AdConfig;

import searching.recognizing.images.based.R;

/**
 * The brain-teaser tab: its list, and share and copy on a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Page1FragmentTest {
    private MainActivity activity;
    private RecyclerView rv;

    @Before
    public void start() throws Exception {
        AdConfig.adSuppressed = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rv = activity.findViewById(R.id.rv);
        // Polls up to 100 times at 50 ms, about five seconds, draining the main looper each time,
        // and stops as soon as the list has rows.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void restore() {
        AdConfig.adSuppressed = false;
    }

    /**
     * Text of the row's description view; the row must be laid out, or the holder lookup returns
     * null.
     */
    private String rowText(int row) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.des)).getText().toString();
    }

    private void click(int row, int id) {
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsTeasers20To59OfTheDataFile() throws Exception {
        // Read straight from the source tree, so the test must run with the module folder as its
        // working directory.
        List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/brains.txt"), StandardCharsets.UTF_8);
        assertEquals(40, rv.getAdapter().getItemCount());
        // Row 0 shows the line at index 20, the 21st line, so 40 rows cover indexes 20 to 59.
        assertEquals(lines.get(20), rowText(0));
        assertEquals(lines.get(21), rowText(1));
    }

    @Test
    public void shareSendsTheRowText() {
        click(0, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as an extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(rowText(0), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsEachRowsOwnTextOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(1, R.id.copy);
        assertEquals(rowText(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying row 2 after row 1 checks that the clip is replaced with the new row's text and
        // not kept from the first tap.
        click(2, R.id.copy);
        assertEquals(rowText(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
