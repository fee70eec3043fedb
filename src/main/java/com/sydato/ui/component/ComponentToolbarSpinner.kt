package com.sydato.ui.component

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil

class ComponentToolbarSpinner(context: Context, attrs: AttributeSet)
    : ComponentSpinner(context, attrs) {

    /**
     * The context argument, not the view's own, inflates the rows.
     */
    override fun setChoices(context: Context, choices: List<String>) {
        adapter = ToolbarSpinnerAdapter(context, R.layout.header_spinner_item_drop_down, choices)
    }

    inner class ToolbarSpinnerAdapter(context: Context, val resourceId: Int, list: List<String>)
        : ArrayAdapter<String>(context, resourceId, list) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // convertView is never reused, so each call inflates a fresh row.
            val view = LayoutInflater.from(context).inflate(resourceId, null, false)
            val color = AppThemeUtil.getColor(context, R.color.navbar_text_main)
            val text = view.findViewById<TextView>(R.id.header)
            text.text = getItem(position)
            text.setTextColor(color)
            // Tints this spinner's own background with the navbar text colour on every row bind.
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            return view
        }
    }
}
