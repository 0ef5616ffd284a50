package recognizing.images.based.ui.second;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import recognizing.images.based.ad.AdActivity;
import recognizing.images.based.ui.GameFragment;
import recognizing.images.based.ui.GameSetFragment;
import recognizing.images.based.view.removegame.BoardGame;

import searching.recognizing.images.based.R;

/**
 * Hosts the board of the chosen level; its settings button shows GameSetFragment.
 */
public class RemoveGameActivity extends AdActivity implements GameFragment.CellClickListener {
    private final BoardGame game = new BoardGame();
    private ImageView selectedCell;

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
        BoardGame.deal(getIntent().getIntExtra("level", 1));
        GameFragment.seconds = 0;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new GameFragment()).commit();
        findViewById(R.id.setting).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new GameSetFragment()).addToBackStack(null).commit());
    }

    /**
     * The cell's id is row * 10 + col. The selected cell shows half transparent.
     */
    @Override
    public void onCellClick(ImageView iv) {
        game.click(iv.getId() / 10, iv.getId() % 10);
        if (selectedCell != null) {
            selectedCell.setAlpha(1f);
        }
        selectedCell = game.getSelected() == iv.getId() ? iv : null;
        if (selectedCell != null) {
            selectedCell.setAlpha(0.4f);
        }
    }
}
