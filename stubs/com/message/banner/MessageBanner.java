// Stand-in for the message banner library that the screens call (no package serves it): a line of
// text over the top, or the middle, of the activity's content. A banner fades out over its
// duration and is then removed, unless it is persistent: that one stays until it is tapped.
// hide() starts the fade.
package com.message.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class MessageBanner {

    public static final int DURATION_SHORT = 2000;
    public static final int DURATION_LONG = 3500;
    /** A style stands in the place of a duration: such a banner lasts DURATION_LONG. */
    public static final int STYLE_ALERT = 1;
    public static final int STYLE_INFO = 2;

    private final Activity activity;
    private final TextView view;
    private final int duration;
    private boolean persistent;
    private int gravity = Gravity.TOP;

    /** Takes the banner off the screen, if it is still on it: at a tap, or at the end of the fade. */
    private final Runnable remove = new Runnable() {
        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    };

    private MessageBanner(Activity activity, CharSequence text, int durationOrStyle) {
        this.activity = activity;
        this.duration = durationOrStyle > STYLE_INFO ? durationOrStyle : DURATION_LONG;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setBackgroundColor(durationOrStyle == STYLE_ALERT ? 0xFFC62828
                : durationOrStyle == STYLE_INFO ? 0xFF1565C0 : 0xFF323232);
    }

    public static MessageBanner make(Activity activity, CharSequence text, int durationOrStyle) {
        return new MessageBanner(activity, text, durationOrStyle);
    }

    public MessageBanner setCentered() {
        gravity = Gravity.CENTER;
        return this;
    }

    public MessageBanner setPersistent() {
        persistent = true;
        return this;
    }

    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        if (persistent) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View tapped) {
                    remove.run();
                }
            });
        } else {
            hide();
        }
    }

    public void hide() {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(duration);
        fade.setInterpolator(new AccelerateInterpolator(2f));
        fade.setFillAfter(true);
        view.startAnimation(fade);
        view.postDelayed(remove, duration);
    }
}
