/*
 * Stores message ids with a readed flag in a SQLite msg table. Rows are matched by the id column,
 * not by the _id key. open() must come before any other call, since db is null until then. Each
 * operation has a long and a String form. The String forms pass the id as is, and SQLite converts
 * it to a number when storing into or comparing with the integer column, so "42" matches 42.
 */
package com.privilio.trip.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBMsgSqlite {

    private Context context;

    private MySQLIiteOpenHelper sqlite;

    private SQLiteDatabase db;

    private static class MySQLIiteOpenHelper extends SQLiteOpenHelper {

	MySQLIiteOpenHelper(Context context, String dbname) {
	    super(context, dbname, null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	    // id is not unique, so several rows can share one id.
	    db.execSQL("create table msg(_id integer primary key autoincrement,id integer not null,readed integer not null);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

    }

    public DBMsgSqlite(Context ctx, String db_name) {
	context = ctx;
	sqlite = new MySQLIiteOpenHelper(context, db_name);
    }

    public long insertMsg(int id, int readed) {
	ContentValues cv = new ContentValues();
	cv.put("id", id);
	cv.put("readed", readed);
	return db.insert("msg", null, cv);
    }
    
    public long insertMsg(String id, int readed) {
	ContentValues cv = new ContentValues();
	cv.put("id", id);
	cv.put("readed", readed);
	return db.insert("msg", null, cv);
    }
    

    public int deleteMsg(long id) {
	// Removes every row with this id and returns how many went; 0 when none match.
	return db.delete("msg", "id=?",
		new String[] { String.valueOf(id) });
    }
    public int deleteMsg(String id) {
	return db.delete("msg", "id=?",
		new String[] { id });
    }

    public int updateMsg(long id, int readed) {
	ContentValues cv = new ContentValues();
	// Every row sharing this id gets the new readed value.
	cv.put("id", id);
	cv.put("readed", readed);
	return db.update("msg", cv, "id=?",
		new String[] { String.valueOf(id) });
    }
    public int updateMsg(String id, int readed) {
	ContentValues cv = new ContentValues();
	cv.put("id", id);
	cv.put("readed", readed);
	return db.update("msg", cv, "id=?",
		new String[] { id });
    }

    public Cursor getAllMsgs() {
	return db.rawQuery("select * from msg", null);
    }

    /**
     * Returns a cursor on the first matching row, or null when none match. If ids repeat, the
     * other rows are reached with moveToNext. A non-null cursor must be closed by the caller.
     */
    public Cursor getMsg(long id) throws SQLException {
	Cursor cusor = db.rawQuery("select * from msg where id=?",
		new String[] { String.valueOf(id) });
	if (cusor != null && cusor.getCount() > 0) {
	    cusor.moveToFirst();
	} else {
	    if (cusor!=null) {
		Log.i("mylog",  "cusor: close");
		cusor.close();
	    }
	    cusor = null;
	}
	return cusor;

    }
    public Cursor getMsg(String id) throws SQLException {
	Cursor cusor = db.rawQuery("select * from msg where id=?",
		new String[] { id });
	if (cusor != null && cusor.getCount() > 0) {
	    cusor.moveToFirst();
	} else {
	    if (cusor!=null) {
		Log.i("mylog",  "cusor: close");
		cusor.close();
	    }
	    cusor = null;
	}
	return cusor;

    }

    public DBMsgSqlite open() throws SQLException {
	db = sqlite.getWritableDatabase();
	return this;
    }

    public void close() {
	// Logs whether the connection is open before and after the helper is closed.
	Log.i("mylog","db is Open? :" + db.isOpen());
	sqlite.close();
	Log.i("mylog","db is Open? :" + db.isOpen());
	sqlite.close();
	Log.i("mylog","db is Open? :" + db.isOpen());
	
    }

}
