/*
 * Mutable record for one mapped field: its column name, Java field name, storage type and key
 * flags. TableInfo.fromClass fills it, and EntityDao uses the field name and type to copy each
 * cursor value into the matching field.
 */
package com.zenvavio.hadith.db.schema;

public final class ColumnInfo {
  private String columnName;
  private String fieldName;
  private ColumnType type;
  private boolean primaryKey;
  private boolean autoIncrement;
  
  public final void setAutoIncrement(boolean autoIncrement) {
    this.autoIncrement = autoIncrement;
  }
  public final String getColumnName() {
    return columnName;
  }
  public final void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  /**
   * Null when TableInfo found no ColumnType for the field's Java type.
   */
  public final ColumnType getType() {
    return type;
  }
  public final void setPrimaryKey(boolean primaryKey) {
    this.primaryKey = primaryKey;
  }
  public final void setType(ColumnType type) {
    this.type = type;
  }
  public final String getFieldName() {
    return fieldName;
  }
  public final void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }
}
