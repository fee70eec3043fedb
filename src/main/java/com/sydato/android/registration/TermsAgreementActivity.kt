package com.sydato.android.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sydato.android.databinding.ActivityTermsAgreementBinding
import com.sydato.module_common.activity.ObservableActivity

/**
 * Asks the user to accept the terms before the next step of a sign-in or sign-up flow. On agree
 * it starts the next screen with FORWARD_RESULT and finishes, so the next screen's result reaches
 * the caller under the request code this screen was started with; close cancels.
 */
class TermsAgreementActivity : ObservableActivity(), TermsAgreementView.Listener {

    companion object {
        private const val KEY_NEXT_INTENT = "nextIntent"
        private const val KEY_SIGN_UP_FLOW = "signUpFlow"

        @JvmStatic
        fun startForResult(activity: Activity, nextIntent: Intent, requestCode: Int, signUpFlow: SignUpMetrics.SignUpFlow) {
            val intent = Intent(activity, TermsAgreementActivity::class.java)
            intent.putExtra(KEY_NEXT_INTENT, nextIntent)
            intent.putExtra(KEY_SIGN_UP_FLOW, signUpFlow.property)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityTermsAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.termsAgreementView.signUpFlow = SignUpMetrics.SignUpFlow.fromProperty(intent.getStringExtra(KEY_SIGN_UP_FLOW)!!)
        binding.termsAgreementView.onAgreementListener = this
        if (savedInstanceState != null) {
            binding.termsAgreementView.onCreate(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.termsAgreementView.onSaveInstanceState(outState)
    }

    override fun onAgreeClicked() {
        val next = intent.getParcelableExtra<Intent>(KEY_NEXT_INTENT)!!
        next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(next)
        finish()
    }

    override fun onCloseClicked() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
