/*
 * Prepares mixed Arabic and non-Arabic text for display and sets an Arabic font on a TextView.
 * formatArabic splits the input on whitespace and passes each word to ArabicWord.reshape()
 * according to its content. Words with Arabic characters go through whole. Mixed words are cut
 * into runs first, and every run goes through ArabicWord, non-Arabic runs included. Words with no
 * Arabic pass unchanged. A character counts as Arabic when it is the first entry of a row in
 * ArabicWord.charForms or appears in ArabicWord.extraChars.
 */
package com.zenvavio.hadith.arabic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ArabicText {
  /**
   * Shared by every call to applyTypeface and loaded only on the first one.
   */
  static Typeface typeface;

  /**
   * Linear scan over both ArabicWord tables on each call, so cost grows with the table sizes for
   * every character checked.
   */
  private static boolean isArabic(char s) {
    for (int i = 0; i < ArabicWord.charForms.length; i++) {
      if (ArabicWord.charForms[i][0] == s) return true;
    }
    
    for (int i = 0; i < ArabicWord.extraChars.length; i++) {
      if (ArabicWord.extraChars[i] == s) return true;
    }
    
    return false;
  }
  
  private static boolean containsArabic(String s) {
    for (int i = 0; i < s.length(); i++) {
      if (isArabic(s.charAt(i))) return true;
    }
    
    return false;
  }
  
  /**
   * Returns true for an empty string, so callers test for "" separately.
   */
  private static boolean isAllArabic(String s) {
    for (int i = 0; i < s.length(); i++) {
      if (!isArabic(s.charAt(i))) return false;
    }
    
    return true;
  }
  
  // Splits a word into runs that alternate between matching and non-matching characters.
  private static String[] splitByArabic(String s) {
    // Raw list of String runs, in the same order as the input. For example, "xAB" with A and B
    // Arabic gives "x", then "AB". At A the run "x" is not all Arabic, so it is flushed and a new
    // run starts.
    List result = new ArrayList();
    
    String word = "";
    for (int i = 0; i < s.length(); i++) {
      if (isArabic(s.charAt(i))) {
        if (word.equals("") || isAllArabic(word)) {
          word += s.charAt(i);
        } else {
          result.add(word);
          word = "" + s.charAt(i);
        }
      } else {
        // Runs are uniform, so !isAllArabic(word) here means the current run is non-Arabic and the
        // character extends it.
        if (word.equals("") || !isAllArabic(word)) {
          word += s.charAt(i);
        } else {
          result.add(word);
          word = "" + s.charAt(i);
        }
      }
    }
    // Adds the last run, which the loop never flushes.
    if (!word.equals("")) {
      result.add(word);
    }
    
    return (String[]) result.toArray(new String[result.size()]);
  }
  
  public static String formatArabic(String s) {
    // Each single whitespace character is a separator. Two spaces in a row give an empty word,
    // which is appended as "" and so keeps both spaces. Tabs and newlines come back as spaces.
    // String.split drops trailing empty strings, so trailing whitespace is lost. Null input gives
    // "".
    String[] words = (s != null) ? s.split("\\s") : new String[0];
    StringBuffer result = new StringBuffer("");
    for (int i = 0; i < words.length; i++) {
      if (containsArabic(words[i])) {
        if (isAllArabic(words[i])) {
          result.append(new ArabicWord(words[i]).reshape());
        } else {
          String[] arWords = splitByArabic(words[i]);
          for (int j = 0; j < arWords.length; j++) {
            result.append(new ArabicWord(arWords[j]).reshape());
          }
        }
      } else {
        result.append(words[i]);
      }
      // Joins words with one space and adds none after the last word.
      if (i < words.length - 1) result.append(" ");
    }
    
    return result.toString();
  }
  
  public static TextView applyTypeface(Context context, TextView text) {
    if (typeface == null) {
      // The font asset is read only once. Later calls ignore their context for loading.
      typeface = Typeface.createFromAsset(context.getAssets(), "ScheherazadeRegOT.ttf");
    }
    text.setTypeface(typeface);
    // Sets right alignment along with the font.
    text.setGravity(Gravity.RIGHT);
    return text;
  }
}
