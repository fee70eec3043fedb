/*
 * Drives the horizontal carousel, where each item is one card's list of suggestions, and tells the
 * list diff when two cards match.
 */
package com.sydato.attendees.suggestedconnections

import com.sydato.attendees.R
import com.sydato.bindableadapter.BindableAdapter

class SuggestedConnectionAdapter :
    BindableAdapter<List<SuggestedConnection>, SuggestedConnectionCardView>(R.layout.view_suggested_connection_card_item),
    BindableAdapter.DiffDelegate<List<SuggestedConnection>> {

    init {
        setDiffDelegate(this)
    }

    override fun areContentsTheSame(oldItem: List<SuggestedConnection>, newItem: List<SuggestedConnection>): Boolean {
        // Contents match only for the same user ids in the same order, so [1,2] against [2,1]
        // differs.
        if(oldItem.size != newItem.size){
            return false
        }
        for((suggestion, newSuggestion) in oldItem zip newItem){
            if(suggestion.user.id != newSuggestion.user.id){
                return false
            }
        }
        return true
    }

    override fun areItemsTheSame(oldItem: List<SuggestedConnection>, newItem: List<SuggestedConnection>): Boolean {
        // A card that grew, such as [1] to [1,2], is never the same item.
        if(oldItem.size < newItem.size){
            return false
        }
        // Cards are treated as the same item when they share at least one user
        val combined = mutableSetOf<Int>()
        combined.addAll(oldItem.map{suggestion -> suggestion.user.id })
        combined.addAll(newItem.map{suggestion -> suggestion.user.id })
        // A union smaller than both sizes summed means at least one shared id: old [1,2] and new
        // [2,3] give {1,2,3}, 3 < 4, so they count as the same item.
        return combined.size < oldItem.size + newItem.size
    }
}
