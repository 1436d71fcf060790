/*
 * Separates a string into tashkeel characters, as judged by ArabicWord.isTashkeel, and base
 * characters, and records the original index of each. The base characters can then be transformed
 * alone. merge later puts each diacritic back at its recorded index.
 */
package com.zenvavio.hadith.arabic;

final class DiacriticSplitter {
  
  
  final ArabicWord word;

  int[] diacriticPositions;
  char[] diacritics;
  int[] basePositions;
  char[] baseChars;

  /**
   * Makes two passes: the first counts diacritics so the four arrays are sized exactly, and the
   * second fills them.
   */
  DiacriticSplitter(ArabicWord arabicWord, String s) {
    word = arabicWord;
    int diacriticCount = 0;
    for (int i = 0, limit = s.length(); i < limit; i++)
      if (ArabicWord.isTashkeel(s.charAt(i)))
        diacriticCount++;
    diacriticPositions = new int[diacriticCount];
    diacritics = new char[diacriticCount];
    basePositions = new int[s.length() - diacriticCount];
    baseChars = new char[s.length() - diacriticCount];

    int diacCount = 0;
    int baseCount = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (ArabicWord.isTashkeel(c)) {
        diacriticPositions[diacCount] = i;
        diacritics[diacCount] = s.charAt(i);
        diacCount++;
      } else {
        basePositions[baseCount] = i;
        baseChars[baseCount] = s.charAt(i);
        baseCount++;
      }
    }
  }

  // Puts the diacritics back at their original positions between the given base characters.
  final String merge(String translatedBase) {
    // translatedBase must have as many characters as baseChars. For example, "aXb" with X a
    // diacritic gives basePositions [0,2] and diacriticPositions [1], so merge("cd") returns
    // "cXd".
    char[] buffer = new char[translatedBase.length() + diacritics.length];
    for (int i = 0; i < basePositions.length; i++) {
      buffer[basePositions[i]] = translatedBase.charAt(i);
    }
    for (int i = 0; i < diacriticPositions.length; i++) {
      buffer[diacriticPositions[i]] = diacritics[i];
    }
    return new String(buffer);
  }
}
