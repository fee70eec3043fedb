/*
 * Provides the analytics vocabulary and a thin static front end to the tracker. String constants
 * supply event property keys, property values, event names and content types, and two read-only
 * maps turn the nested interaction enums into strings. Each method that reaches the tracker looks
 * it up again through AnalyticsTrackerFactory.getInstance()!!.getTracker()!!, so the factory must
 * be able to return both by then, or Kotlin's !! throws NullPointerException. trackEvent and both
 * enqueue paths first pass the event through shouldTrackEvent, which drops unnamed events and
 * events whose guide id is not a positive integer. Dequeueing, queue checks and
 * persistent-property calls go straight to the tracker, and the overloads taking an organizationId
 * stamp it onto the event before filtering.
 */
package com.sydato.analytics

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.sydato.common.R
import com.sydato.crashlogger.CrashLogger
import com.sydato.rest.ApiUtils
import java.util.Collections
import java.util.HashMap

object AnalyticsTrackerUtil {

    const val ANALYTICS_TRACKING_LOG_TAG = "ANALYTICS TRACKING"
    /**
     * Keys for persistent properties rather than per-event ones. The first three are registered
     * once each by setDeviceIdProperty, setAppIdProperty and setMinAppVersionProperty below, all
     * through registerPersistentPropertyOnce.
     */
    const val PROPERTY_DEVICE_ID = "device_id"
    const val PROPERTY_APP_ID = "app_id"
    const val PROPERTY_MIN_APP_VERSION = "min_app_version"
    const val PROPERTY_GUIDE_USER_ID = "guide_user_id"
    const val PROPERTY_GUIDE_USER_GENDER = "guide_user_gender"
    /**
     * shouldTrackEvent reads this key first. Its value must parse as a positive Int, unless
     * origin_guide_id supplies one instead.
     */
    const val EVENT_PROPERTY_GUIDE_ID = "guide_id"
    const val EVENT_PROPERTY_APP_UID = "app_uid"
    const val EVENT_PROPERTY_SPACE_ID = "space_id"
    const val EVENT_PROPERTY_SPACE_UID = "space_uid"
    /**
     * Fallback for guide_id in shouldTrackEvent. It is consulted only when guide_id is empty or
     * parses to zero or less. For example, guide_id "0" with origin_guide_id "42" lets the event
     * through.
     */
    const val EVENT_PROPERTY_ORIGIN_GUIDE_ID = "origin_guide_id"
    /**
     * Added by the trackEvent and enqueueTrackingEvent overloads that take an organizationId, and
     * only when that id is greater than zero.
     */
    const val EVENT_PROPERTY_ORGANIZATION_ID = "organization_id"
    const val EVENT_PROPERTY_USER_ID = "user_id"
    /**
     * Holds the same string as EVENT_PROPERTY_VALUE_DURATION, so a stored "duration" cannot tell
     * which constant produced it.
     */
    const val EVENT_PROPERTY_DURATION = "duration"
    const val EVENT_PROPERTY_CONTENT_ID = "content_id"
    const val EVENT_PROPERTY_CONTENT_TYPE = "content_type"
    const val EVENT_PROPERTY_CONTEXT = "context"
    const val EVENT_PROPERTY_METHOD = "method"
    const val EVENT_PROPERTY_METHOD_TYPE = "method_type"
    const val EVENT_PROPERTY_PLATFORM = "platform"
    const val EVENT_PROPERTY_EXPERIMENT = "experiment"
    const val EVENT_PROPERTY_EXPERIENCE = "experience"
    const val EVENT_PROPERTY_POSITION = "position"
    const val EVENT_PROPERTY_POSITION_ACCURACY = "position_accuracy"
    const val EVENT_PROPERTY_ACTION_TYPE = "action_type"
    const val EVENT_PROPERTY_BUTTON_NUMBER = "button_number"
    const val EVENT_PROPERTY_CARD_TYPE = "card_type"
    const val EVENT_PROPERTY_INTERACTION_TYPE = "interaction_type"
    const val EVENT_PROPERTY_TWILIO_CHANNEL_SID = "twilio_channel_sid"
    const val EVENT_PROPERTY_LAYER_CONVERSATION_ID = "layer_conversation_id"
    const val EVENT_PROPERTY_CHAT_LENGTH = "chat_length"
    const val EVENT_PROPERTY_MENUITEM_ID = "menuitem_id"
    const val EVENT_PROPERTY_MENUITEM_NAME = "menuitem_name"
    const val EVENT_PROPERTY_MENUITEM_TYPE = "menuitem_type"
    const val EVENT_PROPERTY_MENUITEM_PURPOSE = "menuitem_purpose"
    const val EVENT_PROPERTY_DISTANCE_FROM_POINT = "distance_from_point"
    const val EVENT_PROPERTY_DISTANCE_FROM_GUIDE = "distance_from_guide"
    const val EVENT_PROPERTY_REDEEM_CODE = "redeem_code"
    const val EVENT_PROPERTY_CATEGORY_NAME = "category_name"
    const val EVENT_PROPERTY_MODE = "mode"
    const val EVENT_PROPERTY_RECEIVER = "receiver"
    const val EVENT_PROPERTY_SPEAKER = "speaker"
    const val EVENT_PROPERTY_HEADPHONES = "headphones"
    const val EVENT_PROPERTY_ENROUTE = "enroute"
    const val EVENT_PROPERTY_AUTO_PLAYED = "auto_played"
    const val EVENT_PROPERTY_RESUMED = "resumed"
    const val EVENT_PROPERTY_COMPLETED = "completed"
    const val EVENT_PROPERTY_DURATION_PLAYED = "duration_played"
    const val EVENT_PROPERTY_PLAYBACK_METHOD = "playback_method"
    const val EVENT_PROPERTY_START_TIME = "start_time"
    const val EVENT_PROPERTY_TIME_SINCE_START = "time_since_start"
    const val EVENT_PROPERTY_ALBUM_ID = "album_id"
    const val EVENT_PROPERTY_COMMENT_ID = "comment_id"
    const val EVENT_PROPERTY_PHOTO_ID = "photo_id"
    const val EVENT_PROPERTY_POST_ID = "post_id"
    const val EVENT_PROPERTY_LIKE_COUNT = "like_count"
    const val EVENT_PROPERTY_DOWNLOAD_CANCELLED = "download_cancelled"
    const val EVENT_PROPERTY_DOWNLOAD_DURATION = "download_duration"
    const val EVENT_PROPERTY_DOWNLOAD_METHOD = "download_method"
    const val EVENT_PROPERTY_DOWNLOAD_DID_COMPLETE = "did_complete"
    const val EVENT_PROPERTY_SCAN_TYPE = "scan_type"
    const val EVENT_PROPERTY_POI_ID = "poi_id"
    const val EVENT_PROPERTY_POI_CATEGORY_ID = "poi_category_id"
    const val EVENT_PROPERTY_CUSTOM_LIST_ITEM_ID = "custom_list_item_id"
    const val EVENT_PROPERTY_EVENT_ID = "event_id"
    const val EVENT_PROPERTY_TOUR_ID = "tour_id"
    const val EVENT_PROPERTY_TOUR_STOP_ID = "tour_stop_id"
    const val EVENT_PROPERTY_TOUR_TRACK_ID = "tour_track_id"
    const val EVENT_PROPERTY_TOUR_MEDIA_ID = "tour_media_id"
    const val EVENT_PROPERTY_SPONSOR_ID = "sponsor_id"
    const val EVENT_PROPERTY_TOUR_IS_REMOTE = "is_remote"
    const val EVENT_PROPERTY_THEME_ID = "theme_id"
    const val EVENT_PROPERTY_DETAIL_VIEW_PRESENTED = "detail_view_presented"
    const val EVENT_PROPERTY_OPEN_METHOD = "open_method"
    const val EVENT_PROPERTY_HOUR_OF_DAY = "hour_of_day"
    const val EVENT_PROPERTY_WAS_SUGGESTED = "was_suggested"
    const val EVENT_PROPERTY_INVITE_ONLY = "invite_only"
    const val EVENT_PROPERTY_GATING_METHOD = "gating_method"
    const val EVENT_PROPERTY_GUIDEBOOK_IS_DOWNLOADED = "guidebook_is_downloaded"
    const val EVENT_PROPERTY_PAYLOAD_DOWNLOADED = "payload_downloaded"
    const val EVENT_PROPERTY_NETWORK_REQUEST_MADE = "network_request_made"
    const val EVENT_PROPERTY_VERIFIED_ATTENDEE = "verified_attendee"
    const val EVENT_PROPERTY_PERCENT_DOWNLOADED = "percent_downloaded"
    /**
     * Same string as EVENT_PROPERTY_VALUE_SCAN_TYPE_GBURL; string comparison cannot tell them
     * apart.
     */
    const val EVENT_PROPERTY_GBURL = "gburl"
    const val EVENT_PROPERTY_CONNECTION_METHOD = "connection_method"
    const val EVENT_PROPERTY_VALUE_EXPLORE = "explore"
    const val EVENT_PROPERTY_VALUE_DRAWER = "drawer"
    const val EVENT_PROPERTY_VALUE_GUIDE_DRAWER = "guide_drawer"
    const val EVENT_PROPERTY_VALUE_APP_DRAWER = "app_drawer"
    const val EVENT_PROPERTY_VALUE_BACK = "back"
    const val EVENT_PROPERTY_VALUE_GLOBAL = "global"
    const val EVENT_PROPERTY_VALUE_MY_SCHEDULE = "my_schedule"
    /**
     * This constant and the nine after it, through EVENT_PROPERTY_VALUE_RECOMMENDED, are exactly
     * the set for which isNonCategoryName returns true. Keep both places in step when adding or
     * renaming one.
     */
    const val EVENT_PROPERTY_VALUE_CODE = "code"
    const val EVENT_PROPERTY_VALUE_SEARCH = "search"
    const val EVENT_PROPERTY_VALUE_SEARCH_SUGGESTION = "search_suggestion"
    const val EVENT_PROPERTY_VALUE_LINK = "link"
    const val EVENT_PROPERTY_VALUE_ROOT = "root"
    const val EVENT_PROPERTY_VALUE_BUNDLED = "bundled"
    const val EVENT_PROPERTY_VALUE_ONE_STEP = "one_step"
    /**
     * "scan" is also the value of EVENT_PROPERTY_VALUE_CONNECTION_SCAN, so isNonCategoryName
     * returns true for that constant as well.
     */
    const val EVENT_PROPERTY_VALUE_SCAN = "scan"
    const val EVENT_PROPERTY_VALUE_BROWSE = "browse"
    const val EVENT_PROPERTY_VALUE_RECOMMENDED = "recommended"
    const val EVENT_PROPERTY_VALUE_NOTIFICATION = "notification"
    const val EVENT_PROPERTY_VALUE_ONBOARDING = "onboarding"
    const val EVENT_PROPERTY_VALUE_QUIT = "quit"
    const val EVENT_PROPERTY_VALUE_TOUR_COMPLETION = "tour_completion"
    const val EVENT_PROPERTY_VALUE_ACCOUNT_MANAGEMENT = "account_management"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_URL = "url"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_GBURL = "gburl"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_ATTENDANCE_VERIFICATION = "attendance_verification"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_CONNECTION = "connection"
    const val EVENT_PROPERTY_VALUE_SCAN_TYPE_CUSTOM_LIST_ITEM = "custom_list_item"
    const val EVENT_PROPERTY_VALUE_CAMERA = "camera"
    const val EVENT_PROPERTY_VALUE_LOGIN = "login"
    const val EVENT_PROPERTY_VALUE_SIGNUP = "signup"
    const val EVENT_PROPERTY_VALUE_SCORE = "score"
    const val EVENT_PROPERTY_VALUE_SWIPE = "swipe"
    const val EVENT_PROPERTY_VALUE_TAP = "tap"
    const val EVENT_PROPERTY_VALUE_PROGRESS = "progress"
    const val EVENT_PROPERTY_VALUE_MENU_ITEM_CARDS = "menu_item_cards"
    const val EVENT_PROPERTY_VALUE_RESPONSE_SUBMITTED = "response_submitted"
    const val EVENT_PROPERTY_VALUE_GENDER_MALE = "m"
    const val EVENT_PROPERTY_VALUE_GENDER_FEMALE = "f"
    const val EVENT_PROPERTY_VALUE_GENDER_UNKNOWN = "unknown"
    const val EVENT_PROPERTY_VALUE_GUIDE_PROFILE_VIEW = "guide_profile_view"
    const val EVENT_PROPERTY_VALUE_GUIDE_DISCOVERY = "guide_discovery"
    const val EVENT_PROPERTY_VALUE_GUIDE_PREVIEW_LOGIN = "guide_preview_login"
    const val EVENT_PROPERTY_VALUE_CONNECTION_PROFILE_VIEW = "profile_view"
    const val EVENT_PROPERTY_VALUE_CONNECTION_SCAN = "scan"
    const val EVENT_PROPERTY_VALUE_CONNECTION_SUGGESTED_CAROUSEL = "suggestions_carousel"
    const val EVENT_PROPERTY_VALUE_CONNECTION_ATTENDEE_LIST = "attendee_list"
    const val EVENT_PROPERTY_VALUE_CONNECTION_MORE_USER_LIKES = "more_user_likes"
    const val EVENT_PROPERTY_VALUE_NOTIFICATION_CENTER_MESSAGES = "notification_center_messages"
    const val EVENT_PROPERTY_VALUE_NOTIFICATION_CENTER_CONNECTIONS = "notification_center_connections"
    const val EVENT_PROPERTY_VALUE_MESSAGES = "messages"
    const val EVENT_PROPERTY_VALUE_ACTIVITY_FEED = "activity_feed"
    const val EVENT_PROPERTY_VALUE_ATTENDANCE_RECORD = "attendance_record"
    const val EVENT_PROPERTY_VALUE_ATTENDANCE = "attendance"
    const val EVENT_PROPERTY_VALUE_ATTENDEES_MODULE = "attendees_module"
    const val EVENT_PROPERTY_VALUE_SIGN_UP_CARD = "sign_up_card"
    const val EVENT_PROPERTY_VALUE_QUESTION_INTERACTIONS = "question_interactions"
    const val EVENT_PROPERTY_VALUE_ALBUM = "album"
    const val EVENT_PROPERTY_SEARCH_HISTORY = "search_history"
    const val EVENT_PROPERTY_SSO_REQUIRED = "sso_required"
    const val EVENT_PROPERTY_LOGIN_REQUIRED = "login_required"
    const val EVENT_PROPERTY_REGISTRATION_REQUIRED = "registration_required"
    const val EVENT_PROPERTY_VALUE_PUBLIC = "public"
    const val EVENT_PROPERTY_VALUE_ANSWERSET_ID = "answerset_id"
    const val EVENT_PROPERTY_VALUE_NUMBER_QUESTIONS_ANSWERED = "number_questions_answered"
    const val EVENT_PROPERTY_VALUE_SURVEY_ID = "gb_survey_id"
    const val EVENT_PROPERTY_VALUE_DURATION = "duration"
    const val EVENT_PROPERTY_SERVICE_PROVIDER = "service_provider"
    const val EVENT_PROPERTY_SOCIAL_PROVIDER = "social_provider"
    const val EVENT_PROPERTY_VERIFICATION_STATE = "verification_state"
    const val EVENT_PROPERTY_SETUP_METHOD = "setup_method"
    /**
     * "email" is shared with EVENT_PROPERTY_VALUE_EMAIL below, so the two compare equal.
     */
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_EMAIL = "email"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_EXISTING_ACCOUNT = "existing_account"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_INVITE = "invite"
    const val EVENT_PROPERTY_VALUE_SETUP_METHOD_SOCIAL_MEDIA = "social_media"
    const val EVENT_PROPERTY_VALUE_EMAIL = "email"
    const val EVENT_PROPERTY_VALUE_PHONE = "phone"
    const val EVENT_PROPERTY_VALUE_EXTERNAL_LINK_TAPPED = "tapped"
    const val EVENT_PROPERTY_VALUE_EXTERNAL_LINK_COPIED = "copied"
    const val EVENT_PROPERTY_SCREEN_INDEX = "screen_index"
    const val EVENT_PROPERTY_TARGET_USER_ID = "target_user_id"

