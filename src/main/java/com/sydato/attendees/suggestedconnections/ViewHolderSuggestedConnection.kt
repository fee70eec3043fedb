/*
 * Wraps a suggestion carousel inflated from its layout; configure hands it the list, and the cast
 * requires that layout's root to be a SuggestedConnectionView.
 */
package com.sydato.attendees.suggestedconnections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.R

class ViewHolderSuggestedConnection(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_suggested_connection_item, parent, false
        )
    ) {

    fun configure(items: List<SuggestedConnection>?) {
        val view = itemView as SuggestedConnectionView
        view.init(items)
    }
}
