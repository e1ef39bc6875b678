package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts of one game, in table "account" of the same file that GameOperateDatabase
 * opens; the file is opened directly, not through a second SQLiteOpenHelper.
 */
public class AccountDatabase {
	private final SQLiteDatabase db;

	public AccountDatabase(Context context, String name, boolean create) {
		db = create ? context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null)
				: SQLiteDatabase.openDatabase(context.getDatabasePath(name)
						.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean tableExists() {
		Cursor cursor = db.rawQuery(
				"SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { "account" });
		boolean exists = cursor.moveToFirst();
		cursor.close();
		return exists;
	}

	/** One Map with "name" per account, oldest first. */
	public List<Map<String, Object>> loadAll() {
		List<Map<String, Object>> accounts = new ArrayList<>();
		Cursor cursor = db.query("account", new String[] { "name" }, null,
				null, null, null, "_id");
		while (cursor.moveToNext()) {
			Map<String, Object> account = new HashMap<>();
			account.put("name", cursor.getString(0));
			accounts.add(account);
		}
		cursor.close();
		return accounts;
	}

	public void addAccount(String remark) {
		db.execSQL("CREATE TABLE IF NOT EXISTS account (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		ContentValues values = new ContentValues();
		values.put("name", remark);
		db.insert("account", null, values);
	}
}
