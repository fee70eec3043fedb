/*
 * Binds one quick info item: title, optional content and icon. After each layout it checks whether
 * the title or content ends in an ellipsis. If so, it shows a see-more button and makes the whole
 * row open a dialog with the full text. Non-empty content can also be copied through a long-press
 * bottom sheet. The icon is a scaled bitmap file from the current guide's bundle, loaded with
 * Picasso.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog

import com.sydato.android.R
import com.sydato.android.databinding.ViewQuickInfoItemBinding
import com.sydato.android.model.QuickInfoItem
import com.sydato.bindableadapter.Bindable
import com.sydato.module_common.util.CopyTextBottomSheetDialog
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.themeable.GBRelativeLayout
import com.sydato.util.ClipboardUtil
import com.squareup.picasso.Picasso

import kotlin.math.min

class QuickInfoItemView(context: Context, attrs: AttributeSet? = null) :
    GBRelativeLayout(context), Bindable<QuickInfoItem> {

    private val binding = ViewQuickInfoItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the listener added by the last bind so that a rebind of the same view can remove it
     * before adding a new one.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Uses 80% of the screen width, capped by dialog_max_width; e.g. 1080px gives 864, and a 600px
     * cap makes the result 600.
     */
    private val dialogWidth: Int
        get() {
            val width80Percent = (resources.displayMetrics.widthPixels * 0.8).toInt()
            val maxWidth = resources.getDimension(R.dimen.dialog_max_width).toInt()
            return min(width80Percent, maxWidth)
        }

    private fun launchDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(
                R.string.DONE
            ) { dialogInterface, _ -> dialogInterface.dismiss() }
        // A copy button is offered only when there is content to copy.
        if (content.isNotEmpty()) {
            dialog.setNegativeButton(
                R.string.COPY
            ) { _, _ -> ClipboardUtil.copyText(context, content, content, true) }
        }

        val createdDialog = dialog.create()
        createdDialog.show()

        // If the dialog has no window, the resize is skipped and the default size stays.
        val window = createdDialog.window
        window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindObject(item: QuickInfoItem) {
        binding.title.text = item.title

        // An empty content hides its view; a non-empty one sets text and shows the view.
        if (item.content.isEmpty()) {
            binding.content.visibility = View.GONE
        } else {
            binding.content.text = item.content
            binding.content.visibility = View.VISIBLE
        }

        // Ellipsis can only be read after layout, so the check runs in a global layout listener;
        // the previous bind's listener is removed first, and it runs on every layout.
        layoutListener?.let { this.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val titleTextLayout = binding.title.layout
            val contentTextLayout = binding.content.layout
            // Only the last line is checked, since truncation shows there; a null layout, as
            // before the first layout pass, counts as not ellipsized.
            val titleIsEllipsized =
                titleTextLayout != null && titleTextLayout.getEllipsisCount(titleTextLayout.lineCount - 1) > 0
            val contentIsEllipsized =
                contentTextLayout != null && contentTextLayout.getEllipsisCount(contentTextLayout.lineCount - 1) > 0

            if (titleIsEllipsized || contentIsEllipsized) {
                binding.seeMoreButton.visibility = View.VISIBLE
                // The lambda captures this bind's item, so the dialog shows the current title and
                // content.
                this.setOnClickListener {
                    launchDialog(item.title, item.content)
                }
            } else {
                binding.seeMoreButton.visibility = View.GONE
                this.setOnClickListener(null)
                // setOnClickListener(null) does not clear clickability, which an earlier non-null
                // listener turned on, so it is reset explicitly.
                this.isClickable = false
            }
        }
        layoutListener = listener
        this.viewTreeObserver.addOnGlobalLayoutListener(listener)

        if (item.content.isNotEmpty()) {
            this.setOnLongClickListener {
                CopyTextBottomSheetDialog(context).apply {
                    // Copies the text currently in the content view, which this bind set from
                    // item.content.
                    setTextToCopy(binding.content.text.toString())
                }.show()
                return@setOnLongClickListener true
            }
        } else {
            this.setOnLongClickListener(null)
            // As with click, removing the listener leaves long-clickability on, so it is cleared
            // explicitly.
            this.isLongClickable = false
        }

        // Needs GlobalsUtil.GUIDE to be set; the !! throws NullPointerException otherwise.
        val file =
            GuideBundleFactory.get(GlobalsUtil.GUIDE!!.productIdentifier, context)
                .makeScaledBitmapFile(item.icon)
        Picasso.with(context).load(file).into(binding.icon)
    }
}
