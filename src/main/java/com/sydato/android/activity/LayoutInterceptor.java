package com.sydato.android.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Watches every element an inflater creates. An element the filter rejects becomes an empty,
 * hidden placeholder (its children, if any, land inside it and stay hidden); any other element is
 * left to the inflater's own factories. The interceptor is set on the inflater given, so callers
 * pass a clone (cloneInContext) and not a shared inflater.
 */
public class LayoutInterceptor implements LayoutInflater.Factory2 {

    private static final Filter ALLOW_ALL = new Filter() {
        @Override
        public boolean allow(String name, Context context, AttributeSet attrs) {
            return true;
        }
    };

    private final Filter filter;

    private LayoutInterceptor(Filter filter) {
        this.filter = filter;
    }

    public static void apply(LayoutInflater inflater) {
        apply(inflater, ALLOW_ALL);
    }

    public static void apply(LayoutInflater inflater, Filter filter) {
        inflater.setFactory2(new LayoutInterceptor(filter));
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (filter.allow(name, context, attrs)) {
            // null lets the inflater's other factories, then the inflater itself, create it.
            return null;
        }
        FrameLayout placeholder = new FrameLayout(context, attrs);
        placeholder.setVisibility(View.GONE);
        return placeholder;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