    const val EVENT_PROPERTY_REVIEW_ATTEMPT_NUMBER = "attempt_number"
    const val EVENT_PROPERTY_REVIEW_STAR_RATING = "star_rating"

    // EVENT NAMES
    @JvmField
    val EVENT_NAME_APP_SESSION = "AppSession"
    @JvmField
    val EVENT_NAME_GUIDE_SESSION = "GuideSession"
    @JvmField
    val EVENT_NAME_PUSH_NOTIFICATION_LAUNCHED = "PushNotificationLaunched"
    @JvmField
    val EVENT_NAME_AUDIO_PLAYED = "AudioPlayed"
    @JvmField
    val EVENT_NAME_AUDIO_PAUSED = "AudioPaused"
    @JvmField
    val EVENT_NAME_AUDIO_DOWNLOAD = "AudioDownload"
    @JvmField
    val EVENT_NAME_SOCIAL_SHARE = "SocialShare"
    @JvmField
    val EVENT_NAME_NOTE_TAKEN = "NoteTaken"
    @JvmField
    val EVENT_NAME_PHOTO_UPLOAD = "PhotoUpload"
    @JvmField
    val EVENT_NAME_MOBILE_ADMIN_ROOT_VIEW = "MobileAdminRootView"
    @JvmField
    val EVENT_NAME_MOBILE_ADMIN_SESSIONS_VIEW = "MobileAdminSessionsView"
    @JvmField
    val EVENT_NAME_MOBILE_ADMIN_NOTIFICATIONS_VIEW = "MobileAdminNotificationsView"
    @JvmField
    val EVENT_NAME_MOBILE_ADMIN_SUPPORT_VIEW = "MobileAdminSupportView"
    @JvmField
    val EVENT_NAME_MOBILE_ADMIN_SUPPORT_ACTION = "MobileAdminSupportAction"
    @JvmField
    val EVENT_NAME_APP_HOME_VEIWED = "AppHomeViewed"
    @JvmField
    val EVENT_NAME_MENU_DRAWER_OPENED = "MenuDrawerOpened"
    @JvmField
    val EVENT_NAME_GUIDE_MENUITEM_LAUNCH = "GuideMenuItemLaunch"
    @JvmField
    val EVENT_NAME_SPACE_ACCESS = "SpaceAccess"
    /**
     * GuideDownload, PreviewGuideDownload and DeviceRegistered are exempt from the guide id check
     * in shouldTrackEvent. They are tracked even when guide_id and origin_guide_id are negative or
     * unparsable, as long as the event has a name.
     */
    @JvmField
    val EVENT_NAME_GUIDE_DOWNLOAD = "GuideDownload"
    @JvmField
    val EVENT_NAME_SPACE_DOWNLOAD = "SpaceDownload"
    /**
     * Exempt from the guide id check; see EVENT_NAME_GUIDE_DOWNLOAD.
     */
    @JvmField
    val EVENT_NAME_PREVIEW_GUIDE_DOWNLOAD = "PreviewGuideDownload"
    @JvmField
    val EVENT_NAME_GUIDE_USER_LOGIN = "GuideUserLogin"
    @JvmField
    val EVENT_NAME_GUIDE_USER_SIGNUP = "GuideUserSignup"
    /**
     * Exempt from the guide id check; see EVENT_NAME_GUIDE_DOWNLOAD.
     */
    @JvmField
    val EVENT_NAME_DEVICE_REGISTERED = "DeviceRegistered"
    @JvmField
    val EVENT_NAME_CHECKIN = "Checkin"
    @JvmField
    val EVENT_NAME_SCHEDULE_ADD = "ScheduleAdd"
    @JvmField
    val EVENT_NAME_SCHEDULE_WAITLIST = "ScheduleWaitlist"
    @JvmField
    val EVENT_NAME_TOUR_STARTED = "TourStarted"
    @JvmField
    val EVENT_NAME_TOUR_ENDED = "TourEnded"
    @JvmField
    val EVENT_NAME_TOUR_STOP_REACHED = "TourStopReached"
    @JvmField
    val EVENT_NAME_TOUR_STOP_DECLARATION = "TourStopDeclaration"
    @JvmField
    val EVENT_NAME_TOUR_CONCLUDING_ACTION_TAPPED = "TourConcludingActionTapped"
    @JvmField
    val EVENT_NAME_TOUR_SKIP_TO_DESTINATION_OPENED = "TourSkipToDestinationOpened"
    @JvmField
    val EVENT_NAME_TOUR_SKIP_TO_DESTINATION_FOLLOWED = "TourSkipToDestinationFollowed"
    @JvmField
    val EVENT_NAME_POI_PAGE_VIEW = "POIView"
    @JvmField
    val EVENT_NAME_EVENT_PAGE_VIEW = "EventView"
    @JvmField
    val EVENT_NAME_SPACE_DELETED_FROM_DEVICE = "SpaceDeletedFromDevice"
    @JvmField
    val EVENT_NAME_TODO_CREATED = "TodoCreated"
    @JvmField
    val EVENT_NAME_CODE_SCANNED = "CodeScanned"
    @JvmField
    val EVENT_NAME_SCANNER_VIEWED = "ScannerViewed"
    @JvmField
    val EVENT_NAME_PHOTO_VIEW = "PhotoView"
    @JvmField
    val EVENT_NAME_PHOTO_REPORTED = "PhotoReported"
    @JvmField
    val EVENT_NAME_PHOTO_DELETED = "PhotoDeleted"
    @JvmField
    val EVENT_NAME_CHAT_SENT = "ChatSent"
    @JvmField
    val EVENT_NAME_SPONSOR_BANNER_AD_PRESENTED = "BannerPresented"
    @JvmField
    val EVENT_NAME_SPONSOR_BANNER_AD_TAPPED = "BannerTapped"
    @JvmField
    val EVENT_NAME_USER_REPORTED = "UserReported"
    @JvmField
    val EVENT_NAME_THIRD_PARTY_ACCOUNT_LINKED = "ThirdPartyAccountLinked"
    @JvmField
    val EVENT_NAME_CONNECTION_INITIATED = "ConnectionInitiated"
    @JvmField
    val EVENT_NAME_CONNECTION_RECIPROCATED = "ConnectionReciprocated"
    @JvmField
    val EVENT_NAME_CONNECTION_ABANDONED = "ConnectionAbandoned"
    @JvmField
    val EVENT_NAME_CONVERSATION_STARTED = "ConversationStarted"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_VIEW = "InteractFeedView"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_POST_CREATED = "InteractFeedPostCreated"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_POST_COMMENT = "InteractFeedPostComment"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_CARD_INTERACTION = "InteractFeedCardInteraction"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_REFRESH = "InteractFeedRefresh"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_CARD_LIKE = "InteractFeedCardLike"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_PHOTO_POST_REPORTED = "InteractFeedPhotoPostReported"
    @JvmField
    val EVENT_NAME_INTERACT_FEED_PHOTO_POST_DELETED = "InteractFeedPhotoPostDeleted"
    @JvmField
    val EVENT_NAME_SURVEY_SESSION = "SurveySession"
    @JvmField
    val EVENT_NAME_SURVEY_SUBMITTED = "SurveyResponseSubmitted"
    @JvmField
    val EVENT_NAME_MY_CODE_ADDED_TO_WALLET = "GuidebookIdAddedToWallet"
    @JvmField
    val EVENT_NAME_MY_CODE_VIEWED = "MyCodeViewed"
    @JvmField
    val EVENT_NAME_MEETING_EXTERNAL_LINK_FOLLOWED = "MeetingExternalLinkFollowed"
    @JvmField
    val EVENT_NAME_ATTENDEE_VERIFICATION_SCANNER_VIEW = "AttendeeVerificationScannerView"
    @JvmField
    val EVENT_NAME_ATTENDEE_VERIFICATION_RECORDS_VIEW = "AttendeeVerificationRecordsView"
    @JvmField
    val EVENT_NAME_ATTENDEE_VERIFICATION_RECORD_CREATED = "AttendeeVerificationRecordCreated"
    @JvmField
    val EVENT_NAME_ATTENDEE_VERIFICATION_RECORD_DELETED = "AttendeeVerificationRecordDeleted"
    @JvmField
    val EVENT_NAME_AD_HOC_EVENT_CREATED = "AdHocEventCreated"
    @JvmField
    val EVENT_NAME_AD_HOC_EVENT_UPDATED = "AdHocEventUpdated"
    @JvmField
    val EVENT_NAME_AD_HOC_EVENT_DELETED = "AdHocEventDeleted"
    @JvmField
    val EVENT_NAME_AD_HOC_EVENT_DETAIL_VIEW = "AdHocEventDetailView"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_FLOW_INITIATED = "AccountSetupFlowInitiated"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_TERMS_ACCEPTED = "AccountSetupTermsAccepted"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_CREDENTIALS_SUBMITTED = "AccountSetupCredentialsSubmitted"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_PROFILE_SUBMITTED = "AccountSetupProfileSubmitted"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_USER_LOGGED_IN = "AccountSetupUserLoggedIn"
    @JvmField
    val EVENT_NAME_NPS_RESPONSE = "NPSResponse"
    @JvmField
    val EVENT_NAME_NPS_SKIP = "NPSSkip"
    @JvmField
    val EVENT_NAME_NOTIFICATION_CENTER_VIEW = "NotificationCenterView"
    @JvmField
    val EVENT_NAME_NOTIFICATION_CENTER_ACTIVITY_TAP = "NotificationCenterActivityTap"
    @JvmField
    val EVENT_OFFBOARD_ATTEMPT = "OffboardAttempt"
    @JvmField
    val EVENT_OFFBOARD_VIEW = "OffboardView"
    @JvmField
    val EVENT_NAME_GUIDE_PREVIEW_SIGN_IN_VIEW_PRESENTED = "GuidePreviewSignInViewPresented"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_MAGIC_LINK_REQUESTED = "MagicLinkRequested"
    @JvmField
    val EVENT_NAME_ACCOUNT_SETUP_MAGIC_LINK_USED = "MagicLinkUsed"
    @JvmField
    val EVENT_NAME_GUIDEBOOK_ONBOARD_FLOW_ENTRANCE = "GuidebookOnboardFlowEntrance"
    @JvmField
    val EVENT_NAME_ONBOARD_SCREEN_VIEWED = "OnboardScreenViewed"
    @JvmField
    val EVENT_NAME_GUIDEBOOK_ONBOARD_FLOW_EXIT = "GuidebookOnboardFlowExit"

