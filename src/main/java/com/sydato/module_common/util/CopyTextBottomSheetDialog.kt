/*
 * Shows a bottom sheet that offers to copy a string given through setTextToCopy, or to cancel. On
 * every layout pass it forces the Material sheet container to expanded with zero peek height, and
 * it stretches the window to full width. Tapping copy hands the text to ClipboardUtil and
 * dismisses the sheet, while cancel only dismisses it.
 */
package com.sydato.module_common.util

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sydato.module_common.databinding.CopyBottomSheetBinding
import com.sydato.util.ClipboardUtil

/**
 * This class represents a [BottomSheetDialog] to display copy option for selected text.
 *
 */
class CopyTextBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    private val binding = CopyBottomSheetBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Must be set through setTextToCopy before copy is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textToCopy: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {

            // Runs after each layout, so the expanded state is applied again whenever the content
            // lays out anew; design_bottom_sheet is the sheet container inside BottomSheetDialog.
            root.viewTreeObserver.addOnGlobalLayoutListener {
                findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.also {
                    with(BottomSheetBehavior.from(it)) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = 0
                    }
                }
            }
            // Full width, with height wrapping the sheet content.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            copyAction.setOnClickListener {
                // Copies the selected text to system clipboard.
                ClipboardUtil.copyText(context, textToCopy, textToCopy, true)
                dismiss()
            }

            cancelAction.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Sets the text to be copied.
     *
     * @param textToCopy text to be copied.
     */
    fun setTextToCopy(textToCopy: String) {
        this.textToCopy = textToCopy
    }
}
