/*
 * Searches guide content in two stages and publishes the combined, sectioned list for a list view.
 * doMySearch runs a local database query from GuidebookDBAdapter.newSearch on a background thread,
 * groups events and POIs into sections keyed by category or track, and drops gated POIs. It then
 * launches the online live search in a coroutine and sends a message to a SearchHandler. Each
 * search gets an id, and starting a new search marks the previous id cancelled, so only the newest
 * search publishes allSearchResults, numEvents, numPOIs and a fresh SearchAdapter before the
 * caller's handler is told. setGuide must be called first, because event times and the online
 * search read the shared guide summary with non-null assertions.
 */
package com.sydato.android.persistence

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.sydato.android.R
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.model.Event
import com.sydato.android.model.GBObject
import com.sydato.android.model.POI
import com.sydato.android.rest.api.GuideContentSearchAPI
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.DateUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.await

class GBSearchAdapter {
    /**
     * Replaced by a new SearchAdapter each time a non-cancelled search is delivered, so callers
     * should read it after their handler receives the message.
     */
    @JvmField
    var newSearchAdapter: SearchAdapter? = null

    // Variables for views
    var allSearchResults: ArrayList<GBObject>? = null
        private set
    /**
     * Source of the local search cursor. It is read when the search thread runs, so setAdapter
     * affects searches started afterwards.
     */
    private var mAdapter: GuidebookDBAdapter
    private val context: Context
    private val header: View
    private val productIdentifier: String
    var activity: Activity? = null

    var scheme = 0
    /**
     * DEFAULT_THEME unless the seven-argument constructor sets it. It is passed to every new
     * SearchAdapter to pick the row and header layouts.
     */
    var theme: Int
    /**
     * Passed unchanged to newSearch. The five-argument constructor sets it to true.
     */
    private var sort: Boolean

    /**
     * Maps a catTrack key to its display title. getView dereferences it with a non-null assertion
     * when it draws a divider.
     */
    private var categoryTitles: HashMap<String, String>? = null
    /**
     * Pairs of (track id, (title, color)) loaded at construction. getTrackColor scans it in order.
     */
    private var trackColors: ArrayList<Pair<String, Pair<String, String>>>? = null

    // Counter for search
    private var searchIdCounter = 0
    /**
     * Search id to cancelled flag. Each doMySearch call stores false for its own id and true for
     * the id just before it. handleMessage checks its own id here before publishing anything.
     */
    private val cancelSearch = HashMap<Int, Boolean>()
    private var searchThread: Thread? = null
    private var handler: Handler? = null

    /**
     * Overwritten from the delivering SearchHandler when results are published, and left untouched
     * by cancelled searches.
     */
    var numEvents: Int
    var numPOIs: Int
    /**
     * True only when the seven-argument constructor receives MAP_THEME. It is passed to newSearch.
     */
    private var gmaps = false

    /**
     * One handler per search holds that search's results until delivery. The background thread and
     * the coroutine fill the new* fields, and handleMessage copies them onto the outer adapter.
     * Handler() binds to the Looper of the thread that calls doMySearch, so that thread must have
     * one, and handleMessage runs there.
     */
    protected inner class SearchHandler : Handler() {
        var searchId: Int
        var newDividers: ArrayList<String> = ArrayList()
        var newSearchResults: ArrayList<GBObject>? = null
        var newSearchResultMap: HashMap<String, ArrayList<GBObject>?>? = null
        var newNumEvents: Int
        var newNumPOIs: Int

        init {
            searchId = 0
            newNumEvents = 0
            newNumPOIs = 0
        }

        override fun handleMessage(msg: Message) {
          // A newer doMySearch has flipped this id to true. The stale results are dropped and the
          // caller's handler gets no message. For example, if searches 0 and 1 overlap and 0
          // finishes last, cancelSearch[0] is true and it returns here.
          if (cancelSearch[searchId]!!) return
          allSearchResults = this.newSearchResults
          numEvents = newNumEvents
          numPOIs = newNumPOIs

          // The outgoing adapter is notified before it is replaced. The new adapter is built over
          // the freshly published allSearchResults list.
          if (newSearchAdapter != null) {
            newSearchAdapter!!.notifyDataSetChanged()
          }
          newSearchAdapter = SearchAdapter(
            context,
            R.layout.searchresultsrow,
            allSearchResults,
            theme,
            header
          )
          // A new Message is built because msg is still being dispatched and cannot be sent again.
          // Only its bundle, which carries "query", is copied. The target is whichever handler the
          // latest doMySearch stored.
          val mess = Message()
          mess.setData(msg.getData())
          handler!!.sendMessage(mess)
        }
    }