    // Review Prompt Events
    @JvmField
    val EVENT_PROPERTY_REVIEW_DISPLAYED = "ReviewPromptDisplayed"
    @JvmField
    val EVENT_PROPERTY_REVIEW_DISMISSED = "ReviewPromptDismissed"
    @JvmField
    val EVENT_PROPERTY_REVIEW_REVIEW_LINK_TAPPED = "ReviewPromptReviewLinkTapped"
    @JvmField
    val EVENT_PROPERTY_REVIEW_FEEDBACK_LINK_TAPPED = "ReviewPromptFeedbackLinkTapped"

    // PROPERTY TYPES
    const val EVENT_PROPERTY_TYPE_MAP = "Map"
    @JvmField
    val EVENT_PROPERTY_TYPE_EVENT = "Event"
    @JvmField
    val EVENT_PROPERTY_TYPE_GUIDE = "Guide"
    const val EVENT_PROPERTY_TYPE_POI = "POI"
    const val EVENT_PROPERTY_TYPE_ALBUM = "Album"
    const val EVENT_PROPERTY_TYPE_PHOTO = "Photo"
    const val EVENT_PROPERTY_TYPE_NOTE = "Note"
    const val EVENT_PROPERTY_TYPE_NOTES = "Notes"
    const val EVENT_PROPERTY_TYPE_CUSTOM = "Custom"

