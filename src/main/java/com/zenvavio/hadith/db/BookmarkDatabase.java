/*
 * Stores bookmarks and tags in bookmarks.db, apart from the hadith text, with each entry keyed by
 * its bcn string. A bcn gets one tag through the hadith_tags link table, and tags left with no
 * link are deleted after each tag or untag call. Read and write methods open the database and
 * close it in a finally block; getHadithsByTag then turns stored bcns into Hadith objects through
 * HadithDao.
 */
package com.zenvavio.hadith.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.zenvavio.hadith.db.dao.HadithDao;
import com.zenvavio.hadith.model.Hadith;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkDatabase extends SQLiteOpenHelper {

	/**
	 * Created on the first getInstance call and shared by every later caller.
	 */
	private static BookmarkDatabase instance;
	private Context context;

	public static BookmarkDatabase getInstance(final Context context) {
		if (BookmarkDatabase.instance == null)
			BookmarkDatabase.instance = new BookmarkDatabase(context,
					"bookmarks.db");
		return BookmarkDatabase.instance;
	}

	private BookmarkDatabase(final Context context, final String name) {
		super(context, name, null, 1); // Call the constructor from super
												// class
		this.context = context;
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		try {
			// If any CREATE throws, setTransactionSuccessful is never reached and endTransaction
			// in the finally block rolls back all three tables.
			db.beginTransaction();

			// Bookmark table
			db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT,bcn TEXT); ");

			db.execSQL("CREATE TABLE tags (_id INTEGER PRIMARY KEY AUTOINCREMENT,tag TEXT);");

			db.execSQL("CREATE TABLE hadith_tags (_id INTEGER PRIMARY KEY AUTOINCREMENT,tag_id INTEGER,bcn TEXT);");

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {

	}

	/**
	 * True when any bookmarks row has this exact bcn; only whether moveToFirst finds a row
	 * matters.
	 */
	public final boolean isBookmarked(String bcn) {
		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			final Cursor mCursor = db.query(true, "bookmarks",
					new String[] { "bcn" }, "bcn=?", new String[] { bcn }, null,
					null, null, null);
			boolean bookmarked = mCursor.moveToFirst();
			mCursor.close();
			return bookmarked;
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * Returns the tag's _id, or -1 when no tag has this name.
	 */
	private long getTagId(String tag) {
		SQLiteDatabase db = null;
		long tagId = -1;
		try {
			db = this.getReadableDatabase();
			final Cursor mCursor = db.query(true, "tags",
					new String[] { BaseColumns._ID }, "tag=?",
					new String[] { tag }, null, null, null, null);
			if (mCursor.moveToFirst())
				tagId = mCursor.getInt(0);
			mCursor.close();
		} finally {
			if (db != null)
				db.close();
		}

		return tagId;
	}

	/**
	 * Gathers the linked bcns and closes this database first, then runs one getHadith query per
	 * bcn against HadithDatabase, reached through the stored context.
	 */
	public final List getHadithsByTag(String tag) {
		SQLiteDatabase db = null;
		List hadithList = new ArrayList<Hadith>();
		List bcnList = new ArrayList<String>();

		// An unknown tag gives -1, which tagBookmark never stores as a link, so the query below
		// finds nothing and the list comes back empty.
		long tagId = this.getTagId(tag);

		try {
			db = this.getReadableDatabase();
			final Cursor mCursor = db.query(true, "hadith_tags",
					new String[] { "bcn" }, "tag_id=?",
					new String[] { String.valueOf(tagId) }, null, null, null,
					null);
			while (mCursor.moveToNext()) {
				bcnList.add(mCursor.getString(0));
			}
			mCursor.close();
		} finally {
			if (db != null)
				db.close();
		}

		HadithDatabase hadithDatabase = HadithDatabase.getInstance(this.context);
		HadithDao dao = new HadithDao(hadithDatabase, Hadith.class);
		
		for(String bcn : (List<String>) bcnList) {
			// A bcn with no hadith match still adds a Hadith holding only default values.
			hadithList.add(dao.getHadith(bcn));
		}

		return hadithList;
	}

	/**
	 * Returns the bcn's tag name, or null when it has no link or the linked tag row is gone.
	 */
	public final String getTagName(String bcn) {
		String tag = null;

		SQLiteDatabase db = null;
		try {
			db = this.getReadableDatabase();
			Cursor mCursor = db.query(true, "hadith_tags", new String[] {
					"tag_id", "bcn" }, "bcn=?", new String[] { bcn }, null,
					null, null, null);
			if (mCursor.moveToFirst()) {
				int tagId = mCursor.getInt(0);
				// Closed before mCursor is reused, so the single close after the if releases
				// whichever cursor is current.
				mCursor.close();
				mCursor = db.query(true, "tags", new String[] { "tag" },
						"_id=?", new String[] { String.valueOf(tagId) }, null,
						null, null, null);
				if (mCursor.moveToFirst()) {
					tag = mCursor.getString(0);
				}
			}
			mCursor.close();
		} finally {
			if (db != null)
				db.close();
		}

		return tag;

	}

	/**
	 * Gives a bcn one tag, replacing any earlier one. Example: tagging X with a, then with b: the
	 * first call inserts tag a and a link; the second inserts b, updates X's link to b, and the
	 * pruning at the end deletes a if nothing else uses it.
	 */
	public final void tagBookmark(String tag, String bcn) {

		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			
			long tagId = -1;
			// check is tag exist
			Cursor mCursor = db.query(true, "tags", new String[] {
					BaseColumns._ID, "tag" }, "tag=?", new String[] { tag }, null,
					null, null, null);
			if (!mCursor.moveToFirst()) {
				final ContentValues values = new ContentValues();
				values.put("tag", tag);
				// insert returns the new row id, or -1 on failure, which skips the linking.
				tagId = db.insert("tags", null, values);
			} else {
				tagId = mCursor.getInt(0);
			}
			mCursor.close();

			// link only when the tag row exists
			if (tagId != -1) {
				// check is bcn already tagged before
				mCursor = db.query(true, "hadith_tags",
						new String[] { "bcn" }, "bcn=?", new String[] { bcn }, null,
						null, null, null);
				if (mCursor.moveToFirst()) {
					// update previous tag
					final ContentValues values = new ContentValues();
					values.put("tag_id", tagId);
					values.put("bcn", bcn);
					
					db.update("hadith_tags", values, "bcn=?", new String[] { bcn });
				} else {
					// create new tag link
					final ContentValues values = new ContentValues();
					values.put("tag_id", tagId);
					values.put("bcn", bcn);
					
					db.insert("hadith_tags", null, values);
				}
				mCursor.close();
			}
			
		} finally {
			if (db != null)
				db.close();
		}
		// Runs after the connection above is closed and drops any tag the update left unlinked.
		this.removeUnusedTags();
		
	}

	public final void untagBookmark(String bcn) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.delete("hadith_tags", "bcn=?", new String[] { bcn });
		} finally {
			if (db != null)
				db.close();
		}
		this.removeUnusedTags();
	}

	private void removeUnusedTags() {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.execSQL("DELETE FROM tags WHERE _id NOT IN (SELECT DISTINCT tag_id FROM hadith_tags);");
		} finally {
			if (db != null)
				db.close();
		}
	}

	public final List getAllTags() {
		SQLiteDatabase db = null;
		List tagList = new ArrayList<String>();
		try {
			db = this.getReadableDatabase();
			final Cursor mCursor = db.query(true, "tags",
					new String[] { "tag" }, null, null, null, null, null, null);

			while (mCursor.moveToNext()) {
				tagList.add(mCursor.getString(0));
			}
			mCursor.close();
		} finally {
			if (db != null)
				db.close();
		}
		return tagList;
	}

	/**
	 * Inserts without checking for an existing row; removeBookmark deletes every row with the bcn,
	 * and the DISTINCT reads list each bcn once.
	 */
	public final void addBookmark(String bcn) {
		final SQLiteDatabase db = this.getWritableDatabase();
		final ContentValues values = new ContentValues();
		values.put("bcn", bcn);
		db.insert("bookmarks", null, values);
	}

	public final void removeBookmark(String bcn) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.delete("bookmarks", "bcn=?", new String[] { bcn });
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * Joins the distinct bookmarked bcns with commas, the form getHadithsByCodes in HadithDao
	 * accepts. Example: rows A and B build "A,B,", and the last comma is cut to give "A,B"; no
	 * rows give an empty string.
	 */
	public final String getBookmarksAsString() {
		SQLiteDatabase db = null;
		StringBuilder results = new StringBuilder();

		try {
			db = this.getReadableDatabase();
			final Cursor mCursor = db.query(true, "bookmarks",
					new String[] { "bcn" }, null, null, null, null, null, null);
			while (mCursor.moveToNext()) {
				results.append(mCursor.getString(0) + ",");
			}
			mCursor.close();
			if (results.length() > 1) {
				results.deleteCharAt(results.length() - 1);
			}
		} finally {
			if (db != null)
				db.close();
		}
		return results.toString();
	}
}
