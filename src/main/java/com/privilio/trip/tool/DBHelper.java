/*
 * Wraps a SQLite database holding a user table. The constructor only creates the open helper.
 * open() must run before any insert, delete, update or query, because db stays null until then.
 * close() shuts the connection, and open() can be called again afterwards.
 */
package com.privilio.trip.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper {

    private Context context;

    private MySQLIiteOpenHelper sqlite;

    private SQLiteDatabase db;

    private static class MySQLIiteOpenHelper extends SQLiteOpenHelper {

	MySQLIiteOpenHelper(Context context, String dbname) {
	    super(context, dbname, null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	    // Runs only when the database file is first created. _id is the generated key that every
	    // method below matches on.
	    db.execSQL("create table user(_id integer primary key autoincrement,id text not null,name text not null);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

    }

    public DBHelper(Context ctx, String db_name) {
	context = ctx;
	// The helper always opens the database named "hibuzz", whatever db_name holds.
	sqlite = new MySQLIiteOpenHelper(context, "hibuzz");
    }

    public long insertUser(int id, String name) {
	ContentValues cv = new ContentValues();
	cv.put("id", id);
	cv.put("name", name);
	// Returns the new row's _id, or -1 if the insert fails.
	return db.insert("user", null, cv);
    }

    public int deleteUser(long _id) {
	return db.delete("user", "_id=?",
		new String[] { String.valueOf(_id) });
    }

    /**
     * Finds the row by its _id key and rewrites both id and name; returns the number of rows
     * changed, 0 when the key is absent.
     */
    public int updateUser(long _id, long id, String name) {
	ContentValues cv = new ContentValues();
	cv.put("id", id);
	cv.put("name", name);
	return db.update("user", cv, "_id=?",
		new String[] { String.valueOf(_id) });
    }

    public Cursor getAllUsers() {
	return db.rawQuery("select * from user", null);
    }

    /**
     * Returns a cursor already on the matching row, or null when there is none; a non-null cursor
     * must be closed by the caller.
     */
    public Cursor getUser(long _id) throws SQLException {
	Cursor cusor = db.rawQuery("select * from user where _id=?",
		new String[] { String.valueOf(_id) });
	if (cusor != null && cusor.getCount() > 0) {
	    cusor.moveToFirst();
	} else {
	    if (cusor != null) {
		cusor.close();
	    }
	    cusor = null;
	}
	return cusor;

    }

    public DBHelper open() throws SQLException {
	db = sqlite.getWritableDatabase();
	return this;
    }

    public void close() {
	sqlite.close();
    }

}
