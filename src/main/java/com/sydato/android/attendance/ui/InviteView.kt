package com.sydato.android.attendance.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Patterns
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.sydato.android.databinding.ViewInviteContentBinding
import com.sydato.persistence.home.HomeGuide

/**
 * The invite-only gate's form: the guide's icon under a lock, a title and message, and the e-mail
 * address the user was invited under. Its layout (view_guide_invite, view_app_invite) holds the
 * shared content (view_invite_content) as its one child; each kind gives its own title and
 * messages.
 */
abstract class InviteView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    interface View {
        fun onContinueClicked(email: String)
    }

    private lateinit var content: ViewInviteContentBinding
    private var listener: View? = null

    @StringRes
    abstract fun getTitle(): Int

    @StringRes
    abstract fun getLoggedOutMessageRes(): Int

    @StringRes
    abstract fun getWrongAccountMessageRes(): Int

    override fun onFinishInflate() {
        super.onFinishInflate()
        content = ViewInviteContentBinding.bind(getChildAt(0))
        content.title.setText(getTitle())
        content.message.setText(getLoggedOutMessageRes())
        content.continueButton.setOnClickListener { onContinue() }
    }

    /**
     * A well-formed address goes to the listener while the loading overlay shows; any other
     * marks the field.
     */
    private fun onContinue() {
        val email = content.emailInput.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            content.emailInputLayout.error = context.getString(com.sydato.android.R.string.ENTER_VALID_EMAIL)
            return
        }
        content.emailInputLayout.error = null
        content.loadingOverlay.show()
        listener?.onContinueClicked(email)
    }

    fun setGuide(guide: HomeGuide) {
        if (guide.iconRaw != null && !guide.iconRaw.isEmpty()) {
            content.guideImage.setImageHasFrame(false)
            content.guideImage.setImageSet(guide.iconRaw)
        } else {
            content.guideImage.setImageHasFrame(true)
            content.guideImage.setImageSet(guide.icon)
        }
    }

    fun setListener(listener: View) {
        this.listener = listener
    }

    fun focusEmailField() {
        content.emailInput.requestFocus()
    }

    fun setUserLoggedOut() {
        content.message.setText(getLoggedOutMessageRes())
    }

    /**
     * The signed-in account has no access: the user is asked for the address they were invited
     * under.
     */
    fun setUserNotVerified() {
        content.message.setText(getWrongAccountMessageRes())
    }

    fun setLoadingDone() {
        content.loadingOverlay.hide()
    }
}
