/*
 * Row of the books table, filled by EntityDao through reflection. It has getters but no setters.
 * Its "_id" column is the one findById filters on.
 */
package com.zenvavio.hadith.model;

import com.zenvavio.hadith.db.annotation.Column;
import com.zenvavio.hadith.db.annotation.Table;

@Table(name="books")
public class Book {
  /**
   * Flagged autoIncrement but left primaryKey false.
   */
  @Column(name="_id", autoIncrement=true)
  private int id;
  @Column(name="title")
  private String title;
  @Column(name="desc_en")
  private String descEn;
  @Column(name="desc_id")
  private String descId;
  public final String getDescEn() {
    return descEn;
  }
  public final int getId() {
    return id;
  }
  public final String getTitle() {
    return title;
  }
  public final String getDescId() {
    return descId;
  }
  
  
}
