package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-up choice screen (view_signup_fork): sign up by email, log in, or sign in through the
 * space's provider. Once the user is signed in, by whichever way, it finishes with RESULT_OK and
 * opens the screen it was given to open next, if any.
 */
public class SignUpForkActivity extends ObservableActivity {
    private static final String KEY_LOGIN_CONTEXT = "login_context";
    private static final String KEY_NEXT_INTENT = "next_intent";

    private String loginContext;

    public static Intent getIntent(Context context) {
        return new Intent(context, SignUpForkActivity.class);
    }

    /**
     * @param nextIntent the screen to open once the user is signed in
     */
    public static Intent getIntent(Context context, Intent nextIntent) {
        return getIntent(context).putExtra(KEY_NEXT_INTENT, nextIntent);
    }

    public static void start(Context context) {
        Intent intent = getIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result goes to the fragment's activity, whose observers see it.
     */
    public static void startForResult(Fragment fragment, int requestCode, String loginContext) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivityForResult(getIntent(activity).putExtra(KEY_LOGIN_CONTEXT, loginContext), requestCode);
        }
    }

    public String getLoginContext() {
        return loginContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginContext = getIntent().getStringExtra(KEY_LOGIN_CONTEXT);

        setContentView(R.layout.view_signup_fork);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A login or sign-up it started that comes back signed in ends it too: a screen below (the
     * guide's shell) may have taken the sticky user event before this one starts again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onEvent(new CurrentUserUpdatedEvent());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        if (!BaseSessionState.getInstance().isUserLoggedIn() || isFinishing()) {
            return;
        }
        // The screen that asked for the login reads the result with its data (OutboundActionView).
        setResult(RESULT_OK, new Intent());
        Intent nextIntent = getIntent().getParcelableExtra(KEY_NEXT_INTENT);
        if (nextIntent != null) {
            startActivity(nextIntent);
        }
        finish();
    }
}
