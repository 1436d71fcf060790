package com.zenvavio.hadith.arabic;

/**
 * One run of Arabic text. reshape() gives each letter the presentation form that its neighbours
 * call for: isolated, final (joined to the letter before), initial (joined to the letter after) or
 * medial (joined on both sides). Tashkeel is set aside while the letters are joined and put back at
 * its place.
 */
final class ArabicWord {

  /**
   * Each row is a letter, then its isolated, final, initial and medial forms. Letters that join
   * only the letter before them (alef, dal, reh, waw, ...) have no initial or medial form, and
   * hamza, which joins neither side, has only its isolated form.
   */
  static final char[][] charForms = {
    { '\u0621', '\uFE80' },
    { '\u0622', '\uFE81', '\uFE82' },
    { '\u0623', '\uFE83', '\uFE84' },
    { '\u0624', '\uFE85', '\uFE86' },
    { '\u0625', '\uFE87', '\uFE88' },
    { '\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C' },
    { '\u0627', '\uFE8D', '\uFE8E' },
    { '\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92' },
    { '\u0629', '\uFE93', '\uFE94' },
    { '\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98' },
    { '\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C' },
    { '\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0' },
    { '\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4' },
    { '\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8' },
    { '\u062F', '\uFEA9', '\uFEAA' },
    { '\u0630', '\uFEAB', '\uFEAC' },
    { '\u0631', '\uFEAD', '\uFEAE' },
    { '\u0632', '\uFEAF', '\uFEB0' },
    { '\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4' },
    { '\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8' },
    { '\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC' },
    { '\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0' },
    { '\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4' },
    { '\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8' },
    { '\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC' },
    { '\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0' },
    // Tatweel joins both sides and keeps its own shape.
    { '\u0640', '\u0640', '\u0640', '\u0640', '\u0640' },
    { '\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4' },
    { '\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8' },
    { '\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC' },
    { '\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0' },
    { '\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4' },
    { '\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8' },
    { '\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC' },
    { '\u0648', '\uFEED', '\uFEEE' },
    { '\u0649', '\uFEEF', '\uFEF0' },
    { '\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4' },
    { '\u0671', '\uFB50', '\uFB51' },
  };

  /**
   * Tashkeel: the vowel marks, shadda, sukun and the marks written above or below a letter. They
   * belong to a word without taking part in the joining.
   */
  static final char[] extraChars = {
    '\u064B', '\u064C', '\u064D', '\u064E', '\u064F', '\u0650', '\u0651', '\u0652',
    '\u0653', '\u0654', '\u0655', '\u0670',
  };

  private final String word;

  ArabicWord(String word) {
    this.word = word;
  }

  static boolean isTashkeel(char c) {
    for (int i = 0; i < extraChars.length; i++) {
      if (extraChars[i] == c) return true;
    }
    return false;
  }

  // The row of the letter, or null for a character that is not a letter of the table.
  private static char[] formsOf(char c) {
    for (int i = 0; i < charForms.length; i++) {
      if (charForms[i][0] == c) return charForms[i];
    }
    return null;
  }

  String reshape() {
    DiacriticSplitter splitter = new DiacriticSplitter(this, word);
    char[] letters = splitter.baseChars;
    char[] shaped = new char[letters.length];
    for (int i = 0; i < letters.length; i++) {
      char[] forms = formsOf(letters[i]);
      if (forms == null) {
        shaped[i] = letters[i];
        continue;
      }
      char[] before = (i > 0) ? formsOf(letters[i - 1]) : null;
      char[] after = (i < letters.length - 1) ? formsOf(letters[i + 1]) : null;
      // A letter joins the one before when both can join that way; rows of five join both sides.
      boolean joinsBefore = forms.length > 2 && before != null && before.length > 3;
      boolean joinsAfter = forms.length > 3 && after != null && after.length > 2;
      shaped[i] = forms[joinsBefore ? (joinsAfter ? 4 : 2) : (joinsAfter ? 3 : 1)];
    }
    return splitter.merge(new String(shaped));
  }
}
