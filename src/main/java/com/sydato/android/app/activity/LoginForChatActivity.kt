/*
 * Shows a login-required prompt as a dialog over an otherwise empty activity that fades in and
 * out. Logging in closes the activity and opens sign-up, passing an intent for the user profile
 * screen built with 0. Cancelling or any other dismissal just closes it.
 */
package com.sydato.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.feature.user.profile.UserProfileActivity
import com.sydato.android.registration.SignUpForkActivity

class LoginForChatActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, LoginForChatActivity::class.java)
        }
    }

    override fun finish() {
        super.finish()
        // Pairs with the fade-in in onCreate so the activity fades out when it closes.
        overridePendingTransition(R.anim.hold, R.anim.fade_out_fast)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fade_in_fast, R.anim.hold)

        AlertDialog.Builder(this)
                .setMessage(R.string.LOGIN_TO_CHAT)
                .setPositiveButton(R.string.LOG_IN) { dialog, which ->
                    finish()
                    startActivity(SignUpForkActivity.getIntent(this, UserProfileActivity.getIntent(this, 0)))
                }
                .setNegativeButton(R.string.CANCEL) { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
                .setOnDismissListener {
                    // Any dismissal, including back, also closes the activity, so it never stays
                    // open without its dialog.
                    finish()
                }.show()
    }

}
