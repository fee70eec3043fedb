/*
 * A ScrollView that moves its banner at a slower rate than the scrolling content and fades in the
 * activity's action bar once the banner has scrolled away. On the first attach, init finds the
 * banner and registers it for parallax. If the host is a DetailsActivity with an image and no
 * video, init also gives the action bar a transparent ColorDrawable background and hides its
 * title. After that, each scroll change goes through doParallax. When the threshold is crossed,
 * doParallax calls animateActionBar, whose ObjectAnimators drive setActionBarAlpha and
 * setActionBarElevation by property name. The actionBarShowing flag makes sure each crossing is
 * handled only once.
 */
package com.sydato.android.app.activity.guide.details;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.video.VideoUtil;
import com.sydato.android.messaging.event.ActionBarChangeEvent;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.SdkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParallaxView extends ScrollView implements AppThemeThemeable {
    private ActionBar actionBar;
    private DetailsActivity activity;
    private Drawable detailsActionBarDrawable;
    private View bannerView;
    private List<View> parallaxViews = new ArrayList<>();
    private String title;
    private View keyline;
    /**
     * Read in a field initializer, so the value is fixed at construction. setActionBarElevation
     * scales it by a factor from 0 to 1.
     */
    private float actionBarMaxElevation = getResources().getDimension(R.dimen.toolbar_elevation);

    @ColorInt private int navbarBgd;

    /**
     * Records which side of the threshold the last scroll was on. Because of it, the animation and
     * the ActionBarChangeEvent fire only when the threshold is crossed, not on every scroll step.
     */
    boolean actionBarShowing = false;

    private boolean initialized = false;


    public ParallaxView(Context c, AttributeSet a) {
        super(c, a);

        navbarBgd = ContextCompat.getColor(c, R.color.navbar_bgd);
    }

    /**
     * Ids with no matching view in this hierarchy are ignored rather than added as null.
     */
    private void addParallax(int id){
        if( findViewById(id) != null ){
            parallaxViews.add(findViewById(id));
        }
    }

    public void animateActionBar(float alpha) {
        ObjectAnimator
                .ofFloat(
                        this, "actionBarAlpha", alpha)
                .setDuration( 200 )
                .start();

        ObjectAnimator
                .ofFloat(this, "actionBarElevation", alpha)
                .setDuration(200)
                .start();
    }

    /**
     * The action bar part runs only when initDetailsActionBarDrawable created the drawable.
     * Example: with a 600 px banner and a 168 px action bar, yOffset is 432. A scroll of 433 shows
     * the bar, and a scroll back to 432 hides it.
     */
    private void doParallax(int y) {
        if (detailsActionBarDrawable != null) {
            // show the action bar  when the banner is off screen
            float yOffset = bannerView.getMeasuredHeight() - actionBar.getHeight();
            if(y > yOffset && actionBarShowing == false) {
                animateActionBar(1.0f);
                actionBarShowing = true;
                EventBus.getDefault().post(new ActionBarChangeEvent(View.VISIBLE));
            } else if (y <= yOffset && actionBarShowing == true) {
                animateActionBar(0f);
                actionBarShowing = false;
                EventBus.getDefault().post(new ActionBarChangeEvent(View.GONE));
            }
        }

        // Each view is offset by 60% of the scroll, applied at once by a zero-duration animator.
        // At y = 100 the banner is shifted down 60 px while the content moves up 100, so it
        // appears to move up only 40.
        for(View v:parallaxViews) {
            ObjectAnimator
                    .ofFloat(v, "translationY", y * .6f)
                    .setDuration(0)
                    .start();
        }
    }

    /**
     * bannerView must be set here because doParallax reads its measured height.
     */
    private void init() {
        bannerView = findViewById( R.id.banner );

        addParallax(R.id.banner);

        initDetailsActionBarDrawable();
    }

    private void initDetailsActionBarDrawable() {
        // The view must be inflated with a DetailsContext, since both casts depend on it. If any
        // of the three conditions fails, the action bar is left untouched and scrolling only
        // translates the parallax views.
        Context c = ((DetailsContext) getContext()).getBaseContext();
        DetailsContext ctxt = (DetailsContext) getContext();
        if ( c instanceof DetailsActivity &&
             !TextUtils.isEmpty( ctxt.getImage() ) &&
             VideoUtil.getVideoLink( (DetailsContext) getContext() ) == null ) {
            activity = (DetailsActivity) c;
            detailsActionBarDrawable = new ColorDrawable( navbarBgd );
            actionBar = activity.getSupportActionBar();
            // Through this callback, every invalidation of the drawable, such as an alpha change,
            // re-applies it as the action bar background.
            detailsActionBarDrawable.setCallback(drawableCallback);
            // The title is saved so that setActionBarAlpha can put it back once the bar is more
            // than half opaque.
            title = actionBar.getTitle() == null ? "" : actionBar.getTitle().toString();
            actionBar.setTitle("");
            detailsActionBarDrawable.setAlpha( 0 );
            actionBar.setBackgroundDrawable(detailsActionBarDrawable);
            // Posting delays the margin update until after the work already queued on this view,
            // so that it is not made while setup is still running.
            post( addMargin );
        }
    }

    private boolean notGingerbread() {
        return true;
    }

    private void setAlpha(View v, float alpha) {
        if (v != null) {
            ObjectAnimator
                    .ofFloat(v, "alpha", alpha)
                    .setDuration(0)
                    .start();
        }
    }

    /**
     * Disallows overscrolling by passing zero maximum overscroll distances
     */
    @Override
    protected boolean overScrollBy(
            int deltaX,
            int deltaY,
            int scrollX,
            int scrollY,
            int scrollRangeX,
            int scrollRangeY,
            int maxOverScrollX,
            int maxOverScrollY,
            boolean isTouchEvent) {
        return super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                0,
                0,
                isTouchEvent);
    }

    @TargetApi( Build.VERSION_CODES.KITKAT )
    public float getActionBarAlpha() {
        // Converts the drawable's 0–255 alpha to the 0–1 range the animator uses, so that an
        // animation starts from the current opacity; 128 becomes about 0.502. It requires the
        // drawable created during init.
        return detailsActionBarDrawable.getAlpha() / 255f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor there is no DetailsContext or action bar, so setup is skipped.
        if ( isInEditMode() ) {
            return;
        }

        // notGingerbread always returns true, so init runs on the first attach.
        if ( notGingerbread() && !initialized ) {
            // Without this flag, attaching the view again would add the banner to parallaxViews a
            // second time and replace the action bar setup again.
            initialized = true;
            init();
        }
    }

    @Override
    public void applyTheme( AppTheme theme ) {
        // Only the stored colour changes, and init reads it when it builds the drawable. A theme
        // applied after the first attach therefore has no effect on the action bar.
        navbarBgd = theme.get( ThemeColor.NAVBAR_BGD );
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l,t,oldl,oldt);
        if (notGingerbread()) {
            doParallax(t);
        }
    }

    @Keep
    public void setActionBarAlpha( float alpha ) {
        // Maps alpha from 0–1 to 0–255, so 0.5 becomes 127. The title appears only above 0.5,
        // which means that at exactly 0.5 it is still empty.
        detailsActionBarDrawable.setAlpha((int) (alpha * 255));
        actionBar.setTitle(alpha > 0.5f ? title : "");
        setAlpha( keyline, alpha );
    }

    @Keep
    public void setActionBarElevation( float alpha ) {
        // The elevation follows the same fraction as the alpha, so 0.5 gives half of
        // actionBarMaxElevation.
        if ( SdkUtil.supportsElevation() ) {
            actionBar.setElevation( actionBarMaxElevation * alpha );
        }
    }

    /**
     * Moves the keyline down by a top margin equal to the action bar height. The cast requires the
     * keyline's parent to be a RelativeLayout.
     */
    private final Runnable addMargin = new Runnable() {
        @Override
        public void run() {
            if ( keyline != null ) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyline.getLayoutParams();
                params.topMargin = actionBar.getHeight();
                keyline.setLayoutParams( params );
            }
        }
    };

    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the drawable as the background again makes the action bar redraw with its
            // new alpha.
            activity.getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };

}
