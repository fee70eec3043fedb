package com.sydato.android.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.ContextCompat
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.android.R
import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.model.UserSignInResponse
import com.sydato.attendees.PublicVisibilityApi
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.models.ThemeColor
import com.sydato.permissions.DaoPermissionPersister
import com.sydato.permissions.PermissionApi
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.BaseAppTheme
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideSessionManager
import com.sydato.persistence.Persistence
import com.sydato.persistence.Space
import com.sydato.persistence.cache.PaperCache
import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.DefaultThemeProvider
import com.sydato.persistence.spaces.SessionStateHelper
import com.sydato.persistence.spaces.SharedPreferencesCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.updatemanager.UpdateManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.ApiUtils
import com.sydato.rest.rest.BuilderInterceptor
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.ThemeManager
import com.sydato.util.NotificationChannelManager
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's state across its parts: what the app sets up when it starts (storage, the REST
 * clients and their headers, downloads, the spaces and the guides on the device, the theme), and
 * what changes when a guide opens and when the user signs in or out.
 */
object AppStateUtil {

    /** Guide downloads that run at the same time. */
    private const val MAX_CONCURRENT_DOWNLOADS = 2

    private val authHandler = object : BuilderInterceptor.AuthHandler {
        override fun getJwt(): String? = BaseSessionState.getInstance().data

        override fun onUnauthorized() {}
    }

    @JvmStatic
    fun onAppCreate(application: Application) {
        Persistence.setApplication(application)
        // The spaces come first: the REST headers name the current space.
        SpacesManager.init<BaseAppTheme>(
            AndroidSpaceFilePersister(application),
            DaoSpaceDbPersister(application),
            SharedPreferencesCurrentSpacePersister(application, defaultSpaceUid(application)),
            DefaultThemeProvider { defaultTheme(application) },
            SessionStateHelper { BaseSessionState.getInstance().isUserLoggedIn }
        )
        RetrofitProvider.init(application, authHandler)
        ApiUtils.init(application, authHandler, AppInfo(application))
        // The screens' permission checks read the signed-in user's permissions in the current space.
        PermissionManager.init(
            DaoPermissionPersister(application),
            GlobalsUtilCurrentUserProvider(),
            object : PermissionManager.CurrentSpaceProvider {
                override fun getCurrentSpaceUid(): String = SpacesManager.get().currentSpace.uid
            },
            RetrofitProvider.newBuilderApi(PermissionApi::class.java)
        )
        RxDownloader.init(Schedulers.io(), AndroidSchedulers.mainThread(), MAX_CONCURRENT_DOWNLOADS)
        // The caches (feed, likes, albums, attendees...) keep their books through Paper.
        PaperCache.initPaper(application)
        // Registers the signed-in user as an attendee of the guides opened (RegisterUserManager.get()).
        RegisterUserManager.onAppStart(application)
        // A user signed in before this start is the current user again, from its cache.
        if (BaseSessionState.getInstance().isUserLoggedIn) AccountUtil.loadCurrentUserFromCache(application)
        // An open guide's shell asks it for the guide's updates.
        UpdateManager.init(RetrofitProvider.newBuilderApi(UpdateApi::class.java))
        GuideSet.reInitialize(application, BaseSessionState.getInstance(), null)
        loadTheme(application)
        // The app's notifications (chat messages, reminders, ...) are posted on these channels.
        NotificationChannelManager.initialize(application)

        AnalyticsTrackerUtil.setAppIdProperty(application)
        AnalyticsTrackerUtil.setDeviceIdProperty(application)
        AnalyticsTrackerUtil.setMinAppVersionProperty(application)
    }

    /**
     * A new configuration (a new locale, a rotation) changes the app's resources; the headers
     * sent with each request are made again.
     */
    @JvmStatic
    fun onAppConfigurationChanged(context: Context, newConfig: Configuration) {
        ApiUtils.init(context, authHandler, AppInfo(context))
    }

    /**
     * The guide becomes the current guide: its guide session starts, and a guide that needs a
     * login has the user's access to it checked.
     */
    @JvmStatic
    fun onGuideOpen(context: Context, guide: Guide) {
        GlobalsUtil.setGuide(guide)
        GuideSessionManager.getInstance(null).startSession(guide.productIdentifier)
        if (guide.loginRequired) {
            GuideAccessManager.get().checkGuideAccess(guide)
        }
        // The signed-in user's permissions in the guide (its admin tools) are asked of the server.
        PermissionManager.getInstance().checkPermissions(guide)
    }

