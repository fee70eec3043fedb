package com.sydato.ui.themeable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sydato.chameleon.ReplacesView;

/**
 * Extends the Chameleon text view rather than an AppCompat one, so the lint warning about plain
 * TextView subclasses is suppressed.
 */
@SuppressLint("AppCompatCustomView")
@ReplacesView(viewClass = TextView.class)
public class GBTextView extends ChameleonGBCompatTextView {
    public GBTextView(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }
}
