/*
 * Shows the magic-link-sent page: a subtitle ending in the email the link went to, a resend
 * action, and a manual sign-in button that starts hidden until enabled. Both actions report the
 * stored email to the Listener. setEmail and setListener must run before either action is clicked,
 * since email and listener are lateinit.
 */
package com.sydato.android.attendance.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sydato.android.R
import com.sydato.android.databinding.MagicLinkSentBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

class MagicLinkSentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs)  {

    interface Listener {
        fun onResendInviteClicked(email: String)
        fun onSignInManuallyButtonClicked(email: String)
    }

    private val binding = MagicLinkSentBinding.inflate(LayoutInflater.from(context), this)!!
    private val colorPrimary: Int = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)
    private lateinit var email: String
    private lateinit var listener: Listener

    override fun onFinishInflate() {
        super.onFinishInflate()
        setResendEmailSpannable()
        // The click reads email when it happens, so it uses whatever setEmail stored last.
        binding.resendMagicLink.setOnClickListener {
            listener.onResendInviteClicked(email)
        }
    }

    private fun getManualLoginDrawable(): Drawable {
        val drawable = context.getDrawable(R.drawable.ic_arrowforward_12)
        return DrawableUtil.tint(context, drawable , R.color.app_bgd_icon_primary)
    }

    private fun getResendDrawable(): Drawable {
        val drawable = context.getDrawable(R.drawable.ic_refresh_18)
        return DrawableUtil.tint(context, drawable , R.color.app_bgd_icon_primary)
    }

    /**
     * Joins the two parts with a space and colors and bolds part 2 from its first occurrence to
     * the end. For example, a 14-character part 1 with "Resend" gives a 21-character text styled
     * from index 15 to 21.
     */
    private fun setResendEmailSpannable() {
        val resendEmailPt1 = context.getString(R.string.MAGIC_LINK_EMAIL_RESEND_PT_1)
        val resendEmailPt2 = context.getString(R.string.MAGIC_LINK_EMAIL_RESEND_PT_2)
        val text = "$resendEmailPt1 $resendEmailPt2"
        val spannableText = SpannableStringBuilder(text)
        // indexOf takes the first match, so if part 1 contains part 2's text, styling starts
        // inside part 1.
        val resendEmailPt2StartIndex = spannableText.indexOf(resendEmailPt2)
        val resendEmailPt2EndIndex = spannableText.length
        spannableText.setSpan(ForegroundColorSpan(colorPrimary), resendEmailPt2StartIndex, resendEmailPt2EndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableText.setSpan(StyleSpan(Typeface.BOLD), resendEmailPt2StartIndex, resendEmailPt2EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.resendMagicLink.text = spannableText
        binding.resendMagicLink.setCompoundDrawablesWithIntrinsicBounds(null, null, getResendDrawable(), null)
    }

    fun setEmail(email: String) {
        this.email = email
        val emailSentSubtitle = context.getString(R.string.MAGIC_LINK_EMAIL_SUBTITLE)
        val subtitle = "$emailSentSubtitle\n$email"
        val spannableText = SpannableStringBuilder(subtitle)
        // Bold runs from the first occurrence of the email to the end. With a 17-character
        // subtitle, the newline is index 17 and the email starts at 18. If the subtitle text
        // itself contains the email, bolding starts earlier.
        val startIndex = spannableText.indexOf(email)
        val endIndex = spannableText.length
        spannableText.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.emailSent.setSubtitle(spannableText)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Shows the divider and the sign-in button, which starts hidden, and wires the button to
     * report the stored email.
     */
    fun setManualLoginAllowed() {
        binding.keyline.visibility = View.VISIBLE
        binding.signInManuallyButton.visibility = View.VISIBLE
        binding.signInManuallyButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getManualLoginDrawable(), null)
        binding.signInManuallyButton.setOnClickListener {
            listener.onSignInManuallyButtonClicked(email)
        }
    }
}
