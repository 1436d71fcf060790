/*
 * Checks that DownloadService enqueues one DownloadManager request for a download, stores its id
 * in the default shared preferences under KEY, starts no second request while that id is stored,
 * and on ACTION_DOWNLOAD_COMPLETE for its own id resets the key and stops itself. The completion
 * broadcasts only take effect after the main looper is idled.
 */
package com.zenvavio.hadith.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * The key must match, letter for letter, the one that the service writes.
     */
    private static final String KEY = "com.zenvavio.services.DONWLOAD_ID";

    private static Intent request() {
        return new Intent().putExtra("uri", "http://localhost/hadith.db").putExtra("title", "Hadith")
                .putExtra("description", "New database").putExtra("filename", "hadith.db");
    }

    @Test
    public void oneRequestIsEnqueuedAndItsCompletionStopsTheService() {
        // The service is created and then started with flags 0 and start id 1.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, request()).create().startCommand(0, 1);
        DownloadService service = controller.get();
        ShadowDownloadManager manager = shadowOf((DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        // -1 is read as no stored id.
        long id = prefs.getLong(KEY, -1);
        assertTrue(id != -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
        assertEquals(Uri.parse("http://localhost/hadith.db"), request.getUri());
        assertEquals("Hadith", request.getTitle());
        // The "filename" extra names the file in the public Download directory, and roaming is not
        // allowed.
        assertTrue(request.getDestination().toString().endsWith("Download/hadith.db"));
        assertFalse(request.getAllowedOverRoaming());

        controller.startCommand(0, 2);
        Robolectric.buildService(DownloadService.class, new Intent()).create().startCommand(0, 1);
        // Neither a repeated start while the id is stored nor a start without extras adds a
        // request, so the count stays 1.
        assertEquals(1, manager.getRequestCount());

        // A completion for another id, here id + 1, must leave the stored id and the running
        // service unchanged.
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(id, prefs.getLong(KEY, -1));
        assertFalse(shadowOf(service).isStoppedBySelf());

        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // Reading with a default of 0 shows that the key now holds -1 rather than being absent.
        assertEquals(-1, prefs.getLong(KEY, 0));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A service ended before its download completes leaves no id behind, so a later request runs.
        Robolectric.buildService(DownloadService.class, request()).create().startCommand(0, 1).destroy();
        Robolectric.buildService(DownloadService.class, request()).create().startCommand(0, 1);
        // Three requests in all: the first one, plus one from each of the two later services.
        assertEquals(3, manager.getRequestCount());
    }
}
