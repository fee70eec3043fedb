/*
 * Shows one page at a time from a PagerAdapter by stacking all page views in a FrameLayout and
 * cross-fading between them. Page indices run opposite to child indices, so page 0 is the last
 * child and draws on top. setAdapter builds the stack and must come first. setCurrentPage then
 * either fades the destination in over the current page or fades the current page out to reveal
 * the one beneath. It records the new page only when the fade ends, and subclasses can react
 * through onPageVisible and onPageHidden.
 */
package com.sydato.android.home.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.sydato.ui.ui.animation.EmptyAnimatorListener;

public class StackViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int currentPage = 0;

    public StackViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void cancelAnimations() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
            getChildAt(i).clearAnimation();
        }
    }

    private boolean destinationAboveCurrentPage(int currentPageIndex, int destinationPageIndex) {
        return pageIndexToViewIndex(destinationPageIndex) > pageIndexToViewIndex(currentPageIndex);
    }

    private void hideAllButCurrentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == pageIndexToViewIndex(currentPage)) {
                getChildAt(i).setAlpha(1f);
                getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                getChildAt(i).setAlpha(0f);
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setHidden(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    private void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    protected void onPageHidden(View view) {
    }

    protected void onPageVisible(View view) {
    }

    /**
     * With three children, page 0 maps to view 2 and page 2 maps to view 0. The same formula also
     * converts back, as viewIndexToPageIndex shows.
     */
    protected int pageIndexToViewIndex(int pageIndex) {
        return getChildCount() - 1 - pageIndex;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;

        cancelAnimations();
        removeAllViews();
        currentPage = 0;
        // Counts down so that, if each instantiateItem adds its view here, the last page is added
        // first and page 0 last, on top.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            adapter.instantiateItem(this, i);
        }

        // Every child but the last, which is page 0, starts hidden; currentPage is reset to 0 above.
        for (int i = 0; i < getChildCount() - 1; i++) {
            setHidden(getChildAt(i));
        }
    }

    public void setCurrentPage(int destinationPageIndex) {
        cancelAnimations();
        // Snaps any interrupted fade to a state where only the recorded current page shows, even
        // when the call turns out to be for that same page.
        hideAllButCurrentPage();

        View destinationPage = getChildAt(pageIndexToViewIndex(destinationPageIndex));
        View currentPage = getChildAt(pageIndexToViewIndex(this.currentPage));

        if (destinationPageIndex == this.currentPage) {
            return;
        }

        ViewPropertyAnimator animator;
        // A higher view index draws on top. Going from page 2 to page 0 (view 0 to view 2) fades
        // page 0 in, while going from page 0 to page 2 fades page 0 out to reveal page 2, already
        // shown below it.
        if (destinationAboveCurrentPage(this.currentPage, destinationPageIndex)) {
            destinationPage.setAlpha(0f);
            destinationPage.setVisibility(View.VISIBLE);
            animator = destinationPage.animate()
                    .alpha(1f)
                    .setDuration(150)
                    .setInterpolator(new DecelerateInterpolator());
        } else {
            destinationPage.setAlpha(1f);
            destinationPage.setVisibility(View.VISIBLE);
            animator = currentPage.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .setInterpolator(new AccelerateInterpolator());
        }

        animator.setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                onPageVisible(destinationPage);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentPage.setAlpha(0f);
                currentPage.setVisibility(View.INVISIBLE);
                onPageHidden(currentPage);

                // The field changes only here, so getCurrentPage returns the old page until the
                // 150 ms fade completes.
                StackViewPager.this.currentPage = destinationPageIndex;
            }
        });
        animator.start();
    }

    protected int viewIndexToPageIndex(int viewIndex) {
        return getChildCount() - 1 - viewIndex;
    }
}
