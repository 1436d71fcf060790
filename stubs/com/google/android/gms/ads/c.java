// Stand-in for the Play Services ad request builder (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class c {

    /** Adds a test device id, which only a real ad service would read. */
    public c b(String deviceId) {
        return this;
    }

    /** The request to load, as AdView.a(c) takes it. */
    public c a() {
        return this;
    }
}
