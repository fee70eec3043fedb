package com.sydato.android.activity;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Decides, for each element of a layout being inflated through LayoutInterceptor, whether it is
 * kept: name is the element's tag, attrs its XML attributes.
 */
public interface Filter {
    boolean allow(String name, Context context, AttributeSet attrs);
}
