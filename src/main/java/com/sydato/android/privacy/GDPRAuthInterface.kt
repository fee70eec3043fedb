package com.sydato.android.privacy

import android.webkit.JavascriptInterface
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.persistence.BaseSessionState

/**
 * JavaScript bridge ("GuidebookAuth") for the two-factor verification page: the page reads the
 * token of the sign-in being verified and hands back the verified token, which the activity stores
 * before closing with RESULT_OK.
 */
class GDPRAuthInterface private constructor(
    private val jwt: String?,
    private val sessionState: BaseSessionState?,
    private val activity: WebViewActivity
) {
    constructor(jwt: String?, activity: WebViewActivity) : this(jwt, null, activity)

    constructor(sessionState: BaseSessionState, activity: WebViewActivity) : this(null, sessionState, activity)

    /**
     * The token given at construction, else the session's current one.
     */
    @JavascriptInterface
    fun getJwt(): String? = jwt ?: sessionState?.data

    /**
     * Called by the page on the JavaScript thread; the activity is updated on the main thread.
     */
    @JavascriptInterface
    fun verify2FASuccess(verifiedJwt: String) {
        activity.runOnUiThread { activity.verify2FASuccess(verifiedJwt) }
    }
}
