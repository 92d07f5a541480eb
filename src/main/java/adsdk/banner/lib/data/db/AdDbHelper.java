/*
 * Holds a SQLiteOpenHelper for the banner library's database, which creates the show/click table
 * when the database is first opened.
 */
package adsdk.banner.lib.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The banner library's database: table AdShowClick keeps one row per (vmid, opt), so a replace
 * overwrites its updateTime.
 */
public class AdDbHelper {
    public static AdDbHelper instance;
    public final SQLiteOpenHelper openHelper;

    public AdDbHelper(Context context) {
        // Version 1; SQLiteOpenHelper creates the file only when a database is first requested
        // from it, not here.
        openHelper = new SQLiteOpenHelper(context, "adsdk_banner.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite key lets one vmid have several rows that differ only in opt, but
                // never two with the same opt.
                db.execSQL("CREATE TABLE AdShowClick (vmid INTEGER, opt TEXT, updateTime INTEGER, PRIMARY KEY (vmid, opt))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
