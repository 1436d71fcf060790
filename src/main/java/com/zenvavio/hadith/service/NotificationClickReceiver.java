/*
 * Holds the DownloadService that registers it for download-notification click broadcasts. Its
 * onReceive has an empty body.
 */
package com.zenvavio.hadith.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NotificationClickReceiver extends BroadcastReceiver {

	final DownloadService downloadService;

	NotificationClickReceiver(DownloadService service) {
		downloadService = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Clicking the download notification does nothing.
	}
}
