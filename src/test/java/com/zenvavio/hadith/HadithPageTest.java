/*
 * Drives the buttons on the first page of a chapter screen opened with book 2, chapter 1:
 * bookmark, copy, share, info and tag. Each test starts from a fresh install. The bookmark and tag
 * checks read BookmarkDatabase afterwards with id 2011, the id these tests expect for that page.
 * The last test calls BookmarkDatabase directly to pin down how a new tag replaces an old one and
 * when a tag disappears.
 */
package com.zenvavio.hadith;

import static com.zenvavio.hadith.AppFixture.nextStarted;
import static com.zenvavio.hadith.AppFixture.open;
import static com.zenvavio.hadith.AppFixture.screenTexts;
import static com.zenvavio.hadith.AppFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvavio.hadith.db.BookmarkDatabase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HadithPageTest {

    private HadithChapterActivity screen;

    @Before
    public void setUp() throws Exception {
        AppFixture.install();
        screen = open();
    }

    /**
     * Builds a new activity on each call, so a second call shows what a fresh opening reads back
     * from storage.
     */
    private static HadithChapterActivity open() {
        return AppFixture.open(HadithChapterActivity.class, new Intent().putExtra("book", 2).putExtra("chapter", 1));
    }

    private static View button(HadithChapterActivity screen, int id) {
        // Child 0 of the pager is the first page laid out by setup; every button looked up here is
        // on it.
        return ((ViewGroup) screen.findViewById(R.id.hadith_item_view_pager)).getChildAt(0).findViewById(id);
    }

    private static int icon(View button) {
        // The drawable resource that the button's background came from, which tells the bookmark
        // or tag state.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void bookmarkTogglesAndIsKeptWhenTheChapterOpensAgain() {
        View bookmark = button(screen, R.id.btn_add_hadith_bookmark);
        assertEquals(R.drawable.ic_action_rating_not_important, icon(bookmark));
        bookmark.performClick();
        assertEquals(R.drawable.ic_action_rating_important, icon(bookmark));
        assertTrue(screenTexts(screen).contains("Hadith bookmarked"));
        // A second screen on the same chapter also shows the bookmark, so the state comes from
        // storage and not from the first page's view.
        assertEquals(R.drawable.ic_action_rating_important, icon(button(open(), R.id.btn_add_hadith_bookmark)));

        bookmark.performClick();
        assertEquals(R.drawable.ic_action_rating_not_important, icon(bookmark));
        assertTrue(screenTexts(screen).contains("Bookmark removed"));
        // Clearing the bookmark also removes 2011 from storage.
        assertFalse(BookmarkDatabase.getInstance(screen).isBookmarked("2011"));
    }

    @Test
    public void copyAndShareHandOnTheArabicAndTheTranslation() {
        button(screen, R.id.btn_copy_hadith_item).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the Arabic, a newline, then the translation.
        assertEquals("الطهور شطر الإيمان\nPurity is half of faith.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(screenTexts(screen).contains("Hadith copied"));

        button(screen, R.id.btn_send_hadith_share).performClick();
        Intent share = nextStarted(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share hands on the same text as copy.
        assertEquals("الطهور شطر الإيمان\nPurity is half of faith.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void infoShowsTheBookAndTheChapterWithTheNumberUntilClosed() {
        button(screen, R.id.btn_hadith_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Sahih Muslim", shadowOf(info).getTitle());
        // The parent of the book text holds the dialog's texts: the book name, the chapter name
        // with its number after a slash, and the Close button.
        assertEquals(Arrays.asList("Sahih Muslim", "Bersuci/1", "Close"), texts((View) info.findViewById(R.id.txt_book).getParent()));
        info.findViewById(R.id.btn_close).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void aTagOfThreeCharactersIsStoredAndCanBeRemoved() {
        View tagButton = button(screen, R.id.btn_hadith_add_tag);
        tagButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = (TextView) dialog.findViewById(R.id.txt_hadith_tag);
        // Two characters are rejected: the dialog stays open, a message is shown and no tag is
        // stored.
        input.setText("ab");
        dialog.findViewById(R.id.btn_add_label).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(screenTexts(screen).contains("A tag needs at least 3 characters"));
        assertNull(BookmarkDatabase.getInstance(screen).getTagName("2011"));

        input.setText("purity");
        dialog.findViewById(R.id.btn_add_label).performClick();
        assertFalse(dialog.isShowing());
        // Once a tag is stored, the tag button switches to the tagged icon.
        assertEquals(R.drawable.ic_action_collections_labels_2, icon(tagButton));
        assertEquals("purity", BookmarkDatabase.getInstance(screen).getTagName("2011"));

        tagButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening the dialog fills in the stored tag.
        assertEquals("purity", ((TextView) dialog.findViewById(R.id.txt_hadith_tag)).getText().toString());
        dialog.findViewById(R.id.btn_remove_label).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.ic_action_collections_labels, icon(tagButton));
        assertNull(BookmarkDatabase.getInstance(screen).getTagName("2011"));
        // Removing a hadith's only tag also drops that tag from the list of all tags.
        assertEquals(Collections.emptyList(), BookmarkDatabase.getInstance(screen).getAllTags());
    }

    @Test
    public void aHadithKeepsOneTagAndATagNoHadithUsesIsGone() {
        BookmarkDatabase bookmarks = BookmarkDatabase.getInstance(screen);
        bookmarks.tagBookmark("purity", "2011");
        bookmarks.tagBookmark("purity", "2012");
        // Tagging 2011 again replaces purity on it, and purity stays in the list because 2012
        // still uses it.
        bookmarks.tagBookmark("faith", "2011");
        assertEquals("faith", bookmarks.getTagName("2011"));
        // Tags come back in the order they were first written.
        assertEquals(Arrays.asList("purity", "faith"), bookmarks.getAllTags());
        bookmarks.tagBookmark("prayer", "2012");
        // Moving 2012 to prayer leaves purity with no hadith, so it is dropped, and prayer comes
        // last.
        assertEquals(Arrays.asList("faith", "prayer"), bookmarks.getAllTags());
        assertEquals(1, bookmarks.getHadithsByTag("prayer").size());
    }
}
