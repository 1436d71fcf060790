// Stand-in for the Play Services banner view. The ad service is not rebuilt here: this view stays
// empty, and every load request ends the way a service with no ad to serve ends it, with the
// listener's onAdFailedToLoad on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** The error code of a request that found no ad to serve. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** The unit id names what would be served; nothing is served here. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The size of the banner; nothing is served here. */
    public void setAdSize(AdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: none is served, so the listener hears of the failure. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
