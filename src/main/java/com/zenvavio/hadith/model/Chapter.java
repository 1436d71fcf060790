/*
 * Row of the chapters table, filled by EntityDao through reflection and exposed through getters
 * only. None of its mapped columns is named "_id", the column findById filters on. The int fields
 * are read with cursor.getInt and the titles with getString.
 */
package com.zenvavio.hadith.model;

import com.zenvavio.hadith.db.annotation.Column;
import com.zenvavio.hadith.db.annotation.Table;

@Table(name="chapters")
public class Chapter {
  @Column(name="chapter_id")
  private int chapterId;
  
  @Column(name="book_id")
  private int bookId;
  
  @Column(name="english_title")
  private String englishTitle;
  
  @Column(name="arabic_title")
  private String arabicTitle;
  
  @Column(name="indonesian_title")
  private String indonesianTitle;
  public final String getIndonesianTitle() {
    return indonesianTitle;
  }
  public final String getArabicTitle() {
    return arabicTitle;
  }
  public final int getBookId() {
    return bookId;
  }
  public final String getEnglishTitle() {
    return englishTitle;
  }
  public final int getChapterId() {
    return chapterId;
  }
  
}
