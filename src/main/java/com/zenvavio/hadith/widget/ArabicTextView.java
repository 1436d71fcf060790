/*
 * A TextView subclass that adds no behavior, only forwarding its layout-inflation constructors to
 * TextView.
 */
package com.zenvavio.hadith.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ArabicTextView extends TextView {


    /**
     * There is no Context-only constructor, so creating one in code requires an AttributeSet,
     * which may be null.
     */
    public ArabicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArabicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
