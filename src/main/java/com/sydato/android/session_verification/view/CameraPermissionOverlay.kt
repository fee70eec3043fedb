package com.sydato.android.session_verification.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import com.sydato.android.R
import com.sydato.android.util.PermissionsUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.SpaceAwareEmptyState

class CameraPermissionOverlay: SpaceAwareEmptyState {
    /**
     * Sets the initial state at creation, before any resume callback arrives.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        refresh()
    }

    /**
     * Registering on attach and unregistering on detach keeps the observer from outliving the
     * view; requires the context to be an ObservableActivity.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ObservableActivity).activityObservable.register(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as ObservableActivity).activityObservable.unregister(observer)
    }

    // Set once the system request has been made from this view; a later denial without a rationale
    // means the dialog will no longer be shown.
    private var cameraRequested = false

    private val observer = object : ActivityDelegate.Observer() {
        // Returning from system settings or the permission dialog resumes the activity, so the
        // button and visibility are re-evaluated then.
        override fun onResume() {
            refresh()
        }
    }

    fun refresh() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA) ||
            (cameraRequested && !PermissionsUtil.hasCameraPermission(context))) {
            // checks if the user denied permission once, returns false if then never denied or allowed
            // this is shown in the permissions screen
            button.setText(R.string.SETTINGS)
            button.setOnClickListener { PermissionsUtil.displayPermissionScreen(context) }
        } else {
            button.setText(R.string.ALLOW_PERMISSION)
            button.setOnClickListener {
                cameraRequested = true
                PermissionsUtil.showCameraRequest(context as Activity)
            }
        }

        // Visibility is decided by the current grant alone, independent of which button action was
        // chosen above.
        when (PermissionsUtil.hasCameraPermission(context)) {
            true -> visibility = View.GONE
            false -> visibility = View.VISIBLE
        }
    }


}
