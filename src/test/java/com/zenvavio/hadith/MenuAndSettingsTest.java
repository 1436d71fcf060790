/*
 * Drives the app's screens under Robolectric to check the options menu, the settings screen in
 * one- and two-pane layouts, the launcher restart after a setting changes, and the ad banner. Each
 * test prepares data and preferences through AppFixture, opens an activity with open, and then
 * reads either the intent that the screen started, through nextStarted, or the text it shows,
 * through screenTexts. In these tests nextStarted gives null when a screen started nothing.
 */
package com.zenvavio.hadith;

import static com.zenvavio.hadith.AppFixture.nextStarted;
import static com.zenvavio.hadith.AppFixture.open;
import static com.zenvavio.hadith.AppFixture.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuAndSettingsTest {

    @Test
    public void theMenuOpensSettingsTheStoreAndTheSearchTipsAndUpGoesBack() throws Exception {
        AppFixture.install();
        HadithBookActivity screen = open(HadithBookActivity.class, new Intent().putExtra("book_id", 1));
        // Each menu click is followed by nextStarted, so every assertion looks at the intent of
        // that click alone.
        shadowOf(screen).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.menu_rate_app);
        Intent rate = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link carries the app's own package name as its id.
        assertEquals("market://details?id=com.zenvavio.hadith", rate.getDataString());
        // Without a store app the market: URI opens nothing, and the screen goes on.
        shadowOf(screen.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws, so this
        // second click passes only if the screen copes with a missing store app.
        shadowOf(screen).clickMenuItem(R.id.menu_rate_app);
        shadowOf(screen).clickMenuItem(R.id.menu_search_tips);
        Intent tips = nextStarted(screen);
        // The tips intent is opened as a screen of its own, and its first text must name the
        // three-character minimum.
        assertTrue(screenTexts(open(SearchTipsActivity.class, tips)).get(0).contains("at least 3 characters"));
        // The Up button, android.R.id.home, must finish the book screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onOnePaneTheSettingsAreAFlatList() {
        // The default qualifiers give one pane, so the list adapter holds the preferences
        // themselves and not headers.
        SettingActivity settings = open(SettingActivity.class, null);
        ListAdapter list = settings.getListView().getAdapter();
        // There are three rows, in this order: the translation list, the Arabic checkbox and the
        // translation checkbox.
        assertEquals(3, list.getCount());
        ListPreference translation = (ListPreference) list.getItem(0);
        assertEquals(settings.getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), translation.getKey());
        // The stored values of the translation choice are exactly these two strings.
        assertEquals(Arrays.asList("English", "Indonesia"), Arrays.asList(translation.getEntryValues()));
        assertEquals(settings.getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC), ((CheckBoxPreference) list.getItem(1)).getKey());
        assertEquals(settings.getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_TRANSLATION), ((CheckBoxPreference) list.getItem(2)).getKey());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onTwoPanesTheHeaderOpensTheSameSettings() {
        SettingActivity settings = open(SettingActivity.class, null);
        assertTrue(settings.hasHeaders());
        ListAdapter headers = settings.getListView().getAdapter();
        assertEquals(1, headers.getCount());
        // The single header points at SettingFragment, and the two-pane screen shows that
        // fragment's three titles beside it.
        assertEquals(SettingFragment.class.getName(), ((PreferenceActivity.Header) headers.getItem(0)).fragment);
        assertTrue(screenTexts(settings).containsAll(Arrays.asList("Translation", "Show Arabic", "Show translation")));
    }

    @Test
    public void onceInstalledAChangedSettingReopensTheLauncher() throws Exception {
        // Before install, switching the translation must start nothing from an open screen.
        SearchTipsActivity before = open(SearchTipsActivity.class, null);
        AppFixture.indonesian();
        assertNull(nextStarted(before));

        AppFixture.install();
        // This screen is taken through its whole lifecycle to destroy before the live one opens,
        // so the two can be told apart when the setting changes.
        HadithBookActivity closed = Robolectric.buildActivity(HadithBookActivity.class).setup().pause().stop().destroy().get();
        HadithBookActivity screen = open(HadithBookActivity.class, null);
        AppFixture.setting(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC, false);
        Intent launcher = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // The launcher is started with FLAG_ACTIVITY_CLEAR_TOP, checked by masking the flags.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A screen that was closed reopens nothing.
        assertNull(nextStarted(closed));
    }

    @Test
    public void theAdBannerShowsWhileLoadingAndHidesWhenNoAdComes() throws Exception {
        AppFixture.install();
        // The activity is only created, not resumed, so the banner is seen in its loading state.
        HadithItemActivity screen = Robolectric.buildActivity(HadithItemActivity.class,
                new Intent().putExtra("item", "1011")).create().get();
        ViewGroup frame = (ViewGroup) screen.findViewById(R.id.ad_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // While it loads, the loading label is the frame's only text, because the AdView adds
        // none.
        assertEquals(Arrays.asList("NORTHWIND ~ LOADING AD"), AppFixture.texts(frame));
        assertTrue(frame.getChildAt(1) instanceof AdView);
        // The AdView's loadAd posts onAdFailedToLoad to the main looper, so idling the looper
        // delivers the no-fill failure, and the frame must then be GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, frame.getVisibility());
    }
}
