/*
 * Runs a camera screen where a guide scans attendees for one session, which is loaded from the
 * guide's event store by the "sessionId" intent extra. onCreate builds a
 * SessionVerificationPresenter and gives it the scanner view, both verification cards and a
 * success and an error sound. The presenter then drives this activity back through the
 * ScanUseCase.View methods: scrims, the loading indicator, scanning on or off, and snackbars.
 * onResume starts the camera if it is allowed, listens for the GUIDE_VERIFY_ATTENDEE permission,
 * and feeds the capacity container from a ten-second poll merged with the presenter's own capacity
 * updates; onPause undoes all three. Losing that permission or denying camera access closes the
 * screen.
 */
package com.sydato.android.session_verification

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.app.activity.guide.Util
import com.sydato.android.databinding.ActivityAttendanceVerificationBinding
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.presenter.ScanUseCase
import com.sydato.android.session_verification.presenter.SessionVerificationPresenter
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.util.PermissionsUtil
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.models.GBPermission
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.view.afterLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class AttendanceVerificationActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener, ScanUseCase.View {


    /**
     * Retrofit client used by the capacity poll in onResume; the presenter is built with a
     * separate client.
     */
    private val api: SessionAttendanceApi

    private lateinit var binding: ActivityAttendanceVerificationBinding
    private lateinit var guideEventDao: GuideEventDao
    private lateinit var updateObservable: Observable<SessionCapacityUpdate>
    /**
     * Created in init, so it exists before any lifecycle callback; onResume reports each scanner
     * view through it.
     */
    private val metrics: AttendanceVerificationMetricsImpl
    private lateinit var presenter: SessionVerificationPresenter

    /**
     * Loaded in onCreate; onResume reads its id, so it relies on onCreate having run first.
     */
    private lateinit var session: GuideEvent

    /**
     * MediaPlayer.create returns null when it cannot build a player, so both players stay nullable
     * until onDestroy releases them.
     */
    private var successPlayer: MediaPlayer? = null
    private var errorPlayer: MediaPlayer? = null

    init {
        api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
        metrics = AttendanceVerificationMetricsImpl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Events are stored per guide, so the DAO must be looked up by the guide's id before the
        // session can be loaded.
        guideEventDao = Persistence.GUIDE_SESSION[guide.guideId.toLong()].guideEventDao
        session = guideEventDao.load(Util.getLong(intent, "sessionId"))

        binding = ActivityAttendanceVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val automaticVerificationCard = binding.automaticVerificationCard
        val manualVerificationCard = binding.scanCardManual.manualVerificationCard

        successPlayer = MediaPlayer.create(this, R.raw.scan_success)
        errorPlayer = MediaPlayer.create(this, R.raw.scan_error)
        // The sounds go through the fields, so a reply that arrives after onDestroy plays nothing.
        presenter = SessionVerificationPresenter(
            ScanUseCase(this),
            RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java),
            SpacesManager.get().currentSpace.uid,
            productIdentifier,
            session.id.toLong(),
            object : AudioFeedback { override fun play() { successPlayer?.start() } },
            object : AudioFeedback { override fun play() { errorPlayer?.start() } },
            AttendanceVerificationMetricsImpl(),
        )

        // The presenter gets both cards so it can decide which verification result is shown.
        presenter.automaticVerificationCard = automaticVerificationCard
        presenter.manualVerificationCard = manualVerificationCard

        val scannerView = binding.scannerView
        scannerView.listener = presenter

        val scanSubtitle = binding.scanSubtitle
        scanSubtitle.text = session.name

        binding.scanClose.setOnClickListener { finish() }
        binding.attendanceVerificationView.setOnApplyWindowInsetsListener { v, insets ->
            applyInsets(insets)
            insets
        }

        // The shift waits for layout because a view's height is zero until it has been measured;
        // the card is offset downward by heightWithMargin, and the presenter's visibility
        // listeners take over from there.
        automaticVerificationCard.afterLayout {
            automaticVerificationCard.translationY = binding.automaticVerificationCard.heightWithMargin
        }

        manualVerificationCard.afterLayout {
            manualVerificationCard.translationY = binding.scanCardManual.manualVerificationCard.heightWithMargin
        }

        automaticVerificationCard.visibilityListener = presenter.automaticVerificationCardVisibilityListener
        manualVerificationCard.visibilityListener = presenter.manualVerificationCardVisibilityListener
        // Actions on the manual card go straight to the presenter rather than through this
        // activity.
        manualVerificationCard.actionListener = presenter

        // The overlay text is a format string that takes the app name as its argument.
        binding.permissionOverlay.setTitle(
            resources.getString(
                R.string.CAMERA_PERMISSION_SCANNER_MESSAGE,
                resources.getString(R.string.application_name)
            )
        )
    }

    /**
     * For example, with a 48px top inset on a density-2.0 screen, the capacity container's top
     * margin becomes 48 + 144 = 192px, while the close and flash buttons get 48px.
     */
    private fun applyInsets(insets: WindowInsets) {
        binding.scannerView.insetTop = insets.systemWindowInsetTop
        binding.scannerView.insetBottom = insets.systemWindowInsetBottom

        binding.scanClose.setInsetTopUsingMargins(insets.systemWindowInsetTop)
        binding.toggleFlash.setInsetTopUsingMargins(insets.systemWindowInsetTop)
        // Capacity view sits 72dp below the top inset
        binding.capacityContainer.setInsetTopUsingMargins(
            insets.systemWindowInsetTop + (72 * resources.displayMetrics.density).toInt()
        )
    }

    /**
     * The camera stops before the dialog appears; if show() returns false, nothing was displayed
     * and the screen finishes at once, otherwise the dialog's callback finishes it.
     */
    private fun showPermissionDialogAndFinish() {
        binding.scannerView.stopCamera()
        if (!GuidePermissionRevokedDialogBuilder(this, guide) { finish() }.show()) {
            finish()
        }
    }

    /**
     * Each of these steps pairs with a step in onResume, so a later resume can restart them
     * without duplicating listeners or subscriptions.
     */
    override fun onPause() {
        super.onPause()
        binding.scannerView.stopCamera()
        PermissionManager.getInstance().removePermissionListener(this)
        binding.capacityContainer.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        successPlayer?.release()
        successPlayer = null
        errorPlayer?.release()
        errorPlayer = null
    }

    /**
     * Only a revocation of GUIDE_VERIFY_ATTENDEE closes the screen; grants and other permissions
     * are ignored.
     */
    override fun onPermissionChanged(permission: GBPermission, granted: Boolean) {
        if (permission === GBPermission.GUIDE_VERIFY_ATTENDEE && !granted) {
            showPermissionDialogAndFinish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied camera request ends the screen, because the scanner cannot work without it.
        if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
            binding.scannerView.startCamera()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        metrics.onScannerViewed(session.id.toLong())
        if (PermissionsUtil.hasCameraPermission(this)) {
            binding.scannerView.startCamera()
            binding.toggleFlash.qrScannerView = binding.scannerView
        }

        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier, GBPermission.GUIDE_VERIFY_ATTENDEE,
        )

        // interval(0, 10) fetches immediately and then every ten seconds, and flatMap lets slow
        // replies overlap. On an IOException, retryWhen waits ten seconds and resubscribes, which
        // restarts the interval with another immediate fetch. Any other error ends the stream with
        // that error. The presenter's updates are merged after observeOn, so they arrive on
        // whichever thread the presenter emits them, and share() keeps a single upstream for all
        // subscribers.
        val updateObserver = Observable.interval(0, 10, TimeUnit.SECONDS)
            .flatMap {
                api.getCapacityForSessionRx(
                    productIdentifier,
                    session.id.toLong(),
                    spaceUid,
                )
            }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    when (error) {
                        is IOException -> Observable.just<Any>(Unit).delay(10, TimeUnit.SECONDS)
                        else -> Observable.error<Any>(error)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .mergeWith(presenter.sessionCapacityObservable)
            .share()

        this.updateObservable = updateObserver

        // The container is the observer, so the subscription is ended through its own unsubscribe
        // in onPause.
        updateObserver.subscribe(binding.capacityContainer)
    }

    /**
     * A translucent status bar is why the insets listener pushes the controls below the system
     * bars.
     */
    override fun isTranslucentStatus(): Boolean = true

    override fun onUnknownError() {
        // Short snackbar for unknown errors, compared with the long one used for an unknown
        // attendee.
        Snackbar.make(binding.attendanceVerificationView, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun onUserDoesNotExist() {
        Snackbar.make(binding.attendanceVerificationView, R.string.NO_ATTENDEE_FOUND_WITH_THIS_CODE, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * The cast throws if the parent's layout params do not support margins; requestLayout is
     * needed for the new margin to take effect.
     */
    fun View.setInsetTopUsingMargins(topMargin: Int) {
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        this.requestLayout()
    }

    /**
     * The presenter animates this alpha to flash the error overlay after a failed scan.
     */
    override fun setErrorScrimAlpha(value: Float) {
        binding.errorScrim.alpha = value
    }

    override fun setSuccessScrimAlpha(value: Float) {
        binding.successScrim.alpha = value
    }

    /**
     * Called by the presenter around verification requests and paired with stopLoading.
     */
    override fun startLoading() {
        binding.loading.show()
    }

    /**
     * Toggles decoding only; the camera itself is started and stopped by the lifecycle methods.
     */
    override fun startScanning() {
        binding.scannerView.setScanning(true)
    }

    override fun stopLoading() {
        binding.loading.hide()
    }

    override fun stopScanning() {
        binding.scannerView.setScanning(false)
    }
}
