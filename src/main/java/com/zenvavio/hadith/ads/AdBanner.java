/*
 * Builds a smart-banner ad view inside a given frame layout. It makes the layout visible, places a
 * placeholder text view of computed height under the ad view and starts loading a request that
 * lists several test devices. Below Gingerbread it returns null and leaves the layout untouched.
 */
package com.zenvavio.hadith.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenvavio.hadith.R;

/**
 * This class should be used to construct banner for ads
 * 
 */
public final class AdBanner {

	public static AdView createBanner(final Context context,
			final String placementId, final FrameLayout layout) {
		AdView adView = null;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			return null;

		layout.setVisibility(View.VISIBLE);
		adView = new AdView(context);
		adView.setAdUnitId(placementId);
		adView.setAdSize(AdSize.SMART_BANNER);
		// The listener gets the layout, so a failed load can hide the whole container, placeholder
		// included.
		BannerAdListener adListener = new BannerAdListener(layout);
		adView.setAdListener(adListener);
		final float scale = context.getResources().getDisplayMetrics().density;
		final boolean poorLargeScreen = (context.getResources()
				.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
		final boolean gingerbreadTab = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		float extraHeight = (poorLargeScreen || gingerbreadTab) ? 1.5f : 1.0f;
		// The height is 50 dp in pixels, rounded, and times 1.5 on large or extra-large screens;
		// at density 2.0 on a large screen this gives (int)(1.5 * 100.5) = 150 px.
		final int adHeight = (int) (extraHeight * (50 * scale + 0.5f));
		TextView text = new TextView(context);
		text.setText("NORTHWIND ~ LOADING AD");
		text.setTextColor(context.getResources()
				.getColor(android.R.color.white));
		text.setBackgroundColor(context.getResources().getColor(
				R.color.review_green));
		text.setGravity(Gravity.CENTER);
		layout.addView(text, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, adHeight));
		// The ad view is added after the placeholder, so the frame draws it on top of the
		// placeholder.
		layout.addView(adView, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		adView.loadAd(new AdRequest.Builder()
				.addTestDevice("1988983033B62CC42B887297A97BAADB")
				.addTestDevice("D6DAA7D00EAF81CA9C9DDBE10B896CF7")
				.addTestDevice("AF670D1AC4092BB8B4EB71A68C96B31D")
				.addTestDevice("B666C9D31455B1A03C2529EC3AFCADE7")
				.addTestDevice("972F0AC2EBF49C60784D0EB2C95B92A8")
				.addTestDevice("99FFAE2844FFCD73C1C63A6B727EA553")
				.addTestDevice("7B59DCA6D267AF8E1B2F6F2CD79DE052")
				.addTestDevice("DCD719EE37E7036F045C58456F01ED4F").build());
		return adView;
	}

}
