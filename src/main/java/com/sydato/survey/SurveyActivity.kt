/*
 * Hosts a single SurveyFragment that receives the activity's intent extras as its arguments, and
 * enables the action bar home button after the base onCreate.
 */
package com.sydato.survey

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.ui.util.ActionBarUtil

class SurveyActivity : SingleFragmentModuleActivity(){

    override fun makeFragment(): Fragment {
        val fragment: Fragment = SurveyFragment()
        // If extras are null, the fragment gets no arguments.
        fragment.arguments = intent.extras
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionBarUtil.setHomeButton(this, supportActionBar)
    }

}
