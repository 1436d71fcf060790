package com.zenvavio.hadith.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArabicTextTest {

    @Test
    public void lettersTakeTheFormOfTheirNeighboursAndOtherWordsStay() {
        // kaf initial, teh medial, alef final; beh alone, as alef does not join the letter after it
        assertEquals("Bab \uFEDB\uFE98\uFE8E\uFE8F 12", ArabicText.formatArabic("Bab \u0643\u062A\u0627\u0628 12"));
        assertEquals("", ArabicText.formatArabic(null));
    }

    @Test
    public void lettersThatJoinOnlyBackwardsOrNotAtAllBreakTheWord() {
        // dal, beh, dal: dal isolated, beh initial, dal final
        assertEquals("\uFEA9\uFE91\uFEAA", ArabicText.formatArabic("\u062F\u0628\u062F"));
        // hamza joins neither side, so the alef after it stands alone
        assertEquals("\uFE80\uFE8D", ArabicText.formatArabic("\u0621\u0627"));
        // Latin letters inside a word end the Arabic run: "abc" then kaf, teh, beh
        assertEquals("abc\uFEDB\uFE98\uFE90", ArabicText.formatArabic("abc\u0643\u062A\u0628"));
    }

    @Test
    public void tashkeelStaysAtItsPlaceAndDoesNotBreakTheJoining() {
        // alef with hamza below, kasra, noon, fatha, shadda, meem, fatha, alef
        assertEquals("\uFE87\u0650\uFEE7\u064E\u0651\uFEE4\u064E\uFE8E",
                ArabicText.formatArabic("\u0625\u0650\u0646\u064E\u0651\u0645\u064E\u0627"));
    }

    @Test
    public void applyTypefaceSetsTheBundledFontAndRightGravity() {
        TextView text = ArabicText.applyTypeface(RuntimeEnvironment.getApplication(),
                new TextView(RuntimeEnvironment.getApplication()));
        assertNotNull(text.getTypeface());
        assertEquals(ArabicText.typeface, text.getTypeface());
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
