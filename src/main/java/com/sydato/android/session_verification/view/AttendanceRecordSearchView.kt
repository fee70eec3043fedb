/*
 * Runs a server-side search over one session's attendance records and shows the matches in a list,
 * with an empty-state message when the list is empty. `init` must run before any query or `clear`,
 * because it creates the lateinit adapter and stores the ids used in every request.
 * `searchLoadingListener` must also be assigned first. Each query change cancels the tracked call,
 * enqueues a new one and routes its result through `searchCallback`, so only one request is
 * tracked at a time. `removeRecord` drops the item locally and then repeats the last non-empty
 * query.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendanceRecordSearchBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.SearchViewPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceRecordSearchView : FrameLayout, SearchViewPresenter.SearchListener {

    private val binding: ViewAttendanceRecordSearchBinding
    private lateinit var searchAdapter: AttendanceRecordSearchAdapter
    private val api: SessionAttendanceApi
    /**
     * Stays -1, and the strings below stay empty, until `init` supplies the real values.
     */
    private var sessionId: Long = -1
    private var guideId: Long = -1
    private var spaceUid: String = ""
    private var productIdentifier: String = ""
    /**
     * The last query sent. It is null after `clear`, and `removeRecord` reads it to repeat the
     * search.
     */
    private var currentQuery: String? = null
    /**
     * The request in flight, or null when none is pending. It is cancelled before a replacement is
     * enqueued.
     */
    private var currentCall: Call<PaginatedResponse<AttendanceRecordItem>>? = null

    /**
     * Called with true when a request starts and with false when it completes, fails uncancelled,
     * or is cancelled by `clear`.
     */
    lateinit var searchLoadingListener: (Boolean) -> Unit

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewAttendanceRecordSearchBinding.inflate(LayoutInflater.from(context), this)
        api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    }

    private fun onUnknownError() {
        Snackbar
            .make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun refreshEmptyState(searched: Boolean) {
        // The empty state shows only when the adapter has zero items. Its text is the no-results
        // message after a search and the search description after `clear`.
        binding.searchEmptyState.visibility = if (searchAdapter.itemCount == 0) VISIBLE else GONE
        binding.searchEmptyStateText.setText(if (searched) R.string.NO_SEARCH_RESULTS else R.string.ATTENDANCE_RECORD_SEARCH_DESCRIPTION)
    }

    fun clear() {
        // The loading indicator is turned off here because `onFailure` returns early for cancelled
        // calls and never reports false for them.
        currentCall?.let {
            it.cancel()
            currentCall = null
            searchLoadingListener(false)
        }
        currentQuery = null
        searchAdapter.clear()
        refreshEmptyState(false)
    }

    fun init (sessionId: Long, guideId: Long, productIdentifier: String, spaceUid: String, deleteListener: AttendanceRecordItemView.DeleteListener) {
        this.sessionId = sessionId
        this.guideId = guideId
        this.spaceUid = spaceUid
        this.productIdentifier = productIdentifier

        searchAdapter = AttendanceRecordSearchAdapter(guideId, deleteListener)
        binding.searchRecyclerView.adapter = searchAdapter
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onBack() {}

    override fun onClear() {
        clear()
    }

    override fun onQueryChanged(newQuery: String) {
        // Cancelling first keeps an older, slower response from replacing newer results. The
        // loading flag is not cleared here because it is set to true again below.
        currentCall?.let {
            it.cancel()
            currentCall = null
        }
        currentQuery = newQuery
        currentCall = api.searchAttendanceRecordForSession(productIdentifier, sessionId, newQuery, spaceUid)
        currentCall!!.enqueue(searchCallback)
        searchLoadingListener(true)
    }

    override fun onQuerySubmitted(newQuery: String) {
        onQueryChanged(newQuery)
    }

    fun removeRecord(record: AttendanceRecordItem) {
        searchAdapter.removeItem(record)
        // Refresh the list after delete by running the same query as before.
        val query = currentQuery
        // With a null or empty query the list keeps only the local removal and no request is made.
        if (query != null && query.isNotEmpty()) {
            onQueryChanged(query)
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.searchLoading.show()
        } else {
            binding.searchLoading.hide()
        }
    }

    private val searchCallback = object : Callback<PaginatedResponse<AttendanceRecordItem>> {
        override fun onFailure(call: Call<PaginatedResponse<AttendanceRecordItem>>, t: Throwable) {
            // A cancelled call leaves `currentCall` untouched, since it may already hold the newer
            // request.
            if (call.isCanceled) {
                return
            }
            currentCall = null

            t.printStackTrace()
            searchLoadingListener(false)
            refreshEmptyState(true)
            if (!call.isCanceled) {
                onUnknownError()
            }
        }

        override fun onResponse(call: Call<PaginatedResponse<AttendanceRecordItem>>, response: Response<PaginatedResponse<AttendanceRecordItem>>) {
            // An unsuccessful response or a null body only turns loading off, leaving the previous
            // results and empty state as they were.
            currentCall = null

            searchLoadingListener(false)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                searchAdapter.setItems(responseBody.results)
                refreshEmptyState(true)
            }
        }
    }
}
