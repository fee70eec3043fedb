/*
 * Two-page pager meant to be moved only in code: the constructor turns swiping off and installs an
 * adapter whose page 0 comes from makeViewA and page 1 from makeViewB. back and next move one page
 * and report whether they moved, returning false when already at that end. The adapter creates
 * each page view when the pager asks for it, and it uses the view itself as the page key.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A {@link com.sydato.android.view.DisableableViewPager} with exactly two pages
 * and swiping disabled.
 */
public abstract class DualViewPager extends DisableableViewPager {

    /**
     * Only the two-argument constructor exists, so the view is built with attributes, as layout
     * inflation does; the adapter is set after scrolling is disabled.
     */
    public DualViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollEnabled(false);
        setAdapter(new Adapter());
    }

    /**
     * Returns false on page 0; otherwise it steps back and returns true.
     */
    public boolean back() {
        if (onFirstPage()) return false;
        else {
            previousPage();
            return true;
        }
    }

    public boolean next() {
        if (onLastPage()) return false;
        else {
            nextPage();
            return true;
        }
    }

    protected abstract View makeViewA(Context context);

    protected abstract View makeViewB(Context context);

    public class Adapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getContext here is the outer pager's context, which is handed to the subclass's view
            // factories.
            Context context = getContext();

            View view;

            switch (position) {
                case 0:
                    view = makeViewA(context);
                    break;

                case 1:
                    view = makeViewB(context);
                    break;

                default:
                    // Any position other than 0 or 1 is rejected, because getCount is fixed at 2.
                    throw new IllegalArgumentException("position can't be greater than 2!");
            }

            // The new view is added to the container and returned as the page key, which
            // isViewFromObject then matches by identity.
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

    }

}
