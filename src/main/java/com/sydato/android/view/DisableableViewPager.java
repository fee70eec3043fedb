/*
 * ViewPager with two switches. scrollEnabled gates arrow-key paging and all touch handling, and
 * singlePointerMode drops multi-touch events other than a pointer lifting. Touch handling
 * inherited from ViewPager is wrapped so that exceptions become "not handled" instead of
 * propagating. nextPage and previousPage step one page and do nothing at either end.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableableViewPager extends ViewPager {
    /**
     * Also controls focusability, through setScrollEnabled.
     */
    private boolean scrollEnabled = true;
    private boolean singlePointerMode = false;

    public DisableableViewPager(Context context) {
        super(context);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (scrollEnabled) return super.arrowScroll(direction);
        else return false;
    }

    private void ensureNotOnFirstPage() {
    }

    private void ensureNotOnLastPage() {
    }

    public void nextPage() {
        ensureNotOnLastPage();

        // With no adapter, onLastPage is true, so this returns without paging.
        if (onLastPage()) return;
        setCurrentItem(getCurrentItem()+1);
    }

    public boolean onFirstPage() {
        return (getCurrentItem() == 0);
    }

    public boolean onLastPage() {
        // For example, with 3 pages and the current item at 2, the pager is on the last page.
        return getAdapter() == null || getCurrentItem() == (getAdapter().getCount()-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events with more than one pointer are ignored, except ACTION_POINTER_UP, which still
        // reaches the pager so it sees a finger lift.
        if (singlePointerMode &&
                ev.getPointerCount() > 1 &&
                ev.getActionMasked() != MotionEvent.ACTION_POINTER_UP)
        {
            return false;
        } else if (scrollEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (singlePointerMode &&
                ev.getPointerCount() > 1 &&
                ev.getActionMasked() != MotionEvent.ACTION_POINTER_UP)
        {
            return false;
        } else if (scrollEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public void previousPage() {
        ensureNotOnFirstPage();

        if (onFirstPage()) return;
        setCurrentItem(getCurrentItem()-1);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        // Focus follows scrolling, so a disabled pager also stops taking key focus.
        setFocusable(scrollEnabled);
    }

    /**
     * If Single Pointer Mode is enabled, multi-touch events other than pointer-up are filtered out.
     * @param enabled if single pointer mode is enabled.
     */
    public void setSinglePointerMode(boolean enabled) {
        singlePointerMode = enabled;
    }
}
