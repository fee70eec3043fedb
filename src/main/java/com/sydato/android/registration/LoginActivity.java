/*
 * Hosts the login screen. The static start helpers open it, optionally with a login-context string
 * or an invite email as intent extras. onCreate reads those extras and passes them to the
 * LoginView in the layout, and a non-empty email switches that view into invite mode.
 * onActivityResult closes this screen with the result of a child screen it started under request
 * codes 19 to 22. RESULT_OK is passed on for all four, and result 648 is also passed on for
 * request 20.
 */
package com.sydato.android.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;

public class LoginActivity extends ObservableActivity {
    private static final String KEY_LOGIN_CONTEXT = "login_context";
    private static final String KEY_EMAIL = "email";

    private String email;
    private String loginContext;

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes the starting activity's result target on to this screen,
     * so the result this screen sets reaches that target. FLAG_ACTIVITY_NEW_TASK lets a context
     * that is not an activity start it.
     */
    public static void start(Context context) {
        Intent login = new Intent(context, LoginActivity.class);
        login.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login);
    }

    /**
     * Unlike the one-argument overload, this one adds no intent flags.
     */
    public static void start(Context context, String loginContext) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_LOGIN_CONTEXT, loginContext);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * Does nothing when the fragment has no activity. startActivityFromFragment sends the result
     * to the fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivityFromFragment(fragment, new Intent(activity, LoginActivity.class), requestCode);
        }
    }

    public static void startForResult(Activity activity, int requestCode, String loginContext) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(KEY_LOGIN_CONTEXT, loginContext);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithEmail(Activity activity, int requestCode, String email) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(KEY_EMAIL, email);
        activity.startActivityForResult(intent, requestCode);
    }

    public String getLoginContext() {
        return loginContext;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result not matched here, such as RESULT_CANCELED from request 19, leaves this screen
        // open. Result 648 is passed through only for request 20.
        if(requestCode == 20) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == 648) {
                setResult(648);
                finish();
            }
        } else if (requestCode == 19) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 21) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 22) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginContext = getIntent().getStringExtra(KEY_LOGIN_CONTEXT);
        email = getIntent().getStringExtra(KEY_EMAIL);

        setContentView(R.layout.view_login);

        // The view with id container in view_login must be a LoginView, or this cast throws.
        LoginView loginView = (LoginView) findViewById(R.id.container);
        loginView.setLoginContext(loginContext);
        loginView.setEmail(email);
        // Invite mode is on only for a non-empty email. For example, startForResultWithEmail with
        // "" leaves it off.
        loginView.setIsInvite(!TextUtils.isEmpty(email));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
