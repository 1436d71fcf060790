/*
 * Builds table metadata from an annotated class by reflection. The name comes from @Table, and one
 * ColumnInfo is made for each @Column field in getDeclaredFields order. Each field's Java type
 * picks its ColumnType. getColumns and getColumnNames share that one order, which EntityDao relies
 * on to match cursor indices to fields.
 */
package com.zenvavio.hadith.db.schema;

import com.zenvavio.hadith.db.annotation.Column;
import com.zenvavio.hadith.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TableInfo {
  private String tableName;
  /**
   * Raw list of ColumnInfo in field declaration-scan order.
   */
  private List columns = new ArrayList();
  
  @SuppressWarnings("unchecked")
  public static TableInfo fromClass(Class clazz) {
    Table table = (Table) clazz.getAnnotation(Table.class);

    if (table == null) {
      throw new IllegalArgumentException("Table name not defined");
    }
    
    TableInfo tableInfo = new TableInfo();
    tableInfo.tableName = table.name();
    
    // Declared fields only, so annotated fields inherited from a superclass are not mapped.
    Field[] fields = clazz.getDeclaredFields();

    for (int i = 0; i < fields.length; i++) {
      Field field = fields[i];
      Column column = field.getAnnotation(Column.class);
      
      if (column != null) {
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColumnName(column.name());
        columnInfo.setFieldName(field.getName());
        columnInfo.setPrimaryKey(column.primaryKey());
        columnInfo.setAutoIncrement(column.autoIncrement());
        // Stays null for types not listed, such as Integer wrappers or short.
        ColumnType type = null;
        if (field.getType().equals(String.class)) {
          type = ColumnType.TEXT;
        } else if (field.getType().equals(long.class) || field.getType().equals(int.class)) {
          type = ColumnType.INTEGER;
        } else if (field.getType().equals(float.class) || field.getType().equals(double.class)) {
          type = ColumnType.REAL;
        } else if (field.getType().equals(boolean.class)) {
          type = ColumnType.BOOLEAN;
        } else if (field.getType().equals(Date.class)) {
         type = ColumnType.DATE; 
        }
        columnInfo.setType(type);
        tableInfo.columns.add(columnInfo);
      }
    }
    
    return tableInfo;
  }
  
  public final String getTableName() {
    return tableName;
  }
  public final List getColumns() {
    // Returns the live list, so changes by a caller change this table's mapping.
    return columns;
  }
  public final String[] getColumnNames() {
    // Index i here matches index i of getColumns, the order used when values are read back.
    String[] columns = new String[this.columns.size()];
    
    int i = 0;
    Iterator j = this.columns.iterator();
    while (j.hasNext()) {
      columns[i] = ((ColumnInfo) j.next()).getColumnName();
      i++;
    }
    
    return columns;
  }
}
