/*
 * Shows one web page in a WebView with a toolbar and a loading overlay. It is launched either with
 * no result through start, or for a result through startForResult. onCreate reads the intent
 * extras, sets up the action bar and the WebView client, and loads the URL through
 * WebViewUtil.loadWithJwt; links that WebViewUtil.shouldIncludeJwt accepts are reloaded the same
 * way. When the "2fa" extra is true, a GDPRAuthInterface is exposed to the page's JavaScript, and
 * verify2FASuccess stores the new token, sets RESULT_OK and finishes. The WebView's pause, resume
 * and destroy follow the activity's lifecycle.
 */
package com.sydato.android.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.sydato.android.R;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.privacy.GDPRAuthInterface;
import com.sydato.android.util.AppStateUtil;
import com.sydato.android.util.WebViewUtil;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.ui.util.ActionBarUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class WebViewActivity extends ObservableActivity {
    WebView webview;
    View loadingView;
    /**
     * Read from the "2fa" extra, which defaults to false; onCreate uses it to decide whether the
     * JavaScript interface is added.
     */
    Boolean isVerify2FANeeded = false;
    /**
     * Parcelled in as the "user" extra and null when absent; verify2FASuccess writes the new token
     * into it when present, otherwise into BaseSessionState.
     */
    UserSignInResponse.Data userData;

    /**
     * Used for an empty URL and for a load error on the main URL; the activity closes only when
     * the user taps OK.
     */
    private void showErrorAndFinish() {
        new AlertDialog.Builder(this)
            .setMessage(getResources().getString(R.string.WEB_VIEW_LOAD_FAILURE))
            .setPositiveButton(android.R.string.ok, (dialog, id) -> finish())
            .show();
    }

    /**
     * The 2fa and user extras are not set here, so onCreate reads them as false and null and adds
     * no JavaScript interface.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Extras keyed "url", "title", "2fa" and "user" must match the keys read back in onCreate; the
     * context is unwrapped by findActivity before the cast, so a wrapped context still reaches an
     * Activity.
     */
    public static void startForResult(Context context, String url, String title, Boolean isVerify2FA, UserSignInResponse.Data userData, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("2fa", isVerify2FA);
        intent.putExtra("user", userData);
        ActivityCompat.startActivityForResult((Activity) FragmentComponentManager.findActivity(context), intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");

        if (TextUtils.isEmpty(url)) {
            showErrorAndFinish();
        }

        final String title = intent.getStringExtra("title");
        isVerify2FANeeded = intent.getBooleanExtra("2fa", false);
        userData = intent.getParcelableExtra("user");

        // Neither start method sets this extra, so it reads as false and the back arrow is shown
        // unless another caller adds it.
        final boolean disableHomeButton = intent.getBooleanExtra("disableHomeButton", false);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(!disableHomeButton);
        // Without a title extra the toolbar title stays hidden until onPageFinished fills it from
        // the loaded page's own title.
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (!disableHomeButton) {
            ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary);
        }


        webview = (WebView) findViewById(R.id.webView);
        // JavaScript lets the page call the interface added below when 2FA is needed; zoom works
        // by pinch only, because the on-screen controls are hidden.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.setWebViewClient(new WebViewClient() {
            // Runs for each finished page, including later navigations, so with no title extra the
            // toolbar always shows the title of the page just loaded.
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(title)) {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    getSupportActionBar().setTitle(view.getTitle());
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The url compared here is the captured intent extra, not a parameter; errors on
                // sub-resources or other pages are ignored.
                if (failingUrl.equals(url)) {
                    showErrorAndFinish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (WebViewUtil.shouldIncludeJwt(url)) {
                    WebViewUtil.loadWithJwt(webView, url);
                    return true;
                }

                return false;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });

        // Both branches register under the same JavaScript name; the interface gets the passed
        // user's token when userData exists, else the shared session state.
        if (isVerify2FANeeded) {
            if (userData != null) {
                webview.addJavascriptInterface(new GDPRAuthInterface(userData.getJwt(), this), "GuidebookAuth");
            } else {
                webview.addJavascriptInterface(new GDPRAuthInterface(BaseSessionState.getInstance(), this), "GuidebookAuth");
            }
        }

        // Loaded last, so the client and any interface are in place before the first request.
        WebViewUtil.loadWithJwt(webview, url);
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        // Cleared after destroy so the released WebView cannot be reached through this field
        // again.
        webview = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        webview.onPause();
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
        webview.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.onResume();
        webview.resumeTimers();
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes without calling setResult, so a startForResult caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Completes the 2FA flow: a passed-in user gets the token and goes through
     * AppStateUtil.onUserSignedIn, otherwise the token is stored in BaseSessionState; both paths
     * return RESULT_OK.
     */
    public void verify2FASuccess(String jwt) {
        if (userData != null) {
            userData.setJwt(jwt);
            AppStateUtil.onUserSignedIn(userData, this);
        } else {
            BaseSessionState.getInstance().setData(jwt);
        }

        setResult(Activity.RESULT_OK);
        finish();
    }
}
