/*
 * Reads hadiths from the full-text table named by tableInfo, using MATCH on bcn or on a language
 * column. Every method maps cursor columns 0 to 3 to code, Arabic, Indonesian and English, the
 * column order HadithDatabase creates. Lookups by single code, by comma-separated codes and by
 * book-and-chapter prefix return Hadith objects; searchHadiths also puts a highlighted snippet in
 * the note.
 */
package com.zenvavio.hadith.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.zenvavio.hadith.R;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db2.EntityDao;
import com.zenvavio.hadith.model.Hadith;

import java.util.ArrayList;
import java.util.List;

public final class HadithDao extends EntityDao {
    public HadithDao(HadithDatabase dbHelper, Class entityClass) {
        super(dbHelper, entityClass);
    }

    /**
     * MATCH is a full-text match, not equality; if several rows match, each overwrites the last,
     * and with none the empty Hadith is returned.
     */
    public final Hadith getHadith(String code) {
        Hadith result = new Hadith();

        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor mCursor = db.rawQuery("SELECT * FROM " + tableInfo.getTableName() +
                                     " WHERE bcn MATCH ?", new String[] { code });

        while (mCursor.moveToNext()) {
            result.setCode(mCursor.getString(0));
            result.setArabic(mCursor.getString(1));
            result.setIndonesian(mCursor.getString(2));
            result.setEnglish(mCursor.getString(3));
        }
        mCursor.close();

        return result;
    }

    public final List getHadithsByCodes(String codes) {
        List results = new ArrayList<Hadith>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Turns the comma list from getBookmarksAsString into a full-text OR query; for example
        // "A,B" becomes "A OR B".
        codes = codes.replace(",", " OR ");

        Cursor mCursor = db.rawQuery("SELECT * FROM " + tableInfo.getTableName() + 
                                     " WHERE bcn MATCH ?", new String[] { codes });

        while (mCursor.moveToNext()) {
            Hadith result = new Hadith();
            result.setCode(mCursor.getString(0));
            result.setArabic(mCursor.getString(1));
            result.setIndonesian(mCursor.getString(2));
            result.setEnglish(mCursor.getString(3));
            result.setNote("");

            results.add(result);
        }
        mCursor.close();

        return results;
    }

    public final List getHadithsByChapter(int bookId, int chapterId) {
        List results = new ArrayList<Hadith>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Builds a prefix term: book 1, chapter 5 gives "1" + "05" + "*" = "105*", matching every
        // bcn that starts with 105. %01d pads nothing, so book 12, chapter 5 gives "1205*".
        String code = String.format("%01d", bookId) + String.format("%02d", chapterId) + "*";
        Cursor mCursor = db.rawQuery("SELECT * FROM " + tableInfo.getTableName() + 
                                     " WHERE bcn MATCH '" + code + "'", null);

        while (mCursor.moveToNext()) {
            Hadith result = new Hadith();
            result.setCode(mCursor.getString(0));
            result.setArabic(mCursor.getString(1));
            result.setIndonesian(mCursor.getString(2));
            result.setEnglish(mCursor.getString(3));
            result.setNote("");

            results.add(result);
        }
        mCursor.close();

        return results;
    }

    public final List searchHadiths(final String s, final String lang, final Context context) {
        List results = new ArrayList<Hadith>();

        // Splitting and rejoining on single spaces gives the same text minus trailing spaces,
        // since split drops trailing empty parts.
        String[] words = s.split(" ");
        StringBuilder query = new StringBuilder();
        query.append(words[0]);

        for (int i=1; i<words.length; i++) {
            query.append(" " + words[i]);
        }

        String statement = null;
        // Column is the searched column's position in the table, 2 for indonesia and 3 for
        // english, so snippet highlights the column that was matched.
        int column = 3;
        if (lang.equals(context.getString(R.string.indonesia))) {
            statement = "indonesia";
            column = 2;
        } else {
            statement = "english";
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // snippet wraps matched terms in bold tags and keeps up to 64 tokens; it becomes cursor
        // column 4, stored below as the note. Results are sorted by bcn and capped at 200.
        final Cursor mCursor = db.rawQuery("SELECT *,snippet(hadits,\"<b>\",\"</b>\",\"...\"," + column + ",64)" +
                                           " FROM " + tableInfo.getTableName() +
                                           " WHERE " + statement + " MATCH " + DatabaseUtils.sqlEscapeString(query.toString()) +
                                           " ORDER BY bcn LIMIT 200;", null);

        try {
            while (mCursor.moveToNext()) {
                Hadith result = new Hadith();
                result.setCode(mCursor.getString(0));
                result.setArabic(mCursor.getString(1));
                result.setIndonesian(mCursor.getString(2));
                result.setEnglish(mCursor.getString(3));
                result.setNote(mCursor.getString(4));

                results.add(result);
            }
        } catch (SQLiteException ex) {
            // Text that full-text search can't parse, such as an unclosed quote, finds nothing.
        }
        mCursor.close();

        return results;
    }
}
