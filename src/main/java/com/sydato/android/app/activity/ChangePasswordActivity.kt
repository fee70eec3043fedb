/*
 * Hosts the change-password fragment in a single-fragment activity titled with the change-password
 * string; start launches it from any context.
 */
package com.sydato.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sydato.android.R
import com.sydato.android.app.fragment.ChangePasswordFragment

class ChangePasswordActivity : SingleFragmentActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }

    private var fragment: ChangePasswordFragment? = null

    /**
     * The fragment held in this field is reused on repeat calls and marked as retained, so it
     * survives configuration changes instead of being recreated.
     */
    override fun makeFragment(): Fragment {
        if (fragment == null) {
            fragment = ChangePasswordFragment()
        }

        fragment!!.retainInstance = true
        return fragment!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.CHANGE_PASSWORD)
    }
}