    /**
     * The user signed in: the session holds the user's token (sent with the app's requests from
     * now on) and the user is the current user, whose own data (My Schedule, meetings, to-dos)
     * syncs with the account's, and whose likes are fetched into the user's LikeCache.
     */
    @JvmStatic
    fun onUserSignedIn(jwt: String, user: User, context: Context) {
        BaseSessionState.getInstance().setData(jwt)
        AccountUtil.setCurrentUser(context, user)
        ApiUtils.updateAuthToken(context, authHandler)
        CurrentUserUpdatedEvent().postSticky()
        PermissionManager.getInstance().onCurrentUserChanged(GlobalsUtil.GUIDE)
        AccountUtil.sync(context)
        com.sydato.android.sync.LikeSync.syncLikes(context)
    }

    @JvmStatic
    fun onUserSignedIn(userData: UserSignInResponse.Data, context: Context) {
        onUserSignedIn(userData.jwt, userData.user, context)
    }

    /**
     * The user signed out: the session and the current user are cleared, and requests go without
     * a token.
     */
    @JvmStatic
    fun onUserSignedOut(context: Context?) {
        BaseSessionState.getInstance().setData(null)
        GlobalsUtil.CURRENT_USER = null
        AccountUtil.setCurrentUser(context, null)
        GlobalsUtil.GUIDES_PUBLIC_VISIBILITY.clear()
        ApiUtils.updateAuthToken(context, authHandler)
        CurrentUserUpdatedEvent().postSticky()
        PermissionManager.getInstance().onCurrentUserChanged(GlobalsUtil.GUIDE)
    }

    /**
     * Asks the server whether the user is publicly visible (checked in) among the guide's
     * attendees, and keeps the answer in GlobalsUtil.GUIDES_PUBLIC_VISIBILITY.
     */
    @JvmStatic
    fun checkPublicVisibilityForGuide(context: Context, guideId: Long) {
        RetrofitProvider.newBuilderApi(PublicVisibilityApi::class.java)
            .getPublicVisibility(guideId.toInt())
            .enqueue(object : Callback<Attendee> {
                override fun onResponse(call: Call<Attendee>, response: Response<Attendee>) {
                    val attendee = response.body()
                    if (response.isSuccessful && attendee != null) {
                        if (attendee.isCheckedIn) {
                            GlobalsUtil.GUIDES_PUBLIC_VISIBILITY.add(guideId)
                        } else {
                            GlobalsUtil.GUIDES_PUBLIC_VISIBILITY.remove(guideId)
                        }
                    }
                }

                override fun onFailure(call: Call<Attendee>, t: Throwable) {}
            })
    }

    /**
     * The theme of the current space becomes the app's theme, the one its screens are coloured
     * with.
     */
    @JvmStatic
    fun loadTheme(context: Context) {
        loadTheme(context, currentSpace())
    }

    /**
     * The app theme becomes the space's, over the default theme: a colour the space's theme leaves
     * out (or all, without one) is the app's. A space switch loads the new space's theme before
     * the space change is posted, so screens redraw in it.
     */
    @JvmStatic
    fun loadTheme(context: Context, space: Space?) {
        val theme = AppTheme()
        theme.putAll(defaultTheme(context))
        space?.theme?.let { theme.putAll(it) }
        ThemeManager.THEME = theme
    }

    /**
     * The current space, or null while no space is on the device yet (before the first space is
     * fetched).
     */
    private fun currentSpace(): Space? {
        val spacesManager = SpacesManager.get()
        return if (spacesManager.spaces.isEmpty()) null else spacesManager.currentSpace
    }

    /**
     * The space the app starts in: in an enterprise build the build's space, else the app's own
     * space.
     */
    private fun defaultSpaceUid(context: Context): String {
        val spaceUid = context.getString(R.string.space_uid)
        return if (spaceUid.isNotEmpty()) spaceUid else context.getString(R.string.app_uid)
    }

    /**
     * A space without a theme of its own takes the app's colours: each theme colour is the app's
     * colour resource of the same name.
     */
    private fun defaultTheme(context: Context): BaseAppTheme {
        val theme = AppTheme()
        for (color in ThemeColor.values()) {
            val id = context.resources.getIdentifier(color.name.lowercase(Locale.ROOT), "color", context.packageName)
            if (id != 0) {
                theme[color] = ContextCompat.getColor(context, id)
            }
        }
        return theme
    }

    private class AppInfo(private val context: Context) : BuilderInterceptor.AppInfo {
        override fun getUserAgent(): String =
            "${context.getString(R.string.application_name)}/${getGuidebookVersion()} (Android ${Build.VERSION.RELEASE})"

        override fun getUUID(): String = ApiUtils.getUUID(context)

        override fun getUUIDHash(): String = ApiUtils.getUUIDHash(context)

        override fun getAppUID(): String = context.getString(R.string.app_uid)

        override fun getAppId(): String = context.getString(R.string.app_id)

        override fun getGuidebookVersion(): String = context.resources.getInteger(R.integer.gb_version).toString()

        override fun getCurrentSpaceUid(): String = currentSpace()?.uid ?: defaultSpaceUid(context)
    }
}