    @JvmField
    var FEED_INTERACTION_TYPE_MAP: Map<FEED_INTERACTION_TYPE, String> = Collections.unmodifiableMap(HashMap<FEED_INTERACTION_TYPE, String>().apply {
        put(FEED_INTERACTION_TYPE.VIEW_ADMIN_DETAIL, "admin_detail_view")
        put(FEED_INTERACTION_TYPE.VIEW_POST_DETAIL, "post_detail_view")
        put(FEED_INTERACTION_TYPE.VIEW_USER_PROFILE, "user_profile_view")
        put(FEED_INTERACTION_TYPE.VIEW_ATTENDEES, "attendees_view")
        put(FEED_INTERACTION_TYPE.VIEW_PHOTOS_DETAIL, "photo_detail_view")
        put(FEED_INTERACTION_TYPE.VIEW_PHOTOS_ALBUM, "photo_album_view")
        put(FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL, "session_detail_view")
        put(FEED_INTERACTION_TYPE.VIEW_SCHEDULE, "schedule_view")
        put(FEED_INTERACTION_TYPE.VIEW_MY_SCHEDULE, "my_schedule_view")
        put(FEED_INTERACTION_TYPE.PHOTO_UPLOAD, "photo_upload")
        put(FEED_INTERACTION_TYPE.CHECK_IN, "check_in")
        put(FEED_INTERACTION_TYPE.VIEW_SPONSOR_DETAIL, "sponsor_detail_view")
    })

