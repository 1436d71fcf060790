/*
 * Covers the first start. The launcher activity writes the default settings, binds to the install
 * service and shows its dialog; running the service marks the app installed, fills the database
 * and starts MainActivity again, which lists the two books and starts no service. Other tests
 * cover an Indonesian device, a second start command and an install that cannot read its scripts.
 * setUp clears the database singletons so no test reuses a database opened for another test's
 * application.
 */
package com.zenvavio.hadith;

import static com.zenvavio.hadith.AppFixture.app;
import static com.zenvavio.hadith.AppFixture.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;

import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.service.InstallDatabaseService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() throws Exception {
        AppFixture.forgetDatabases();
    }

    @Test
    public void firstStartInstallsTheDatabaseThenTheHomeScreenShowsTheBooks() throws Exception {
        // setup runs create, start and resume; the defaults, the binding and the dialog all happen
        // in that pass.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("English", prefs().getString(app().getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), null));
        assertTrue(prefs().getBoolean(app().getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC), false));
        assertTrue(prefs().getBoolean(app().getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_TRANSLATION), false));
        // Exactly one binding is expected from the first start.
        assertEquals(1, shadowOf(first.getApplication()).getBoundServiceConnections().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Install database", shadowOf(dialog).getTitle());

        // runInstallService checks that the started service is InstallDatabaseService and waits
        // until it stops itself.
        InstallDatabaseService service = AppFixture.runInstallService(first);
        // The install posts a foreground notification while it runs.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(prefs().getBoolean(app().getString(R.string.com_zenvavio_hadith_prefs_APPLICATION_INSTALLED), false));
        Cursor version = HadithDatabase.getInstance(app()).getReadableDatabase().rawQuery("SELECT version FROM db_version", null);
        assertTrue(version.moveToFirst());
        // The installed schema is expected at version 1.
        assertEquals(1, version.getInt(0));
        version.close();

        // The finished install starts MainActivity again.
        Intent again = shadowOf(first.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // Clears the start recorded on the first launch, so the assert below sees only what the
        // relaunch starts.
        shadowOf(first.getApplication()).clearStartedServices();
        MainActivity later = AppFixture.open(MainActivity.class, again);
        // With the installed flag set, the relaunch starts no service.
        assertNull(shadowOf(later).getNextStartedService());
        // The book grid's visible texts: for each book its title, then its description.
        assertEquals(Arrays.asList("Sahih al-Bukhari", "The collection of sound hadith gathered by Imam al-Bukhari.",
                "Sahih Muslim", "The collection of sound hadith gathered by Imam Muslim."),
                AppFixture.texts(later.findViewById(R.id.grid_hadiths_book)));
    }

    @Test
    @Config(qualifiers = "in")
    public void anIndonesianDeviceStartsWithTheIndonesianTranslation() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Indonesia", prefs().getString(app().getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), null));
    }

    @Test
    public void aStartCommandWhileInstallingStopsTheServiceAndInstallsNothingMore() throws Exception {
        AppFixture.install();
        // After the install, a new service given start id 2 is expected to stop itself at once
        // without going to the foreground.
        InstallDatabaseService second = Robolectric.buildService(InstallDatabaseService.class).create().startCommand(0, 2).get();
        assertTrue(shadowOf(second).isStoppedBySelf());
        assertNull(shadowOf(second).getLastForegroundNotification());
        Cursor books = HadithDatabase.getInstance(app()).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM books", null);
        assertTrue(books.moveToFirst());
        // Still the two books of the one install; the second command added none.
        assertEquals(2, books.getInt(0));
        books.close();
    }

    /** The install service of a package whose bundled scripts can't be read. */
    public static class UnreadableScripts extends InstallDatabaseService {
        @Override
        public AssetManager getAssets() {
            // The system assets hold none of the app's scripts, so reading them fails.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void anInstallThatCannotReadItsScriptsIsNotMarkedInstalled() throws Exception {
        // No activity here: the service is started directly, and the test waits until it stops.
        InstallDatabaseService service = AppFixture.untilStopped(
                Robolectric.buildService(UnreadableScripts.class).create().startCommand(0, 1).get());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The default here is true, so this passes only if the service wrote the flag as false.
        assertFalse(prefs().getBoolean(app().getString(R.string.com_zenvavio_hadith_prefs_APPLICATION_INSTALLED), true));
    }
}
