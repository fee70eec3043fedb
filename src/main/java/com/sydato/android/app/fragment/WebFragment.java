/*
 * Hosts a WebView that shows a guide's web content, reading its setup from fragment arguments: the
 * data source, toolbar mode, guide id and whether to send device and account identity.
 * onCreateView binds views and configures cookies and settings. It then either hands a PDF to an
 * external viewer or loads the source as a URL through WebViewUtil, or as a file from a guide
 * bundle. The inner WebViewClient routes each navigation: some schemes and hosts go to other apps,
 * internal schemes go to UriLauncher, disallowed domains are blocked with a dialog, and the rest
 * load in place. After each page finishes it restores any saved scroll and injects a Guidebook
 * JavaScript object, and file uploads are passed to WebFragmentUploadHandler and completed in
 * onActivityResult.
 */
package com.sydato.android.app.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.dialog.SSOAuthDialogCreator;
import com.sydato.android.attendance.util.AttendeeDataInterface;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.util.WebFragmentUploadHandler;
import com.sydato.android.util.WebViewUtil;
import com.sydato.attendees.event.AttendeeDataUpdatedEvent;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DeviceUtil;
import com.sydato.util.StringUtil;
import com.sydato.util.UriUtil;
import com.sydato.util.router.UriLauncher;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends GuideFragment {

    /**
     * Argument key read as a fallback for the data source when DATA_SOURCE_KEY is absent.
     */
    public static String ENCODED_FRAGMENT = "KEY_ENCODED_FRAGMENT";
    /**
     * onActivityResult treats results with this code as file picker results for the pending upload
     * handler.
     */
    public static final int FILE_SELECTED_REQUEST_CODE = 4;
    public static final String DATA_SOURCE_KEY = "dataSource";
    /**
     * The argument value is a string holding a ToolbarConfig ordinal, so "1" selects
     * ON_ACTION_SHOW.
     */
    public static final String TOOLBAR_CONFIG_KEY = "toolBarConfig";
    public static final String GUIDE_ID_KEY = "guideId";

    // Defines the configuration of toolbar
    public enum ToolbarConfig {
        NEVER_SHOW(0),
        ON_ACTION_SHOW(1),
        ALWAYS_SHOW(2);

        private final int value;
        ToolbarConfig(int value) { this.value = value; }
    }

    private LinearLayout navLayout;
    private ImageView back, forward, refresh;
    private WebView webView;
    private ProgressBar loading;
    private View openPdfButton;
    /**
     * Both flags come from string arguments; revealIdentity decides whether device id and account
     * email go out in request headers and in the injected script object.
     */
    private boolean shouldOpenExternalBrowser, revealIdentity;
    /**
     * Stays ALWAYS_SHOW when the arguments carry no toolbar value.
     */
    private ToolbarConfig toolbarConfig = ToolbarConfig.ALWAYS_SHOW;
    private String dataSource;
    private WebFragmentUploadHandler uploadHandler;
    /**
     * Is -1 when the argument is missing; invalidDomain uses it to find the guide's allowed
     * domains, and it is passed on to +new windows.
     */
    private int guideId;
    /**
     * Starts from the arguments and is set true when a navigation reaches the in-page handling,
     * which reveals an ON_ACTION_SHOW toolbar.
     */
    private boolean actionTaken = false;

    private static final String SCROLL_POSITION = "scrollPosition";
    /**
     * Scroll offset waiting to be applied in onPageFinished; 0 means nothing is pending.
     */
    private int pendingScrollPosition = 0;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Registered for the attached lifetime so attendee data updates reload the page; onDetach
        // unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webviewactivity, container, false);
        // bindView must run first, because enableCookies and every later step use webView and the
        // other bound views.
        bindView(view);
        enableCookies();

        // handleExtras fills dataSource and the flags that the external-browser check and toolbar
        // visibility depend on.
        handleExtras();
        openExternalBrowserIfNeeded();
        setWebViewProperties();
        setToolbarBehavior();

        // A scroll offset restored from saved state is kept for the page-finished callback, since
        // the page has not loaded yet.
        int scrollPosition = 0;
        if(savedInstanceState != null && savedInstanceState.containsKey(SCROLL_POSITION)){
            scrollPosition = savedInstanceState.getInt(SCROLL_POSITION);
        }

        webView.setWebViewClient(new GuidebookWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks console messages as handled, so the default client does not
                // log them.
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                    final ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                StringBuilder stringBuilder = new StringBuilder();
                for (String acceptType : acceptTypes) {
                    if (acceptType == null || acceptType.length() == 0) continue;
                    stringBuilder.append(acceptType).append(";");
                }

                if (stringBuilder.length() == 0) {
                    stringBuilder.append("*/*");
                }

                // Adapts the single-Uri callback to the array form WebView expects; a null Uri,
                // meaning nothing was picked, is passed through as null.
                openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri uri) {
                        filePathCallback.onReceiveValue(uri != null ? new Uri[] { uri } : null);
                    }
                }, stringBuilder.toString(), "filesystem");
                // Returning true tells WebView the chooser is handled and the result will arrive
                // through filePathCallback.
                return true;
            }

            // Delegates with an empty accept type and filesystem capture.
            public void openFileChooser(final ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooser(uploadFile, "", "filesystem");
            }

            public void openFileChooser(final ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // Kept in the field so onActivityResult can deliver the picker result to this
                // handler; a new handler replaces any earlier one.
                uploadHandler = new WebFragmentUploadHandler(WebFragment.this);
                uploadHandler.openFileChooser(uploadFile, acceptType, capture);
            }
        });

        // Exposes AttendeeDataInterface to page scripts under the global name AttendeeData.
        webView.addJavascriptInterface(new AttendeeDataInterface(getGuide()), "AttendeeData");
        // Navigation buttons start disabled; onPageFinished enables them from the WebView's
        // history.
        back.setEnabled(false);
        forward.setEnabled(false);

        // PDFs are not rendered here: the spinner is hidden, the open-PDF button is shown for a
        // retry, and the URI goes to an external viewer.
        if (UriUtil.isPDF(dataSource)) {
            loading.setVisibility(View.GONE);
            openPdfButton.setVisibility(View.VISIBLE);
            launchUri(Uri.parse(dataSource));
        } else {
            try {
                // Only checks that dataSource parses as an absolute URL; a MalformedURLException
                // sends it down the guide-bundle file path instead.
                new URL(dataSource);
                if (revealIdentity) {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Guidebook-Device-Id", DeviceUtil.getDeviceId(getContext()));
                    extraHeaders.put("Guidebook-Account-Email",
                            GlobalsUtil.CURRENT_USER != null ? GlobalsUtil.CURRENT_USER.getEmail() : null);
                    WebViewUtil.loadWithJwt(webView, dataSource, extraHeaders);
                } else {
                    WebViewUtil.loadWithJwt(webView, dataSource);
                }
            } catch (MalformedURLException e){
                // Without a prodIdent argument, a source that is not a URL loads nothing.
                if (getArguments() != null && getArguments().containsKey("prodIdent")) {
                    String prodIdent = getArguments().getString("prodIdent");
                    webView.loadUrl("file://" + GuideSet.get().get(prodIdent).getBundle().getFilePath(dataSource));
                }
            }

            // Set only in the web branch, since a PDF never finishes loading in the WebView.
            if(scrollPosition > 0) {
                pendingScrollPosition = scrollPosition;
            }
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // Saves the current vertical scroll so onCreateView can restore it after recreation.
        outBundle.putInt(SCROLL_POSITION, webView.getScrollY());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttendeeDataUpdatedEvent event) {
        webView.reload();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's own pause and resume in step with the fragment lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only results with the file chooser code are consumed, and only once: the handler is
        // cleared so a repeated result is ignored, and other codes go to the superclass.
        if (requestCode == FILE_SELECTED_REQUEST_CODE) {
            if (uploadHandler != null) {
                uploadHandler.onResult(resultCode, intent);
                uploadHandler = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    private void bindView(View view) {
        back = (ImageView) view.findViewById(R.id.backButton);
        back.setOnClickListener(v -> {
            // Button state is updated before navigating and again when the new page finishes.
            setupNavButtons();
            webView.goBack();
        });

        forward = (ImageView) view.findViewById(R.id.forwardButton);
        forward.setOnClickListener(v -> onForwardPressed());

        refresh = (ImageView) view.findViewById(R.id.refreshButton);
        refresh.setOnClickListener(v -> onRefreshPressed());

        openPdfButton = view.findViewById(R.id.openPdfButton);
        openPdfButton.setOnClickListener(v -> onOpenPDFPressed());

        webView = (WebView) view.findViewById(R.id.webviewDisplay);
        loading = (ProgressBar) view.findViewById(R.id.busyIndicator);
        navLayout = (LinearLayout) view.findViewById(R.id.navLayout);
    }

    private void onForwardPressed() {
        setupNavButtons();
        webView.goForward();
    }

    private void onRefreshPressed() {
        webView.reload();
    }

    private void onOpenPDFPressed() {
        launchUri(Uri.parse(dataSource));
    }

    private void handleExtras() {
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }

        // Boolean.parseBoolean gives true only for the string true in any letter case; a missing
        // key yields false.
        shouldOpenExternalBrowser = Boolean.parseBoolean(extras.getString("openInNewTab"));
        guideId = extras.getInt(GUIDE_ID_KEY, -1);
        actionTaken = Boolean.parseBoolean(extras.getString("actionTaken"));
        revealIdentity = Boolean.parseBoolean(extras.getString("revealIdentity"));

        String title = extras.getString("title");
        if (!StringUtil.isEmpty(title)) {
            getActivity().setTitle(title);
        }

        String intVal = extras.getString(TOOLBAR_CONFIG_KEY);
        if(intVal != null){
            // The string is used as an ordinal index, so "2" gives ALWAYS_SHOW; a non-numeric
            // string throws NumberFormatException.
            this.toolbarConfig = ToolbarConfig.values()[Integer.parseInt(intVal)];
        }

        dataSource = extras.getString(DATA_SOURCE_KEY);

        if (dataSource == null) {
            dataSource = extras.getString(ENCODED_FRAGMENT);
        }
    }

    private void enableCookies() {
        CookieManager.setAcceptFileSchemeCookies(true);
        // Third-party cookie acceptance is set per WebView, which is why webView must already be
        // bound.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    private void setToolbarBehavior(){
        // Hidden for NEVER_SHOW, and for ON_ACTION_SHOW until actionTaken is set; ALWAYS_SHOW is
        // always visible.
        boolean hide = toolbarConfig == ToolbarConfig.NEVER_SHOW ||
                (toolbarConfig == ToolbarConfig.ON_ACTION_SHOW && !actionTaken);

        int visibility = hide ? View.GONE : View.VISIBLE;
        navLayout.setVisibility(visibility);
    }

    private void setWebViewProperties() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport with overview mode starts pages zoomed out to the screen width; pinch
        // zoom stays on while the on-screen zoom buttons are hidden.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        // Web databases are kept under the app's private files directory, in a databases entry.
        settings.setDatabasePath(getActivity().getFileStreamPath("databases").getAbsolutePath());
        settings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setBackgroundResource((R.color.trans));
    }

    private boolean openExternalBrowserIfNeeded() {
        // When openInNewTab was set, the source goes to an external app and a hosting WebActivity
        // is finished; the return value says whether that happened.
        if (shouldOpenExternalBrowser) {
            launchUri(Uri.parse(dataSource));
            if (getActivity() instanceof WebActivity) {
                getActivity().finish();
            }

            return true;
        }

        return false;
    }

    /**
     * Parses an intent: URI and narrows it before starting it: it is forced into the browsable
     * category, its explicit component and selector are removed, and all URI grant flags are
     * stripped. The system therefore resolves it only against activities that accept browsable
     * intents, without granting URI access.
     */
    private boolean launchIntent(String uri) {
        try {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            PackageManager packageManager = getContext().getPackageManager();
            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // If no activity matches, the URI's browser_fallback_url extra is opened when present;
            // either way true is returned, so the WebView does not load the intent URI itself.
            if (info != null) {
                startActivity(intent);
            } else {
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl != null) {
                    launchUri(Uri.parse(fallbackUrl));
                }
            }
            return true;

        } catch (URISyntaxException ignored) {
            // Unparseable intent URI; let the caller handle it
        }
        // Returns false only when the URI cannot be parsed, which lets shouldOverrideUrlLoading
        // continue with its other checks.
        return false;
    }

    private void launchUri(Uri uri) {
        // A missing handler app is logged to CrashLogger rather than thrown, so callers carry on
        // as if the launch happened.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashLogger.logException(e);
        }
    }

    private void showUrlNotAllowedDialog() {
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.URL_NOT_ALLOWED_TITLE)
            .setMessage(R.string.URL_NOT_ALLOWED_MSG)
            .setPositiveButton(R.string.OK, null)
            .show();
    }

    private String getUrlWithScheme(String url, int schemeIndex) {
        return url.substring(0, schemeIndex) + url.substring(schemeIndex + 4);
    }

    private void setupNavButtons() {
        back.setEnabled(webView.canGoBack());
        forward.setEnabled(webView.canGoForward());
    }

    /**
     * Routes every navigation, tracks loading state and injects the page API after each load,
     * reading and writing the fragment's fields directly.
     */
    private class GuidebookWebViewClient extends WebViewClient {

        /**
         * True between the first onPageStarted of a load and onPageFinished, so redirects within
         * one load do not repeat the start handling.
         */
        boolean startedLoad = false;

        private void evaluateJavascript() {
            webView.evaluateJavascript(getGuidebookJavascriptAPIString(webView.getContext()),
                    null);
        }

        /**
         * Builds script text that defines var Guidebook as a JSON object and then calls
         * onGuidebookLoad if the page defines it. Device id, login state and email are included
         * only with revealIdentity, while attendee and import ids are included whenever a user is
         * signed in.
         */
        private String getGuidebookJavascriptAPIString(Context context) {
            try {
                boolean loggedIn = GlobalsUtil.CURRENT_USER != null;
                JSONObject info = new JSONObject();
                if (revealIdentity) {
                    info.put("device_id", DeviceUtil.getDeviceId(context));
                    info.put("logged_in", loggedIn);
                    info.put("account_email", loggedIn ? GlobalsUtil.CURRENT_USER.getEmail() : null);                }

                if (loggedIn) {
                    info.put("attendee_id", RegisterUserManager.get().getAttendeeId());
                    info.put("import_id", RegisterUserManager.get().getImportId());
                }
                return String.format("var Guidebook = %s;", info) + "\n" +
                        "if (typeof onGuidebookLoad == 'function') { onGuidebookLoad();}";
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON failure the object carries only an error string, and onGuidebookLoad
                // is not called.
                return String.format("var Guidebook = {\"error\": \"%s\"};\n", e.toString());
            }
        }

        private boolean handleInternal(String url) {
            String scheme = Uri.parse(url).getScheme();

            // Any scheme other than http, https, file and the http+ext and http+new variants is
            // passed to UriLauncher, whose result decides whether the WebView skips the URL.
            boolean isInternal = !(scheme.equals("http") ||
                    scheme.equals("https") ||
                    scheme.equals("http+ext") ||
                    scheme.equals("http+new") ||
                    scheme.equals("file"));

            if (isInternal) {
                return UriLauncher.launch(url, webView.getContext());
            }

            return false;
        }

        /**
         * Returns true, after showing the not-allowed dialog, when the guide lists allowed domains
         * and the URL's host matches none of them; an unknown guide or an empty list allows every
         * URL.
         */
        private boolean invalidDomain(String url) {
            if (!GuideSet.get().contains(guideId)) {
                return false;
            }
            GuideSummary guideSummary = GuideSet.get().getDownloadedWithId(guideId).getSummary();

            if (TextUtils.isEmpty(guideSummary.allowedDomains)) {
                return false;
            }

            String[] domains = guideSummary.allowedDomains.trim().split(",");
            String hostname = Uri.parse(url).getHost();
            for (String each : domains) {
                // An entry D matches host D or any host ending in .D, ignoring case, so sub.D
                // passes but xD does not; a URL with no host matches nothing and is blocked.
                if (hostname != null && (hostname.toLowerCase().equals(each.toLowerCase())
                        || hostname.toLowerCase().endsWith("." + each.toLowerCase()))) {
                    return false;
                }
            }

            showUrlNotAllowedDialog();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String webUrl) {
            setupNavButtons();
            loading.setVisibility(View.GONE);
            startedLoad = false;
            // The saved scroll is applied once, after the page has content, then cleared so later
            // loads are not scrolled by it.
            if (pendingScrollPosition > 0) {
                webView.setScrollY(pendingScrollPosition);
                pendingScrollPosition = 0;
            }

            // Injected after every finished page so each new document gets the Guidebook object.
            evaluateJavascript();
        }

        @Override
        public void onPageStarted(WebView view, String webUrl, Bitmap favicon) {
            if (!startedLoad) {
                startedLoad = true;
                loading.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(webUrl);
                String host = uri.getHost();
                // YouTube hosts are sent to an external app, and a hosting WebActivity closes
                // instead of finishing this load.
                if (host != null && (host.endsWith("youtube.com") || host.endsWith("youtu.be"))) {
                    // YouTube links are opened outside the webview
                    launchUri(uri);
                    if (getActivity() instanceof WebActivity) {
                        getActivity().finish();
                    }
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // fb: links are swallowed: returning true stops the WebView without opening anything.
            if (url.startsWith("fb:")) {
                return true;
            }

            // URLs that need a JWT are reloaded through WebViewUtil so the token is attached;
            // returning true cancels the plain load.
            if (WebViewUtil.shouldIncludeJwt(url)) {
                WebViewUtil.loadWithJwt(view, url);
                return true;
            }

            // PDFs are opened externally
            if (UriUtil.isPDF(url)) {
                launchUri(Uri.parse(url));
                return true;
            }

            // Phone, mail and map links go to whichever app handles them.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                launchUri(Uri.parse(url));
                return true;
            }

            // Intent URIs are launched directly
            if (url.startsWith("intent:") && launchIntent(url)){
                return true;
            }

            // Always load internal links natively
            if (handleInternal(url) || invalidDomain(url)) {
                return true;
            }

            // Reaching this point counts as a user action, so an ON_ACTION_SHOW toolbar now
            // appears.
            actionTaken = true;
            setToolbarBehavior();

            String scheme = url.substring(0, url.indexOf(':'));

            // If it contains "+ext" as the scheme always open externally
            Integer indexOfExt = scheme.indexOf("+ext");
            // A result above 0 requires text before the marker, so a scheme that starts with +ext
            // is not handled here.
            if (indexOfExt > 0) {
                launchUri(Uri.parse(getUrlWithScheme(url, indexOfExt)));
                return true;
            }

            // If it contains "+new" launch a new webview activity
            Integer indexOfNew = scheme.indexOf("+new");
            if (indexOfNew > 0) {
                // Opens the stripped URL in a new WebActivity, passing this guide's id and the URL
                // as extras.
                Intent intent = new Intent(view.getContext(), WebActivity.class);
                intent.putExtra(GUIDE_ID_KEY, guideId);
                intent.putExtra(TOOLBAR_CONFIG_KEY, ToolbarConfig.ALWAYS_SHOW);
                intent.putExtra(DATA_SOURCE_KEY, getUrlWithScheme(url, indexOfNew));
                startActivity(intent);
                return true;
            }

            // No matter what it is - just treat it as a normal url to be loaded in this webview
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, String realm) {
            SSOAuthDialogCreator.create(view.getContext(), new SSOAuthDialogCreator.Listener() {
                @Override
                public void onCancel() {
                    handler.cancel();
                }

                @Override
                public void onSubmit(String user, String password) {
                    handler.proceed(user, password);
                }
            }).show();
        }
    }
}
