/*
 * Adds one lookup on top of EntityDao: find a chapter by book id and chapter number, taking the
 * first matching row.
 */
package com.zenvavio.hadith.db.dao;

import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db2.EntityDao;
import com.zenvavio.hadith.model.Chapter;

import java.util.List;

public final class ChapterDao extends EntityDao {
    public ChapterDao(HadithDatabase dbHelper, Class entityClass) {
        super(dbHelper, entityClass);
    }

    public final Chapter getChapter(int bookId, int id) {
        List list = this.query("book_id=? AND chapter_id=?", new String[] { String.valueOf(bookId), String.valueOf(id) }, null);

        if (list.size() > 0) {
            return (Chapter) list.get(0);
        }

        // No match returns a new Chapter, never null.
        return new Chapter();
    }
}
