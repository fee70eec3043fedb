/*
 * Supplies ScheduleActivity as the activity class to NewIntentFactory, both in the constructor and
 * from getActivityClass, whatever the context.
 */
package com.sydato.android.schedule

import android.app.Activity
import android.content.Context

import com.sydato.android.controller.urilauncher.NewIntentFactory

class ScheduleIntentFactory : NewIntentFactory(ScheduleActivity::class.java) {
    override fun getActivityClass(context: Context): Class<out Activity> {
        return ScheduleActivity::class.java
    }
}
