package com.sydato.module_common

import androidx.fragment.app.Fragment

/**
 * Checks whether the Fragment is attached to an activity that is not finishing.
 * */
fun Fragment.isActivityAlive(): Boolean = activity != null && !activity!!.isFinishing
