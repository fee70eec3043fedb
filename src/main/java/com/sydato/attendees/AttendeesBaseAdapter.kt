/*
 * Base adapter for attendee lists that turns attendees and connections into dataset rows of view
 * type 7 and builds search results. A row is created only for a user with a non-empty legacy id,
 * and null entries are skipped. For search, querySearchResult runs once per user and may add
 * several rows for that user to the filtered dataset, one per matching criterion: shared interest
 * (type 14), name (type 9), company (type 10) and position (type 11).
 */
package com.sydato.attendees

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.util.ConnectionUserFactory
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.models.User

abstract class AttendeesBaseAdapter : UserRecyclerViewAdapter<Attendee> {

    /**
     * Maps each connection to the user shown in its row.
     */
    private val connectionUserFactory = ConnectionUserFactory()

    constructor(
        context: Context?,
        onClickListener: View.OnClickListener?,
        showAlphabetHeaders: Boolean,
        connectionMethod: String?
    ) : super(
        context,
        onClickListener,
        showAlphabetHeaders,
        connectionMethod
    )

    /**
     * The single rule for whether a user gets a row: non-null with a non-empty legacy id.
     */
    private fun isValidAttendee(user: User?): Boolean {
        return user != null && !TextUtils.isEmpty(user.legacyUserId)
    }

    /**
     * Rows are appended in list order, so the caller's order is kept.
     */
    protected fun addAttendees(attendees: List<Attendee?>?) {
        if (attendees != null) {
            for (attendee in attendees) {
                if (isValidAttendee(attendee)) {
                    // 7: attendee row
                    dataset.add(
                        AttendeeAdapterItem(
                            attendee,
                            7
                        )
                    )
                }
            }
        }
    }

    /**
     * Open so subclasses can change how connections become rows.
     */
    protected open fun addConnections(connections: List<Connection?>?) {
        if (connections != null) {
            for (connection in connections) {
                val connectionUser = connectionUserFactory.getConnectionUser(connection)
                // Connections whose mapped user is null or has no legacy id are dropped.
                if (isValidAttendee(connectionUser)) {
                    dataset.add(
                        AttendeeAdapterItem(
                            connectionUser,
                            7
                        )
                    )
                }
            }
        }
    }

    @LayoutRes
    override fun getEmptyViewLayoutResource(): Int {
        return R.layout.view_empty_attendees
    }

    override fun getSearchResultViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ViewHolderAttendee(parent, connectionMethod)
    }

    /**
     * A user can be added up to four times; for example, a query matching both the last name and
     * the company adds one type 9 row and one type 10 row.
     */
    override fun querySearchResult(query: String?, interests: IntArray?, user: User) {
        // The interest check comes before the null-query return, so a search by interests alone
        // still produces matches.
        if (interests != null && interests.isNotEmpty() && user.interestIds != null &&
            UserRecyclerViewAdapter.containsOneOfInner(user.interestIds, interests)
        ) {
            // 14: match on a shared interest
            datasetSearchFiltered.add(
                AttendeeAdapterItem(
                    user,
                    14
                )
            )
        }

        // A null query ends the search here, after the interest check.
        if (query == null) {
            return
        }

        // The three name checks are joined by ||, so a user matching both first and full name
        // still gets one type 9 row.
        if (queryMatchFound(user.firstName, query) ||
            queryMatchFound(user.lastName, query) ||
            queryMatchFound(user.getName(context), query)
        ) {
            // 9: match on the name
            datasetSearchFiltered.add(
                AttendeeAdapterItem(
                    user,
                    9
                )
            )
        }

        val appProfile = user.appProfile
        // Users without an app profile are never matched by company or position.
        if (appProfile != null) {
            // 10: match on the company, 11: match on the position
            if (queryMatchFound(appProfile.company, query)) {
                datasetSearchFiltered.add(AttendeeAdapterItem(user, 10))
            }
            if (queryMatchFound(appProfile.position, query)) {
                datasetSearchFiltered.add(
                    AttendeeAdapterItem(
                        user,
                        11
                    )
                )
            }
        }
    }
}
