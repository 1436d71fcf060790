/*
 * Passes its helper and entity class straight to EntityDao and adds no queries of its own.
 */
package com.zenvavio.hadith.db.dao;

import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db2.EntityDao;

public final class BookDao extends EntityDao {
    public BookDao(HadithDatabase dbHelper, Class entityClass) {
        super(dbHelper, entityClass);
    }
}
