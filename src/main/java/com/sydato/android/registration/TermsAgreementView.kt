/*
 * A registration panel that enables its agree button only while both the terms and the privacy
 * checkboxes are checked, opens each policy page in a web view when its link is tapped, and passes
 * agree and close taps to an optional listener. All wiring happens in onFinishInflate: link icons
 * and clicks, checkbox tint, checkbox listeners and a first button refresh. Both checkboxes report
 * to onCheckedChanged, so every change of checked state recomputes the button. The host must set
 * signUpFlow before the agree button is tapped. Checkbox state is saved and restored through the
 * same two bundle keys.
 */
package com.sydato.android.registration

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.sydato.analytics.DefaultMetrics
import com.sydato.android.R
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.databinding.ViewTermsAgreementBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

class TermsAgreementView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), CompoundButton.OnCheckedChangeListener {

    private val binding: ViewTermsAgreementBinding = ViewTermsAgreementBinding.inflate(LayoutInflater.from(context), this, true)
    private val tosCheckedKey = "tosChecked"
    private val privacyPolicyCheckedKey = "privacyPolicyChecked"
    private val signUpMetrics = SignUpMetrics(DefaultMetrics())
    /**
     * Read only in the agree click handler; if it is still unassigned then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signUpFlow: SignUpMetrics.SignUpFlow
    var onAgreementListener: Listener? = null

    private fun onPrivacyPolicyClicked() {
        WebViewActivity.start(context, getPrivacyPolicyUrl(context), context.getString(R.string.PRIVACY_POLICY))
    }

    private fun onTermsOfServiceClicked() {
        WebViewActivity.start(context, getTermsOfServiceUrl(context), context.getString(R.string.TERMS_OF_SERVICE))
    }

    private fun refreshAgreeButton() {
        // Enabled only when both boxes are checked; for example, terms checked and privacy
        // unchecked gives false and leaves the button disabled.
        binding.agreeButton.isEnabled = binding.tosCheckBox.isChecked and binding.privacyPolicyCheckBox.isChecked

        // animate button alpha to distinguish between enabled/disabled states
        binding.agreeButton.animate().cancel()
        // The cancel just above stops any running fade, so quick toggles animate from the current
        // alpha toward 1 when enabled or 0.7 when disabled.
        binding.agreeButton.animate()
            .alpha(if (binding.agreeButton.isEnabled) 1f else 0.7f)
            .setDuration(150)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }


    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        refreshAgreeButton()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val arrowIcon = DrawableUtil.tint(
            context,
            R.drawable.ic_arrowforward_12,
            R.color.app_bgd_icon_primary
        )

        binding.tosLink.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowIcon, null)
        binding.privacyPolicyLink.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowIcon, null)

        binding.tosLink.setOnClickListener { onTermsOfServiceClicked() }
        binding.privacyPolicyLink.setOnClickListener { onPrivacyPolicyClicked() }

        val uncheckedState = AppThemeUtil.getColor(context,
            R.color.app_bgd_icon_secondary
        )
        val checkedState = AppThemeUtil.getColor(context,
            R.color.app_bgd_icon_primary
        )

        // Entries are matched in order and the first match wins; both the platform and app checked
        // attributes are covered, and the negated entries match the unchecked state.
        val sl = ColorStateList(
            // colors to use on checked/unchecked states of checkbox
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(-R.attr.state_checked),
            ), intArrayOf(checkedState, checkedState, uncheckedState, uncheckedState))

        binding.tosCheckBox.backgroundTintList = sl
        binding.privacyPolicyCheckBox.backgroundTintList = sl

        binding.tosCheckBox.setOnCheckedChangeListener(this)
        binding.privacyPolicyCheckBox.setOnCheckedChangeListener(this)

        binding.agreeButton.setOnClickListener {
            if (onAgreementListener != null) {
                onAgreementListener!!.onAgreeClicked()
            }

            // The metrics event is recorded even when no listener is set.
            signUpMetrics.onTermsAccepted(signUpFlow)
        }

        binding.close.setOnClickListener {
            if (onAgreementListener != null) {
                onAgreementListener!!.onCloseClicked()
            }
        }

        // No checked change has fired yet, so this sets the initial enabled state and alpha.
        refreshAgreeButton()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(tosCheckedKey, binding.tosCheckBox.isChecked)
        outState.putBoolean(privacyPolicyCheckedKey, binding.privacyPolicyCheckBox.isChecked)
    }

    fun onCreate(savedInstanceState: Bundle) {
        // Missing keys default to unchecked; a changed value fires onCheckedChanged, which
        // refreshes the button.
        binding.tosCheckBox.isChecked = savedInstanceState.getBoolean(tosCheckedKey, false)
        binding.privacyPolicyCheckBox.isChecked = savedInstanceState.getBoolean(privacyPolicyCheckedKey, false)
    }

    fun reset() {
        binding.tosCheckBox.isChecked = false
        binding.privacyPolicyCheckBox.isChecked = false
    }

    interface Listener {
        fun onAgreeClicked()

        fun onCloseClicked()
    }
}
