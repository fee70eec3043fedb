/*
 * Shows the signed-in user's photo and name in a themed footer, or hides that content when there
 * is no current user. The attendee QR code is shown only when the current space's showGuidebookId
 * is true. refresh() rebuilds everything from global state, and it runs once after inflation and
 * again on each CurrentUserUpdatedEvent received while the view is attached to a window.
 * setGuideId tunes the padding for sponsored guides and replaces the QR click target that
 * onFinishInflate set.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendeeFooterBinding
import com.sydato.android.feature.user.profile.UserProfileActivity
import com.sydato.android.identity.IdentityActivity
import com.sydato.models.ThemeColor
import com.sydato.models.util.UserUtil
import com.sydato.persistence.Persistence
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AttendeeFooterView : FrameLayout, AppThemeThemeable {

    /**
     * attachToParent is true, so the layout's children are added to this FrameLayout while the
     * constructor runs, before the secondary constructor body.
     */
    private val binding = ViewAttendeeFooterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads GlobalsUtil.CURRENT_USER and the current space on every call and rewrites each bound
     * view, so repeated calls just reapply the latest state.
     */
    private fun refresh() {
        val attendee = GlobalsUtil.CURRENT_USER
        if (attendee == null) {
            binding.attendeeContent.visibility = View.GONE
            // Clears the listener so the photo does not open the profile when there is no user.
            binding.attendeePhoto.setOnClickListener(null)
        } else {
            binding.attendeeContent.visibility = View.VISIBLE
            binding.attendeePhoto.setUser(attendee)
            binding.attendeeName.text = UserUtil.getName(context, attendee.firstName, attendee.lastName)

            binding.attendeePhoto.setOnClickListener {
                UserProfileActivity.start(context)
            }
        }
        // This is a three-way value: both null and false hide the QR code, and only true shows it.
        val showGuidebookId = SpacesManager.get().getCurrentSpace().showGuidebookId
        if (showGuidebookId == null) {
            binding.attendeeQRCode.visibility = View.GONE
        } else {
            binding.attendeeQRCode.visibility =
                if (showGuidebookId == false) View.GONE else View.VISIBLE
        }
    }

    private fun setColor(@ColorInt color: Int) {
        // The background is a 0.03 adjustment of the given colour, not the colour itself.
        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(color, .03f, true))
    }

    override fun applyTheme(theme: AppTheme) {
        setColor(theme[ThemeColor.DRAWER_BGD])
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister in onDetachedFromWindow, so the bus holds
        // this view only while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps refresh(), which touches views, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cuue: CurrentUserUpdatedEvent) {
        refresh()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        refresh()
        // This is the default QR target; a later setGuideId call overwrites it with a
        // guide-specific link.
        binding.attendeeQRCode.setOnClickListener { IdentityActivity.start(context) }
    }

    fun setGuideId(guideId: Long) {
        // The guide counts as sponsored when the sponsor store reports at least one entry for
        // guideId.
        val sponsored = Persistence.SPONSOR_PERSISTENCE.get(guideId).size(guideId) > 0

        // For example, a sponsored guide gets 8dp top and 4dp bottom padding, and any other guide
        // gets 12dp on both.
        val paddingTop = DimensionUtil.dpToPx(context, if(sponsored) 8f else 12f)
        val paddingBottom = DimensionUtil.dpToPx(context, if(sponsored) 4f else 12f)

        // Keeps the existing start and end padding, and uses relative padding so right-to-left
        // layouts keep their sides.
        binding.attendeeContent.setPaddingRelative(
            binding.attendeeContent.paddingStart, paddingTop,
            binding.attendeeContent.paddingEnd,   paddingBottom,
        )

        binding.attendeeQRCode.setOnClickListener {
            UriLauncher.launch("gb://guide/${guideId}/attendee-badge", context)
        }
    }

    /**
     * Sets the resource drawer colour until applyTheme supplies the themed one, and uses BOUNDS so
     * the outline, and any elevation shadow, follows the view's rectangle.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setColor(AppThemeUtil.getColor(context, R.color.drawer_bgd))
        outlineProvider = ViewOutlineProvider.BOUNDS
    }
}