    /**
     * Looks up the POI in the current guide session's POI-to-category table. Only the first row
     * counts when a POI is in several categories, and "" is returned when it has none.
     */
    private fun getCategoryIdFromPoiId(poiId: String): String {
        val queryBuilder = Persistence.GUIDE_SESSION.get(GlobalsUtil.GUIDE_ID).getGuidePoiCategoryLookupDao()
            .queryBuilder()
            .where(GuidePoiCategoryLookupDao.Properties.PoiId.eq(poiId))
        val cats = queryBuilder.list()
        return if (cats.size > 0) {
            cats[0].getPoiCategoryId().toString()
        } else {
            ""
        }
    }

    /**
     * Reads the "track" query parameter of the menu item's URL, so a URL ending "?track=12" yields
     * "12". The result is null when the parameter is absent.
     */
    private fun getScheduleTrackFromMenuItem(menuItem: GuideMenuItem): String? {
        return Uri.parse(menuItem.getUrl()).getQueryParameter("track")
    }

    /**
     * Linear scan by track id that returns the (title, color) pair, or null when the id is not
     * listed.
     */
    private fun getTrackColor(trackId: String): Pair<String, String>? {
        for (track in trackColors!!) {
            if (track.first == trackId) {
                return track.second
            }
        }

        return null
    }

    /**
     * The user id is the attendee id as text when a current user exists and the attendee id is not
     * -1, and otherwise "". The gating decision itself is made by the guide's gated feature
     * persistence.
     */
    private fun isGatedFeature(categoryId: String, contentType: String): Boolean {
        val guideId = GlobalsUtil.GUIDE_ID
        val userId = if (GlobalsUtil.CURRENT_USER != null && RegisterUserManager.get().getAttendeeId() != -1L) {
            "" + RegisterUserManager.get().getAttendeeId()
        } else ""
        return Persistence.GATED_FEATURE_PERSISTENCE.get(guideId).isGatedFeature(userId, categoryId, contentType)
    }

    /**
     * Counts how many of the event's tracks appear among the menu tracks. With menu tracks ["3",
     * null] and event tracks ["3", "7"], the count is 1.
     */
    private fun scheduleTracksInMenuCount(menuItemTracks: List<String?>, eventTracks: Array<String>): Int =
        eventTracks.count { menuItemTracks.contains(it) }

    /**
     * Keeps sections in first-seen order. A new key gets a one-element array, its value flagged as
     * title, and an entry appended to keyIndex. A repeated key gets a new array with the value
     * appended, because arrays cannot grow in place.
     */
    fun addOrAppendValue(
        map: HashMap<String, Array<GBObject>>,
        keyIndex: ArrayList<String>,
        key: String,
        value: GBObject,
    ) {
        if (map.containsKey(key)) {
            map[key] = map[key]!! + value
        } else {
            value.title = true
            map[key] = arrayOf(value)
            keyIndex.add(key)
        }
    }

