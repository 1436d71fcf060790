/*
 * Hides the banner's container layout; BannerAdListener posts it to the main looper after a failed
 * load.
 */
package com.zenvavio.hadith.ads;

import android.view.View;

final class HideAdRunnable implements Runnable {

	final BannerAdListener listener;
	
	HideAdRunnable(BannerAdListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.layout.setVisibility(View.GONE);
	}

}
