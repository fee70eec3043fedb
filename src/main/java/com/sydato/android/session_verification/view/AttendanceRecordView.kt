/*
 * Shows a session's attendance records as a paged list with sticky headers, a capacity summary, an
 * empty state and an animated footer. The view serves the paginator in two roles: as its page
 * source, building the first-page and next-URL calls and pulling items and the next link from each
 * response, and as its listener, receiving loaded pages, failures and capacity metadata. `init`
 * must run before the paginator loads anything, because it creates the lateinit adapter and sets
 * the ids each request uses. `onFinishInflate` connects pull-to-refresh to `refresh`, which
 * reloads through the paginator.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendanceRecordBinding
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration as StickyRecyclerHeadersDecoration
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.AttendanceRecordResponse
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.util.BasePaginator
import com.sydato.android.util.PaginatorWithMetadata
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.lightenOrDarkenBy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceRecordView : FrameLayout, PaginatorWithMetadata.Listener<AttendanceRecordItem, SessionCapacityUpdate>, BasePaginator.PaginatorAdapter<AttendanceRecordResponse, AttendanceRecordItem> {

    private val binding: ViewAttendanceRecordBinding
    private lateinit var adapter: AttendanceRecordAdapter
    private val paginator: PaginatorWithMetadata<AttendanceRecordResponse, AttendanceRecordItem, SessionCapacityUpdate>
    private val api: SessionAttendanceApi
    /**
     * Keeps the default -1, like the fields below, until `init` stores the real values.
     */
    private var sessionId: Long = -1
    private var guideId: Long = -1
    private var spaceUid: String = ""
    private var productIdentifier: String = ""

    @ColorInt
    private var appBgd: Int = -1

    @ColorInt
    private var appBgdModified: Int = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewAttendanceRecordBinding.inflate(LayoutInflater.from(context), this)
        // This view is passed twice, once as the page source and once as the listener.
        paginator = PaginatorWithMetadata(this, this, 10)
        api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    }

    val manuallyVerifyUser: ComponentButton get() = binding.manuallyVerifyUser
    val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun getFirstPage(): Call<AttendanceRecordResponse> {
        return api.getAttendanceRecordForSession(productIdentifier, sessionId, spaceUid)
    }

    override fun getNextPage(url: String): Call<AttendanceRecordResponse> {
        // Later pages are requested by the URL taken from the previous response's `next`, with
        // `spaceUid` still passed alongside.
        return api.getAttendanceRecordForSession(url, spaceUid)
    }

    private fun onUnknownError() {
        Snackbar
            .make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun refreshCapacity() {
        // Fetches capacity on its own, outside the paginator. A failure is ignored, so the adapter
        // and empty-state capacity keep their last values.
        api.getCapacityForSession(productIdentifier, sessionId, spaceUid)
            .enqueue(object : Callback<SessionCapacityUpdate> {
                override fun onFailure(call: Call<SessionCapacityUpdate>, t: Throwable) {
                    // do nothing
                }

                override fun onResponse(call: Call<SessionCapacityUpdate>, response: Response<SessionCapacityUpdate>) {
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        adapter.setSessionCapacityInfo(responseBody)
                        binding.emptyStateCapacityView.bindObject(responseBody)
                    }
                }
            })
    }

    private fun refreshEmptyState() {
        // Treats one or fewer adapter items as empty, not only zero items.
        binding.emptyStateContainer.visibility = if (adapter.itemCount <= 1) VISIBLE else GONE
    }

    fun hideFooter() {
        // Cancelling first stops a running `showFooter` animation from moving the footer back
        // after it has been hidden.
        binding.footer.animate().cancel()
        // Hides the footer at once by shifting it down by its own height and making it
        // transparent. `showFooter` reverses this with an animation.
        binding.footer.translationY = binding.footer.height.toFloat()
        binding.footer.alpha = 0f
    }

    fun init(sessionId: Long, guideId: Long, productIdentifier: String, spaceUid: String, deleteListener: AttendanceRecordItemView.DeleteListener) {
        this.sessionId = sessionId
        this.guideId = guideId
        this.productIdentifier = productIdentifier
        this.spaceUid = spaceUid

        adapter = AttendanceRecordAdapter(guideId, deleteListener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        // The paginator is attached only after the adapter and layout manager are set on the list.
        paginator.attach(binding.recyclerView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        appBgd = AppThemeUtil.getColor(context, R.color.app_bgd)
        appBgdModified = appBgd.lightenOrDarkenBy(0.03f)
        binding.emptyState.setBackgroundColor(appBgdModified)

        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    override fun onPageLoadFailed(e: Throwable?) {
        onUnknownError()
        binding.loading.hide()
        // Both the centre spinner and the pull-to-refresh spinner are cleared, since either one
        // may have started the load.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onPageLoaded(items: List<AttendanceRecordItem>, isRefresh: Boolean) {
        // A refresh replaces the whole list, stops both spinners, and toggles the list's
        // visibility and footer colour by emptiness. Any other page is appended to the existing
        // items.
        if (isRefresh) {
            binding.loading.hide()
            binding.swipeRefreshLayout.isRefreshing = false
            adapter.setItems(items as MutableList<AttendanceRecordItem>)
            refreshEmptyState()
            binding.recyclerView.visibility = if (items.isEmpty()) GONE else VISIBLE
            binding.footer.setBackgroundColor(if (items.isEmpty()) appBgdModified else appBgd)
        } else {
            adapter.addItems(items as MutableList<Any>)
        }
    }

    override fun adaptPage(page: AttendanceRecordResponse): List<AttendanceRecordItem> {
        return page.results
    }

    override fun getNextUrl(page: AttendanceRecordResponse): String? {
        return page.next
    }

    fun refresh() {
        paginator.refresh()
    }

    fun removeRecord(record: AttendanceRecordItem) {
        adapter.removeItem(record)
        // Capacity is fetched again because the shown figures no longer match after a record is
        // removed locally.
        refreshCapacity()
        refreshEmptyState()
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    fun showFooter() {
        binding.footer.animate().cancel()
        // Slides the footer back to its resting position and fades it in, starting after a 150 ms
        // delay and lasting 150 ms.
        binding.footer.animate()
            .translationY(0f)
            .alpha(1f)
            .setStartDelay(150)
            .setDuration(150)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun onMetadataLoaded(update: SessionCapacityUpdate?) {
        // A null update leaves the capacity display unchanged.
        update?.let {
            adapter.setSessionCapacityInfo(it)
            binding.emptyStateCapacityView.bindObject(it)
        }
    }
}
