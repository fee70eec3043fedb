/*
 * Decides which suggested connections the carousel shows and how they split into cards. It keeps
 * the incoming suggestions and a set of hidden legacy user ids; init seeds both, and each removal
 * adds an id, asks the view to persist it and redraws. Each redraw drops hidden users, shows or
 * hides the view by whether any remain, and splits the rest into cards.
 */
package com.sydato.attendees.suggestedconnections

import com.sydato.models.Attendee
import com.sydato.models.User

class SuggestedConnectionPresenter(private val view: View) {

    private val SUGGESTED_CONNECTIONS_PER_CARD = 2
    private var suggestedConnections = emptyList<SuggestedConnection>()
    private var removedSuggestions = mutableSetOf<String>()


    private fun setSuggestedConnections() {
        val remainingConnections =
            suggestedConnections.filterNot { connection ->
                removedSuggestions.contains(connection.user.legacyUserId)
            }
        view.setVisibility(remainingConnections.isNotEmpty())
        // Cards of two: five remaining suggestions make cards of 2, 2 and 1.
        val chunkedSuggestedConnections = remainingConnections.chunked(SUGGESTED_CONNECTIONS_PER_CARD)
        view.setSuggestedConnections(chunkedSuggestedConnections)
    }

    fun init(
        suggestedConnectionList: List<SuggestedConnection>?,
        cachedRemovedSuggestions: Set<String>?
    ) {

        // A null cache keeps the hidden ids already held.
        if (cachedRemovedSuggestions != null) {
            removedSuggestions = cachedRemovedSuggestions.toMutableSet()
        }

        val filteredSuggestedConnections = suggestedConnectionList?.filter { connection ->
            connection.user.connectionStatus == Attendee.ConnectionStatus.NONE
        }

        // Only users with no connection yet are suggested; a null or fully filtered list leaves
        // the previous suggestions in place.
        if (filteredSuggestedConnections != null) {
            if (filteredSuggestedConnections.isNotEmpty()) {
                suggestedConnections = filteredSuggestedConnections
            }
        }

        setSuggestedConnections()
    }

    fun removeSuggestedConnection(user: User) {
        removedSuggestions.add(user.legacyUserId)
        view.addRemovedSuggestionToCache(user)
        setSuggestedConnections()
    }

    fun updateUserConnection(user: Attendee) {
        // Replaces the matching suggestion's user in place without redrawing; the change shows at
        // the next redraw.
        suggestedConnections.find { connection ->
            connection.user.id == user.id
        }?.user = user
    }

    interface View {
        fun setSuggestedConnections(suggestedConnections: List<List<SuggestedConnection>>)
        fun setVisibility(visible: Boolean)
        fun addRemovedSuggestionToCache(user: User)
    }
}
