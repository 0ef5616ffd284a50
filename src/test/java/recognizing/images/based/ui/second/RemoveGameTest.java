/*
 * Plays the remove game in RemoveGameActivity, opened each time by clicking MainActivity's third
 * tab and then a level button. Cell views have ids row*10+column, for rows 1 to 9 and columns 1 to
 * 8, which gives the 72 cells counted as a full board. The test reads cell values through its own
 * BoardGame instance, so it relies on the board state being shared with the activity's game. tap
 * clicks views and then counts the cell views still visible, and each test compares that count,
 * cell values, toasts and the stored rank with what the play should produce.
 */
package recognizing.images.based.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import recognizing.images.based.MainActivity;
import recognizing.images.based.ad.AdConfig;
import recognizing.images.based.ui.GameSetFragment;
import recognizing.images.based.view.removegame.BoardGame;
import recognizing.images.based.view.removegame.MyService;
import recognizing.images.based.view.removegame.RankDatabaseHelper;

import searching.recognizing.images.based.R;

/**
 * The remove game, reached from the third tab of MainActivity. The win test first leaves
 * a game unfinished, whose timer must not run on into the next game.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveGameTest {
    /**
     * Used only to read cell values through getCell; it never runs a game of its own.
     */
    private final BoardGame game = new BoardGame();

    @Before
    public void setUp() {
        AdConfig.adSuppressed = true;
    }

    @After
    public void tearDown() {
        AdConfig.adSuppressed = false;
    }

    /**
     * Builds a fresh MainActivity every time and returns the controller, so tests can pause, stop,
     * destroy or recreate the game activity.
     */
    private static ActivityController<RemoveGameActivity> open(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RemoveGameActivity.class, intent).setup();
    }

    private int cell(int id) {
        // Splits an id into row and column: 35 gives getCell(3, 5). Ids ending in 0 or 9 lie
        // outside columns 1 to 8 and yield -1.
        return id % 10 == 0 || id % 10 == 9 ? -1 : game.getCell(id / 10, id % 10);
    }

    /**
     * Returns the first other cell id whose value equals id's (same true) or differs from it (same
     * false), or 0 when there is none.
     */
    private int find(int id, boolean same) {
        for (int c = 11; c <= 98; c++) {
            if (c != id && cell(c) != -1 && (cell(c) == cell(id)) == same) {
                return c;
            }
        }
        return 0;
    }

    private static int tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        // The count covers ids 11 to 98, skipping ids with no view, so 72 means a full board and
        // 70 means one pair cleared.
        int visible = 0;
        for (int c = 11; c <= 98; c++) {
            View view = activity.findViewById(c);
            visible += view != null && view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void eachLevelButtonOpensFullBoardOfThatLevel() {
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3};
        for (int level = 1; level <= 3; level++) {
            // tap with no ids only counts, so every level must start with all 72 cells shown.
            assertEquals(72, tap(open(buttons[level - 1]).get()));
            Map<Integer, Integer> counts = new HashMap<>();
            for (int c = 11; c <= 98; c++) {
                if (cell(c) != -1) {
                    counts.merge(cell(c), 1, Integer::sum);
                }
            }
            // Levels 1 to 3 must use 8, 16 and 26 distinct values. Each value must appear an even
            // number of times so the board can be cleared in pairs.
            assertEquals(new int[] {8, 16, 26}[level - 1], counts.size());
            for (int n : counts.values()) {
                assertEquals(0, n % 2);
            }
        }
    }

    @Test
    public void matchingPairClearsBothAndOtherTapsClearNothing() {
        RemoveGameActivity activity = open(R.id.qib1).get();
        int a = 11, b = find(a, true), other = find(a, false);
        // Neither a repeated tap on one cell nor a pair of different values clears anything.
        assertEquals(72, tap(activity, a, a, other));
        assertEquals(70, tap(activity, a, b));
        assertEquals(View.INVISIBLE, activity.findViewById(b).getVisibility());
        // Tapping the already cleared cell a between other and its match must not stop that pair
        // from clearing, so 70 drops to 68.
        assertEquals(68, tap(activity, other, a, find(other, true)));
        // Read by reflection, so this string must match the activity's field name.
        SoundPool sounds = ReflectionHelpers.getField(activity, "soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.click));
        // commit writes at once, and turning "click" off must mute the very next tap without
        // restarting the activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("click", false).commit();
        shadowOf(sounds).clearPlayed();
        tap(activity, other);
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void settingsAndRecreationKeepTheGameAsLeft() {
        ActivityController<RemoveGameActivity> controller = open(R.id.qib1);
        // Advances the clock by 2 s, so the timer should read 用时：2.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Selecting cell 11 is what makes its alpha 0.4, as checked below.
        tap(controller.get(), 11);
        // Sized 99 so that each cell id can serve as its own index.
        int[] board = new int[99];
        for (int c = 11; c <= 98; c++) {
            board[c] = cell(c);
        }
        controller.get().findViewById(R.id.setting).performClick();
        ShadowLooper.idleMainLooper();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Round 0 checks the same instance after the settings round trip, and round 1 a recreated
        // one. The clock was not moved again, so the time stays 2 and the selection stays in both.
        for (int round = 0; round < 2; round++) {
            RemoveGameActivity activity = (round == 0 ? controller : controller.recreate()).get();
            assertEquals(0.4f, activity.findViewById(11).getAlpha(), 0);
            assertEquals("用时：2", ((TextView) activity.findViewById(R.id.time_show)).getText().toString());
        }
        for (int c = 11; c <= 98; c++) {
            assertEquals(board[c], cell(c));
        }
    }

    @Test
    public void clearingLastPairWinsSavesRankAndStopsTimer() {
        // Runs the full teardown of a first, unfinished game before the second one opens.
        open(R.id.qib1).pause().stop().destroy();
        RemoveGameActivity activity = open(R.id.qib1).get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (int a = 11; a <= 98; a++) {
            // Whenever a clearing leaves exactly one pair, the win toast must not have appeared
            // yet.
            if (cell(a) != -1 && tap(activity, a, find(a, true)) == 2) {
                assertNull(ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals("你赢了", ShadowToast.getTextOfLatestToast());
        // These 3 s after the win, and those after the settings round trip below, must not add to
        // the time, which stays 3.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.findViewById(R.id.setting).performClick();
        ShadowLooper.idleMainLooper();
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("用时：3", ((TextView) activity.findViewById(R.id.time_show)).getText().toString());
        // Opens demo.db through the app's own helper. The win must have written exactly one row,
        // holding the player's name, the 3 s time and the photo.
        try (Cursor row = new RankDatabaseHelper(activity, "demo.db", null, 1).getReadableDatabase()
                .rawQuery("select name, time, photo from rank", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(BoardGame.playerName, row.getString(0));
            assertEquals(3, row.getInt(1));
            assertEquals(BoardGame.playerPhoto, row.getString(2));
        }
    }

    @Test
    public void musicPlaysWhileOpenAndFollowsTheSwitchOfOneSettingsScreen() {
        ActivityController<RemoveGameActivity> controller = open(R.id.qib1);
        RemoveGameActivity activity = controller.get();
        assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.setting).performClick();
        // Two clicks must still leave a single back-stack entry, so the settings screen is not
        // stacked twice.
        activity.findViewById(R.id.setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The first row of the settings list is the music switch.
        View bgm = ((GameSetFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .getListView().getChildAt(0);
        // Switching it off stops MyService, and switching it on again starts it.
        bgm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MyService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        bgm.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // ShadowMediaPlayer rejects a data source it has no MediaInfo for, so the bgm resource is
        // registered first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName()
                + "/" + R.raw.bgm), new ShadowMediaPlayer.MediaInfo());
        // Robolectric records the start request but does not create the service, so the test
        // builds it from the recorded intent.
        MyService service = Robolectric.buildService(MyService.class, started).create().get();
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertTrue(player.isPlaying() && player.isLooping());
        activity.finish();
        // Destroying the finished activity must stop the music service.
        controller.pause().stop().destroy();
        assertEquals(MyService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
