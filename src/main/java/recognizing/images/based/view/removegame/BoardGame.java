package recognizing.images.based.view.removegame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The board of the remove game: 9 rows by 8 columns, 1-based. A cell holds a picture 0..25, or
 * -1 once cleared. Static like playerName and playerPhoto, so every BoardGame acts on one board.
 */
public class BoardGame {
    public static final int ROWS = 9, COLS = 8;
    public static String playerName = "玩家";
    public static String playerPhoto = "";
    private static final int[][] board = new int[ROWS + 1][COLS + 1];
    /**
     * The selected cell as row * 10 + col, 0 when none.
     */
    private static int selected = 0;

    /**
     * Deals the board in pairs, so that it can be cleared. Level 1 uses 8 kinds of picture, level 2
     * 16 and level 3 all 26.
     */
    public static void deal(int level) {
        int kinds = level >= 3 ? 26 : 8 * level;
        List<Integer> cells = new ArrayList<>();
        for (int pair = 0; pair < ROWS * COLS / 2; pair++) {
            cells.add(pair % kinds);
            cells.add(pair % kinds);
        }
        Collections.shuffle(cells);
        for (int i = 0; i < cells.size(); i++) {
            board[i / COLS + 1][i % COLS + 1] = cells.get(i);
        }
        selected = 0;
    }

    public int getCell(int row, int col) {
        return board[row][col];
    }

    public int getSelected() {
        return selected;
    }

    /**
     * A first tap selects the cell. A tap on another cell with the same picture clears both; any
     * other tap moves the selection there. Cleared cells take no taps.
     */
    public void click(int row, int col) {
        if (board[row][col] == -1) {
            return;
        }
        int selectedRow = selected / 10, selectedCol = selected % 10;
        if (selected != 0 && selected != row * 10 + col && board[selectedRow][selectedCol] == board[row][col]) {
            board[selectedRow][selectedCol] = -1;
            board[row][col] = -1;
            selected = 0;
        } else {
            selected = row * 10 + col;
        }
    }

    public boolean isWon() {
        for (int row = 1; row <= ROWS; row++) {
            for (int col = 1; col <= COLS; col++) {
                if (board[row][col] != -1) {
                    return false;
                }
            }
        }
        return true;
    }
}
