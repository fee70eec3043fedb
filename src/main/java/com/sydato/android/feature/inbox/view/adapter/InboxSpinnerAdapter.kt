/*
 * Backs a Spinner with a fixed list of InboxSpinnerItem entries and shows each item's string
 * resource title in a TextView. The spinner calls getCount and getItem to walk the list. It calls
 * getView for the closed selection and getDropDownView for each open row, and both reuse
 * convertView when one is given.
 */
package com.sydato.android.feature.inbox.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.feature.inbox.data.InboxSpinnerItem

class InboxSpinnerAdapter(private val items: List<InboxSpinnerItem>) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // Reuses the recycled row when present; both header layouts must have a TextView root, or
        // the cast throws.
        val textView = (convertView as TextView? ?: LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.header_spinner_item_drop_down,
                parent, false) as TextView)
        val item = getItem(position)
        val title = textView.resources.getString(item.titleResId)
        textView.text = title

        return textView
    }

    /**
     * The position doubles as the id, so ids follow list order rather than the item itself.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val textView = (convertView as TextView? ?: LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.header_spinner_item,
                parent, false) as TextView)

        val item = getItem(position)
        val title = textView.resources.getString(item.titleResId)
        textView.text = title

        return textView
    }

    override fun getItem(position: Int): InboxSpinnerItem {
        return items[position]
    }
}
