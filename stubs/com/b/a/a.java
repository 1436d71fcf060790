// Stand-in for a message library that the pager calls under shrunk names (the served AppMsg and
// Crouton lack these members): a thin layer over MessageBanner.
package com.b.a;

import android.app.Activity;

import com.message.banner.MessageBanner;

public final class a {

    /** The style of an error message. */
    public static final int a = MessageBanner.STYLE_ALERT;
    /** The style of a confirmation. */
    public static final int c_3 = MessageBanner.STYLE_INFO;

    private final MessageBanner banner;

    private a(MessageBanner banner) {
        this.banner = banner;
    }

    public static a a(Activity activity, CharSequence text, int style) {
        return new a(MessageBanner.make(activity, text, style));
    }

    /** Keeps the default display: the banner fades out over its style's duration. */
    public a h() {
        return this;
    }

    /** Shows the banner. */
    public void a() {
        banner.show();
    }
}
