/*
 * Shows a sign-in prompt in front of a guide preview. start passes the guide id and launch URI as
 * extras. onCreate reads them back, inflates the layout through a LayoutInterceptor-wrapped
 * inflater, and builds a LoginForPreviewPresenter around the LoginForPreviewView, which it then
 * initialises. Results from child screens either close this screen as cancelled or launch the
 * guide. A touch outside the login view's bounds, measured from the last touch down, closes the
 * screen.
 */
package com.sydato.android.registration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.activity.LayoutInterceptor;
import com.sydato.module_common.activity.ObservableActivity;

public class LoginForPreviewActivity extends ObservableActivity {
    /**
     * This code and SIGNUP_REQUEST are handled in onActivityResult together with the child request
     * codes 19 to 22.
     */
    public static final int LOGIN_REQUEST = 10;
    public static final int SIGNUP_REQUEST = 647;

    private long guideId;
    private String launchUri;
    private LoginForPreviewPresenter presenter;
    private View rootView;
    private boolean startGone = false;
    private LoginForPreviewView view;

    // Bounds of the login view captured on touch down
    private Rect rect;

    private View createView() {
        return inflate(getLayoutInflater(), (ViewGroup) getWindow().getDecorView(), R.layout.login_for_preview_activity);
    }

    /**
     * cloneInContext gives an inflater bound to this activity, so LayoutInterceptor changes a copy
     * and not the window's own inflater. The root supplies layout params, but attachToRoot is
     * false because setContentView attaches the result.
     */
    private View inflate(LayoutInflater layoutInflater, ViewGroup root, int layoutResID) {
        layoutInflater = layoutInflater.cloneInContext(this);
        LayoutInterceptor.apply(layoutInflater);
        return layoutInflater.inflate(layoutResID, root, false);
    }

    private void setView() {
        setContentView(createView());
    }

    public static void start(Context context, long guideId, String launchUri) {

		// onCreate reads these extras back under the same keys.
		Intent launchIntent = new Intent( context, LoginForPreviewActivity.class );
		launchIntent.putExtra("guide_id", guideId);
		launchIntent.putExtra("launch_uri", launchUri);

		// The new screen fades in while the screen below holds still.
		Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.fade_in, R.anim.hold).toBundle();

		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ContextCompat.startActivity(context, launchIntent, bundle);
	}

    private void trackLoginPreviewScreenPresentedEvent() {
        TrackerEvent login = new TrackerEventBuilder()
                .setEvent("GuidePreviewSignInViewPresented")
                .build();
        AnalyticsTrackerUtil.trackEvent(login);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case LOGIN_REQUEST:
            case SIGNUP_REQUEST:
            case 20:
            case 19:
            case 21:
            case 22: {
                // Result 648 from a child screen closes this one as cancelled. RESULT_OK starts the
                // guide and closes it with success, and any other result leaves it open.
                if(resultCode == 648) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else if(resultCode == RESULT_OK) {
                    presenter.launchGuide(RESULT_OK);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        // A missing guide id becomes -1, and getLaunchString then builds the URI from that value.
        guideId = getIntent().getLongExtra("guide_id", -1L);
        launchUri = getIntent().getStringExtra("launch_uri");
        rootView = findViewById(R.id.rootView);
        rootView.setVisibility(startGone ? View.GONE : View.VISIBLE);

        view = (LoginForPreviewView) findViewById(R.id.container);
        presenter = new LoginForPreviewPresenter(view);
        // The event is sent on every onCreate, including when the activity is recreated.
        trackLoginPreviewScreenPresentedEvent();
        // init must run after the presenter exists, because the view keeps it and registers for
        // activity results inside init.
        view.init(presenter, guideId, launchUri);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches no view consumed. ACTION_DOWN records the
        // view's left, top, right and bottom, and any later action outside them finishes the
        // activity. For example, with bounds 0 to 500 wide, a move to x=600 after a down closes
        // the screen.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                break;
            }
            default: {
                if(this.rect != null && !rect.contains((int) event.getX(), (int) event.getY())) {
                    this.finish();
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }
}
