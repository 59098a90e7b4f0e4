/*
 * Opens the app's SQLite database and, when it is first created, makes its two tables: one for
 * guess-price rows and one for answers keyed by encyclopedia id.
 */
package com.bririvan.life.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper
{
  public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
  {
    // The factory and version arguments are not passed on: the helper always opens without a
    // cursor factory at schema version 1, and CREATE TABLE IF NOT EXISTS makes a repeated create
    // harmless.
    super(context, name, null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase database)
  {
    database.execSQL("CREATE TABLE IF NOT EXISTS " + "bririvan_guessprice" + " (" + "_ID" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "GUESS_PRICE_ID" + " INTEGER," + "TERM_ID" + " INTEGER," + "RESTAURANT_NAME" + " TEXT," + "RESTAURANT_ADDRESS" + " TEXT," + "FOOD_URL" + " TEXT," + "FOOD_NAME" + " TEXT," + "PRICE" + " INTEGER" + ");");
    database.execSQL("CREATE TABLE IF NOT EXISTS " + "bririvan_xiaobaike" + " (" + "_ID" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "ENCYCLOPEDIA_ID" + " INTEGER," + "ANSWER" + " TEXT" + ");");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
  }
}
