/*
 * A bottom sheet with two rows, local and remote, whose click handling the caller supplies through
 * the two setters. The layout is inflated with no parent and set as content in init, before
 * postSetContentView runs.
 */
package com.sydato.android.app.activity.tour

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.sydato.android.databinding.DialogRemoteForkBinding
import com.sydato.ui.component.BaseBottomSheetDialog

class TourRemoteForkSheetDialog(context: Context) : BaseBottomSheetDialog(context) {

    private val binding = DialogRemoteForkBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        postSetContentView()
    }

    /**
     * Setting a listener replaces any listener set on the local row before.
     */
    fun setIsLocalClickListener(listener: View.OnClickListener) {
        binding.localRow.setOnClickListener(listener)
    }

    fun setIsRemoteClickListener(listener: View.OnClickListener) {
        binding.remoteRow.setOnClickListener(listener)
    }
}
