package galsavio.mango_shoot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Best score store. One table whose rows read back as (id, name, score); MenuMain reads column 0
 * as the row id and column 2 as the score.
 */
public class GameDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "mango_shoot.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "scores";
	SQLiteDatabase db;

	public GameDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE scores (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the writable database. It must run before the other calls.
	 */
	public void openDatabase() {
		db = getWritableDatabase();
	}

	/**
	 * All rows, columns in table order: _id, name, score.
	 */
	public Cursor getAllRecords() {
		return db.query(TABLE, new String[] { "_id", "name", "score" }, null, null, null, null, null);
	}

	public void updateScore(int id, int score) {
		ContentValues values = new ContentValues();
		values.put("score", score);
		db.update(TABLE, values, "_id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Inserts a row under the name "player" and returns its new id.
	 */
	public long insertScore(int score) {
		ContentValues values = new ContentValues();
		values.put("name", "player");
		values.put("score", score);
		return db.insert(TABLE, null, values);
	}
}
