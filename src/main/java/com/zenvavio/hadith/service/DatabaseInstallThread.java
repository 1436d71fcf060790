/*
 * A worker thread with its own Looper that installs the bundled database when it receives any
 * message. run() creates the handler, which InstallDatabaseService waits for. handleMessage then
 * executes three SQL asset scripts inside one transaction and saves the outcome in preferences. It
 * relaunches MainActivity, stops the service and quits the looper, so the thread performs one
 * install and then ends.
 */
package com.zenvavio.hadith.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zenvavio.hadith.MainActivity;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.db.HadithDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Responsible for installing pre-packaged database into application's private
 * directory.
 * 
 */
final class DatabaseInstallThread extends Thread implements Handler.Callback{

	private Looper looper;
	/**
	 * The field is volatile so the service's main thread, which spins until this is non-null, sees
	 * the value assigned in run().
	 */
	protected volatile Handler handler;
	
	final InstallDatabaseService service;
	
	DatabaseInstallThread(InstallDatabaseService service){
		this.service = service;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// This runs on the worker thread, so the long script execution stays off the main thread.
		SQLiteDatabase sqlitedb = HadithDatabase.getInstance(service)
				.getWritableDatabase();
		boolean installed = false;
		try {
			sqlitedb.beginTransaction();
			InputStream inStream = service.getAssets().open("book.sql");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inStream));
			String line;
			// Each line is passed to execSQL on its own, so every line of the scripts must be one
			// complete statement.
			while ((line = reader.readLine()) != null) {
				sqlitedb.execSQL(line);
			}
			reader.close();

			inStream = service.getAssets().open("chapter.sql");
			reader = new BufferedReader(new InputStreamReader(inStream));
			while ((line = reader.readLine()) != null) {
				sqlitedb.execSQL(line);
			}
			reader.close();

			inStream = service.getAssets().open("hadith.sql");
			reader = new BufferedReader(new InputStreamReader(inStream));
			while ((line = reader.readLine()) != null) {
				sqlitedb.execSQL(line);
			}
			reader.close();

			// These inserts share the transaction with the scripts, so they are committed only
			// together with the script data.
			sqlitedb.execSQL("INSERT INTO db_version VALUES (1);");

			sqlitedb
					.execSQL("INSERT INTO hadits(hadits) VALUES ('optimize');");
			// The transaction is marked successful only when this point is reached. After an
			// IOException, endTransaction rolls back everything executed so far.
			sqlitedb.setTransactionSuccessful();
			installed = true;
		} catch (IOException ex) {
			Log.d("Hadith", ex.getMessage());
			ex.printStackTrace();
		} finally {
			// This block runs on success and after an IOException alike. Either way MainActivity is
			// reopened; the installed flag is set only when the install succeeded.
			sqlitedb.endTransaction();

			// Save application installed status into shared preferrences.
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(service);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(service.getString(R.string.com_zenvavio_hadith_prefs_APPLICATION_INSTALLED), installed);
			editor.commit();

			// Clear top activities and open the main activity.
			Intent intent = new Intent(service, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
		}
		
		// This runs after the finally block. Quitting the looper ends run(), so no later message
		// can be handled.
		service.stopSelf();
		looper.quit();
		return true;
	}
	
	@Override
	public final void run() {
		Looper.prepare();
		
		looper = Looper.myLooper();
		// Passing this as the callback makes every message delivered to this looper land in
		// handleMessage on this thread.
		handler = new Handler(looper, this);
		Looper.loop();
	}
}
