/*
 * Keeps one game's saved operations in a database file named by the caller, managed by
 * SQLiteOpenHelper. saveOperate inserts rows, loadByType reads one type back as TaskItems, and
 * deleteById removes a row. The helper opens the database on first use and keeps it open, so only
 * cursors are closed here.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.TaskItem;

/** The operations of one game, in table "operate" of the game's database file. */
public class GameOperateDatabase extends SQLiteOpenHelper {

	public GameOperateDatabase(Context context, String name) {
		// Version 1; the helper runs onCreate only for a file that has no version yet.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS operate (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " type INTEGER, operate_key TEXT, path TEXT, node TEXT, value TEXT, save_mode INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean saveOperate(int type, String key, String path, String node,
			String value, boolean saveMode) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("operate_key", key);
		values.put("path", path);
		values.put("node", node);
		values.put("value", value);
		// The boolean is stored as 1 or 0; loadByType does not read this column.
		values.put("save_mode", saveMode);
		// insert returns -1 on failure instead of throwing, and that becomes false here.
		return getWritableDatabase().insert("operate", null, values) != -1;
	}

	/** The operations of one type as TaskItems, oldest first. */
	public List loadByType(int type) {
		List items = new ArrayList();
		// The type is bound as text, but the column's INTEGER affinity makes SQLite compare it as
		// a number: type 2 becomes "2" and matches rows stored as 2.
		Cursor cursor = getReadableDatabase().query("operate",
				new String[] { "_id", "operate_key", "path", "node", "value" },
				"type = ?", new String[] { String.valueOf(type) }, null, null, "_id");
		while (cursor.moveToNext()) {
			items.add(new TaskItem(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		return items;
	}

	/** The rows deleted, or -1 when the delete fails. */
	public int deleteById(String id) {
		try {
			return getWritableDatabase().delete("operate", "_id = ?",
					new String[] { id });
		} catch (SQLException e) {
			return -1;
		}
	}
}
