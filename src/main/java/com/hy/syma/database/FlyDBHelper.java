/*
 * Keeps flight records in one SQLite table named fly_table, reached through a single shared
 * helper. getInstance creates that helper on first use. The clear, delete, insert and query
 * methods each lock on the class, open the database from the shared instance rather than from
 * this, do one operation and then close the database. onCreate builds the current schema and
 * onUpgrade brings tables from older versions up to version 4. If getInstance has never run, the
 * write methods do nothing and queryData returns null.
 */
package com.hy.syma.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FlyDBHelper extends SQLiteOpenHelper {

	/**
	 * The one helper handed out by getInstance; every data method acts on this object, whichever
	 * helper it is called on.
	 */
	private static FlyDBHelper instance;
	private SQLiteDatabase db;

	public FlyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Not synchronized; the first call fixes the file name "flyInfo.db" and schema version 4, and
	 * the context given on later calls is ignored.
	 */
	public static FlyDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new FlyDBHelper(context, "flyInfo.db", null, 4);
		}
		return instance;
	}
	public void clearData() {
		synchronized (FlyDBHelper.class) {
			if (instance != null) {
				SQLiteDatabase db = instance.getWritableDatabase();
				db.delete("fly_table", null, null);
				db.close();
			}
		}
	}
	/**
	 * Builds one "id=?" per array element joined with " or ", so the placeholders match the ids
	 * bound by position; for example {"3","7"} gives "id=? or id=?".
	 */
	public void deleteData(String[] id_array) {
		synchronized (FlyDBHelper.class) {
			if (instance != null) {
				SQLiteDatabase db = instance.getWritableDatabase();
				String where = "id=?";
				for (int i = 1; i < id_array.length; i++) {
					where += " or id=?";
				}
				Log.i("FlyDBHelper", "deleteData whereClause:"+where);
				db.delete("fly_table", where, id_array);
				db.close();
			}
		}

	}

	/**
	 * Date, start time and location come from the record and the other columns from the arguments;
	 * id is filled by autoincrement, and f_network_id and f_gpx stay null.
	 */
	public void insertData(FlyRecord newFly, String time,
                           float distance, float altitude, float speed, int photo,
                           int video, int app_id) {
		synchronized (FlyDBHelper.class) {
			if (instance != null) {
				SQLiteDatabase db = instance.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("f_date", newFly.getDate());
				values.put("f_start_time", newFly.getStartTime());
				values.put("f_location", newFly.getLocation());
				values.put("f_time", time);
				values.put("f_distance", distance);
				values.put("f_altitude", altitude);
				values.put("f_speed", speed);
				values.put("f_photo", photo);
				values.put("f_video", video);
				values.put("f_app_id", app_id);
				db.insert("fly_table", null, values);
				db.close();
			}
		}
	}

	/**
	 * Returns every row with no ordering given, an empty list when the table is empty, and null
	 * when there is no shared instance or any exception is thrown.
	 */
	public List<FlyRecord> queryData() {
		List<FlyRecord> result = null;
		Log.i("FlyDBHelper", "create DB sql queryData:");
		try {
			synchronized (FlyDBHelper.class) {
				if (instance != null) {
					result = new ArrayList<FlyRecord>();
					SQLiteDatabase db = instance.getReadableDatabase();
					Cursor cursor = null;
					try {
					cursor = db.query("fly_table", new String[] { "id",
							"f_network_id", "f_app_id", "f_gpx", "f_date",
							"f_start_time", "f_location", "f_time",
							"f_distance", "f_altitude", "f_speed", "f_photo",
							"f_video" }, null, null, null, null, null);
					while (cursor.moveToNext()) {
						FlyRecord row = new FlyRecord();
						// Column indexes are looked up by name on each row, so the order of the
						// projection array does not matter.
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						row.setId(id);
						row.setNetworkId(cursor.getInt(cursor.getColumnIndex("f_network_id")));
						row.setAppId(cursor.getInt(cursor.getColumnIndex("f_app_id")));
						row.setGpx(cursor.getString(cursor.getColumnIndex("f_gpx")));
						row.setDate(cursor.getString(cursor.getColumnIndex("f_date")));
						row.setStartTime(cursor.getString(cursor.getColumnIndex("f_start_time")));
						row.setLocation(cursor.getString(cursor.getColumnIndex("f_location")));
						row.setTime(cursor.getString(cursor.getColumnIndex("f_time")));
						row.setDistance(cursor.getFloat(cursor.getColumnIndex("f_distance")));
						row.setAltitude(cursor.getFloat(cursor.getColumnIndex("f_altitude")));
						row.setSpeed(cursor.getFloat(cursor.getColumnIndex("f_speed")));
						row.setPhoto(cursor.getInt(cursor.getColumnIndex("f_photo")));
						row.setVideo(cursor.getInt(cursor.getColumnIndex("f_video")));
						Log.i("FlyDBHelper", row.toString());
						result.add(row);
					}
					} finally {
						// The finally block closes the cursor and database even when reading a row
						// throws; the outer catch then turns the result into null.
						if (cursor != null) {
							cursor.close();
						}
						db.close();
					}
				}
			}
		}catch (Exception e) {
			Log.e("FlyDBHelper", "create DB sql queryData:" + e.toString());
			result=null;
		}
		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	
		// Types such as "data" and "time" are accepted by SQLite through its type affinity rules,
		// so these columns take any value, and the code stores strings in them.
		String create_sql = "create table fly_table(id integer primary key autoincrement,f_network_id int,f_date data,f_app_id int,"
				+ "f_gpx varchar(256),f_start_time data,f_location varchar(30),f_time time,f_distance real,f_altitude real,f_speed real,f_photo int,f_video int)";
		this.db = db;	
		Log.i("FlyDBHelper", "create DB sql:" + create_sql);
		db.execSQL(create_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("FlyDBHelper", "create DB sql:" + oldVersion + " "
				+ newVersion + " ");

		String update_sql = "alter table fly_table add column f_start_time data";
		// Migrations run only on a real version increase.
		if (newVersion > oldVersion) {
			// Version 1 is rebuilt whole; version 2 runs its step and falls through to the step
			// of version 3, so each later step runs.
			switch (oldVersion) {
			case 1:
				Log.d("FlyDBHelper", "create DB sql queryData:"+"beginTransaction");
				// The old table is renamed, a new one is created with the full column set, and
				// rows are copied across, because SQLite cannot add several columns with a fixed
				// order in one step.
				db.execSQL("alter table fly_table rename to fly_table_4");
				db.execSQL("create table fly_table(id integer primary key autoincrement,f_network_id int,f_gpx varchar(256),f_app_id int,f_date data,f_start_time data,f_location varchar(30),f_time time,f_distance real,f_altitude real,f_speed real,f_photo int,f_video int)");
				// Only columns present in version 1 are copied, so f_network_id, f_gpx, f_app_id
				// and f_start_time are null in migrated rows while id values are kept.
				db.execSQL("insert into fly_table(id   ,f_date ,f_location  ,f_time ,f_distance  ,f_altitude  ,f_speed  ,f_photo  ,f_video) select id   ,f_date ,f_location  ,f_time ,f_distance  ,f_altitude  ,f_speed  ,f_photo  ,f_video from fly_table_4");
				db.execSQL("drop table fly_table_4");
				Log.w("FlyDBHelper", "create DB sql queryData:"+"endTransaction");
				break;

			case 2:
				db.execSQL(update_sql);
			case 3:
				update_sql = "alter table fly_table add column f_app_id int";
				db.execSQL(update_sql);
				break;

			}
		}

	}
}
