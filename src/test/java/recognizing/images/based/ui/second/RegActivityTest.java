/*
 * Drives RegActivity under Robolectric against a local RecognitionServer. setUp starts that server
 * on a free port and points the static ImageRecognizer.host at it. It then opens RegActivity from
 * the intent that MainActivity's qib1 button starts. pick answers the activity's image request
 * with a file Uri and polls until the latest dialog closes, so the adapter data read by items and
 * keywords reflects the server's reply. Because host and AdConfig.adSuppressed are static and
 * outlive the test, tearDown restores both and stops the server.
 */
package recognizing.images.based.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aip.RecognitionServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import recognizing.images.based.MainActivity;
import recognizing.images.based.ad.AdConfig;
import recognizing.images.based.adapter.RecognitionResultAdapter;
import recognizing.images.based.model.RecognitionResultItem;
import recognizing.images.based.recognition.ImageRecognizer;
import recognizing.images.based.recognition.ResultCallback;

import searching.recognizing.images.based.R;

/** Image recognition opened from Page1Fragment's first button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {
    /**
     * Each test gets a fresh directory for its generated image and text files, and the directory
     * is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RecognitionServer server;
    private String host;
    private RegActivity activity;

    @Before
    public void setUp() throws Exception {
        AdConfig.adSuppressed = true;
        // Port 0 lets the system pick a free port, which address() then reports. The server's
        // token handler accepts only these two keys, so the first two tests pass only if the app
        // sends the same pair.
        server = new RecognitionServer(0, "YOUR_API_KEY", "YOUR_SECRET_KEY");
        // Kept so tearDown can put back the static host; otherwise later tests would call a
        // stopped server.
        host = ImageRecognizer.host;
        ImageRecognizer.host = server.address();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-thread tasks queued by setup, so qib1 can be found and clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.qib1).performClick();
        // Lets the click's queued work run before the started intent is read.
        ShadowLooper.idleMainLooper();
        // Building from the intent that qib1 started gives RegActivity the same extras it gets in
        // the app.
        activity = Robolectric.buildActivity(RegActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        ImageRecognizer.host = host;
        AdConfig.adSuppressed = false;
    }

    @Test
    public void picksTwoImagesAndListsEachOnesResults() throws Exception {
        // A 4×3 image of pure ff0000 averages to ff0000, whose nearest table colour is 红色; the
        // server lists the colour result first and the size "4×3" second.
        pick(png(4, 3, 0xff0000));
        assertEquals(Arrays.asList("红色", "4×3"), keywords());
        assertEquals("颜色-红色", items().get(0).getRoot());
        // keywords must equal exactly the two new entries, so a second pick replaces the list
        // rather than appending to it.
        pick(png(6, 2, 0x0000ff));
        assertEquals(Arrays.asList("蓝色", "6×2"), keywords());
        assertTrue(items().get(0).getBaike_info().getDescription().contains("宽6像素、高2像素，主色是蓝色"));
    }

    @Test
    public void tappingDescriptionOpensBaikeWithADarkBackArrow() throws Exception {
        pick(png(3, 3, 0x00c000));
        RecyclerView rv = activity.findViewById(R.id.rv);
        // RecyclerView creates no child views until it is measured and laid out; 1000×2000 gives
        // room for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // Only the server's first result carries baike_info, so the size row's tv_item3 is hidden
        // and the colour row's is shown.
        assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.tv_item3).getVisibility());
        View more = rv.getChildAt(0).findViewById(R.id.tv_item3);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The description reaches BaikeActivity only through the intent the click started.
        BaikeActivity baike = Robolectric.buildActivity(BaikeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String shown = ((TextView) baike.findViewById(R.id.tv_content)).getText().toString();
        assertEquals(items().get(0).getBaike_info().getDescription(), shown);
        assertTrue(shown.contains("主色是绿色"));
        ImageView back = baike.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        // A luminance below 0.5 means a dark tint; black, for example, gives 0.
        assertTrue(Color.luminance(back.getImageTintList().getDefaultColor()) < 0.5f);
    }

    @Test
    public void nonImageShowsServerError() throws Exception {
        File text = folder.newFile("note.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        pick(text);
        // The server cannot read the text as an image and replies with error_msg "image format
        // error", which the app shows as a toast and adds no items.
        assertEquals("image format error", ShadowToast.getTextOfLatestToast());
        assertTrue(items().isEmpty());
    }

    @Test
    public void baikeWithEmptyTextCloses() {
        // With an empty description, BaikeActivity is expected to finish itself during setup.
        BaikeActivity.starter.start(activity, "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(BaikeActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void recognizerReportsTokenRefusedAndServerDown() throws Exception {
        List<String> messages = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                messages.add("success " + result);
            }

            @Override
            public void onError(String message) {
                messages.add(message);
            }
        };
        // This server knows other keys, so it refuses the app's token request with 401; the RxHttp
        // code turns that non-2xx status into an IOException.
        RecognitionServer other = new RecognitionServer(0, "other", "secret");
        ImageRecognizer.host = other.address();
        ImageRecognizer.recognizeImage(activity, "", callback);
        // The request runs on an IO thread and its result is posted to the main looper, which runs
        // only when idled, hence the polling.
        await(() -> messages.size() == 1);
        other.stop();
        // The server is now stopped, so the connection itself fails; both failures must reach
        // onError with the same message.
        ImageRecognizer.recognizeImage(activity, "", callback);
        await(() -> messages.size() == 2);
        assertEquals(Arrays.asList("accessToken request error", "accessToken request error"), messages);
    }

    /**
     * Every pixel gets rgb, so the server's average colour is exactly rgb; for example, 0x00c000
     * maps to 绿色.
     */
    private File png(int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    private void pick(File file) throws Exception {
        activity.findViewById(R.id.pick).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Handing back RESULT_OK with a file Uri stands in for the user choosing that file in the
        // picker.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private List<RecognitionResultItem> items() {
        return ((RecognitionResultAdapter) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter()).getData();
    }

    private List<String> keywords() {
        return items().stream().map(RecognitionResultItem::getKeyword).collect(Collectors.toList());
    }

    /**
     * Polls at most 200 times at 50 ms each, about 10 s, idling the main looper each round so
     * posted callbacks run. On timeout it returns quietly, and the caller's next assertion then
     * fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
