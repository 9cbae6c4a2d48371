/*
 * Creates and versions the local SQLite file holding the stored account row; opening a database
 * through this helper runs onCreate on first use and onUpgrade whenever DATABASE_VERSION is higher
 * than the file's.
 */
package com.dalritix.skycloudstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database. onCreate makes sCloud_user with the columns of Main1Activity's
 * SQL_CREATE_ENTRIES, so the table exists before the first sign-in stores its row.
 */
public class FeedReaderDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes the next open run onUpgrade, which discards the stored account.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "sCloud.db";
    /**
     * Readers ask for these columns by name, as getuserAccountDetails does, so their order here
     * does not matter to them.
     */
    static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE sCloud_user (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "userId TEXT," +
                    "accountType TEXT," +
                    "email TEXT," +
                    "username TEXT," +
                    "accessToenSession TEXT" + "," +
                    "sCloudEnabled TEXT" + "," +
                    "accountCreateDate TEXT" + "," +
                    "premiumStarted TEXT" + "," +
                    "premiumExpire TEXT" + "," +
                    "subscription_status TEXT" + "," +
                    "account_verified TEXT" + "," +
                    "twofa_status TEX" + "," +
                    "twofa_q TEXT)";

    public FeedReaderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops rather than migrates, so the account row is lost and getuserAccountDetails returns
        // null entries until the next sign-in stores one.
        db.execSQL("DROP TABLE IF EXISTS sCloud_user");
        onCreate(db);
    }
}