    var PHOTO_INTERACTION_TYPE_MAP: Map<PHOTO_INTERACTION_TYPE, String>? = Collections.unmodifiableMap(HashMap<PHOTO_INTERACTION_TYPE, String>().apply {
        put(PHOTO_INTERACTION_TYPE.PHOTO_DELETE, "photo_delete")
        put(PHOTO_INTERACTION_TYPE.PHOTO_REPORT, "photo_report")
    })

    const val EVENT_PROPERTY_PERSONAL_SCHEDULE_ITEM_ID = "personal_schedule_item_id"
    const val EVENT_PROPERTY_SESSION_ID = "session_id"
    const val EVENT_PROPERTY_VALUE_WEBSITE = "website"
    const val EVENT_PROPERTY_VALUE_PROFILE_SEARCH = "profile_search"
    const val EVENT_PROPERTY_VALUE_PROFILE_CONNECTIONS_LIST = "profile_connections_list"

    /**
     * Filters with shouldTrackEvent and, if the event passes, hands it to the tracker's
     * enqueueTrackingEvent. A rejected event returns silently, with nothing logged.
     */
    @JvmStatic
    fun enqueueTrackingEvent(event: TrackerEvent) {
        if (!shouldTrackEvent(event)) {
            return
        }

        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.enqueueTrackingEvent(event)
    }

