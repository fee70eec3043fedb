/*
 * Shows one guide session's attendance records and lets the user delete a verification, search the
 * records, or open manual verification. onCreate reads the session id from the intent, loads the
 * session through the guide's event DAO, and initialises both the main record list and the search
 * results view with the same session, guide, product and space identifiers. A delete goes through
 * a confirmation dialog and then an asynchronous unverify call; a 200 response removes the record
 * from both views and logs a metric, and anything else shows an error snackbar. The isSearchMode
 * flag switches between the normal list and the search views, and a back press leaves search mode
 * before it leaves the screen. While resumed, the activity listens for loss of the attendee
 * verification permission and closes when it is revoked.
 */
package com.sydato.android.session_verification

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.app.activity.guide.Util
import com.sydato.android.databinding.ActivityAttendanceRecordBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetrics
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.Persistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.router.UriLauncher

import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceRecordActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener, AttendanceRecordItemView.DeleteListener,
    SearchViewPresenter.SearchListener {
    /**
     * Created once per activity instance and used only by deleteRecord.
     */
    private val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    private lateinit var guideEventDao: GuideEventDao
    private lateinit var binding: ActivityAttendanceRecordBinding
    private lateinit var session: GuideEvent
    private val metrics = AttendanceVerificationMetricsImpl()
    /**
     * Stays -1 until onCreate reads the intent extra; onResume and the delete callback rely on
     * onCreate having set it.
     */
    private var sessionId = -1L
    private var isSearchMode = false

    /**
     * This activity ignores the query callbacks because attendanceRecordSearchView is registered
     * as a second search listener and handles queries itself.
     */
    override fun onClear() { }

    override fun onQuerySubmitted(newQuery: String) { }

    override fun onQueryChanged(newQuery: String) { }

    /**
     * The search bar's own back action leaves search mode without finishing the activity.
     */
    override fun onBack() {
        setSearchMode(false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the DAO load below, which looks the session up by this id.
        sessionId = Util.getLong(intent, "sessionId")
        guideEventDao = Persistence.GUIDE_SESSION.get(guide.guideId.toLong()).guideEventDao
        // The lateinit session must be loaded here because the toolbar subtitle reads it two steps
        // later.
        session = guideEventDao.load(sessionId)

        binding = ActivityAttendanceRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.subtitle = session.name

        // configure searchview
        binding.searchView.visibility = View.GONE
        binding.searchView.setEditTextHintResource(R.string.ATTENDANCE_RECORD_SEARCH_HINT)
        binding.searchView.minCharacters = 3
        binding.searchView.setDebounceMillis(500L)
        // Both this activity and the results view receive search events; only the results view
        // acts on query changes.
        binding.searchView.addSearchListener(this)
        binding.searchView.addSearchListener(binding.attendanceRecordSearchView)
        ActionBarUtil.setBackButtonIcon(binding.toolbar, R.drawable.ic_arrowback_24)

        binding.attendanceRecordSearchView.visibility = View.GONE
        // The results view's loading state drives the search bar's active indicator.
        binding.attendanceRecordSearchView.searchLoadingListener = { isActive: Boolean -> binding.searchView.setIsActive(isActive) }
        binding.attendanceRecordSearchView.init(sessionId, guideId, productIdentifier, spaceUid, this)
        binding.attendanceRecordSearchView.setLoading(false)

        binding.attendanceRecordView.init(sessionId, guideId, productIdentifier, spaceUid, this)
        binding.attendanceRecordView.manuallyVerifyUser.setOnClickListener {
            val gbUrl = makeManualVerificationGbUrl()
            UriLauncher.launch(gbUrl, this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The avatar menu is added only when login is enabled; the attendance record menu with the
        // search item is always added.
        if (Build.isLoginEnabled(this)) {
            menuInflater.inflate(R.menu.avatar_menu, menu)
        }
        menuInflater.inflate(R.menu.attendance_record, menu)
        return true
    }

    override fun onDeletePressed(record: AttendanceRecordItem) {
        AlertDialog.Builder(this)
            .setTitle(R.string.DELETE_RECORD)
            .setMessage(R.string.DELETE_ATTENDANCE_RECORD_DIALOG_MESSAGE)
            .setNegativeButton(R.string.CANCEL) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.CONFIRM) { dialog, _ ->
                dialog.dismiss()
                // The record is deleted only after the user confirms; Cancel just closes the
                // dialog.
                deleteRecord(record)
            }
            .show()
    }

    private fun deleteRecord(record: AttendanceRecordItem) {
        // Both views are set to loading because the delete can start from either the list or the
        // search results.
        setLoading(true)
        val call =
            api.unverifyAttendee(
                productIdentifier,
                record.id,
                AttendanceVerificationMetrics.DeleteMethod.ATTENDANCE_RECORD.value,
                spaceUid
            )
        call.enqueue(object : Callback<UnverifyResponse?> {
            override fun onFailure(call: Call<UnverifyResponse?>, t: Throwable) {
                // On a network or conversion failure, loading is cleared before the error snackbar
                // appears.
                t.printStackTrace()
                setLoading(false)
                onUnknownError()
            }

            override fun onResponse(
                call: Call<UnverifyResponse?>,
                response: Response<UnverifyResponse?>
            ) {
                setLoading(false)
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // shows the generic error.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    metrics.onVerificationDeleted(
                        sessionId,
                        record.attendee,
                        AttendanceVerificationMetrics.DeleteMethod.ATTENDANCE_RECORD
                    )
                    // The record is removed from both views so the list and the search results
                    // stay consistent without a reload.
                    binding.attendanceRecordView.removeRecord(record)
                    binding.attendanceRecordSearchView.removeRecord(record)
                } else {
                    onUnknownError()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes the activity even while search mode is on.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.search) {
            setSearchMode(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        // The metric is logged and the list refreshed on every resume, not just on first creation.
        metrics.onAttendanceRecordViewed(sessionId)
        binding.attendanceRecordView.refresh()
        // The listener is added in onResume and removed in onPause, so permission changes are
        // handled only while the screen is in the foreground.
        PermissionManager.getInstance()
            .addPermissionListener(this, productIdentifier, GBPermission.GUIDE_VERIFY_ATTENDEE)
    }

    override fun onPause() {
        super.onPause()
        PermissionManager.getInstance().removePermissionListener(this)
    }

    override fun onPermissionChanged(permission: GBPermission, granted: Boolean) {
        if (permission === GBPermission.GUIDE_VERIFY_ATTENDEE && !granted) {
            // If show returns false, the activity finishes at once; otherwise finish is passed to
            // the dialog as its callback.
            if (!GuidePermissionRevokedDialogBuilder(this, guide, ::finish).show()) {
                finish()
            }
        }
    }

    private fun makeManualVerificationGbUrl(): String {
        return "gb://guide/" + guideId +
                "/verify-attendance/?sessionId=" + sessionId
    }

    private fun onUnknownError() {
        val snackbar =
            Snackbar.make(binding.activityAttendanceRecord, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    private fun setLoading(loading: Boolean) {
        binding.attendanceRecordView.setLoading(loading)
        binding.attendanceRecordSearchView.setLoading(loading)
    }

    private fun setSearchMode(enabled: Boolean) {
        // Repeated calls with the same value are no-ops, so onBack and onBackPressed cannot toggle
        // the state twice.
        if (enabled == isSearchMode) return
        isSearchMode = enabled

        // show/hide related views
        binding.searchView.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.attendanceRecordSearchView.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            // Pull-to-refresh and the footer are turned off so they cannot act on the hidden list
            // while searching.
            binding.attendanceRecordView.swipeRefreshLayout.isEnabled = false
            binding.attendanceRecordView.hideFooter()
            binding.searchView.focusEditText()
        } else {
            binding.attendanceRecordView.swipeRefreshLayout.isEnabled = true
            binding.attendanceRecordView.showFooter()
            // Leaving search mode clears the query text and the results, so the next search starts
            // empty.
            binding.searchView.searchText = null
            binding.attendanceRecordSearchView.clear()
        }
    }

    override fun onBackPressed() {
        // While searching, back only leaves search mode; a second press then leaves the screen.
        if (isSearchMode) {
            setSearchMode(false)
        } else {
            super.onBackPressed()
        }
    }
}
