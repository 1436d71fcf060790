// Stand-in for the Play Services ad request and its builder (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Adds a test device id, which only a real ad service would read. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /** The request to load, as AdView.loadAd takes it. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
