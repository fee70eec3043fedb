/*
 * Shows a loader while GuideDetailsInteractor either fetches a guide by id or redeems a code, then
 * routes the outcome through the Listener callbacks below. The launch intent carries a guide id or
 * a redeem code, plus a DownloadExtras parcel, and the getters read these from the intent on every
 * access. When a fetch succeeds, the activity may first switch spaces through SwitchSpaceActivity.
 * It then finishes and starts the download or invite screen. Most failure callbacks hide the
 * loader, show a dialog that finishes the activity, and set RESULT_CANCELED.
 */
package com.sydato.android.home.guide_download

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.sydato.android.R
import com.sydato.android.app.activity.SwitchSpaceActivity
import com.sydato.android.attendance.activity.GuideInviteActivity
import com.sydato.android.identity.util.LoginRequiredDialogBuilder
import com.sydato.android.databinding.ActivityFetchGuideDetailsBinding
import com.sydato.android.home.GuideApi
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.android.home.util.GuideDetailsInteractor
import com.sydato.android.home.view.AppUpdateRequiredDialogBuilder
import com.sydato.android.home.view.PreviewRateLimitDialogBuilder
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.models.Subspace
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.Space
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.SpaceLaunchUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchGuideDetailsActivity : ObservableActivity(), GuideDetailsInteractor.Listener {

    /**
     * Request code used only by switchSpaces; its observer matches results on this value.
     */
    val requestCode = 1080

    /**
     * Throws when the extra is absent, so code that cannot be sure the extra exists checks
     * hasDownloadExtras first.
     */
    private val downloadExtras: DownloadExtras
        get() = intent.getParcelableExtra(downloadExtrasKey)!!

    /**
     * Yields -1 when the intent carries no id, as with the redeem-code intent.
     */
    private val guideId: Int
        get() = intent.getIntExtra(guideIdKey, -1)

    private val launchUri: String?
        get() = downloadExtras.launchUri

    companion object {
        private val guideIdKey = "guideId"
        private val redeemCodeKey = "redeemCode"
        private val downloadExtrasKey = "downloadExtras"
        private fun makeBaseIntent(context: Context): Intent {
            return Intent(context, FetchGuideDetailsActivity::class.java)
        }

        /**
         * Wraps the arguments into extras for a link download with public gating.
         */
        fun makeIntent(context: Context, guideId: Int, spaceUid: String?, launchUri: String?): Intent {
            return makeIntent(context, guideId, DownloadExtras.Builder()
                .downloadMethod("link")
                .preferredSpace(spaceUid)
                .launchUri(launchUri)
                .gatingMethod("public")
                .build())
        }

        @JvmStatic
        fun makeIntent(context: Context, guideId: Int, downloadExtras: DownloadExtras): Intent {
            return makeBaseIntent(context).apply {
                putExtra(guideIdKey, guideId)
                putExtra(getDownloadExtrasKey(), downloadExtras)
            }
        }

        fun makeIntent(context: Context, guideId: Int, spaceUid: String?): Intent {
            return makeIntent(context, guideId, spaceUid, null)
        }

        /**
         * The preferred space is resolved once, when the intent is built, from the guide itself.
         */
        fun makeIntent(context: Context, guide: HomeGuide): Intent {
            val spaceResolver = SpaceResolver(SpacesManager.get())
            return makeIntent(context, guide.id, DownloadExtras.Builder()
                .downloadMethod("link")
                .preferredSpace(spaceResolver.resolveOptimalSpace(guide).uid)
                .gatingMethod("public")
                .build())
        }

        /**
         * A redeem intent carries no guide id; isRedeem keys off the presence of this code extra,
         * and gating is set to "code" with no preferred space.
         */
        fun makeIntent(context: Context, redeemCode: String): Intent {
            return makeBaseIntent(context).apply {
                putExtra(redeemCodeKey, redeemCode)
                putExtra(getDownloadExtrasKey(), DownloadExtras.Builder()
                    .downloadMethod("link")
                    .gatingMethod("code")
                    .build())
            }
        }

        fun getDownloadExtrasKey(): String {
            return downloadExtrasKey
        }
    }

    private lateinit var binding: ActivityFetchGuideDetailsBinding

    /**
     * Built during field initialisation with this activity as both context and listener, so every
     * result arrives through the override methods below.
     */
    val guideDetailsInteractor = GuideDetailsInteractor(
        this,
        RetrofitProvider.newBuilderApi(GuideApi::class.java),
        this
    )
    val spaceResolver = SpaceResolver(SpacesManager.get())

    private fun fetchComplete() {
        binding.loading.visibility = View.GONE
    }

    /**
     * Passes the preferred space as a hint only when one was supplied.
     */
    private fun getOptimalSpace(details: HomeGuide): Subspace {
        return if (hasSpaceUid()) spaceResolver.resolveOptimalSpace(details, spaceUid) else spaceResolver.resolveOptimalSpace(details)
    }

    private val redeemCode: String
        get() = intent.getStringExtra(redeemCodeKey)!!

    /**
     * Falls back to the current space's uid, which is null when no space is current.
     */
    private val spaceUid: String?
        get() = if (hasSpaceUid()) downloadExtras.preferredSpace else SpacesManager.get().currentSpace?.uid

    private fun hasDownloadExtras(): Boolean {
        return intent.hasExtra(downloadExtrasKey)
    }

    private fun hasLaunchUri(): Boolean {
        // An empty string is treated the same as null.
        return hasDownloadExtras() && downloadExtras.launchUri != null && downloadExtras.launchUri!!.isNotEmpty()
    }

    private fun hasSpaceUid(): Boolean {
        return hasDownloadExtras() && downloadExtras.preferredSpace != null && downloadExtras.preferredSpace!!.isNotEmpty()
    }

    private fun isRedeem(): Boolean {
        return intent.hasExtra(redeemCodeKey)
    }

    /**
     * Keeps any existing extras but overwrites the gating method. For a non-redeem launch, the
     * preferred space is set again to the same non-empty value. Calling finish only schedules
     * teardown, so the launches that follow it still start.
     */
    private fun launchGuideDetails(guide: HomeGuide) {
        val gatingMethod = if (isRedeem()) "code" else "public"
        val builder = if (hasDownloadExtras()) downloadExtras.buildUpon().gatingMethod(gatingMethod) else DownloadExtras.Builder()
            .downloadMethod("link")
            .gatingMethod(gatingMethod)
        if (!isRedeem() && hasSpaceUid()) {
            builder.preferredSpace(spaceUid)
        }
        setResult(Activity.RESULT_OK)
        finish()
        // A fresh device has no current space to open behind the download screen.
        SpacesManager.get().currentSpace?.let { SpaceLaunchUtil.launchSpaceIfNeeded(this, it.uid, isLaunchedFromDeepLink) }
        DownloadGuideActivity.start(this, guide, builder.build())
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out, and it finishes the
     * activity.
     */
    private fun makeWarningDialog(@StringRes messageId: Int) {
        AlertDialog.Builder(this)
            .setMessage(messageId)
            .setPositiveButton(R.string.OK) { d: DialogInterface, w: Int ->
                d.dismiss()
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Returns true only when a current space exists, the target space differs from it, the target
     * space is already known locally, and SpacesManager reports that SSO logout is needed. For
     * example, with current space A and a known target B that needs logout, the result is true, so
     * onGuideDetailsFetched calls switchSpaces.
     */
    private fun ssoSpaceSwitchRequired(details: HomeGuide): Boolean {
        val spacesManager = SpacesManager.get()
        val spaceToJoin = getOptimalSpace(details)
        // With no current space (a fresh device) there is no space to log out of.
        val currentSpace = spacesManager.currentSpace ?: return false

        if (currentSpace.uid.equals(spaceToJoin.uid)) {
            return false
        }

        if (!spacesManager.spaceExists(spaceToJoin.uid)) {
            return false
        }

        return spacesManager.isSsoLogoutNeeded(
            currentSpace,
            spacesManager.getSpace(spaceToJoin.uid)
        )
    }

    /**
     * The observer is registered before startActivityForResult, so the result cannot arrive
     * unobserved. It unregisters itself on the first matching result and returns true to consume
     * it; other request codes pass through.
     */
    private fun switchSpaces(subspace: Subspace, details: HomeGuide) {
        val intent = SwitchSpaceActivity.makeIntent(this, subspace.uid)
        activityObservable.register(object : ActivityDelegate.Observer() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                if (requestCode == this@FetchGuideDetailsActivity.requestCode) {
                    activityObservable.unregister(this)
                    if (Activity.RESULT_OK == resultCode) {
                        launchGuideDetails(details)
                    } else {
                        finish()
                    }
                    return true
                }
                return false
            }
        })
        startActivityForResult(intent, requestCode)
    }

    /**
     * Every finish, including those from dialogs, uses the fade-out that pairs with the fade-in
     * set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, R.anim.fade_out)
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun onAppUpgradeRequired() {
        AppUpdateRequiredDialogBuilder(this) { finish() }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
        binding = ActivityFetchGuideDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Resolves to the same value the spaceUid property getter would produce.
        val spaceUid = if (hasSpaceUid()) this.spaceUid else SpacesManager.get().currentSpace?.uid
        if (isRedeem()) {
            guideDetailsInteractor.redeemGuide(redeemCode, spaceUid)
        } else {
            guideDetailsInteractor.getGuideDetails(guideId, spaceUid)
        }
        // The loader is shown after the request is issued; fetchComplete hides it again at the
        // start of each callback.
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * The access rejection may stem from a missing SSO login, so the target space is fetched to
     * check. If login is needed, the flow hands off to SSOLoginSplashActivity in a new task with
     * the space uid and guide id; in every other case the error dialog is shown.
     */
    override fun onGuideAccessRejected() {
        fetchComplete()

        RetrofitProvider.newBuilderApi(SpacesApi::class.java).getSpace(spaceUid)
            .enqueue(object : Callback<Space> {
                override fun onFailure(call: Call<Space>, t: Throwable) {
                    makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                }

                override fun onResponse(call: Call<Space>, response: Response<Space>) {
                    if (!response.isSuccessful || response.body() == null) {
                        makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                    } else {
                        val spacesManager = SpacesManager.get()
                        val space = response.body()
                        // The body is known to be non-null here because of the check above.
                        if (spacesManager.isSsoLoginNeeded(spacesManager.currentSpace, space)) {
                            val intent =
                                SSOLoginSplashActivity.makeIntent(applicationContext, GuideParams(space?.uid, guideId))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                        }
                    }
                }
            })

        // Runs immediately, before the space request completes.
        setResult(RESULT_CANCELED)
    }

    override fun onGuideDetailsFetched(details: HomeGuide) {
        fetchComplete()
        if (ssoSpaceSwitchRequired(details)) {
            val subspace = getOptimalSpace(details)
            switchSpaces(subspace, details)
        } else {
            launchGuideDetails(details)
        }
    }

    override fun onInvalidRedeemCode() {
        fetchComplete()
        makeWarningDialog(R.string.PASSPHRASE_INVALID)
        setResult(RESULT_CANCELED)
    }

    override fun onLoginRequired() {
        fetchComplete()
        LoginRequiredDialogBuilder(this) { finish() }.show()
        setResult(RESULT_CANCELED)
    }

    override fun onNetworkError() {
        fetchComplete()
        makeWarningDialog(R.string.ENTER_PASSPHRASE_NO_INTERNET)
        setResult(RESULT_CANCELED)
    }

    override fun onRateLimitedError() {
        fetchComplete()
        PreviewRateLimitDialogBuilder(this) { finish() }.show()
        setResult(RESULT_CANCELED)
    }

    /**
     * Rebuilds the extras in the same way as launchGuideDetails but leaves the preferred space
     * unchanged, and forwards the deep-link flag to the invite screen.
     */
    override fun onStartInviteFlow(details: HomeGuide) {
        fetchComplete()
        val gatingMethod = if (isRedeem()) "code" else "public"
        val builder = if (hasDownloadExtras()) downloadExtras.buildUpon().gatingMethod(gatingMethod) else DownloadExtras.Builder()
            .downloadMethod("link")
            .gatingMethod(gatingMethod)
        setResult(Activity.RESULT_OK)
        finish()
        startActivity(GuideInviteActivity.createIntent(this, details, builder.build())
            .putExtra("LaunchedFromDeepLink", isLaunchedFromDeepLink))
    }

    /**
     * Switches to spaceUid first, reusing the passphrase request code for the SwitchSpaceActivity
     * launch. Only a successful switch goes on to EnterPassphraseActivity; any other result simply
     * finishes.
     */
    override fun onStartPassphraseFlow() {
        fetchComplete()

        val intent = SwitchSpaceActivity.makeIntent(this, spaceUid)
        activityObservable.register(object : ActivityDelegate.Observer() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                if (requestCode == EnterPassphraseActivity.PASSPHRASE_ENTRY_REQUEST_CODE) {
                    activityObservable.unregister(this)

                    if (Activity.RESULT_OK == resultCode) {
                        finish()
                        startActivity(EnterPassphraseActivity.createIntent(this@FetchGuideDetailsActivity)
                            .putExtra("LaunchedFromDeepLink", isLaunchedFromDeepLink))
                    } else {
                        finish()
                    }
                    return true
                }
                return false
            }
        })

        // RESULT_OK is set before the outcome of the switch is known.
        setResult(RESULT_OK)
        startActivityForResult(intent, EnterPassphraseActivity.PASSPHRASE_ENTRY_REQUEST_CODE)
    }

    override fun onUnknownError() {
        fetchComplete()
        makeWarningDialog(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
        setResult(RESULT_CANCELED)
    }
}