    /**
     * Keyed variant. The key is only dereferenced after filtering, so a null key throws
     * NullPointerException for events that pass shouldTrackEvent but is ignored for events it
     * rejects.
     */
    @JvmStatic
    fun enqueueTrackingEvent(key: String?, event: TrackerEvent) {
        if (!shouldTrackEvent(event)) {
            return
        }

        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.enqueueTrackingEvent(key!!, event)
    }

    /**
     * Stamps organization_id onto the caller's event before filtering, so the event object keeps
     * that property even if shouldTrackEvent then rejects it. Ids of zero or below add nothing;
     * for example, organizationId 0 enqueues the event unchanged.
     */
    @JvmStatic
    fun enqueueTrackingEvent(event: TrackerEvent, organizationId: Long) {
        if (organizationId > 0) {
            event.addProperty(EVENT_PROPERTY_ORGANIZATION_ID, organizationId)
        }
        enqueueTrackingEvent(event)
    }

    /**
     * Goes straight to the tracker with no shouldTrackEvent check. The parameter is a key string,
     * and null throws through event!!. The result is nullable by the tracker's signature.
     */
    @JvmStatic
    fun dequeueTrackingEvent(event: String?): TrackerEvent? {
        return AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.dequeueTrackingEvent(event!!)
    }

