/*
 * Ad listener for one banner container. It logs successful loads, and after a failed load it scans
 * /etc/hosts for a line containing "admob". The container is hidden on the main thread through
 * HideAdRunnable only when no such line is found or the file cannot be read.
 */
package com.zenvavio.hadith.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class BannerAdListener extends AdListener {

	private static String loggingTag = BannerAdListener.class.getName();

	protected FrameLayout layout;

	public BannerAdListener(final FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.d(loggingTag, "AD RECEIVED");
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		super.onAdFailedToLoad(errorCode);
		boolean adBlockerFound = false;

		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/etc/hosts")))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.contains("admob")) {
					adBlockerFound = true;
					break;
				}
			}
		} catch (Exception e) {
			// A read failure counts as no match, so the container is hidden.
			adBlockerFound = false;
		}

		if (adBlockerFound) {
			Log.d("kamusku", "THERE IS AD BLOCKER");
		} else {
			Log.d("kamusku", "NO AD BLOCKER DETECTED");
		}

		if(!adBlockerFound)
			new Handler(Looper.getMainLooper()).post(new HideAdRunnable(this));
	}
}
