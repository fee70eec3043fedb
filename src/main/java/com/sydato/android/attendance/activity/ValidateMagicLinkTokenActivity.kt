package com.sydato.android.attendance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import com.sydato.android.R
import com.sydato.android.attendance.event.MagicLinkInvalidEvent
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.attendance.presenter.ValidateMagicLinkPresenter
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.android.util.AppStateUtil
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.buildType.Build
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher

/**
 * Opened by an e-mailed sign-in link (SignInUriLauncher): the link's token is checked with the
 * server. A valid token signs the user in and opens the link the server gives back (else the app's
 * first screen); an invalid or expired one opens the guide it was sent for, whose invite gate asks
 * for the e-mail address again.
 */
class ValidateMagicLinkTokenActivity : ObservableActivity(), ValidateMagicLinkPresenter.Listener {

    companion object {
        private const val tokenKey = "token"

        @JvmStatic
        fun makeIntent(context: Context, token: String): Intent {
            return Intent(context, ValidateMagicLinkTokenActivity::class.java)
                .putExtra(tokenKey, token)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))

        ValidateMagicLinkPresenter(RetrofitProvider.newBuilderApi(AttendanceApi::class.java), this)
            .validateToken(intent.getStringExtra(tokenKey)!!)
    }

    override fun onTokenValid(response: ValidateMagicLinkTokenResponse) {
        AppStateUtil.onUserSignedIn(response.jwt, response.user, this)
        val gbUrl = response.gbUrl
        if (gbUrl != null) {
            UriLauncher.launch(gbUrl, this)
        } else {
            openApp()
        }
        finish()
    }

    override fun onTokenInvalid(guideId: Int, spaceUid: String) {
        MagicLinkInvalidEvent().post()
        Toast.makeText(this, R.string.MAGIC_LINK_INVALID, Toast.LENGTH_LONG).show()
        UriLauncher.launch("gb://space/$spaceUid/guide/$guideId", this)
        finish()
    }

    override fun onTokenFailureUnknown() {
        Toast.makeText(this, R.string.ERROR_CHECK_CONNECTION, Toast.LENGTH_LONG).show()
        openApp()
        finish()
    }

    /**
     * The app's first screen for this build, as the launcher opens it.
     */
    private fun openApp() {
        val build = Build.getBuild(this)
        build.initializeBuild()
        build.launchApp()
    }
}
