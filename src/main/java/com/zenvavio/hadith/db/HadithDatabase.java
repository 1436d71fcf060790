/*
 * Opens hadith.db through a single shared helper and, when the file is new, creates the books,
 * chapters, db_version and hadits tables in one transaction. The hadith text lives in a full-text
 * table whose four columns HadithDao reads by position. onUpgrade does nothing, so a version
 * change leaves existing tables as they are.
 */
package com.zenvavio.hadith.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public final class HadithDatabase extends SQLiteOpenHelper {
	
	// Singleton instance
	private static HadithDatabase instance;
	private static String label = "HADITH";
	/**
	 * Passed as the schema version when the helper is built, so it must be set before the first
	 * getInstance call.
	 */
	public static int version = 1;
	private Context context;
	
	public static synchronized HadithDatabase getInstance(final Context context) {
		if (instance == null) {
			instance = new HadithDatabase(context);
		}
		return instance;
	}
	
	private HadithDatabase(final Context context) {
		super(context, "hadith.db", null, version); //Call the constructor from super class
		this.context = context;
	}
	
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		try {
			db.beginTransaction();
			
			// Book table
			db.execSQL("CREATE TABLE books (\n" +
		               "  _id INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
					   "  title TEXT, \n" +
					   "  desc_en TEXT, \n" +
					   "  desc_id TEXT" + 
					   ");");
			
			// Chapter Table
			db.execSQL("CREATE TABLE chapters (\n" +
					   "  _id INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
					   "  chapter_id INT NOT NULL, \n" +
					   "  book_id INT, \n" +
					   "  arabic_title TEXT, \n" +
					   "  english_title TEXT, \n" +
					   "  indonesian_title TEXT" +
					   ");\n");


			db.execSQL("CREATE TABLE db_version(version INTEGER);");
						
			// Hadith Table
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// Platforms older than Honeycomb get fts3 and later ones fts4, with the same four
			// columns in the same order, which HadithDao reads as indexes 0 to 3.
			db.execSQL("CREATE VIRTUAL TABLE hadits USING fts3 (\n" +
					   "    bcn,\n" +
					   "    arabic,\n" +
					   "    indonesia,\n" +
					   "    english);");
			} else {
				db.execSQL("CREATE VIRTUAL TABLE hadits USING fts4 (\n" +
						   "    bcn,\n" +
						   "    arabic,\n" +
						   "    indonesia,\n" +
						   "    english);");			
			}
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
	}

	/**
	 * DO NOTHING
	 */
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		
	}

}
