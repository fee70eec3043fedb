package com.sydato.android.app.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sydato.android.app.fragment.ResetPasswordFragment

/**
 * Hosts the reset-password screen; the "email" extra pre-fills its address field.
 */
class ResetPasswordActivity : SingleFragmentActivity() {

    companion object {
        private const val KEY_EMAIL = "email"

        @JvmStatic
        fun startForResult(activity: Activity, email: String?, requestCode: Int) {
            val intent = Intent(activity, ResetPasswordActivity::class.java)
            // ResetPasswordFragment reads the extras unchecked, so the key is always put.
            intent.putExtra(KEY_EMAIL, email)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun makeFragment(): Fragment = ResetPasswordFragment()
}
