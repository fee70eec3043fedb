package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout with one listener that hears of the drawer and may take the back key first, and
 * that survives the touch events DrawerLayout's drag helper fails on (a pointer index gone between
 * down and move).
 */
public class HackyDrawerLayout extends DrawerLayout {

    public interface Listener extends DrawerLayout.DrawerListener {
        /**
         * True when the back press was handled.
         */
        boolean onBackPressed(HackyDrawerLayout view);
    }

    private Listener listener;

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        if (this.listener != null) {
            removeDrawerListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            addDrawerListener(listener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null && listener.onBackPressed(this)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
