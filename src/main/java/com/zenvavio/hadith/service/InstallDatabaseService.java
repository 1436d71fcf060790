/*
 * A foreground service that runs one database install on a DatabaseInstallThread. onCreate starts
 * the thread and waits for its handler. onStartCommand sets the ON_INSTALLING_DATABASE flag, shows
 * a notification and posts the message that starts the install. A start while the flag is already
 * set just stops the service.
 */
package com.zenvavio.hadith.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;

import com.zenvavio.hadith.MainActivity;
import com.zenvavio.hadith.R;

public class InstallDatabaseService extends Service {

	private final IBinder binder = new InstallBinder(this);
	private static int notificationId = 1398;
	private DatabaseInstallThread installThread;

	@Override
	public void onCreate() {
		super.onCreate();
		// Create new install thread.
		installThread = new DatabaseInstallThread(this);
		installThread.start();
		// onStartCommand sends to the thread's handler, which the thread sets once it runs.
		while (installThread.handler == null) {
			// This busy-waits, yielding the CPU, until run() on the new thread has created the
			// handler.
			Thread.yield();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The flag is committed before the install is posted, so a second start request takes the
		// else branch.
		if (!prefs.getBoolean("com.zenvavio.hadith.ON_INSTALLING_DATABASE",
				false)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("com.zenvavio.hadith.ON_INSTALLING_DATABASE",
					true);
			editor.commit();

			// Set notification.
			Notification notification = new Notification(
					R.drawable.ic_stat_surau_notification,
					getText(R.string.install_database),
					System.currentTimeMillis());

			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, MainActivity.class), 0);
			notification.setLatestEventInfo(this,
					getText(R.string.install_database),
					getText(R.string.installing_database), pendingIntent);

			// Running in the foreground with notification id 1398 keeps the service up during the
			// install. Tapping the notification opens MainActivity.
			startForeground(notificationId, notification);

			// The message carries no data, because the thread's handleMessage installs on any
			// message.
			Message installMessage = installThread.handler.obtainMessage();
			installMessage.sendToTarget();

		} else {
			stopSelf();
		}

		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
