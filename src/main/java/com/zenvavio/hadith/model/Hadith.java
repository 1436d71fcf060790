/*
 * Row of the hadits table, filled by EntityDao through reflection. Its bcn code is split by
 * position into book, chapter and hadith numbers. For example, "102015" gives book 1 from the
 * first character, chapter 2 from the next two, and hadith 15 from the rest. It is Serializable so
 * instances can be passed whole.
 */
package com.zenvavio.hadith.model;

import com.zenvavio.hadith.db.annotation.Column;
import com.zenvavio.hadith.db.annotation.Table;

import java.io.Serializable;

@Table(name="hadits")
public class Hadith implements Serializable {
	@Column(name="bcn")
	private String code;

	@Column(name="arabic")
	private String arabic;
	@Column(name="indonesia")
	private String indonesian;
	@Column(name="english")
	private String english;
	
	private String note = "";
	
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final int getBookNumber() {
		// Throws NumberFormatException for non-digit text, StringIndexOutOfBoundsException when
		// the code is shorter than needed, and NullPointerException when code is null.
		return Integer.parseInt(code.substring(0, 1));
	}
	public final int getChapterNumber() {
		return Integer.parseInt(code.substring(1, 3));
	}
	public final int getHadithNumber() {
		return Integer.parseInt(code.substring(3));
	}
	public final String getNote() {
		return note;
	}
	public final void setNote(String note) {
		this.note = note;
	}
	public final String getArabic() {
  	return arabic;
  }
	public final void setArabic(String arabic) {
  	this.arabic = arabic;
  }
	public final String getEnglish() {
  	return english;
  }
	public final void setEnglish(String english) {
  	this.english = english;
  }
	public final String getIndonesian() {
  	return indonesian;
  }
	public final void setIndonesian(String indonesian) {
  	this.indonesian = indonesian;
  }
}
