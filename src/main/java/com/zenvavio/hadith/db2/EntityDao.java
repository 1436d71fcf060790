/*
 * Loads rows of the table described by an entity class's annotations into new instances of that
 * class. Each read opens a readable database and runs a DISTINCT query over the columns in
 * TableInfo order. For each row it creates an instance with the no-argument constructor and sets
 * every mapped field from the cursor index at the same position. The cursor and database are
 * closed in finally after each call.
 */
package com.zenvavio.hadith.db2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.schema.ColumnInfo;
import com.zenvavio.hadith.db.schema.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityDao {

	private static String TAG = "HADITH";
	protected HadithDatabase dbHelper;
	protected Class entityClass;
	protected TableInfo tableInfo;

	public EntityDao(HadithDatabase dbHelper, Class entityClass) {
		this.dbHelper = dbHelper;
		this.entityClass = entityClass;
		// Throws IllegalArgumentException when entityClass has no @Table annotation.
		this.tableInfo = TableInfo.fromClass(entityClass);
	}

	@SuppressWarnings("unchecked")
	public final List findAll() {
		// Null selection, arguments and order return every distinct row in the order the database
		// gives.
		return query(null, null, null);
	}

	@SuppressWarnings("unchecked")
	public final List query(String selection, String[] selectionArgs, String orderBy) {
		List results = new ArrayList();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		String tableName = tableInfo.getTableName();
		String[] columns = tableInfo.getColumnNames();

		try {
			db = dbHelper.getReadableDatabase();
			// The leading true makes the query DISTINCT, so identical rows collapse into one. No
			// grouping or limit is applied.
			cursor = db.query(true, tableName, columns, selection,
					selectionArgs, null, null, orderBy, null);
			int i;
			Object record;
			while (cursor.moveToNext()) {
				i = 0;
				// The entity class needs an accessible no-argument constructor. Otherwise this
				// throws and reading stops.
				record = entityClass.newInstance();
				for (Iterator it = tableInfo.getColumns().iterator(); it
						.hasNext();) {
					ColumnInfo columnInfo = (ColumnInfo) it.next();
					Field field = entityClass.getDeclaredField(columnInfo
							.getFieldName());
					field.setAccessible(true);
					Object value = null;
					// Types without a case, such as DATE, leave value null. A null type makes the
					// switch throw NullPointerException.
					switch (columnInfo.getType()) {
					case BOOLEAN:
						value = cursor.getInt(i) != 0;
						break;
					case INTEGER:
						// An int value, widened by Field.set when the field is a long.
						value = cursor.getInt(i);
						break;
					case TEXT:
						value = cursor.getString(i);
						break;
					case REAL:
						value = cursor.getDouble(i);
						break;
					}
					field.set(record, value);
					// Advances with the column order, so cursor index i matches
					// getColumnNames()[i].
					i++;
				}
				results.add(record);
			}
			cursor.close();
		} catch (Exception ex) {
			// Any failure ends the loop and is only logged. Rows read before it stay in the
			// returned list, so the caller cannot tell a partial result from a full one.
			Log.d(TAG, "dao:" + ex.getMessage());
		} finally {
			// Closed in finally so the cursor and the database handle are released on both success
			// and failure.
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return results;
	}

	public final Object findById(long id) {
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = dbHelper.getReadableDatabase();
			// Filters on a fixed "_id" column, which the table must have.
			cursor = db.query(true, tableInfo.getTableName(),
					tableInfo.getColumnNames(), "_id=?",
					new String[] { String.valueOf(id) }, null, null, null, null);

			// Only the first matching row is mapped.
			if (cursor.moveToNext()) {
				Object record = entityClass.newInstance();

				int i = 0;
				for (Iterator it = tableInfo.getColumns().iterator(); it
						.hasNext();) {
					ColumnInfo columnInfo = (ColumnInfo) it.next();
					Field field = entityClass.getDeclaredField(columnInfo
							.getFieldName());
					field.setAccessible(true);
					Object value = null;
					switch (columnInfo.getType()) {
					case BOOLEAN:
						value = cursor.getInt(i) != 0;
						break;
					case INTEGER:
						value = cursor.getInt(i);
						break;
					case TEXT:
						value = cursor.getString(i);
						break;
					case REAL:
						value = cursor.getDouble(i);
						break;
					}
					field.set(record, value);
					i++;
				}

				cursor.close();
				return record;
			}
		} catch (Exception ex) {
			// Every failure returns null with no log, the same result as no match. The finally
			// block still closes the handles.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return null;
	}
}
