package com.zenvavio.hadith.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * Enqueues one file with the system DownloadManager. The pending id is kept in preferences so that
 * only one download runs at a time, and it is cleared when that download completes or the service
 * is destroyed.
 */
public class DownloadService extends Service {
	/**
	 * -1 means this instance has not enqueued anything.
	 */
	private long downloadId = -1;

	private DownloadManager downloadManager;
	private DownloadManager.Query query;

	private final IBinder binder = new DownloadBinder(this);
	
	private BroadcastReceiver notificationClickReceiver = new NotificationClickReceiver(
			this);

	private BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(
			this);

	@Override
	public void onCreate() {
		super.onCreate();
		// Both receivers live as long as the service and are unregistered in onDestroy;
		// registration and removal must stay paired.
		registerReceiver(downloadCompleteReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		registerReceiver(notificationClickReceiver, new IntentFilter(
				DownloadManager.ACTION_NOTIFICATION_CLICKED));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadCompleteReceiver);
		unregisterReceiver(notificationClickReceiver);
		// The completion receiver is gone, so the stored id is cleared here or no later download
		// could start.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putLong("com.zenvavio.services.DONWLOAD_ID", -1);
		editor.commit();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Check if service is already downloading an updated version of database
		long currentDownloadId = prefs.getLong(
				"com.zenvavio.services.DONWLOAD_ID", -1);
		// A stored id other than -1 means a download is still pending, so the request is ignored.
		// A missing "uri" extra is ignored too.
		if (currentDownloadId == -1 && intent.getStringExtra("uri") != null) {

			downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			query = new DownloadManager.Query();
			Uri uri = Uri.parse(intent.getStringExtra("uri"));
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Roaming is excluded; mobile and Wi-Fi are both allowed. The file is saved to the
			// public Downloads directory under the "filename" extra.
			request.setAllowedOverRoaming(false).setAllowedNetworkTypes(
					DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
					.setTitle(intent.getStringExtra("title"))
					.setDescription(intent.getStringExtra("description"))
					.setDestinationInExternalPublicDir(
							Environment.DIRECTORY_DOWNLOADS,
							intent.getStringExtra("filename"));

			downloadId = downloadManager.enqueue(request);

			SharedPreferences.Editor editor = prefs.edit();
			// DownloadCompleteReceiver reads this same key, spelling included. Both must match.
			editor.putLong("com.zenvavio.services.DONWLOAD_ID", downloadId);
			editor.commit();
		}

		// The service is not restarted if the system kills it.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
