/*
 * A pager page showing the user's scannable code: the avatar or logo, name, company, position,
 * groups and a QR bitmap, all taken from an activity-scoped view model through three collected
 * flows. When the pager reports the page visible, it saves the window brightness, forces full
 * brightness and logs an analytics event. Hiding the page restores the saved value, so each
 * onPageHidden relies on an earlier onPageVisible. A preference keyed per user and guide records
 * whether the personal-data disclaimer was dismissed, and the disclaimer slides in and out with an
 * overlay and a QR mask.
 */
package com.sydato.android.identity.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.databinding.ViewIdentityMyCodeBinding
import com.sydato.android.identity.util.LogoType
import com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel
import com.sydato.attendees.event.AttendeeDataUpdatedEvent
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.LayoutUtil

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode

/**
 * The context is cast to FragmentActivity, Activity and LifecycleOwner in different places, so any
 * other context throws ClassCastException, the first cast during construction.
 */
class IdentityMyCodeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    IdentityStackViewPager.IdentityPage {

    /**
     * Prefix only; makeSharedPrefsKey appends the user id and guide id so each pair is tracked
     * separately.
     */
    private val sharedPrefsKey = "shouldShowIdentityPiiDisclaimer"
    /**
     * Stays null until setGuide; while null the disclaimer check returns false, and
     * hideDisclaimerView requires it non-null.
     */
    private var guide: Guide? = null
    /**
     * Scoped to the activity, so every view in that activity gets the same view model instance.
     */
    private val viewModel: IdentityMyCodeViewModel =
        ViewModelProvider(context as FragmentActivity).get(IdentityMyCodeViewModel::class.java)
    private val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Becomes true after the first layout pass; showDisclaimerViewIfNeeded waits for it because
     * view heights read as zero before layout.
     */
    private var layoutRun = false
    /**
     * The value saved when the page becomes visible; it can be the platform's negative "no
     * override" value, which is restored unchanged.
     */
    private var lastBrightness: Float = 1f

