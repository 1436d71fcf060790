/*
 * Follows the reading path from the home grid to a book, to a chapter's pager, and on to a single
 * hadith, in English and in Indonesian and with the Arabic or the translation turned off. setUp
 * installs the fixture before each test, and the chapter helper opens HadithChapterActivity with
 * its two extras. Language and visibility settings are set through AppFixture before a screen
 * opens, and a fresh screen is opened to see a change. Several tests also expect
 * AppFixture.openCursors to be zero once a screen has built its pages.
 */
package com.zenvavio.hadith;

import static com.zenvavio.hadith.AppFixture.nextStarted;
import static com.zenvavio.hadith.AppFixture.open;
import static com.zenvavio.hadith.AppFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.internal.widget.IcsSpinner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() throws Exception {
        AppFixture.install();
    }

    /**
     * The chapter screen reads its extras as "book" and "chapter", while the book screen takes
     * "book_id".
     */
    private static HadithChapterActivity chapter(int book, int chapter) {
        return open(HadithChapterActivity.class, new Intent().putExtra("book", book).putExtra("chapter", chapter));
    }

    @Test
    public void theHomeGridShowsEachBookInTheChosenLanguageAndOpensIt() {
        AppFixture.indonesian();
        MainActivity home = open(MainActivity.class, null);
        View grid = home.findViewById(R.id.grid_hadiths_book);
        // Each grid cell gives two texts, a name and a description, and the descriptions follow
        // the chosen language.
        assertEquals(Arrays.asList("Sahih al-Bukhari", "Kumpulan hadits sahih yang dihimpun oleh Imam al-Bukhari.",
                "Sahih Muslim", "Kumpulan hadits sahih yang dihimpun oleh Imam Muslim."), texts(grid));
        // Grid positions count from zero and book ids from one: position 1 is Sahih Muslim, which
        // must start the book screen with book_id 2.
        shadowOf((GridView) grid).performItemClick(1);
        Intent book = nextStarted(home);
        assertEquals(HadithBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("book_id", 0));
    }

    @Test
    public void aBookShowsItsOwnChaptersAndOpensOne() {
        HadithBookActivity book = open(HadithBookActivity.class, new Intent().putExtra("book_id", 2));
        assertEquals("Sahih Muslim", book.getTitle().toString());
        ListView list = (ListView) book.findViewById(R.id.list_hadith_chapter);
        // Each chapter row gives three texts: its number, its translated name and its Arabic name.
        assertEquals(Arrays.asList("1", "Purification", "كتاب الطهارة", "2", "Prayer", "كتاب الصلاة"), texts(list));
        // Clicking position 1 opens chapter 2, and the book id of the current screen is passed on
        // as "book".
        shadowOf(list).performItemClick(1);
        Intent chapter = nextStarted(book);
        assertEquals(HadithChapterActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals(2, chapter.getIntExtra("chapter", 0));
        assertEquals(2, chapter.getIntExtra("book", 0));

        AppFixture.indonesian();
        // A new screen is opened after the switch; its translated names change while the Arabic
        // names stay the same.
        book = open(HadithBookActivity.class, new Intent().putExtra("book_id", 2));
        assertEquals(Arrays.asList("1", "Bersuci", "كتاب الطهارة", "2", "Shalat", "كتاب الصلاة"),
                texts(book.findViewById(R.id.list_hadith_chapter)));
    }

    @Test
    public void aChapterPagesItsHadithsWithTheSeekBarAndTheNumberSpinner() {
        // In book 1, chapter 2, the action bar shows the book as its title and the chapter name as
        // its subtitle.
        HadithChapterActivity screen = chapter(1, 2);
        assertEquals("Sahih al-Bukhari", screen.getActionBar().getTitle());
        assertEquals("Belief", screen.getActionBar().getSubtitle());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.hadith_item_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        TextView arabic = (TextView) pager.getChildAt(0).findViewById(R.id.txt_hadith_arabic_content);
        assertEquals("بني الإسلام على خمس", arabic.getText().toString());
        // A typeface other than the default shows that the Arabic font was applied.
        assertNotEquals(Typeface.DEFAULT, arabic.getTypeface());
        assertEquals("Islam is built upon five pillars.",
                ((TextView) pager.getChildAt(0).findViewById(R.id.txt_hadith_translation)).getText().toString());

        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seek_bar_hadith_item);
        // The seek bar's maximum is the page count minus one: two hadiths give 1.
        assertEquals(1, seekBar.getMax());
        // The seek bar and the pager follow each other both ways.
        seekBar.setProgress(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, seekBar.getProgress());

        // The number spinner is the first child of the action bar's custom view, and it lists
        // hadith numbers padded to three digits, so index 1 is "002".
        IcsSpinner spinner = (IcsSpinner) ((ViewGroup) screen.getSupportActionBar().getCustomView()).getChildAt(0);
        assertEquals("002", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        // The spinner's choice reaches the pager only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, AppFixture.openCursors());
    }

    @Test
    public void aChapterShowsTheIndonesianTranslationAndHidesWhatTheSettingsTurnOff() {
        AppFixture.indonesian();
        // The Arabic setting is turned off before the chapter opens, so the first page holds only
        // the Indonesian translation.
        AppFixture.setting(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC, false);
        HadithChapterActivity screen = chapter(1, 2);
        assertEquals("Iman", screen.getActionBar().getSubtitle());
        View page = ((ViewGroup) screen.findViewById(R.id.hadith_item_view_pager)).getChildAt(0);
        assertEquals(Arrays.asList("Islam dibangun di atas lima perkara."), texts(page));

        AppFixture.setting(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC, true);
        AppFixture.setting(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_TRANSLATION, false);
        // With Arabic back on and the translation off, a new chapter screen shows only the Arabic
        // text.
        page = ((ViewGroup) chapter(1, 2).findViewById(R.id.hadith_item_view_pager)).getChildAt(0);
        assertEquals(Arrays.asList("بني الإسلام على خمس"), texts(page));
    }

    @Test
    public void theDetailButtonOpensThatOneHadith() {
        HadithChapterActivity screen = chapter(2, 1);
        ((ViewGroup) screen.findViewById(R.id.hadith_item_view_pager)).getChildAt(1)
                .findViewById(R.id.btn_view_hadith_detail).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(HadithItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2012", detail.getStringExtra("item"));
        HadithItemActivity item = open(HadithItemActivity.class, detail);
        TextView arabic = (TextView) item.findViewById(R.id.txt_hadith_arabic_content);
        assertEquals("لا تقبل صلاة بغير طهور", arabic.getText().toString());
        assertNotEquals(Typeface.DEFAULT, arabic.getTypeface());
        assertEquals("No prayer is accepted without purification.",
                ((TextView) item.findViewById(R.id.txt_hadith_translation)).getText().toString());
        // Both the chapter screen and the item screen must leave no cursor open.
        assertEquals(0, AppFixture.openCursors());

        // The translation's markup is rendered, not shown as text.
        AppFixture.indonesian();
        item = open(HadithItemActivity.class, new Intent().putExtra("item", "1011"));
        // The translation text is read as a Spanned so that its style spans can be checked.
        Spanned shown = (Spanned) ((TextView) item.findViewById(R.id.txt_hadith_translation)).getText();
        assertEquals("Sesungguhnya setiap amal tergantung pada niatnya, dan setiap orang mendapatkan apa yang ia niatkan.",
                shown.toString());
        StyleSpan[] italic = shown.getSpans(0, shown.length(), StyleSpan.class);
        assertEquals(Typeface.ITALIC, italic[0].getStyle());
        // The italic span must cover exactly "niatnya", and the text must show no markup.
        assertEquals("niatnya", shown.subSequence(shown.getSpanStart(italic[0]), shown.getSpanEnd(italic[0])).toString());
    }
}
