/*
 * Builds a version-2 fly_table by hand, without the newer columns, and closes it. It then clears
 * FlyDBHelper's cached singleton so the next getInstance opens that file afresh and has to upgrade
 * it. The reset comes after close because an instance left over from an earlier test would
 * otherwise be returned.
 */
package com.hy.syma.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FlyDBHelperTest {
    @Test
    public void upgradeFromVersionTwoTakesEveryLaterStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a version-2 table: no start time, no app id
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("flyInfo.db"), null);
        old.execSQL("create table fly_table(id integer primary key autoincrement,f_network_id int,f_date data,"
                + "f_gpx varchar(256),f_location varchar(30),f_time time,f_distance real,f_altitude real,f_speed real,f_photo int,f_video int)");
        old.setVersion(2);
        old.close();
        Field instance = FlyDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        FlyDBHelper db = FlyDBHelper.getInstance(context);
        FlyRecord record = new FlyRecord();
        record.setDate("2026-12-16");
        record.setStartTime("10:00");
        record.setLocation("22.5,113.9");
        db.insertData(record, "1:00", 10f, 5f, 2f, 0, 0, 7);
        assertEquals(1, db.queryData().size());
        // A start time can be read back only if the upgrade added that column to the old table.
        assertEquals("10:00", db.queryData().get(0).getStartTime());
    }
}
