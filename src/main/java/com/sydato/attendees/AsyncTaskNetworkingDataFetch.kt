/*
 * Fetches networking data for the current user in the background: connections, invitations,
 * suggested connections and attendees of the guide. Each list is read from its local cache and
 * refreshed through the Retrofit API when the should* helpers allow it. doInBackground runs the
 * four fetches in a fixed order and sorts the attendees, then builds the result. While building
 * it, assignConnectionStatus copies status and ids from connections and invitations onto matching
 * attendees and suggestions, so it needs all four lists filled first. The lists live in fields of
 * the task, and the finished result reaches the Listener from onPostExecute.
 */
package com.sydato.attendees

import android.content.Context
import android.os.AsyncTask
import com.sydato.attendees.cache.AttendeeCache
import com.sydato.attendees.cache.ConnectionCache
import com.sydato.attendees.cache.InvitationCache
import com.sydato.attendees.cache.SuggestedConnectionCache
import com.sydato.attendees.event.EventConnectInvitationUpdated
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.attendees.util.ConnectionUserFactory
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.models.Invitation
import com.sydato.models.PaginatedResponse
import com.sydato.models.util.UserUtil
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.NetworkUtil
import com.sydato.util.Util
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

class AsyncTaskNetworkingDataFetch(
  private val context: Context,
  private val force: Boolean,
  guide: Guide?,
  private val listener: Listener
) : AsyncTask<Void?, AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult, AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult>() {
  /**
   * A cached list counts as fresh for 60000 ms after its last check; see shouldLoadFromCache.
   */
  private val DATA_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
  private val NO_GUIDE_VALUE = -1L

  private val name = "AsyncTaskNetworkingDataFetch"
  /**
   * Empty when there is no guide, which makes getAttendees and getSuggestedConnections skip their
   * requests.
   */
  private val productIdentifier = guide?.productIdentifier ?: ""
  /**
   * Holds the guide id, or -1 when no guide was given, which turns off the per-guide invitation
   * filter in getInvitations.
   */
  private val guideId: Any = guide?.guideId ?: NO_GUIDE_VALUE

  private val api = RetrofitProvider.newBuilderApi(NetworkingApi::class.java)
  private val currentUser = GlobalsUtil.CURRENT_USER
  private val userId = currentUser?.getLegacyUserId()
  private val attendeeCache = AttendeeCache(context, productIdentifier)
  private val connectionCache = ConnectionCache(context, userId)
  private val invitationCache = InvitationCache(context, userId)
  private val suggestedConnectionCache: SuggestedConnectionCache = SuggestedConnectionCache(context, productIdentifier, userId)
  private val connectionUserFactory = ConnectionUserFactory()
  /**
   * The session token; an empty or null value makes shouldRequestNewDataIfLoggedIn refuse every
   * request for connections, invitations and suggestions.
   */
  private val jwt = BaseSessionState.getInstance().data

  private var attendeeList: List<Attendee> = Collections.emptyList()
  private var connectionList: List<Connection> = Collections.emptyList()
  /**
   * Kept mutable because getInvitations removes entries in place through an iterator.
   */
  private var invitationList: MutableList<Invitation> = ArrayList<Invitation>()
  private var suggestedConnectionList: List<SuggestedConnection> = Collections.emptyList()

  private val shouldUpdateInProgress: Boolean
  private val shouldUpdateAtStartWithCache: Boolean

  init {
    attendeeList = loadAttendeesFromCache()

    // A non-empty attendee cache sets the start-with-cache flag; an empty one sets the in-progress
    // flag instead.
    if (!attendeeList.isNullOrEmpty()) {
      shouldUpdateAtStartWithCache = true
      shouldUpdateInProgress = false
    } else {
      shouldUpdateAtStartWithCache = false
      shouldUpdateInProgress = true
    }
  }

  /**
   * Runs off the main thread, so the blocking execute() calls below are allowed here.
   */
  override fun doInBackground(vararg params: Void?): NetworkingDataFetchResult {
    Thread.currentThread().setName(name)

    getConnections()

    getInvitations()

    getSuggestedConnections()

    getAttendees()

    UserUtil.sortUserList(attendeeList)

    // The result is built after sorting, so attendees reach the listener in sorted order.
    return constructResultObject(attendeeList, connectionList, invitationList, suggestedConnectionList)
  }

  /**
   * AsyncTask calls this on the main thread, so the listener may touch the UI.
   */
  override fun onPostExecute(networkingDataFetchResult: NetworkingDataFetchResult) {
    super.onPostExecute(networkingDataFetchResult)
    listener.onAllNetworkingDataFetched(networkingDataFetchResult)
  }

  /**
   * Reloads the cache, then fetches only when forced or the cache is empty and the network is up.
   * Fetched records are merged over the cached ones, and an IOException keeps the cached list.
   */
  private fun getAttendees() {
    attendeeList = loadAttendeesFromCache()

    if (shouldRequestNewData(attendeeList.isNullOrEmpty())) {
      try {
        // Taken before the request, so changes made while pages download still fall after the
        // stored check time.
        val requestTime = System.currentTimeMillis()
        val attendees = ArrayList<Attendee>()
        if (productIdentifier.isNotEmpty()) {
          // The last check time goes to the server in seconds, so only attendees changed since
          // then are returned.
          var response = api.getAttendees(
            productIdentifier,
            Util.millisToSeconds(attendeeCache.lastTimeChecked)
          ).execute().body() as? PaginatedResponse<Attendee>

          // Follow the pagination links until the last page
          while (response?.results != null) {
            attendees.addAll(response.results)
            if (response.next != null) {
              response = api.getMoreAttendees(response.next).execute().body()
            } else {
              break
            }
          }
        }

        // If nothing was fetched, the cached list still passes through the checked-in and removed
        // filter.
        attendeeList = joinAttendeesListsFilteringIsCheckedIn(attendeeList, attendees)
        cacheAttendees(attendeeList, requestTime)
      } catch (ignored: IOException) {
      }
    }
  }

  /**
   * Cached connections are used only while fresh; a stale or never-written cache leaves the list
   * empty, which forces a request. Example: checked 30 s ago with rows gives no request unless
   * forced; checked 90 s ago gives a request.
   */
  private fun getConnections() {
    if (shouldLoadFromCache(connectionCache.lastTimeChecked)) {
      connectionList = loadConnectionsFromCache()
    }

    if (shouldRequestNewDataIfLoggedIn(connectionList.isNullOrEmpty())) {
      val connections = ArrayList<Connection>()

      try {
      val connectionsResponse = api.connections.execute()
      var response: PaginatedResponse<Connection>? = connectionsResponse.body() as? PaginatedResponse<Connection>

      // A null body means the call failed without an exception, so the cached rows are used
      // whatever their age.
      if (response != null) {
        while (response?.results != null) {
          connections.addAll(response.results)
          if (response.next != null) {
            response = api.getMoreConnections(response.next).execute().body()
          } else {
            break
          }
        }
        connectionList = connections
        cacheConnections(connections)
      } else {
        connectionList = loadConnectionsFromCache()
      }
      } catch (ignored: IOException) {
        connectionList = loadConnectionsFromCache()
      }
    }
    // Marks the other user of each connection ACTIVE and stores the connection id and guide name
    // on them, for assignConnectionStatus to copy later.
    for (connection in connectionList) {
      if (connectionUserFactory.getConnectionUser(connection) != null) {
        val connectionUser = connectionUserFactory.getConnectionUser(connection)
        connectionUser!!.connectionId = connection.id
        connectionUser.connectionGuideName = if (connection.connectionGuide != null) connection.connectionGuide!!.name else ""
        connectionUser.connectionStatus = Attendee.ConnectionStatus.ACTIVE
        connectionUser.connectionStatus = Attendee.ConnectionStatus.ACTIVE
      }
    }
    UserUtil.sortConnectionList(context, connectionList, connectionUserFactory)
  }

  /**
   * Follows the same freshness and request rules as getConnections, then tags each invitation's
   * users and, inside a guide, filters by guide.
   */
  private fun getInvitations() {
    if (shouldLoadFromCache(invitationCache.lastTimeChecked)) {
      invitationList = loadInvitationsFromCache()
    }

    if (shouldRequestNewDataIfLoggedIn(invitationList.isNullOrEmpty())) {
      var freshInvitations: MutableList<Invitation>? = null

      try {
        // A null body or an IOException both leave freshInvitations null, so the cached
        // invitations are loaded instead.
        freshInvitations = api.invitations.execute().body()
      } catch (ignored: IOException) {
      }

      if (freshInvitations != null) {
        try {
          invitationList = freshInvitations
          cacheInvitations(freshInvitations)
          // Other listeners are told about fresh invitations only when the network returned them.
          EventBus.getDefault().post(EventConnectInvitationUpdated())
        } catch (ccEx: ClassCastException) {
          // A ClassCastException while storing or caching is logged instead of failing the whole
          // fetch.
          CrashLogger.logException(ccEx)
        }
      } else {
        invitationList = loadInvitationsFromCache()
      }
    }

    invitationList.forEach { invitation ->
      if (invitation.invitee != null && invitation.inviter != null) {
        invitation.invitee.invitationId = invitation.id
        invitation.inviter.invitationId = invitation.id

        // The other party is marked INBOUND when the current user was invited and OUTBOUND when
        // the current user sent the invitation; the equality test uses Attendee's equals.
        if (invitation.invitee == GlobalsUtil.CURRENT_USER) {
          invitation.inviter.connectionStatus = Attendee.ConnectionStatus.INBOUND
        } else if (invitation.inviter == GlobalsUtil.CURRENT_USER) {
          invitation.invitee.connectionStatus = Attendee.ConnectionStatus.OUTBOUND
        }
      }
    }

    // Inside a guide, keep only the invitations made for that guide
    if (guideId != NO_GUIDE_VALUE && !invitationList.isNullOrEmpty()) {
      val iter = invitationList.iterator()
      while (iter.hasNext()) {
        // The guide id is compared as a string against the invitation's guide id.
        if (iter.next().connectionGuide.id != guideId.toString()) {
          iter.remove()
        }
      }
    }
  }

  /**
   * Uses the same cache and request rules as getConnections; any IOException falls back to the
   * cache whatever its age.
   */
  private fun getSuggestedConnections() {
    if (shouldLoadFromCache(suggestedConnectionCache.lastTimeChecked)) {
      suggestedConnectionList = loadSuggestedConnectionsFromCache()
    }

    if (shouldRequestNewDataIfLoggedIn(suggestedConnectionList.isNullOrEmpty())) {
      try {
      val suggestedConnections: MutableList<SuggestedConnection> = mutableListOf()

      // Without a product identifier nothing is requested, so the list ends up empty and the cache
      // is left untouched.
      if (productIdentifier.isNotEmpty()) {
        var response = api.getSuggestedConnections(productIdentifier).execute().body() as? PaginatedResponse<SuggestedConnection>

        while (response?.results != null) {
          suggestedConnections.addAll(response.results)
          // The break leaves the loop, so the assignment only takes effect when there is a next
          // page.
          response = if (response.next != null) {
            api.getMoreSuggestedConnections(response.next).execute().body()
          } else {
            break
          }
        }
      }

      cacheSuggestedConnections(suggestedConnections)
      suggestedConnectionList = suggestedConnections
      } catch (ignored: IOException) {
        suggestedConnectionList = loadSuggestedConnectionsFromCache()
      }
    }
  }

  /**
   * Builds a map from legacyUserId to the other party of each connection and invitation, then
   * copies status, guide name and ids onto every attendee and suggested user with the same id.
   * Nothing happens when no user is logged in.
   */
  private fun assignConnectionStatus() {
    if (currentUser != null) {
      val connectionUsers: MutableMap<String, Attendee> = mutableMapOf()

      connectionList.forEach {
        if (connectionUserFactory.getConnectionUser(it) != null) {
          val user = connectionUserFactory.getConnectionUser(it)
          if (user != null) {
            connectionUsers[user.legacyUserId] = user
          }
        }
      }
      // Invitation entries are added after connections, so they overwrite a connection entry for
      // the same user id: the other party's, the inviter (INBOUND) of a request to the current user.
      invitationList.forEach {
        if (GlobalsUtil.CURRENT_USER == it.inviter || GlobalsUtil.CURRENT_USER == it.invitee) {
          val other = if (GlobalsUtil.CURRENT_USER == it.invitee) it.inviter else it.invitee
          connectionUsers[other.legacyUserId] = other
        }
      }
      attendeeList.forEach {
        if (connectionUsers.containsKey(it.legacyUserId)) {
          val user = connectionUsers[it.legacyUserId]
          it.connectionStatus = user!!.connectionStatus
          it.connectionGuideName = user.connectionGuideName
          it.connectionId = user.connectionId
          it.invitationId = user.invitationId
        }
      }
      suggestedConnectionList.forEach {
        if (connectionUsers.containsKey(it.user.legacyUserId)) {
          val user = connectionUsers[it.user.legacyUserId]
          it.user.connectionStatus = user!!.connectionStatus
          it.user.connectionGuideName = user.connectionGuideName
          it.user.connectionId = user.connectionId
          it.user.invitationId = user.invitationId
        }
      }
    }
  }

  /**
   * The fresh list goes first, and distinctBy keeps the first record per attendeeId, so fresh
   * records replace cached ones. Example: fresh [A'(1)] plus cached [A(1), B(2)] gives [A', A, B],
   * then [A', B], before the filter keeps checked-in, unremoved attendees.
   */
  private fun joinAttendeesListsFilteringIsCheckedIn(
    attendees: List<Attendee>?,
    newAttendees: List<Attendee>?,
  ): List<Attendee> {
    return if (attendees != null && newAttendees != null) {
      newAttendees.plus(attendees).distinctBy {
        it.attendeeId
      }.filter {
        it.isCheckedIn() && it.removedAt == null
      }
    } else {
      // Reached only when a list is null; the fresh list is then returned as it is, without
      // filtering.
      newAttendees ?: Collections.emptyList()
    }
  }

  /**
   * An empty list leaves both the cache and its check time unchanged, so the next run requests
   * again.
   */
  private fun cacheAttendees(attendees: List<Attendee?>, time: Long) {
    if (!attendees.isNullOrEmpty()) {
      attendeeCache.deleteAll()
      attendeeCache.write(attendees)
      attendeeCache.updateLastTimeChecked(time)
    }
  }

  private fun cacheConnections(connections: List<Connection>?) {
    if (!connections.isNullOrEmpty()) {
      // New rows are written only if the old ones were deleted, but the check time is updated
      // either way.
      if (connectionCache.deleteAll(true)) {
        connectionCache.write(connections)
      }
      connectionCache.updateLastTimeChecked()
    }
  }

  private fun cacheInvitations(invitations: List<Invitation>?) {
    if (!invitations.isNullOrEmpty()) {
      if (invitationCache.deleteAll(true)) {
        invitationCache.write(invitations)
      }
      invitationCache.updateLastTimeChecked()
    }
  }

  private fun cacheSuggestedConnections(suggestedConnections: List<SuggestedConnection>?) {
    if (!suggestedConnections.isNullOrEmpty()) {
      if (suggestedConnectionCache.deleteAll(true)) {
        suggestedConnectionCache.write(suggestedConnections)
      }
      suggestedConnectionCache.updateLastTimeChecked()
    }
  }

  private fun loadAttendeesFromCache(): List<Attendee> {
    // An empty cache gives an empty list rather than whatever the cache getter would return.
    return if (attendeeCache.count() > 0) {
      attendeeCache.attendees
    } else {
      Collections.emptyList()
    }
  }

  private fun loadConnectionsFromCache(): List<Connection> {
    return if (connectionCache.count() > 0) {
      connectionCache.connections
    } else {
      Collections.emptyList()
    }
  }

  /**
   * Returns a mutable list so that getInvitations can filter it in place.
   */
  private fun loadInvitationsFromCache(): MutableList<Invitation> {
    return if (invitationCache.count() > 0) {
      invitationCache.invitations
    } else {
      mutableListOf()
    }
  }

  private fun loadSuggestedConnectionsFromCache(): List<SuggestedConnection> {
    return if (suggestedConnectionCache.count() > 0) {
      suggestedConnectionCache.suggestedConnections ?: Collections.emptyList()
    } else {
      Collections.emptyList()
    }
  }

  private fun constructResultObject(
    attendees: List<Attendee>,
    connections: List<Connection>,
    invitations: List<Invitation>,
    suggestedConnections: List<SuggestedConnection>,
  ): NetworkingDataFetchResult {
    // Sets connection fields on the attendee and suggestion objects in the fields; these are the
    // same lists passed in here, so the result sees the changes.
    assignConnectionStatus()

    val result = NetworkingDataFetchResult()
    result.attendees = attendees
    result.connections = connections
    result.invitations = invitations
    result.suggestedConnections = suggestedConnections

    return result
  }

  fun interface Listener {
    fun onAllNetworkingDataFetched(p0: NetworkingDataFetchResult)
  }

  /**
   * Carries the four lists to the listener; each starts empty, so an unset list is never null.
   */
  inner class NetworkingDataFetchResult {
    var attendees: List<Attendee>
    var connections: List<Connection>
    var invitations: List<Invitation>
    var suggestedConnections: List<SuggestedConnection>

    init {
      this.attendees = Collections.emptyList()
      this.connections = Collections.emptyList()
      this.invitations = Collections.emptyList()
      this.suggestedConnections = Collections.emptyList()
    }
  }

  private fun shouldRequestNewData(isListNullOrEmpty: Boolean): Boolean {
    // Requests only when the network is available, and then only when forced or the current list
    // is empty.
    return (force || isListNullOrEmpty)
      && NetworkUtil.isNetworkAvailable(context)
  }

  private fun shouldRequestNewDataIfLoggedIn(isListNullOrEmpty: Boolean): Boolean {
    return jwt.isNullOrEmpty().not() && shouldRequestNewData(isListNullOrEmpty)
  }

  private fun shouldLoadFromCache(lastChecked: Long): Boolean {
    // A stored time of 0 means the cache was never checked, so it is never treated as fresh.
    return lastChecked != 0L && System.currentTimeMillis() - lastChecked < DATA_UPDATE_INTERVAL_MS
  }
}
