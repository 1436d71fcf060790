// Stand-in for the Play Services ad sizes (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width, with a height that the screen chooses: the size AdBanner asks for. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
