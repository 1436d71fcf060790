// Stand-in for the Play Services ad listener (the ad service is not rebuilt here): the two events
// that BannerAdListener overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
