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
 * opens; the file is opened directly, not through a second SQLiteOpenHelper, and only for
 * each call, as a new AccountDatabase is made for every load.
 */
public class AccountDatabase {
	private final String path;

	public AccountDatabase(Context context, String name, boolean create) {
		if (create) {
			// This creates the file when needed and closes it at once; only the path is kept.
			context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null).close();
		}
		// getDatabasePath names the same file that SQLiteOpenHelper opens for this name.
		path = context.getDatabasePath(name).getPath();
	}

	private SQLiteDatabase open() {
		// Without CREATE_IF_NECESSARY this throws when the file is missing, hence the create flag.
		return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean tableExists() {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery(
				"SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { "account" });
		// A row comes back only when the table exists.
		boolean exists = cursor.moveToFirst();
		cursor.close();
		db.close();
		return exists;
	}

	/** One Map with "name" per account, oldest first. */
	public List<Map<String, Object>> loadAll() {
		List<Map<String, Object>> accounts = new ArrayList<>();
		SQLiteDatabase db = open();
		// This throws while no account has been added yet, because only addAccount creates the
		// table.
		Cursor cursor = db.query("account", new String[] { "name" }, null,
				null, null, null, "_id");
		while (cursor.moveToNext()) {
			Map<String, Object> account = new HashMap<>();
			account.put("name", cursor.getString(0));
			accounts.add(account);
		}
		cursor.close();
		db.close();
		return accounts;
	}

	public void addAccount(String remark) {
		SQLiteDatabase db = open();
		// The table is made by the first add.
		db.execSQL("CREATE TABLE IF NOT EXISTS account (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		ContentValues values = new ContentValues();
		values.put("name", remark);
		db.insert("account", null, values);
		db.close();
	}
}
