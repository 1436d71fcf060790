/*
 * Checks the home screen's drawer after a fresh install. The action bar's home item opens and
 * closes the drawer without leaving the screen. The first two drawer entries start the bookmark
 * pager and the tag list. Each test starts from its own install and expects the bookmark store to
 * begin empty, so the counts it asserts come only from its own writes.
 */
package com.zenvavio.hadith;

import static com.zenvavio.hadith.AppFixture.nextStarted;
import static com.zenvavio.hadith.AppFixture.open;
import static com.zenvavio.hadith.AppFixture.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavio.hadith.db.BookmarkDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        AppFixture.install();
        home = open(MainActivity.class, null);
    }

    /**
     * Clicks the drawer row at position and returns the activity intent that the click started, or
     * null when it started none.
     */
    private Intent entry(int position) {
        shadowOf((ListView) home.findViewById(R.id.left_drawer)).performItemClick(position);
        return nextStarted(home);
    }

    @Test
    public void theHomeButtonOpensAndClosesTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // MainActivity.onMenuItemSelected hands the home item to MainFragment rather than going
        // back, which the isFinishing check at the end confirms.
        shadowOf(home).clickMenuItem(android.R.id.home);
        // The drawer slides by scroll frames, and isDrawerOpen turns true only once the slide has
        // settled, so the frames must run before the assert.
        AppFixture.frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Hadith", home.getActionBar().getTitle());
        shadowOf(home).clickMenuItem(android.R.id.home);
        AppFixture.frames(drawer);
        // isDrawerVisible is used because it turns false only when the drawer has slid fully off
        // screen.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertEquals("Hadith", home.getActionBar().getTitle());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theFirstEntryPagesTheBookmarkedHadiths() {
        Intent intent = entry(0);
        assertEquals(HadithBookmarkedActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is only created, which is enough to see the empty state: the pager is
        // hidden and the message is shown.
        HadithBookmarkedActivity none = Robolectric.buildActivity(HadithBookmarkedActivity.class, intent).create().get();
        assertEquals(View.GONE, none.findViewById(R.id.hadith_item_view_pager).getVisibility());
        assertTrue(screenTexts(none).contains("No bookmarked hadith yet"));

        // Two bookmarks, so the pager built by the next open must hold two pages.
        BookmarkDatabase.getInstance(home).addBookmark("2012");
        BookmarkDatabase.getInstance(home).addBookmark("1021");
        ViewPager pager = (ViewPager) open(HadithBookmarkedActivity.class, intent).findViewById(R.id.hadith_item_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Islam is built upon five pillars.",
                ((TextView) pager.getChildAt(0).findViewById(R.id.txt_hadith_translation)).getText().toString());
        // Every cursor that the hadith database opened since install must be closed by the time
        // the pager is shown.
        assertEquals(0, AppFixture.openCursors());
    }

    @Test
    public void theSecondEntryListsTheTagsAndATagPagesItsHadiths() {
        Intent intent = entry(1);
        assertEquals(TaggedHadithActivity.class.getName(), intent.getComponent().getClassName());
        // Created and started but not resumed; the empty message is already shown at that point.
        TaggedHadithActivity none = Robolectric.buildActivity(TaggedHadithActivity.class, intent).create().start().get();
        assertTrue(screenTexts(none).contains("No tagged hadith yet"));

        // Three hadiths under two tags, and the list has one row per tag, so it shows two rows.
        BookmarkDatabase.getInstance(home).tagBookmark("prayer", "2012");
        BookmarkDatabase.getInstance(home).tagBookmark("prayer", "2022");
        BookmarkDatabase.getInstance(home).tagBookmark("faith", "1021");
        TaggedHadithActivity tags = open(TaggedHadithActivity.class, intent);
        ListView list = (ListView) tags.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is expected to be prayer, the first tag written; the intent carries it as the tag
        // extra, which the next screen uses as its title.
        shadowOf(list).performItemClick(0);
        Intent tagged = nextStarted(tags);
        assertEquals("prayer", tagged.getStringExtra("tag"));
        HadithTaggedListActivity screen = open(HadithTaggedListActivity.class, tagged);
        assertEquals("prayer", screen.getTitle().toString());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.hadith_item_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("No prayer is accepted without purification.",
                ((TextView) pager.getChildAt(0).findViewById(R.id.txt_hadith_translation)).getText().toString());
    }
}
