package com.zenvavio.hadith;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvavio.hadith.db.BookmarkDatabase;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.service.InstallDatabaseService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the tests share: the first start with its install, settings, and what a screen shows. */
final class AppFixture {

    private static final List<Cursor> cursors = new ArrayList<Cursor>();

    private AppFixture() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** The databases are singletons, while each test has an application of its own. */
    static void forgetDatabases() throws Exception {
        for (Class<?> type : new Class<?>[] { HadithDatabase.class, BookmarkDatabase.class }) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the service that the activity started, as Android would, until it stops itself. */
    static InstallDatabaseService runInstallService(Activity starter) throws Exception {
        Intent intent = shadowOf(starter).getNextStartedService();
        assertEquals(InstallDatabaseService.class.getName(), intent.getComponent().getClassName());
        InstallDatabaseService service = untilStopped(Robolectric.buildService(InstallDatabaseService.class, intent)
                .create().startCommand(0, 1).get());
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** Waits, for up to 10 s, until the install thread has stopped the service. */
    static InstallDatabaseService untilStopped(InstallDatabaseService service) throws Exception {
        for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        return service;
    }

    /** The first start of the app: the bundled database installed, English chosen. */
    static void install() throws Exception {
        forgetDatabases();
        runInstallService(Robolectric.buildActivity(MainActivity.class).setup().get());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        trackCursors(HadithDatabase.getInstance(app()));
    }

    /** Keeps each cursor that the helper's database opens from now on. */
    private static void trackCursors(SQLiteOpenHelper helper) throws Exception {
        cursors.clear();
        Field params = SQLiteOpenHelper.class.getDeclaredField("mOpenParamsBuilder");
        params.setAccessible(true);
        ((SQLiteDatabase.OpenParams.Builder) params.get(helper)).setCursorFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
                Cursor cursor = new SQLiteCursor(driver, table, query);
                cursors.add(cursor);
                return cursor;
            }
        });
        helper.close();
    }

    /** The cursors of the hadith database that are still open. */
    static int openCursors() {
        int open = 0;
        for (Cursor cursor : cursors) {
            if (!cursor.isClosed()) {
                open++;
            }
        }
        return open;
    }

    static void setting(int key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(app().getString(key), (Boolean) value);
        } else {
            editor.putString(app().getString(key), (String) value);
        }
        editor.commit();
    }

    static void indonesian() {
        setting(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION, app().getString(R.string.indonesia));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the visible text views below the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    static List<String> screenTexts(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lets a view that scrolls itself, such as the drawer, run its frames. */
    static void frames(View view) {
        for (int i = 0; i < 60; i++) {
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
