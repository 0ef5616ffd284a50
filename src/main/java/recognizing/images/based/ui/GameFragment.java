/*
 * Shows a 9 by 8 board held by a BoardGame as a grid of ImageViews and counts elapsed seconds with
 * a Handler. Each tap passes the tapped view to the host activity's CellClickListener, which
 * changes the game, and then the grid is redrawn from the game state. When the game reports a win,
 * the time and player name are broadcast, a row is stored in the rank table and the timer stops.
 * The seconds counter is static, so every instance shares it, and nothing here resets it.
 */
package recognizing.images.based.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import recognizing.images.based.view.removegame.BoardGame;
import recognizing.images.based.view.removegame.RankDatabaseHelper;

import searching.recognizing.images.based.R;

public class GameFragment extends Fragment {

    public static int seconds;
    BoardGame game=new BoardGame();
    CellClickListener listener;
    View rootView;
    /**
     * Indexed [row-1][column-1], because game cells are 1-based: cells[i][j] shows
     * game.getCell(i+1, j+1).
     */
    ImageView[][] cells=new ImageView[9][8];
    /**
     * Twenty-six images; a cell's value picks the image at that index.
     */
    int[] imageIds={R.mipmap.im0,R.mipmap.im1,R.mipmap.im2,R.mipmap.im3,R.mipmap.im4,
            R.mipmap.im5,R.mipmap.im6,R.mipmap.im7,R.mipmap.im8,R.mipmap.im9,
            R.mipmap.im10,R.mipmap.im11,R.mipmap.im12,R.mipmap.im13,R.mipmap.im14,
            R.mipmap.im15,R.mipmap.im16,R.mipmap.im17,R.mipmap.im18,R.mipmap.im19,
            R.mipmap.im20,R.mipmap.im21,R.mipmap.im22,R.mipmap.im23,R.mipmap.im24,
            R.mipmap.im25,};
    Handler handler=new Handler();
    TextView timeView=null;
    /**
     * Reposts itself every 1000 ms until the win branch or onDestroyView removes it. timeView must
     * be set before the first tick.
     */
    public Runnable timerTask=new Runnable(){
        public void run() {
            timeView.setText("用时："+String.valueOf(++seconds));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * A value of -1 marks a cleared cell. INVISIBLE rather than GONE keeps its slot, so the grid
     * does not shift. Any other value indexes imageIds, so it must be in 0..25. The selected cell
     * shows half transparent.
     */
    public void refreshBoard()
    {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 8; j++) {
                if(game.getCell(i+1,j+1)==-1) {
                    cells[i][j].setVisibility(View.INVISIBLE);

                }
                else
                {
                    int image=game.getCell(i+1,j+1);
                    cells[i][j].setVisibility(View.VISIBLE);
                    cells[i][j].setImageResource(imageIds[image]);
                    // getSelected is compared with row*10+column, the same code the cell ids use.
                    // For example, row 3, column 5 gives 35, and with at most 8 columns each code
                    // is unique.
                    cells[i][j].setAlpha(game.getSelected() == (i + 1) * 10 + j + 1 ? 0.4f : 1f);
                }
            }
        }

    }

    public interface CellClickListener
    {
        void onCellClick(ImageView iv);
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_game,container, false);


        // Layout row i holds the 8 cell views of board row i+1, so the table needs at least 9 rows
        // with at least 8 children each.
        TableLayout boardlayout = rootView.findViewById(R.id.fuqing);
        for (int i = 0; i < 9; i++) {
            TableRow row = (TableRow)boardlayout.getChildAt(i);
            for (int j = 0; j < 8; j++) {
                cells[i][j] = (ImageView) row.getChildAt(j);
            }
        }
        try {
            // The host activity must implement CellClickListener; if it does not, the cast fails
            // and the exception leaves onCreateView.
            listener=(CellClickListener) getActivity();
        }catch (ClassCastException e)
        {
            throw e;
        }
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 8; j++) {
                ImageView cell = cells[i][j];
                if (cell != null) {
                    // the id encodes the 1-based row and column of the cell
                    cell.setId((i + 1) * 10 + j + 1);
                    cell.setOnClickListener(new ImageView.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener changes the game first, so the redraw and the win check
                            // below see the new state.
                            listener.onCellClick((ImageView) view);
                            refreshBoard();
                            if(game.isWon()){
                                Toast.makeText(getContext(),"你赢了",Toast.LENGTH_SHORT).show();
                                Intent it=new Intent();
                                it.putExtra("timeNum",seconds);
                                Log.i("time",""+seconds);
                                it.putExtra("name",BoardGame.playerName);
                                it.putExtra("winMsg","happy");
                                // An explicit broadcast: setComponent names one receiver class,
                                // and the intent carries the elapsed seconds, the player name and
                                // a win flag.
                                it.setAction("com.example.t1.BBB");
                                it.setComponent(new ComponentName("com.example.t1","com.example.t1.MyReceiver"));
                                view.getContext().sendBroadcast(it);

                                // Opens the rank database, inserts the name, time and photo as
                                // bound arguments, then closes the helper.
                                RankDatabaseHelper dbHelper=new RankDatabaseHelper(view.getContext(),"demo.db",null,1);
                                SQLiteDatabase db=dbHelper.getWritableDatabase();
                                db.execSQL("insert into rank(name,time,photo) values(?,?,?)",
                                        new Object[]{BoardGame.playerName,seconds,BoardGame.playerPhoto});
                                dbHelper.close();
                                // Stopping the timer here freezes seconds at the winning time.
                                handler.removeCallbacks(timerTask);
                            }
                        }
                    });
                }
            }
        }
        refreshBoard();
        // The first tick runs a second later, after timeView is assigned below. A view built
        // anew shows the time so far, and a won board's timer stays stopped.
        if(!game.isWon())
            handler.postDelayed(timerTask,1000);
        timeView=rootView.findViewById(R.id.time_show);
        timeView.setText("用时："+String.valueOf(seconds));
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the runnable no longer writes to the old time view; seconds
        // keeps its value for the next view.
        handler.removeCallbacks(timerTask);
    }
}