    /**
     * No filtering; a null key throws NullPointerException through key!!.
     */
    @JvmStatic
    fun isTrackingEventQueued(key: String?): Boolean {
        return AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.isTrackingEventQueued(key!!)
    }

    /**
     * The result comes only from the R.bool.use_analytics resource. A null context, or a context
     * whose resources are null, yields false without reading it.
     */
    @JvmStatic
    fun isAnalyticsTrackerEnabled(context: Context?): Boolean {
        var enabled = false
        if (context != null
                && PreferenceManager.getDefaultSharedPreferences(context) != null
                && context.resources != null) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("debugAnalytics", false)
            enabled = context.resources.getBoolean(R.bool.use_analytics)
        }
        return enabled
    }

    /**
     * Exact, case-sensitive match against ten fixed values, using when with String equality. For
     * example, "search" gives true, while "Search" or "speaker" gives false.
     */
    @JvmStatic
    fun isNonCategoryName(value: String): Boolean {
        return when (value) {
            EVENT_PROPERTY_VALUE_CODE,
            EVENT_PROPERTY_VALUE_SEARCH,
            EVENT_PROPERTY_VALUE_SEARCH_SUGGESTION,
            EVENT_PROPERTY_VALUE_LINK,
            EVENT_PROPERTY_VALUE_ROOT,
            EVENT_PROPERTY_VALUE_BUNDLED,
            EVENT_PROPERTY_VALUE_ONE_STEP,
            EVENT_PROPERTY_VALUE_SCAN,
            EVENT_PROPERTY_VALUE_BROWSE,
            EVENT_PROPERTY_VALUE_RECOMMENDED -> true
            else -> false
        }
    }

    /**
     * Silently ignores a null key or value. registerPersistentPropertyOnce and
     * unregisterPersistentProperty below instead throw NullPointerException on null through !!. No
     * shouldTrackEvent filter applies to persistent properties.
     */
    @JvmStatic
    fun registerPersistentProperty(key: String?, value: String?) {
        if (key == null || value == null) {
            return
        }

        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.registerPersistentProperty(key, value)
    }

    @JvmStatic
    fun unregisterPersistentProperty(key: String?) {
        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.unregisterPersistentProperty(key!!)
    }

    /**
     * String form: both key and value must be non-null or !! throws before the tracker is reached.
     * The Int overload below needs only a non-null key.
     */
    @JvmStatic
    fun registerPersistentPropertyOnce(key: String?, value: String?) {
        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.registerPersistentPropertyOnce(key!!, value!!)
    }

    @JvmStatic
    fun registerPersistentPropertyOnce(key: String?, value: Int) {
        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.registerPersistentPropertyOnce(key!!, value)
    }

    /**
     * Each of these three setters goes through registerPersistentPropertyOnce, so on null they
     * take its throwing path rather than the silent one of registerPersistentProperty. This one
     * reads the value from the R.string.app_id resource.
     */
    @JvmStatic
    fun setAppIdProperty(context: Context) {
        registerPersistentPropertyOnce(PROPERTY_APP_ID, context.getString(R.string.app_id))
    }

    /**
     * Accepts a null context and hands it to ApiUtils.getUUID as it is. If that call returns null,
     * value!! in registerPersistentPropertyOnce throws.
     */
    @JvmStatic
    fun setDeviceIdProperty(context: Context?) {
        registerPersistentPropertyOnce(PROPERTY_DEVICE_ID, ApiUtils.getUUID(context))
    }

    /**
     * Uses the Int overload, so the R.integer.gb_version resource is passed to the tracker as an
     * Int, not as a string.
     */
    @JvmStatic
    fun setMinAppVersionProperty(context: Context) {
        registerPersistentPropertyOnce(PROPERTY_MIN_APP_VERSION, context.getResources().getInteger(R.integer.gb_version))
    }

    /**
     * Same filter as enqueueTrackingEvent, but it then calls the tracker's trackEvent instead of
     * its enqueueTrackingEvent.
     */
    @JvmStatic
    fun trackEvent(event: TrackerEvent) {
        if (!shouldTrackEvent(event)) {
            return
        }

        AnalyticsTrackerFactory.getInstance()!!.getTracker()!!.trackEvent(event)
    }

    /**
     * Same organization_id stamping as the enqueue overload, done before filtering, so a rejected
     * event still carries the added property.
     */
    @JvmStatic
    fun trackEvent(event: TrackerEvent, organizationId: Long) {
        if (organizationId > 0) {
            event.addProperty(EVENT_PROPERTY_ORGANIZATION_ID, organizationId)
        }
        trackEvent(event)
    }

    /**
     * Picks guide_id as the governing id unless it is empty or not positive, in which case
     * origin_guide_id is used. Events without a name are rejected. The three exempt names are
     * accepted whatever the guide id. All other events pass only if the chosen id is empty or
     * parses to a positive Int.
     */
    private fun shouldTrackEvent(event: TrackerEvent): Boolean {
        val eventGuideId = event.getProperty(EVENT_PROPERTY_GUIDE_ID)
        val originGuideId = event.getProperty(EVENT_PROPERTY_ORIGIN_GUIDE_ID)

        var guideIdValue = eventGuideId

        try {
            // TextUtils.isEmpty short-circuits, so parseInt only sees non-empty text. A
            // non-numeric guide_id such as "abc", or one out of Int range such as "3000000000",
            // throws here. The catch then leaves guideIdValue at that raw text instead of falling
            // back, so the later parse throws again and the event is rejected.
            if (TextUtils.isEmpty(eventGuideId) || Integer.parseInt(eventGuideId) <= 0) {
                guideIdValue = originGuideId
            }
        } catch (e: NumberFormatException) {
            // This failure goes both to the console and to CrashLogger, while the second parse
            // failure below goes only to CrashLogger.
            e.printStackTrace()
            CrashLogger.logException(e)
        }

        // The name check comes first, so an unnamed event is rejected even if its guide id is
        // valid.
        if (TextUtils.isEmpty(event.getEventName())) {
            return false
        } else if (!TextUtils.isEmpty(guideIdValue)
                && event.getEventName() != EVENT_NAME_GUIDE_DOWNLOAD
                && event.getEventName() != EVENT_NAME_PREVIEW_GUIDE_DOWNLOAD
                && event.getEventName() != EVENT_NAME_DEVICE_REGISTERED) {
            // For example, guide_id "0" with origin_guide_id "42" gives 42 > 0, so true. guide_id
            // "-3" with origin_guide_id "-1" gives false.
            return try {
                Integer.parseInt(guideIdValue) > 0
            } catch (e: NumberFormatException) {
                CrashLogger.logException(e)
                false
            }
        }

        // Reached for the exempt names and whenever the chosen id is empty. For example, guide_id
        // "-3" with no origin_guide_id gives a null guideIdValue, so the branch above is skipped
        // and the event is tracked.
        return true
    }

    /**
     * Keys of FEED_INTERACTION_TYPE_MAP; adding a constant needs a matching put there, or lookups
     * for it return null.
     */
    enum class FEED_INTERACTION_TYPE {
        VIEW_ADMIN_DETAIL,
        VIEW_POST_DETAIL,
        VIEW_USER_PROFILE,
        VIEW_ATTENDEES,
        VIEW_PHOTOS_DETAIL,
        VIEW_PHOTOS_ALBUM,
        VIEW_SESSION_DETAIL,
        VIEW_SCHEDULE,
        VIEW_MY_SCHEDULE,
        PHOTO_UPLOAD,
        CHECK_IN,
        VIEW_SPONSOR_DETAIL,
    }

    /**
     * Keys of PHOTO_INTERACTION_TYPE_MAP, where both constants currently have an entry.
     */
    enum class PHOTO_INTERACTION_TYPE {
        PHOTO_DELETE,
        PHOTO_REPORT,
    }
}