    /**
     * Inflated while properties initialize, before init runs, so setupViewModel and setupObservers
     * can already use its views.
     */
    internal val binding = ViewIdentityMyCodeBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.navbar_bgd))
        // Shows the spinner first; the first uiState emission then sets it from isLoading.
        setupViewModel()
        setupObservers()
    }

    @Override
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutRun = true
    }

    override fun onPageVisible() {
        lastBrightness = getScreenBrightness()
        // Forces full brightness, presumably so the QR code scans easily.
        setScreenBrightness(1f)
        fireMetricsEvent()
    }

    override fun onPageHidden() {
        setScreenBrightness(lastBrightness)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment and is undone on detach, so events only arrive
        // while the view is on screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Skips the theme and activity work inside the layout editor preview, where there is no
        // real activity.
        if (isInEditMode) {
            return
        }

        // The panel background is the app background shifted by an amount of 0.03.
        val bgdColor = ColorUtil.lightenOrDarkenColorByAmount(
            AppThemeUtil.getColor(context, R.color.app_bgd),
            0.03f,
            true
        )
        binding.backgroundView.setBackgroundColor(bgdColor)

        ActionBarUtil.setBackButtonIcon(
            binding.myCodeToolbar,
            R.drawable.ic_cancel_24,
            R.color.navbar_icon_primary
        )
        binding.myCodeToolbar.setNavigationContentDescription(R.string.CLOSE)
        // The toolbar close icon and myCodeClose both finish the hosting activity.
        binding.myCodeToolbar.setNavigationOnClickListener {
            (context as Activity).finish()
        }

        binding.dismissPiiDisclaimer.setOnClickListener {
            hideDisclaimerView()
        }
        binding.myCodeClose.setOnClickListener { (context as Activity).finish() }

        // The save flow returns its result through onActivityResult, which is forwarded to the
        // view model.
        binding.addToGoogleWalletButton.root.setOnClickListener {
            viewModel.savePass(context)
        }
    }

    private fun getScreenBrightness(): Float {
        return (context as Activity).window.attributes.screenBrightness
    }

    /**
     * The attributes object must be assigned back to the window; changing the copy alone does not
     * apply the brightness.
     */
    private fun setScreenBrightness(@FloatRange(from = 0.0, to = 1.0) brightness: Float) {
        val params = (context as Activity).window.attributes
        params.screenBrightness = brightness
        (context as Activity).window.attributes = params
    }

    private fun fireMetricsEvent() {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("MyCodeViewed").build())
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendeeDataUpdatedEvent) {
    }

    /**
     * All three collectors run in the activity's lifecycleScope, so they end when the activity is
     * destroyed, not when this view detaches.
     */
    private fun setupObservers() {
        (context as LifecycleOwner).lifecycleScope.launch {
            // Null and false both hide the wallet button.
            viewModel.canUseGoogleWallet.collect { savePassAvailable ->
                binding.addToGoogleWalletButton.root.visibility =
                    if (savePassAvailable == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        (context as LifecycleOwner).lifecycleScope.launch {
            viewModel.onErrorFlow.collect { errorMessage ->
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        (context as LifecycleOwner).lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state.logoType) {
                    // Profile pictures and space logos use the circular avatar with the full name
                    // passed along; the guide icon uses the square one without it.
                    LogoType.PROFILE_PICTURE -> {
                        binding.scanAvatarSquare.visibility = View.GONE
                        binding.scanAvatarCircle.visibility = View.VISIBLE
                        binding.scanAvatarCircleOutline.visibility = View.VISIBLE
                        binding.scanAvatarCircle.setUrl(state.logo, state.fullName)
                    }

                    LogoType.GUIDE_ICON -> {
                        binding.scanAvatarSquare.visibility = View.VISIBLE
                        binding.scanAvatarSquare.setUrl(state.logo)
                        binding.scanAvatarCircle.visibility = View.GONE
                        binding.scanAvatarCircleOutline.visibility = View.GONE
                    }

                    LogoType.SPACE_LOGO -> {
                        binding.scanAvatarSquare.visibility = View.GONE
                        binding.scanAvatarCircle.visibility = View.VISIBLE
                        binding.scanAvatarCircleOutline.visibility = View.VISIBLE
                        binding.scanAvatarCircle.setUrl(state.logo, state.fullName)
                    }

                    LogoType.NONE -> {
                        binding.scanAvatarSquare.visibility = View.GONE
                        binding.scanAvatarCircle.visibility = View.GONE
                        binding.scanAvatarCircleOutline.visibility = View.GONE
                    }

                    else -> {
                        // Nothing
                    }
                }

                binding.scanName.text = state.fullName
                binding.scanCompany.text = state.company
                // An empty company or position hides its row; empty groups hide the whole groups
                // container.
                binding.scanCompany.visibility =
                    if (state.company.isEmpty()) View.GONE else View.VISIBLE
                binding.scanPosition.text = state.position
                binding.scanPosition.visibility =
                    if (state.position.isEmpty()) View.GONE else View.VISIBLE
                binding.scanGroups.text = state.groups
                binding.groupsContainer.visibility =
                    if (state.groups.isEmpty()) View.GONE else View.VISIBLE
                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // Every emission resets the QR mask to hidden and transparent and re-enables the
                // wallet button, clearing any mask a disclaimer had set.
                binding.qrMask.alpha = 0f
                binding.qrMask.visibility = INVISIBLE
                binding.addToGoogleWalletButton.root.isEnabled = true

                // The QR bitmap is square at the screen width, e.g. 1080 px gives 1080x1080, with
                // no margin and level L error correction. An empty qrBadge keeps the previous
                // bitmap.
                val px = resources.displayMetrics.widthPixels
                val badgeQrGenerated = state.qrBadge
                if (badgeQrGenerated.isNotEmpty()) {
                    val encoder = net.glxn.qrgen.android.QRCode.from(badgeQrGenerated)
                        .withErrorCorrection(ErrorCorrectionLevel.L)
                        .withHint(EncodeHintType.MARGIN, 0)
                        .withSize(px, px)

                    val qrcodeBitmap = encoder.bitmap()
                    binding.qrCode.setImageBitmap(qrcodeBitmap)
                }
            }
        }
    }

    private fun setupViewModel() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * For example, user id 42 and guide id 7 give "shouldShowIdentityPiiDisclaimer-42-7".
     */
    private fun makeSharedPrefsKey(guide: Guide, user: User): String =
        sharedPrefsKey + "-" + user.id + "-" + guide.guideId

    private fun setDisclaimerShown(guide: Guide, user: User) {
        val key = makeSharedPrefsKey(guide, user)
        // Stores false, meaning "do not show again"; apply writes asynchronously.
        sharedPrefs.edit().putBoolean(key, false)
            .apply()
    }

    /**
     * A missing key defaults to true, so each new user and guide pair sees the disclaimer once.
     */
    private fun shouldShowDisclaimerView(guide: Guide?, user: User): Boolean {
        if (guide == null) {
            return false
        }

        return sharedPrefs.getBoolean(makeSharedPrefsKey(guide, user), true)
    }

    private fun hideDisclaimerView() {
        // Persists the dismissal before animating, so it sticks even if the animation is
        // interrupted.
        setDisclaimerShown(guide!!, GlobalsUtil.CURRENT_USER!!)

        val height = binding.piiDisclaimerView.height.toFloat()
        val margins = binding.piiDisclaimerView.layoutParams as ViewGroup.MarginLayoutParams
        // The panel moves above its own top edge; for example, height 200 and top margin 16 give
        // -232. The views stay VISIBLE but off screen.
        val topMargin = -(height + margins.topMargin * 2)
        val animation = AnimatorSet()
        animation.playTogether(
            ObjectAnimator.ofFloat(
                binding.piiDisclaimerView,
                "translationY",
                binding.piiDisclaimerView.translationY,
                topMargin
            ),
            ObjectAnimator.ofFloat(binding.piiOverlay, "alpha", binding.piiOverlay.alpha, 0f),
            ObjectAnimator.ofFloat(binding.qrMask, "alpha", 1f, 0f)
        )
        animation.interpolator = AccelerateInterpolator()
        animation.duration = 300
        animation.start()
    }

    private fun showDisclaimerViewIfNeeded() {
        if (!layoutRun) {
            // Retries after layout, when the panel's height is known.
            LayoutUtil.afterLayout(this) { showDisclaimerViewIfNeeded() }
        } else {
            val shouldShow = shouldShowDisclaimerView(guide, GlobalsUtil.CURRENT_USER!!)
            if (shouldShow) {
                val height = binding.piiDisclaimerView.height.toFloat()
                val margins = binding.piiDisclaimerView.layoutParams as ViewGroup.MarginLayoutParams
                // Starts the panel at the same hidden offset that hideDisclaimerView uses, then
                // slides it to 0 after a 500 ms delay while the overlay fades to 0.3.
                binding.piiDisclaimerView.translationY = -(height + margins.topMargin * 2)
                binding.piiOverlay.alpha = 0f
                val animation = AnimatorSet()
                animation.playTogether(
                    ObjectAnimator.ofFloat(
                        binding.piiDisclaimerView,
                        "translationY",
                        binding.piiDisclaimerView.translationY,
                        0f
                    ),
                    ObjectAnimator.ofFloat(binding.piiOverlay, "alpha", 0f, .3f)
                )
                animation.interpolator = DecelerateInterpolator()
                animation.duration = 300
                animation.startDelay = 500
                animation.start()
                // The mask goes opaque at once, covering the QR code until the disclaimer is
                // dismissed.
                binding.qrMask.alpha = 1f
                binding.qrMask.visibility = VISIBLE
            } else {
                // When the disclaimer is not needed, the panel and overlay are removed from layout
                // entirely.
                binding.piiDisclaimerView.visibility = GONE
                binding.piiOverlay.visibility = GONE
            }
        }
    }

    /**
     * Only stores the guide; it does not re-run the disclaimer check.
     */
    fun setGuide(guide: Guide) {
        this.guide = guide
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }
}
