/*
 * Storage kinds that TableInfo picks from a field's Java type and EntityDao switches on when
 * reading values.
 */
package com.zenvavio.hadith.db.schema;

public enum ColumnType {
  INTEGER, TEXT, REAL, BOOLEAN, DATE
}
