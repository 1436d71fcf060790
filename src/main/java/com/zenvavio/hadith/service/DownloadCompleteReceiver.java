/*
 * Matches download-complete broadcasts against the id that DownloadService stored in preferences.
 * On a match it resets the stored id to -1, which lets a new download start, and stops the
 * service.
 */
package com.zenvavio.hadith.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class DownloadCompleteReceiver extends BroadcastReceiver {

	final DownloadService downloadService;

	DownloadCompleteReceiver(DownloadService downloadService) {
		this.downloadService = downloadService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		long downloadId = prefs.getLong("com.zenvavio.services.DONWLOAD_ID",
				-1);
		long receivedDownloadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// A broadcast for some other download leaves everything unchanged. If both the preference
		// and the extra are absent, both read -1 and count as a match.
		if (downloadId == receivedDownloadId) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("com.zenvavio.services.DONWLOAD_ID", -1);
			editor.commit();
			downloadService.stopSelf();
		}
	}
}
