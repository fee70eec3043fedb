/*
 * Hosts a single ScheduleContainerFragment and offers two ways to launch it: filtered to one
 * track, or with an attending flag set through ScheduleUtil. makeFragment creates the fragment,
 * copies the activity's extras into it and keeps a reference so that refresh can forward to it.
 * Both start methods also attach guide parameters for GlobalsUtil.GUIDE_ID before starting the
 * activity.
 */
package com.sydato.android.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.filter.FilterItem
import com.sydato.util.Util

class ScheduleActivity : SingleFragmentModuleActivity() {
    /**
     * Null until makeFragment runs, so refresh does nothing before the fragment exists.
     */
    private var fragment: ScheduleContainerFragment? = null

    override fun makeFragment(): Fragment {
        fragment = ScheduleContainerFragment()

        // Transfer the activity's extras to the fragment
        Util.transferExtras(this, fragment!!)

        return fragment as ScheduleContainerFragment
    }

    fun refresh() {
        fragment?.refresh()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, track: FilterItem) {
            val intent = Intent(context, ScheduleActivity::class.java)
            // The track id is passed as a string, not as a number.
            intent.putExtra("tracks", track.id.toString())
            intent.putExtra("title", track.title)
            GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(intent)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, isUserAware: Boolean) {
            val intent = Intent(context, ScheduleActivity::class.java)
            val extras = Bundle()
            ScheduleUtil.setIsAttending(extras, isUserAware)
            intent.putExtras(extras)
            GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(intent)
            context.startActivity(intent)
        }
    }
}
