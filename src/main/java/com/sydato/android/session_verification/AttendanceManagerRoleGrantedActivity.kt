/*
 * Shows a screen announcing that the attendance manager role was granted, and remembers in private
 * shared preferences that it was seen for a given guide and user. Callers check shouldShow with
 * the guide and user, then call start, which passes the product identifier and user id as intent
 * extras. onCreate reads these back into fields. Back press, the up button and the dismiss button
 * all route through dismiss, which writes the flag before finishing so shouldShow later returns
 * false for that pair.
 */
package com.sydato.android.session_verification

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import androidx.core.content.edit
import com.sydato.android.R
import com.sydato.android.databinding.ActivityAttendanceManagerRoleGrantedBinding
import com.sydato.models.User
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil

class AttendanceManagerRoleGrantedActivity : GuidebookActivity() {
    private lateinit var binding: ActivityAttendanceManagerRoleGrantedBinding
    /**
     * Both are filled from the intent extras in onCreate; dismiss relies on them to rebuild the
     * same preference key that shouldShow read.
     */
    private var productIdentifier = ""
    private var userId = 0

    companion object {
        private const val productIdentifierKey = "productIdentifier"
        private const val userIdKey = "userId"
        private const val newRoleSharedPrefsName = "AttendanceManagerRolePromptShown"

        private fun getNewRoleSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(newRoleSharedPrefsName, Context.MODE_PRIVATE)

        // One flag per guide and user; falls back to an empty key when nobody is logged in.
        private fun makeNewRoleSharedPreferencesKey(productIdentifier: String, userId: Int): String =
            if (GlobalsUtil.CURRENT_USER == null) "" else "${productIdentifier}_$userId"

        private fun setNewRoleDialogShown(
            context: Context,
            productIdentifier: String,
            userId: Int,
        ) {
            getNewRoleSharedPreferences(context).edit {
                putBoolean(makeNewRoleSharedPreferencesKey(productIdentifier, userId), true)
            }
        }

        /**
         * True only for a non-null user whose flag is missing or false. While someone is logged
         * in, product "abc" and user 7 look up key "abc_7".
         */
        @JvmStatic
        fun shouldShow(context: Context, guide: Guide, user: User?) =
            user != null && getNewRoleSharedPreferences(context).getBoolean(
                makeNewRoleSharedPreferencesKey(guide.productIdentifier, user.id),
                false,
            ).not()

        @JvmStatic
        fun start(context: Context, guide: Guide, user: User) {
            // Only the product identifier and user id travel in the intent, which is all dismiss
            // needs to write the flag.
            context.startActivity(Intent(
                context,
                AttendanceManagerRoleGrantedActivity::class.java,
            ).apply {
                putExtra(productIdentifierKey, guide.productIdentifier)
                putExtra(userIdKey, user.id)
            })
        }
    }

    private fun dismiss() {
        // The flag is written before finish so that closing the screen marks the prompt as shown.
        setNewRoleDialogShown(this, productIdentifier, userId)
        finish()
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceManagerRoleGrantedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        productIdentifier = intent.getStringExtra(productIdentifierKey)!!
        userId = intent.getIntExtra(userIdKey, 0)

        val roleName = getString(R.string.ATTENDANCE_MANAGER_ROLE_NAME)
        val messageText = getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_MESSAGE, roleName)
        // The role name is located inside the formatted message so that only that part is bold. A
        // name of length 20 starting at index 10 is styled from 10 up to 30.
        val roleStart = messageText.indexOf(roleName)
        binding.roleMessage.text = SpannableStringBuilder(messageText).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                roleStart,
                roleStart + roleName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // The up button shows a cancel icon, and onOptionsItemSelected maps its android.R.id.home
        // click to dismiss.
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_cancel_24)
        binding.dismiss.setOnClickListener { dismiss() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            dismiss()
            true
        } else {
            // Any other menu item gets the default handling and does not mark the prompt as shown.
            super.onOptionsItemSelected(item)
        }
    }
}
