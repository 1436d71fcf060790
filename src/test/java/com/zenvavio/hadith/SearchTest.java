/*
 * Checks search from the home screen: the minimum length and its message, the results screen that
 * pages through matches with the found word in bold, a search confined to the chosen translation,
 * and several words that must all match. setUp installs the fixture and opens MainActivity before
 * each test. The search helper types into the box, sends its editor action and returns the intent
 * that started, or null. tap sends a real touch through the window, so any view lying over the box
 * receives the touch first.
 */
package com.zenvavio.hadith;

import static com.zenvavio.hadith.AppFixture.nextStarted;
import static com.zenvavio.hadith.AppFixture.open;
import static com.zenvavio.hadith.AppFixture.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A new home screen is opened in setUp for each test.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        AppFixture.install();
        home = open(MainActivity.class, null);
    }

    private Intent search(String terms) {
        EditText box = (EditText) home.findViewById(R.id.txt_search);
        box.setText(terms);
        // The action that the keyboard sends is the one that the layout names.
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // nextStarted gives null when the search started no screen.
        return nextStarted(home);
    }

    private static SearchResultActivity results(Intent intent) {
        return open(SearchResultActivity.class, intent);
    }

    private static ViewPager pager(SearchResultActivity screen) {
        return (ViewPager) screen.findViewById(R.id.hadith_item_view_pager);
    }

    /** Taps the screen where the view lies, as a finger would; true when the view got the touch. */
    private boolean tap(View target) {
        // A one-element array lets the anonymous listener record the touch.
        final boolean[] reached = new boolean[1];
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                reached[0] = true;
                // Returning false lets the touch go on to the view's own handling.
                return false;
            }
        });
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Coordinates are window-relative centres: a view at (0, 100) that is 400 wide and 50 high
        // is tapped at (200, 125).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        // Dispatching from the decor view lets whatever lies on top at that point take the touch
        // first.
        View window = home.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event after 10 ms at the same point, making a plain tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return reached[0];
    }

    @Test
    public void fewerThanThreeCharactersOnlyShowTheMessageUntilItIsTapped() {
        // The padding spaces do not count, so two letters start no screen.
        assertNull(search(" ab  "));
        // Ten seconds is longer than any fade shown here (DURATION_LONG is 3500 ms), so a message
        // still present afterwards is one that only a tap removes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screenTexts(home).contains("Type at least 3 characters to search"));
        // The message lies over the search box until a tap takes it away.
        View box = home.findViewById(R.id.txt_search);
        // The first tap hits the message, not the box, and removes it; only the second tap reaches
        // the box.
        assertFalse(tap(box));
        assertFalse(screenTexts(home).contains("Type at least 3 characters to search"));
        assertTrue(tap(box));
        assertEquals(SearchResultActivity.class.getName(), search("prayer").getComponent().getClassName());
    }

    @Test
    public void aSearchPagesTheMatchesWithTheWordInBold() {
        Intent intent = search("prayer");
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("prayer", intent.getStringExtra("terms"));
        SearchResultActivity screen = results(intent);
        assertEquals("Search", screen.getActionBar().getTitle());
        // The subtitle shows the terms in upper case and the match count in brackets.
        assertEquals("PRAYER (2)", screen.getActionBar().getSubtitle());
        // With two matches the seek bar is VISIBLE; with one match it is INVISIBLE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.seek_bar_hadith_item).getVisibility());
        TextView text = (TextView) pager(screen).getChildAt(0).findViewById(R.id.txt_hadith_translation);
        assertEquals("No prayer is accepted without purification.", text.getText().toString());
        Spanned shown = (Spanned) text.getText();
        StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
        // Exactly one bold span is expected, covering only the matched word in the translation.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("prayer", shown.subSequence(shown.getSpanStart(bold[0]), shown.getSpanEnd(bold[0])).toString());
        assertEquals(0, AppFixture.openCursors());
    }

    @Test
    public void theSearchLooksOnlyInTheChosenTranslation() {
        // "shalat" appears only in the Indonesian text, so the English search must find nothing.
        Intent intent = search("shalat");
        // Created only: the message fades once the screen runs.
        SearchResultActivity english = Robolectric.buildActivity(SearchResultActivity.class, intent).create().get();
        assertEquals(View.GONE, pager(english).getVisibility());
        assertTrue(screenTexts(english).contains("No result found in the English translation"));
        // Text that the full-text search can't parse, such as an unclosed quote, finds nothing too.
        SearchResultActivity unparsed = Robolectric.buildActivity(SearchResultActivity.class, search("\"five pillars")).create().get();
        assertTrue(screenTexts(unparsed).contains("No result found in the English translation"));

        AppFixture.indonesian();
        // The same intent finds three hadiths once Indonesian is chosen, which shows that the
        // language comes from the setting and not from the intent.
        SearchResultActivity indonesian = results(intent);
        assertEquals("SHALAT (3)", indonesian.getActionBar().getSubtitle());
        assertEquals(3, pager(indonesian).getAdapter().getCount());
    }

    @Test
    public void severalWordsFindTheHadithsHoldingAllOfThem() {
        // Both words must occur in a match, and only one hadith holds them both.
        SearchResultActivity screen = results(search("five pillars"));
        assertEquals(1, pager(screen).getAdapter().getCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.seek_bar_hadith_item).getVisibility());
        assertEquals("Islam is built upon five pillars.",
                ((TextView) pager(screen).getChildAt(0).findViewById(R.id.txt_hadith_translation)).getText().toString());
    }
}
