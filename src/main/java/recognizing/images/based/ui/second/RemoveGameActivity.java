/*
 * Connects the GameFragment board to the static BoardGame state. Taps on cells arrive through
 * CellClickListener, play a click when enabled and reach the game as a row and column. Settings
 * are read from the default SharedPreferences store. The music service starts in initView and is
 * stopped only when the activity really finishes.
 */
package recognizing.images.based.ui.second;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.ui.GameFragment;
import recognizing.images.based.ui.GameSetFragment;
import recognizing.images.based.view.removegame.BoardGame;
import recognizing.images.based.view.removegame.MyService;

import searching.recognizing.images.based.R;

/**
 * Hosts the board of the chosen level, dealt once, so that it survives re-creation; its settings
 * button shows GameSetFragment once. The music plays from opening to closing while "bgm" is on,
 * and each tap on a cell clicks while "click" is on.
 */
public class RemoveGameActivity extends AdActivity implements GameFragment.CellClickListener {
    private final BoardGame game = new BoardGame();
    private SharedPreferences prefs;
    private SoundPool soundPool;
    private int click;

    public static void start(Context context, int level) {
        Intent intent = new Intent(context, RemoveGameActivity.class);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_game;
    }

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the container means the activity is being re-created, so the
        // board, timer and fragment are kept instead of dealt again.
        if (fragmentManager.findFragmentById(R.id.container) == null) {
            // Level 1 is used when the starter supplied no level.
            BoardGame.deal(getIntent().getIntExtra("level", 1));
            GameFragment.seconds = 0;
            fragmentManager.beginTransaction().replace(R.id.container, new GameFragment()).commit();
        }
        findViewById(R.id.setting).setOnClickListener(v -> {
            // The back stack is empty only while the board is showing, so repeated taps cannot
            // stack several settings screens.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                fragmentManager.beginTransaction().replace(R.id.container, new GameSetFragment()).addToBackStack(null).commit();
                // Runs the transaction at once, so the back-stack count is already 1 if the button
                // is tapped again straight away.
                fragmentManager.executePendingTransactions();
            }
        });
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("bgm", true)) {
            startService(new Intent(this, MyService.class));
        }
        soundPool = new SoundPool.Builder().build();
        // The returned sound id is what onCellClick plays.
        click = soundPool.load(this, R.raw.click, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
        // Rotation also destroys the activity; only a real finish stops the music, so it keeps
        // playing across re-creation.
        if (isFinishing()) {
            stopService(new Intent(this, MyService.class));
        }
    }

    /**
     * The cell's id is row * 10 + col; the board shows the selected cell.
     */
    @Override
    public void onCellClick(ImageView iv) {
        if (prefs.getBoolean("click", true)) {
            soundPool.play(click, 1, 1, 0, 0, 1);
        }
        // Example: the cell with id 37 is row 3, column 7.
        game.click(iv.getId() / 10, iv.getId() % 10);
    }
}
