/*
 * Shows a ranked list of leaderboard users and two modals: one lists how points are earned, the
 * other shows the user's earning history. onCreate settles which leaderboard to show and stores
 * that id globally. onViewCreated wires the views, builds the view model from that id and starts
 * collectors on its uiState, settingsState and earningsState flows. Each uiState emission goes
 * through setView, which sets the visibility of the buttons, banner, overlay and empty state, then
 * feeds the adapter. The isActive field is written by the settings collectors and read by setView,
 * so the pause banner reflects the last settings received.
 */
package com.sydato.android.leaderboard

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.registration.SignUpForkActivity
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.persistence.MenuItemsPersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay
import com.sydato.ui.component.Keyline
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.util.AppThemeUtil

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LeaderboardFragment  : ModuleFragment() {

    /**
     * Created in onViewCreated and handed to the view model there; the view model relies on it
     * being non-null from that point.
     */
    private var repository: LeaderboardRepository? = null
    private var recyclerView: RecyclerView? = null
    private var loadingOverlay: ComponentProgressIndeterminateOverlay? = null
    private var emptyState: SpaceAwareEmptyState? = null
    private var loginButton: AppCompatButton? = null
    private var howToButton: AppCompatButton? = null
    private var myPointsButton: AppCompatButton? = null
    private var keyline: Keyline? = null
    private var pauseBanner: TextView? = null
    private var header: LinearLayout? = null

    /**
     * -1 means no leaderboard was resolved; onCreate sets it before onViewCreated passes it to the
     * view model.
     */
    internal var leaderboardId = -1L
    internal lateinit var viewModel: LeaderboardViewModel
    internal var adapter: LeaderboardRecyclerViewAdapter? = null
    internal var pointValueModal: PointValueModalFragment? = null
    internal var earningHistoryModal: EarningHistoryModalFragment? = null
    /**
     * Starts true, so the pause banner stays hidden until received settings say otherwise.
     */
    internal var isActive = true

    /**
     * Looked up again on each access, keyed by the guide's id, then cast; the cast throws if the
     * stored object is of another type.
     */
    private val menuItemsPersistence: MenuItemsPersistence
        get() = Persistence.MENU_ITEMS_PERSISTENCE.get(guide.guideId.toLong()) as MenuItemsPersistence

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it leaderboardId and both modals, across configuration
        // changes.
        retainInstance = true

        // stash the leaderboard ID
        val leaderboardUri = menuItemsPersistence.getLeaderboardMenuItem().url
        // Null when the menu URL has no id query parameter.
        val urlId = Uri.parse(leaderboardUri).getQueryParameter("id")

        val globalsLeaderboard = GlobalsUtil.LEADERBOARD_ID
        // Falls back to the global id as text, so the -1 test below sees the global value when the
        // URL carries no id.
        val deepLinkLeaderboard = if (urlId.isNullOrEmpty()) {
            GlobalsUtil.LEADERBOARD_ID.toString()
        } else {
            urlId
        }

        // Precedence is the global id, then the URL id, then a saved "id" string, then the
        // arguments bundle, then -1. For example, global -1 with URL ?id=42 gives 42, and both at
        // -1 with saved "7" gives 7. toLong throws NumberFormatException on non-numeric text.
        val leaderboardFromBundle = if (globalsLeaderboard == -1L && deepLinkLeaderboard.toLong() == -1L) {
            val leaderboard = Leaderboard.fromBundle(arguments)
            val id = savedInstanceState?.getString("id")
            if (id.isNullOrEmpty()) {
                leaderboard?.id ?: -1L
            } else {
                id.toLong()
            }
        } else {
            val globalsId = GlobalsUtil.LEADERBOARD_ID
            if (globalsId == -1L) {
                deepLinkLeaderboard.toLong()
            } else {
                globalsId
            }
        }

        leaderboardId = leaderboardFromBundle
        // Written back so that later fragment instances take this id ahead of their own URL or
        // arguments.
        GlobalsUtil.LEADERBOARD_ID = leaderboardFromBundle
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Only create the menu item if logins are enabled
        if (Build.isLoginEnabled(context) && menu.findItem(R.id.avatarMenu) == null) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_leaderboard,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingOverlay()
        adapter = LeaderboardRecyclerViewAdapter(activity as AppCompatActivity)
        repository = LeaderboardRepository(context)
        // Built with the id settled in onCreate; every later refresh in this view uses that same
        // leaderboardId.
        viewModel = LeaderboardViewModel(leaderboardId, repository!!)

        header = view.findViewById(R.id.header)

        loginButton = view.findViewById(R.id.loginButton)
        loginButton?.setOnClickListener {
            SignUpForkActivity.start(activity)
        }
        loadingOverlay = view.findViewById(R.id.loadingOverlay)
        emptyState = view.findViewById(R.id.emptyState)

        howToButton = view.findViewById(R.id.howToButton)
        myPointsButton = view.findViewById(R.id.myPointsButton)
        keyline = view.findViewById(R.id.keyline)
        pauseBanner = view.findViewById(R.id.pauseBanner)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.apply {
            adapter = this@LeaderboardFragment.adapter
            layoutManager = LinearLayoutManager(this@LeaderboardFragment.context)
            addItemDecoration(DividerItemDecoration(this@LeaderboardFragment.context, DividerItemDecoration.VERTICAL))
        }

        applyTheme()

        // how to earn points modal
        pointValueModal = PointValueModalFragment.newInstance()

        // Each click refreshes settings for this leaderboard and starts a collector that updates
        // the modal items and the active state. The modal is shown at once, so its items may
        // arrive after it opens.
        howToButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.refreshSettings(leaderboardId)
                viewModel.settingsState.collect { s ->
                    val settings = s.settings
                    pointValueModal?.setItems(settings.actions)
                    adapter?.setIsActive(settings.isActive)
                    isActive = settings.isActive
                }
            }

            pointValueModal?.show(activity as AppCompatActivity)
        }

        // your point history modal
        earningHistoryModal = EarningHistoryModalFragment.newInstance()
        // Refreshes the history before collecting it; the modal opens immediately and its list
        // fills as earningsState emits.
        myPointsButton?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {

                viewModel.refreshUserActionHistory()
                viewModel.earningsState.collect {
                    earningHistoryModal?.setItems(it.earnings.filterNotNull())
                }
            }

            earningHistoryModal?.show(activity as AppCompatActivity)
        }

        // This collector and the next keep both modals current for the life of the view, apart
        // from any button click; null earnings entries are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.earningsState.collect {
                earningHistoryModal?.setItems(it.earnings.filterNotNull())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.settingsState.collect { s ->
                val settings = s.settings
                pointValueModal?.setItems(settings.actions)
                adapter?.setIsActive(settings.isActive)
                isActive = settings.isActive
            }
        }

        // Collected only while the view is at least STARTED. Users are sorted by score from high
        // to low and hidden ones are then dropped, so scores 10, 30, 20 become 30, 20, 10.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                val sortedUsers = state.users.sortedByDescending { it.score }
                setView(sortedUsers.filter { it.visible })
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only loginButton and myPointsButton get the link color; howToButton keeps the color from its
     * layout.
     */
    private fun applyTheme() {
        header?.setBackgroundColor(
            AppThemeUtil.getColor(context, R.color.list_header_bgd)
        )
        recyclerView?.setBackgroundColor(
            AppThemeUtil.getColor(context, R.color.app_bgd)
        )
        val buttonTextColor = AppThemeUtil.getColor(context, R.color.app_bgd_link)
        loginButton?.setTextColor(buttonTextColor)
        myPointsButton?.setTextColor(buttonTextColor)
    }


    private fun setView(users: List<LeaderboardUserItem>) {
        // Order matters: when users exist, setEmptyStateVisibility(false) overrides the visibility
        // set by these two calls. The buttons, keyline and banner therefore end hidden whenever
        // the list is non-empty.
        setLoggedInButtonState(GlobalsUtil.CURRENT_USER != null)
        setActiveEarningState(isActive)
        hideLoadingOverlay()
        if (users.isNotEmpty()) {
            setEmptyStateVisibility(false)
            adapter?.setItems(users)
            // Both modals are handed to the adapter again on every non-empty emission.
            adapter?.setEarningHistoryModal(earningHistoryModal)
            adapter?.setPointValueModal(pointValueModal)
        } else {
            setEmptyStateVisibility(true)
        }
    }

    private fun showLoadingOverlay() {
        loadingOverlay?.visibility = View.VISIBLE
    }

    private fun hideLoadingOverlay() {
        loadingOverlay?.hide()
    }

    private fun setLoggedInButtonState(isLoggedIn: Boolean) {
        // Each call, and so each uiState emission, also triggers a history refresh in the view
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.refreshUserActionHistory() }
        if (isLoggedIn) {
            loginButton?.visibility = View.GONE
            // howToButton is visible in both branches; only the login and my-points buttons swap.
            howToButton?.visibility = View.VISIBLE
            myPointsButton?.visibility = View.VISIBLE
        } else {
            loginButton?.visibility = View.VISIBLE
            howToButton?.visibility = View.VISIBLE
            myPointsButton?.visibility = View.GONE
        }
    }

    private fun setEmptyStateVisibility(isVisible: Boolean) {
        emptyState?.visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // Hiding the empty state also hides every header control; showing it leaves them as set
        // earlier.
        if (!isVisible) {
            loginButton?.visibility = View.GONE
            howToButton?.visibility = View.GONE
            myPointsButton?.visibility = View.GONE
            keyline?.visibility = View.GONE
            pauseBanner?.visibility = View.GONE
        }
    }

    private fun setActiveEarningState(isActive: Boolean) {
        // Inverted mapping: an active leaderboard hides the keyline and pause banner, and an
        // inactive one shows both.
        val viewVisibility = when (isActive) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        keyline?.visibility = viewVisibility
        pauseBanner?.visibility = viewVisibility
    }
}
