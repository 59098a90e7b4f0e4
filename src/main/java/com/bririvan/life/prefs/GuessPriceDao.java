/*
 * Stores guess-price entries in the bririvan_guessprice table and small settings in the BRIRIVAN
 * shared preferences. Entries travel as ProfileBean objects whose fields stand for the columns: id
 * is GUESS_PRICE_ID, level is PRICE and count is TERM_ID. Nickname, avatar, signature and location
 * hold the restaurant and food texts. Every data method reopens the database through the same
 * helper and keeps it in the database field.
 */
package com.bririvan.life.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bririvan.model.ProfileBean;

import java.util.ArrayList;
import java.util.List;

public final class GuessPriceDao
{
  private SQLiteDatabase database;
  private DbHelper dbHelper;

  public GuessPriceDao(Context context)
  {
    this.dbHelper = new DbHelper(context, "bririvan.db", null, 1);
  }

  /**
   * Only String, Integer, Float, Boolean and null are written; any other type, such as a Long,
   * leaves the editor empty but still commits.
   */
  public static void putPref(Context context, String key, Object value)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("BRIRIVAN", Context.MODE_PRIVATE).edit();
    if ((value instanceof String))
      editor.putString(key, (String) value);
    else if ((value instanceof Integer))
      editor.putInt(key, ((Integer) value).intValue());
    else if ((value instanceof Float))
      editor.putFloat(key, ((Float) value).floatValue());
    else if ((value instanceof Boolean))
      editor.putBoolean(key, ((Boolean) value).booleanValue());
    else if (value == null)
      editor.putString(key, null);
    // commit writes synchronously, so the value is stored by the time this returns.
    editor.commit();
  }

  /**
   * The type of defaultValue picks both the getter and the return type, e.g. a default of 0
   * returns an Integer and a default of "" a String; a null or other-typed default always returns
   * null.
   */
  public static Object getPref(Context context, String key, Object defaultValue)
  {
    SharedPreferences preferences = context.getSharedPreferences("BRIRIVAN", Context.MODE_PRIVATE);
    if ((defaultValue instanceof String))
      return preferences.getString(key, (String) defaultValue);
    if ((defaultValue instanceof Integer))
      return Integer.valueOf(preferences.getInt(key, ((Integer) defaultValue).intValue()));
    if ((defaultValue instanceof Float))
      return Float.valueOf(preferences.getFloat(key, ((Float) defaultValue).floatValue()));
    if ((defaultValue instanceof Boolean))
      return Boolean.valueOf(preferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
    return null;
  }

  public final Object findGuessPrice(int guessPriceId, int termId, int reserved)
  {
    this.database = this.dbHelper.getReadableDatabase();
    ProfileBean profileBean = null;
    // Rows must match both GUESS_PRICE_ID and TERM_ID; only the first match is read, and null is
    // returned when none exists.
    String sql = "select * from " + "bririvan_guessprice" + " where " + "GUESS_PRICE_ID" + "=? and " + "TERM_ID" + "=?";
    String[] selectionArgs = new String[2];
    selectionArgs[0] = new StringBuilder().append(guessPriceId).toString();
    selectionArgs[1] = new StringBuilder().append(termId).toString();
    Cursor cursor = this.database.rawQuery(sql, selectionArgs);
    if (cursor.moveToFirst())
    {
      profileBean = new ProfileBean();
      // Column 1 is GUESS_PRICE_ID, because _ID is column 0 of the table.
      profileBean.setId(cursor.getInt(1));
      // "select *" gives the table's column order, where PRICE is not the third column
      profileBean.setLevel(cursor.getInt(cursor.getColumnIndex("PRICE")));
    }
    return profileBean;
  }

  public final List listGuessPrices(int first, int second)
  {
    this.database = this.dbHelper.getReadableDatabase();
    ArrayList list = new ArrayList();
    String[] columns = new String[8];
    columns[0] = "_ID";
    columns[1] = "GUESS_PRICE_ID";
    columns[2] = "PRICE";
    columns[3] = "RESTAURANT_NAME";
    columns[4] = "RESTAURANT_ADDRESS";
    columns[5] = "FOOD_NAME";
    columns[6] = "FOOD_URL";
    columns[7] = "TERM_ID";
    // All rows are returned, highest guess id first; the columns array fixes the indexes read
    // below.
    Cursor cursor = this.database.query("bririvan_guessprice", columns, null, null, null, null, "GUESS_PRICE_ID DESC");
    while (cursor.moveToNext())
    {
      ProfileBean profileBean = new ProfileBean();
      // Indexes follow the columns array: 1 id, 2 price, 3 restaurant name, 4 address, 5 food name
      // into location, 6 food URL into signature, 7 term id into count.
      profileBean.setId(cursor.getInt(1));
      profileBean.setLevel(cursor.getInt(2));
      profileBean.setNickname(cursor.getString(3));
      profileBean.setAvatar(cursor.getString(4));
      profileBean.setLocation(cursor.getString(5));
      profileBean.setSignature(cursor.getString(6));
      profileBean.setCount(cursor.getInt(7));
      list.add(profileBean);
    }
    return list;
  }

  public final void updateGuessPrice(Object item, int flag)
  {
    this.database = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    ProfileBean profileBean = (ProfileBean) item;
    putColumns(values, profileBean);
    // The row is found by the bean's id and count, and putColumns writes those same values back,
    // so an update never moves a row to another id or term; nothing changes when no row matches.
    int guessPriceId = profileBean.getId();
    int termId = profileBean.getCount();
    String whereClause = "GUESS_PRICE_ID" + "=? and " + "TERM_ID" + "=?";
    String[] whereArgs = new String[2];
    whereArgs[0] = new StringBuilder().append(guessPriceId).toString();
    whereArgs[1] = new StringBuilder().append(termId).toString();
    this.database.update("bririvan_guessprice", values, whereClause, whereArgs);
  }

  private static void putColumns(ContentValues values, ProfileBean profileBean)
  {
    // The food fields cross the bean names: signature goes to FOOD_URL and location to FOOD_NAME,
    // which is how listGuessPrices reads them back.
    values.put("GUESS_PRICE_ID", Integer.valueOf(profileBean.getId()));
    values.put("PRICE", Integer.valueOf(profileBean.getLevel()));
    values.put("RESTAURANT_NAME", profileBean.getNickname());
    values.put("RESTAURANT_ADDRESS", profileBean.getAvatar());
    values.put("FOOD_URL", profileBean.getSignature());
    values.put("FOOD_NAME", profileBean.getLocation());
    values.put("TERM_ID", Integer.valueOf(profileBean.getCount()));
  }

  /** Stores a guess (ProfileBean, columns as in updateGuessPrice) as a new row. */
  public final void insertGuessPrice(Object item, int flag)
  {
    // Every call adds a new row with a fresh _ID and no check for an existing GUESS_PRICE_ID and
    // TERM_ID, so a later updateGuessPrice changes every copy.
    this.database = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    putColumns(values, (ProfileBean) item);
    this.database.insert("bririvan_guessprice", null, values);
  }

  public final void deleteGuessPrice(Object item, int flag)
  {
    this.database = this.dbHelper.getWritableDatabase();
    int guessPriceId = ((ProfileBean) item).getId();
    // Only the guess id is matched, so rows for every term with that id are deleted.
    String whereClause = "GUESS_PRICE_ID" + "=?";
    String[] whereArgs = new String[1];
    whereArgs[0] = String.valueOf(guessPriceId);
    this.database.delete("bririvan_guessprice", whereClause, whereArgs);
  }
}