    /**
     * Returns the live search hits as a flat array. Null queries and queries shorter than two
     * characters return an empty array without a network call. Any exception inside the call is
     * logged, and the hits already added by then are still returned.
     */
    suspend fun doMyOnlineSearch(query: String?, handler: Handler?, prepopulate: Boolean): Array<Any> {
        val map = HashMap<String, Array<GBObject>>()
        val keyIndex = ArrayList<String>()
        val callApi: GuideContentSearchAPI = RetrofitProvider.newBuilderApi(GuideContentSearchAPI::class.java)

        // Empty string when there is no session data, so the API always receives a non-null value.
        val sessionData = BaseSessionState.getInstance().getData() ?: ""

        var gbObject: GBObject
        if (query == null) return arrayOf()

        if (query.length >= 2) {
            // in this area we make a call a check off the results
            try {
                // If setGuide was never called, this assertion throws inside the try, and the
                // online search contributes nothing.
                val id = mGuideSummary!!.id
                val results = callApi.liveSearch(id, query, "pdffile", sessionData)!!
                    .await()

                if (results != null && results.size > 0) {
                    var searchResultPosition = 0
                    for (gateSearchItem in results) {
                        val gatedLists = gateSearchItem.gatedLists
                        // Only the first gated list decides. A hit with no gated list is always
                        // kept.
                        val gatedListId = gatedLists?.getOrNull(0)?.toString()

                        if (gatedListId == null || isGatedFeature(
                                gatedListId,
                                GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST
                            )
                        ) {
                            gbObject = POI(
                                gateSearchItem.name,
                                "",
                                gateSearchItem.id,
                                "pdffile",
                                gateSearchItem.gbUrl,
                                gateSearchItem.label
                            )

                            // Only the first kept hit is marked here. addOrAppendValue marks the
                            // same item when it creates the "live" section.
                            if (searchResultPosition == 0) {
                                gbObject.title = true
                            }

                            searchResultPosition++

                            addOrAppendValue(map, keyIndex, "live", gbObject)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("FAIL", e.toString())
            }
        }

        // Flattens the sections in keyIndex order. Only the "live" key is ever used in this
        // method.
        val ret = ArrayList<GBObject>()
        for (key in keyIndex) {
            val values = map[key]!!
            for (v in values) {
                ret.add(v)
            }
        }

        return ret.toTypedArray()
    }

    /**
     * Starts an asynchronous search and returns at once. Results reach the caller only through the
     * message sent to handler, and only if no later search has started. A search can also end
     * silently when newSearch gives no usable cursor.
     */
    fun doMySearch(query: String?, headers: ArrayList<String>?, headersType: ArrayList<String>?, handler: Handler?, prepopulate: Boolean) {
        val sHandler: SearchHandler = SearchHandler()

        // Example: the third call gets id 2, sets cancelSearch[1] to true and cancelSearch[2] to
        // false, and leaves the counter at 3. Earlier ids were already flipped by their own
        // successors.
        sHandler.searchId = searchIdCounter
        if (searchIdCounter > 0) {
            cancelSearch[searchIdCounter - 1] = true
        }
        cancelSearch[searchIdCounter++] = false

        // Stored on the instance rather than on sHandler, so a delivered search replies to the
        // handler of the most recent call.
        this.handler = handler

        val thread = Thread(Runnable {
          // Fresh collections for this search, so nothing from an earlier SearchHandler leaks in.
          sHandler.newSearchResults = ArrayList()
          sHandler.newSearchResultMap = HashMap()
          sHandler.newDividers = ArrayList()
          sHandler.newNumEvents = 0
          sHandler.newNumPOIs = 0
          // Any "Schedule" menu item makes every event searchable. Without one, an event is shown
          // only if one of its tracks is linked from a "Schedule Track" menu item.
          val trackMenus = GuideUtil.getMenuItemsWithPurpose(this.context, GlobalsUtil.GUIDE!!, "Schedule")
          val hasSchedule = trackMenus.size > 0
          val menuItems = GuideUtil.getMenuItemsWithPurpose(this.context, GlobalsUtil.GUIDE!!, "Schedule Track")
          val scheduleTracksUsed = ArrayList<String?>()

          for (menuItem in menuItems) {
            scheduleTracksUsed.add(getScheduleTrackFromMenuItem(menuItem))
          }

          if (query != null) {
            val searchResults = mAdapter.newSearch(sort, query, gmaps, prepopulate)
            if (searchResults != null && !searchResults.isClosed()) {
              Log.d("Guidebook", "Retrieved the search results....")
              // Column indexes are resolved once per cursor. getColumnIndex returns -1 for a
              // missing column, and only SNIPPET is checked for that.
              val TYPE = searchResults.getColumnIndex("type")
              val NAME = searchResults.getColumnIndex("name")
              val SNIPPET = searchResults.getColumnIndex("snippet")
              val CATORTRACK = searchResults.getColumnIndex("catOrTrack")
              val OBJID = searchResults.getColumnIndex("obj_id")
              val LOCATION = searchResults.getColumnIndex("location")
              val LABEL = searchResults.getColumnIndex("label")
              val STARTTIME = searchResults.getColumnIndex("startTime")
              val ENDTIME = searchResults.getColumnIndex("endTime")

              var gbObject: GBObject?
              if (searchResults.getCount() != 0) {
                // The current row is read before the first moveToNext, so the cursor must already
                // be on its first row when newSearch returns it.
                do {
                  // Events split catOrTrack on "|" and drop trailing empty pieces, so "3|7|"
                  // becomes ["3", "7"].
                  if (searchResults.getString(TYPE) == "event") {
                    //Add a new entry for each category separated by |
                    val catsOrTracks = searchResults.getString(CATORTRACK).split("\\|".toRegex()).toTypedArray().dropLastWhile { it.isEmpty() }
                      .toTypedArray()

                    // If there is a schedule menu item or there is 1 or more tracks
                    // that match menu links to schedule tracks
                    if (hasSchedule || scheduleTracksInMenuCount(scheduleTracksUsed, catsOrTracks) > 0) {
                      // Each event is added once to the "" section with an empty catTrack, then
                      // once more for each non-empty track. An event in tracks "3" and "7"
                      // therefore appears three times.
                      gbObject = Event(
                        searchResults.getString(NAME),
                        "",
                        searchResults.getString(OBJID),
                        "",
                        searchResults.getString(LOCATION),
                        searchResults.getString(STARTTIME),
                        searchResults.getString(ENDTIME),
                        mGuideSummary!!.timeZone
                      )

                      if (SNIPPET != -1) {
                        gbObject.setSnippet(searchResults.getString(SNIPPET))
                      }
                      // The "allday" value counts as true only when it equals "1", compared
                      // without case.
                      gbObject.allDay = searchResults.getString(searchResults.getColumnIndex("allday"))
                        .equals("1", true)
                      // The first event to reach the "" section creates it, gets the title flag,
                      // and records "" as a divider in first-seen order.
                      if (sHandler.newSearchResultMap!!.containsKey("")) {
                        sHandler.newSearchResultMap!![""]!!.add(gbObject)
                      } else {
                        val newList = ArrayList<GBObject>()
                        gbObject.title = true
                        newList.add(gbObject)
                        sHandler.newSearchResultMap!![""] = newList
                        sHandler.newDividers.add("")
                      }

                      for (cas in catsOrTracks) {
                        // Empty pieces in the middle, as in "3||7", add no section.
                        if (cas != "") {
                          gbObject = Event(
                            searchResults.getString(NAME),
                            "",
                            searchResults.getString(OBJID),
                            cas,
                            searchResults.getString(LOCATION),
                            searchResults.getString(STARTTIME),
                            searchResults.getString(ENDTIME),
                            mGuideSummary!!.timeZone
                          )

                          if (SNIPPET != -1) {
                            gbObject.setSnippet(searchResults.getString(SNIPPET))
                          }

                          gbObject.allDay =
                            searchResults.getString(searchResults.getColumnIndex("allday")).equals("1", true)

                          if (sHandler.newSearchResultMap!!.containsKey(cas)) {
                            sHandler.newSearchResultMap!![cas]!!.add(gbObject)
                          } else {
                            val newList = ArrayList<GBObject>()
                            gbObject.title = true
                            newList.add(gbObject)
                            sHandler.newSearchResultMap!![cas] = newList
                            sHandler.newDividers.add(cas)
                          }
                        }
                      }
                    }
                  }

                  // POIs with no catOrTrack get a section keyed by their own name, which also
                  // serves as catTrack. The title flag is not set here.
                  if (searchResults.getString(TYPE) == "poi") {
                    val catOrTrack = searchResults.getString(CATORTRACK)
                    if (catOrTrack == null) {
                      gbObject = POI(
                        searchResults.getString(NAME),
                        "",
                        searchResults.getString(OBJID),
                        searchResults.getString(NAME),
                        searchResults.getString(LOCATION),
                        searchResults.getString(LABEL)
                      )

                      val newList = ArrayList<GBObject>()
                      newList.add(gbObject)

                      sHandler.newSearchResultMap!![searchResults.getString(NAME)] = newList
                      sHandler.newDividers.add(searchResults.getString(NAME))
                    } else {
                      // One POI copy is made per piece with that piece as catTrack. No check for
                      // empty pieces is made here.
                      val catsOrTracks = searchResults.getString(CATORTRACK).split("\\|".toRegex()).toTypedArray().dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                      for (cas in catsOrTracks) {
                        gbObject = POI(
                          searchResults.getString(NAME),
                          "",
                          searchResults.getString(OBJID),
                          cas,
                          searchResults.getString(LOCATION),
                          searchResults.getString(LABEL)
                        )

                        if (SNIPPET != -1) {
                          gbObject.setSnippet(searchResults.getString(SNIPPET))
                        }

                        if (sHandler.newSearchResultMap!!.containsKey(cas)) {
                          sHandler.newSearchResultMap!![cas]!!.add(gbObject)
                        } else {
                          val newList = ArrayList<GBObject>()
                          gbObject.title = true
                          newList.add(gbObject)
                          sHandler.newSearchResultMap!![cas] = newList
                          sHandler.newDividers.add(cas)
                        }
                      }
                    }
                  }
                } while (searchResults.moveToNext())
              }
              // The cursor is closed here on the path that read rows. The early return below only
              // runs when the cursor is null or already closed.
              searchResults.close()
            } else {
              // No usable cursor: the search ends without results or a reply
              return@Runnable
            }
          }

          // Flattens sections in divider order into newSearchResults. Events pass straight
          // through. A POI copy is kept only when its first category id is non-empty and that
          // category passes the gated check, so a POI with no lookup row is dropped.
          for (divider in sHandler.newDividers) {
            val sectionResults = sHandler.newSearchResultMap!![divider]
            for (search in sectionResults!!) {
              if (search.getType() == "poi") {
                // Check poi id for gated feature
                val poiId = search.getIdString()
                // One database query per POI copy, so a POI listed in three categories is looked
                // up three times.
                val gatedCategoryId = getCategoryIdFromPoiId(poiId)
                if (gatedCategoryId != null && gatedCategoryId != "" &&
                  isGatedFeature(gatedCategoryId, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)
                ) {
                  sHandler.newSearchResults!!.add(search)
                }
              } else {
                sHandler.newSearchResults!!.add(search)
              }
            }
          }

          // The online hits are appended after all local results. Only then is the "query" message
          // posted to sHandler, whose handleMessage runs on the Looper it was created on.
          GlobalScope.launch(Dispatchers.IO) {
            val onlineResults = doMyOnlineSearch(query, handler, prepopulate)
            for (onlineResult in onlineResults) {
              // doMyOnlineSearch returns Array<Any>, but every element is a GBObject.
              sHandler.newSearchResults!!.add(onlineResult as GBObject)
            }

            val msg = Message()
            val b = Bundle()
            b.putString("query", query)
            msg.setData(b)
            sHandler.sendMessage(msg)
          }
      })
      // Only the latest thread is kept.
      searchThread = thread
      thread.start()
    }

    /**
     * Same search with no header lists.
     */
    fun doMySearch(query: String?, handler: Handler?, prepopulate: Boolean) {
        Log.d("Guidebook", "GBSearchAdapter - doMySearch(String query, Handler handler, boolean prepopulate")
        doMySearch(query, null, null, handler, prepopulate)
    }

    /**
     * Builds one object from the cursor's current row with the given track as catTrack. Events
     * carry allDay, and any type other than "event" or "poi" yields null.
     */
    fun objectWith(searchCursor: Cursor, track: String): GBObject? {
        val TYPE = searchCursor.getColumnIndex("type")
        val NAME = searchCursor.getColumnIndex("name")
        val SNIPPET = searchCursor.getColumnIndex("snippet")
        val OBJID = searchCursor.getColumnIndex("obj_id")
        val LOCATION = searchCursor.getColumnIndex("location")
        val LABEL = searchCursor.getColumnIndex("label")
        val STARTTIME = searchCursor.getColumnIndex("startTime")
        val ENDTIME = searchCursor.getColumnIndex("endTime")
        val type = searchCursor.getString(TYPE)
        if (type == "event") {
            val event = Event(
                searchCursor.getString(NAME),
                "",
                searchCursor.getString(OBJID),
                track,
                searchCursor.getString(LOCATION),
                searchCursor.getString(STARTTIME),
                searchCursor.getString(ENDTIME),
                mGuideSummary!!.timeZone
            )
            event.allDay = searchCursor.getString(searchCursor.getColumnIndex("allday")).equals("1", true)
            return event
        }

        val gbObject: GBObject? = if (type == "poi") {
            POI(
                searchCursor.getString(NAME),
                "",
                searchCursor.getString(OBJID),
                track,
                searchCursor.getString(LOCATION),
                searchCursor.getString(LABEL)
            )
        } else {
            null
        }

        // Events return early, so only POIs get a snippet here
        if (SNIPPET != -1 && gbObject != null) {
            gbObject.setSnippet(searchCursor.getString(SNIPPET))
        }
        return gbObject
    }

    /**
     * Replaces the cursor source for searches whose thread reads mAdapter afterwards.
     */
    fun setAdapter(adapter: GuidebookDBAdapter) {
        this.mAdapter = adapter
    }

    /**
     * Delegates first, so the shorter constructor's defaults are set and then overridden here.
     * gmaps is set only after that constructor body has already run.
     */
    constructor(
        context: Context,
        extras: Bundle?,
        prodId: String,
        theme: Int,
        sort: Boolean,
        mAdapter: GuidebookDBAdapter,
        header: View,
      ) : this(context, extras, prodId, mAdapter, header) {
        this.theme = theme
        this.sort = sort

        if (theme == MAP_THEME) {
            gmaps = true
        }
    }

    /**
     * The context must be an Activity, because the cast throws otherwise.
     */
    constructor(context: Context, extras: Bundle?, prodId: String, mAdapter: GuidebookDBAdapter, header: View) {
        Log.d("Guidebook", "Searchable  being created")
        searchIdCounter = 0
        sort = true
        this.mAdapter = mAdapter

        this.context = context
        this.activity = context as Activity
        this.header = header
        theme = DEFAULT_THEME
        numEvents = 0
        numPOIs = 0

        // These are companion fields, so the most recently constructed adapter sets them for every
        // instance. scheduleType and scheduleTrack become null when the extras lack them, while
        // searchingActivity keeps its old value.
        if (extras != null) {
            val searchingActivityExtra = extras.getString("searchingActivity")
            if (searchingActivityExtra != null) {
                searchingActivity = searchingActivityExtra
            }
            scheduleType = extras.getString("scheduleType")
            scheduleTrack = extras.getString("scheduleTrack")
        }

        productIdentifier = prodId
        // A second adapter over the same product is opened just to load category titles and track
        // colors.
        val dbAdapter = GuidebookDBAdapter(
            context,
            prodId
        )
        // gmaps is still false here on both constructor paths, since it is assigned only after
        // this body returns. As a result, categoryTitles and trackColors are loaded every time,
        // and getView relies on both being non-null.
        if (!gmaps) {
            dbAdapter.open()
            categoryTitles = dbAdapter.getCategoryTitles()
            trackColors = dbAdapter.getTrackTitleColors()
        }
    }

    /**
     * Every row uses one layout with a hidden section divider at its top. An item whose title flag
     * is true shows that divider, so sections need no separate view type.
     */
    inner class SearchAdapter : ArrayAdapter<Any> {
        var searchResultRow = 0
        var searchResultsHeader = 0
        private val mInflater: LayoutInflater

        constructor(
            context: Context?,
            textViewResourceId: Int,
            objects: ArrayList<GBObject>?,
            theme: Int,
            headerHolder: View?,
          ) : super(context!!, textViewResourceId, objects!! as List<Any?>) {
            this.mInflater = LayoutInflater.from(context)
            // Sets up the time formatter that getView uses for event subtitles.
            DateUtil.initializeTimeFormatter(context)
            setTheme(theme)
        }

        /**
         * Only DEFAULT_THEME and MAP_THEME pick layouts. Any other value leaves both layout ids
         * unchanged, which is 0 on a new adapter.
         */
        fun setTheme(theme: Int) {
            when (theme) {
                DEFAULT_THEME -> {
                    searchResultsHeader = R.layout.searchresultsheader
                    searchResultRow = R.layout.searchresultsrow
                }

                MAP_THEME -> {
                    searchResultsHeader = R.layout.searchresultsheadermap
                    searchResultRow = R.layout.searchresultsrowmap
                }

                else -> {}
            }
        } // TODO Add custom themes.

        /**
         * Rows are recycled through convertView, so every branch below sets each optional view's
         * visibility explicitly. Otherwise a divider, color pin or subtitle from an earlier item
         * would stay visible.
         */
        override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
            val ret: View = convertView ?: mInflater.inflate(searchResultRow, parent, false)

            val post = getItem(pos) as GBObject?
            val res: Resources = ret.getContext().getResources()
            var ttlViewHolder: View
            //initialize the section header view
            if (post!!.title == true) {
                ttlViewHolder = ret.findViewById(R.id.searchDividerContainer)
                ttlViewHolder.setVisibility(View.VISIBLE)
                var ttl = ttlViewHolder.findViewById<TextView>(R.id.searchDividerTitle)

                // Looked up by catTrack. For an event copy in track "7" whose entry is
                // ("Keynotes", "#FF0000"), the divider reads "Keynotes" and the pin is tinted red.
                val trackLevelColor = getTrackColor(post.getCatTrack())
                if (trackLevelColor != null && !trackLevelColor.first.isNullOrEmpty()) {
                    val trackTitle = trackLevelColor.first
                    ttl.setText(trackTitle)
                } else {
                    val trackOrCategoryTtl: String? = if (categoryTitles!![post.getCatTrack()] != null) {
                        categoryTitles!![post.getCatTrack()]
                    } else {
                        post.getName()
                    }

                    if (!trackOrCategoryTtl.isNullOrEmpty()) {
                        ttl.setText(trackOrCategoryTtl)
                    } else {
                        ttlViewHolder.setVisibility(View.GONE)
                    }
                }

                // The color pin and its overlay only show for events whose track has a color other than "None"
                if (post.getType() == "event") {
                    val colorPin = trackLevelColor?.second
                    if (trackLevelColor != null && !colorPin.isNullOrEmpty()) {
                        // Surrounding spaces are trimmed before comparing with "None", so " None "
                        // also hides the pin.
                        if ((colorPin as CharSequence).trim { it <= ' ' }.toString() != "None") {
                            val dividerOverlay = ret.findViewById<View>(R.id.dividerSchedColorOverlay)
                            dividerOverlay.setVisibility(View.VISIBLE)

                            val colorPinView = ret.findViewById<View>(R.id.dividerSchedColor)
                            val colorPinImageView = colorPinView as ImageView
                            colorPinImageView.setImageBitmap(
                                BitmapFactory.decodeResource(
                                    getContext().getResources(),
                                    R.drawable.track_color_box
                                )
                            )
                            colorPinImageView.setVisibility(View.VISIBLE)
                            // MULTIPLY tints the track_color_box bitmap with the parsed color.
                            colorPinImageView.setColorFilter(Color.parseColor(colorPin), PorterDuff.Mode.MULTIPLY)
                        } else {
                            val colorPinView = ret.findViewById<View>(R.id.dividerSchedColor)
                            if (colorPinView != null) {
                                colorPinView.setVisibility(View.GONE)
                            }

                            val colorPinOverlay = ret.findViewById<View>(R.id.dividerSchedColorOverlay)
                            if (colorPinOverlay != null) {
                                colorPinOverlay.setVisibility(View.GONE)
                            }
                        }
                    } else {
                        val colorPinView = ret.findViewById<View>(R.id.dividerSchedColor)
                        if (colorPinView != null) {
                            colorPinView.setVisibility(View.GONE)
                        }

                        val colorPinOverlay = ret.findViewById<View>(R.id.dividerSchedColorOverlay)
                        if (colorPinOverlay != null) {
                            colorPinOverlay.setVisibility(View.GONE)
                        }
                    }
                } else {
                    val colorPinView = ret.findViewById<View>(R.id.dividerSchedColor)
                    if (colorPinView != null) {
                        colorPinView.setVisibility(View.GONE)
                    }

                    val colorPinOverlay = ret.findViewById<View>(R.id.dividerSchedColorOverlay)
                    if (colorPinOverlay != null) {
                        colorPinOverlay.setVisibility(View.GONE)
                    }
                }
            } else {
                // Rows that do not start a section hide the recycled divider.
                ttlViewHolder = ret.findViewById(R.id.searchDividerContainer)
                ttlViewHolder.setVisibility(View.GONE)
            }

            // The POI subtitle is "label, location" when both exist, otherwise whichever one
            // exists. With label "Hall A" and location "Level 2" it reads "Hall A, Level 2". It is
            // hidden when both are empty.
            if (post.getType() == "poi") {
                val details: TextView = ret.findViewById(R.id.searchResultsSubtitle)
                details.setVisibility(View.VISIBLE)
                if (!post.getLabel().isNullOrEmpty() || !post.getLocation().isNullOrEmpty()) {
                    if (post.getLabel().isNullOrEmpty()) {
                        details.setText(post.getLocation())
                    } else {
                        details.setText(if ((post.getLocation().isNullOrEmpty())) { post.getLabel() } else { post.getLabel() + ", " + post.getLocation() })
                    }
                } else {
                    details.setVisibility(View.GONE)
                }
            } else {
                // Every non-"poi" item is cast to Event here.
                val details: TextView = ret.findViewById(R.id.searchResultsSubtitle)
                var timeString: String?
                if ((post as Event).allDay) {
                    timeString = res.getString(R.string.ALL_DAY_EVENT)
                } else {
                    val start = post.startDate
                    val end = post.endDate
                    if (start == null || end == null) {
                        if (start != null) {
                            timeString = DateUtil.getDateTimeString(
                                start,
                                mGuideSummary!!.timeZone
                            )
                        } else {
                            timeString = null
                        }
                    } else {
                        timeString = DateUtil.getDateTimeRangeString(
                            start, end, mGuideSummary!!.timeZone, false
                        )
                    }
                }
                if (timeString.isNullOrEmpty()) {
                    details.setVisibility(View.GONE)

                } else {
                    details.setText(timeString)
                    details.setVisibility(View.VISIBLE)
                }
            }

            // The details line is shown only when the snippet contains "<b>". A snippet without it
            // hides the line, even when it is non-empty.
            val details: TextView = ret.findViewById(R.id.searchResultsDetails)
            val bolds = ArrayList<String>()
            val snippet = post.getSnippet()
            var bb: Int
            var eb: Int
            // Example: for "a <b>cat</b> sat", bb is 2 and eb is 8, so "cat" is collected from
            // indexes 5 to 8.
            bb = snippet.indexOf("<b>")
            eb = snippet.indexOf("</b>")
            if (bb != -1) {
                bolds.add(snippet.substring(bb + 3, eb))
                // Later pairs are searched from the previous close tag. The loop stops when no
                // further pair is found or the close tag reaches the end of the snippet.
                while ((eb + 4) < snippet.length) {
                    bb = snippet.indexOf("<b>", eb)
                    eb = snippet.indexOf("</b>", eb + 4)

                    if (bb == -1 || eb == -1) {
                        break
                    }

                    bolds.add(snippet.substring(bb + 3, eb))
                }
                // The snippet is rendered as HTML first. Spans are then placed on the plain
                // rendered text, because tag offsets no longer match after rendering.
                details.setText(Html.fromHtml(snippet))
                val snipText = details.getText().toString()
                val ssb = SpannableStringBuilder(details.getText())
                // i carries forward, so a word bolded twice highlights successive occurrences. A
                // match on " cat" in "a cat sat" is found at 1, and i + 1 puts the span on "cat"
                // at 2 to 5.
                var i = 0
                for (bol in bolds) {
                    // Bolded "..." entries are not highlighted.
                    if (bol == "...") {
                        continue
                    }

                    i = snipText.indexOf(" " + bol, i)
                    if (i == -1) {
                        i = snipText.indexOf(bol + " ", i)
                    } else if (i == -1) {
                        i = snipText.indexOf("." + bol, i)
                    } else if (i == -1) {
                        i = snipText.indexOf(bol, i)
                    } else {
                        i = i + 1
                    }
                    if (i != -1) {
                        ssb.setSpan(
                            BackgroundColorSpan(
                                ret.getResources().getColor(R.color.pressed_tint_dark)
                            ), i, i + bol.length, 0
                        )
                    }
                }
                // SPANNABLE keeps the background spans in the TextView.
                details.setText(ssb, TextView.BufferType.SPANNABLE)
                details.setVisibility(View.VISIBLE)
            } else {
                details.setVisibility(View.GONE)
            }

            val TITLE: TextView = ret.findViewById(R.id.searchResultsTitle)
            TITLE.setText(post.getName())

            return ret
        }
    }

    /**
     * Shared by all adapter instances.
     */
    companion object {
        var prodIdent: String? = null
        const val DEFAULT_THEME: Int = 0
        const val MAP_THEME: Int = 1
        var searchingActivity: String? = null
        var scheduleType: String? = null
        var scheduleTrack: String? = null
        /**
         * Set through setGuide. The search thread, objectWith, getView's event times and the
         * online search all read it with a non-null assertion, so it must be set before they run.
         */
        private var mGuideSummary: GuideSummary? = null

        @JvmStatic
        fun setGuide(guide: GuideSummary?) {
            mGuideSummary = guide
        }
    }
}
