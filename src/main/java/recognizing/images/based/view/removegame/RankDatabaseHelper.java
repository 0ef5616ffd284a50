/*
 * Opens a SQLite database whose file name, cursor factory and version the caller chooses, and
 * creates the rank table when the file is first made.
 */
package recognizing.images.based.view.removegame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The winners' table rank(name, time, photo).
 */
public class RankDatabaseHelper extends SQLiteOpenHelper {
    public RankDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, so an existing file keeps whatever
        // table it already has.
        db.execSQL("create table rank(name text, time integer, photo text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
