package com.sydato.android.util

import android.accounts.AccountManager
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Patterns
import android.widget.ArrayAdapter

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.google.android.material.textfield.TextInputEditText
import com.sydato.android.R
import com.sydato.android.cache.CurrentUserCache
import com.sydato.android.registration.LoginActivity
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.android.sync.LikeSync
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.ErrorResponse
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.sync.AdHocScheduleItemVersionManager
import com.sydato.persistence.sync.MyScheduleItemVersionManager
import com.sydato.persistence.sync.TodoVersionManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.persistence.util.TodoUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.ToastUtil

import java.util.ArrayList
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AccountUtil {
    /**
     * Milliseconds `getJwtForGbst` waits after a rejected token exchange before opening the login
     * screen.
     */
    private const val LOGIN_ACTIVITY_LAUNCH_DELAY = 3000

    @JvmStatic
    fun attachEmailAutoCompleter(emailView : AppCompatAutoCompleteTextView) {
        // The adapter takes the account emails present at call time, so accounts added later do
        // not appear until this is called again.
        val adapter = ArrayAdapter<String>(emailView.context, R.layout.auto_complete_textview_dropdown,
                getUserEmails(emailView.context))

        // Show drop-down menu immediately when typing the first character
        emailView.threshold = 0

        emailView.setAdapter(adapter)
    }

    @JvmStatic
    fun attachEmailAutoCompleterAndAutoFill(emailView: TextInputEditText) {
        val userEmails = getUserEmails(emailView.context)
        // Fills in the first matching account email, in the order `AccountManager` lists accounts;
        // with no matching accounts the field is left as it is.
        if (!userEmails.isEmpty()) {
            emailView.setText(userEmails[0])
        }
    }

    @JvmStatic
    fun clearSyncData(context: Context?) {
        // Each data type's database is cleared first, then both its up and down sync markers, so
        // the next sync starts from scratch.
        TodoUtil.clearTodoDb(context)
        TodoVersionManager().apply {
            clearLastSyncedUp(context)
            clearLastSyncedDown(context)
        }

        ScheduleUtil.clearMyScheduleItemSyncDb(context)
        MyScheduleItemVersionManager().apply {
            clearLastSyncedUp(context)
            clearLastSyncedDown(context)
        }

        clearMeetingSyncData(context)
        ScheduleUtil.clearEventConnectionDb(context)
    }

    /**
     * @return true if processed error successfully. If not, propagate further.
     */
    @JvmStatic
    fun consumeNotAuthorizedError(
            context: Context?,
            errorResponse: ErrorResponse?,
            showToast: Boolean
    ): Boolean {
        // A missing context or error returns false, so the caller handles the error itself.
        context ?: return false
        errorResponse ?: return false

        // Only a NOT_AUTHORIZED error while a user is logged in is handled here; every other case
        // returns false.
        if (errorResponse.type == ErrorResponse.TYPE.NOT_AUTHORIZED &&
                BaseSessionState.getInstance().isUserLoggedIn) {
            // When a token exchange was started, this falls through and returns false, so the
            // error still propagates. Sign-out happens only when no exchange could start, for
            // example when the session value is empty or already starts with "JWT".
            if (getJwtForGbst(context).not()) {
                // Only do this if we can't force login to refresh the GBST -> JWT token.
                if (showToast) {
                    ToastUtil.showToastCenter(
                            context,
                            R.string.NOT_AUTHORIZED_SIGN_OUT
                    )
                }
                AppStateUtil.onUserSignedOut(context)
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getGenderTrackingValue(gender: String?): String {
        // Matching ignores case, so "MALE" gives "m"; null or any other value gives "unknown".
        return when {
            "male".equals(gender, true) -> "m"
            "female".equals(gender, true) -> "f"
            else -> "unknown"
        }
    }

    /**
     * @return true if we are making a network call to get jwt for gbst.
     */
    @JvmStatic
    fun getJwtForGbst(context: Context?): Boolean {
        context ?: return false

        if (BaseSessionState.getInstance().isUserLoggedIn &&
                BaseSessionState.getInstance().data.isNullOrEmpty().not()) {
            BaseSessionState.getInstance().data?.let {
                // A session value that already starts with "JWT" makes no call, and the method
                // returns false.
                if (it.startsWith("JWT").not()) {
                    val accountApi : AccountApi = RetrofitProvider.newBuilderApi(AccountApi::class.java)
                    accountApi.getJwt("GBST ${BaseSessionState.getInstance().data}").enqueue(
                            object : Callback<GetJwtResponse> {
                                // Network failures are ignored, and the session value is left
                                // unchanged.
                                override fun onFailure(call: Call<GetJwtResponse>, t: Throwable) {}
                                override fun onResponse(call: Call<GetJwtResponse>, response: Response<GetJwtResponse>) {
                                    if (response.isSuccessful) {
                                        // A successful response with a null body changes nothing;
                                        // with a body, the JWT replaces the session value before
                                        // likes are synced.
                                        response.body()?.let { getJwtResponse ->
                                            BaseSessionState.getInstance().data = getJwtResponse.jwt
                                            LikeSync.syncLikes(context)
                                        }
                                    } else {
                                        // Sign out and prompt a new login to obtain a fresh token
                                        AppStateUtil.onUserSignedOut(context)
                                        // The user is signed out first, and the login screen opens
                                        // after `LOGIN_ACTIVITY_LAUNCH_DELAY` (3000 ms).
                                        Handler().postDelayed({
                                            startLoginActivity(context)
                                        }, LOGIN_ACTIVITY_LAUNCH_DELAY.toLong())
                                    }
                                }
                            }
                    )
                    // Returns as soon as the call is queued; the outcome is applied later in the
                    // callback.
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true for custom auth spaces that are not non-gated SSO spaces.
     */
    @JvmStatic
    fun isCustomAuthClient(): Boolean {
        // A space flagged as custom auth still returns false when it is a non-gated SSO space.
        return (!isNonGatedSSOClient() && SpacesManager.get().currentSpace.isCustomAuthSpace)
    }

    @JvmStatic
    fun isGatedSSOClient(): Boolean {
        return SpacesManager.get().currentSpace.isGatedSsoSpace
    }

    @JvmStatic
    fun isGuidebookLoginEnabled(): Boolean {
        // A null flag is logged to `CrashLogger` with the space uid, and login is then treated as
        // enabled.
        if (SpacesManager.get().currentSpace.guidebookLoginEnabled != null) {
            return SpacesManager.get().currentSpace.guidebookLoginEnabled
        } else {
            CrashLogger.log(
                String.format(
                    "GuidebookLoginEnabled null value detected for space: %s",
                    SpacesManager.get().currentSpace.uid
                )
            )
            return true
        }
    }

    @JvmStatic
    fun isNonGatedSSOClient(): Boolean {
        return SpacesManager.get().currentSpace.isNonGatedSsoSpace()
    }

    /**
     * Trims characters at or below ' ' from both ends: start moves forward to the first visible
     * character, then end moves back. For "  ab ", start ends at 2 and end at 3, giving "ab", so
     * the result is false. For "   ", start passes end, the slice is empty and the result is true.
     * Null also returns true.
     */
    private fun isStringEmpty(text: String?): Boolean {
        if (text != null) {
            val length = text.length
            var start = 0
            var end = length - 1
            var startOfString = false
            loop@ while (start <= end) {
                val check = if (startOfString) end else start
                when {
                    text[check] <= ' ' -> if (startOfString) {
                        end--
                    } else {
                        start++
                    }
                    else -> if (startOfString) {
                        break@loop
                    } else {
                        startOfString = true
                    }
                }
            }
            return TextUtils.isEmpty(text.subSequence(start, end + 1).toString())
        }
        return true
    }

    @JvmOverloads
    private fun isStringTooLong(text: String?, max: Int = 50): Boolean {
        return text != null && text.length > max
    }

    @JvmStatic
    fun loadCurrentUserFromCache(context: Context) {
        // Reads the cached user into `GlobalsUtil.CURRENT_USER`; chat login is only restarted when
        // the cache actually held a user.
        setCurrentUser(context, null, true)
        if (GlobalsUtil.CURRENT_USER != null) {
            val appCtx = context.applicationContext
            // restart any chat processing if we are logging in again.
            ChatManager.loginOrUseCachedToken(appCtx)
        }
    }

    @JvmStatic
    fun setCurrentUser(context: Context?, user: User?) = setCurrentUser(context, user, false)

    private fun setCurrentUser(ctx: Context?, user: User?, fromCache: Boolean) {
        ctx?.run {
            CurrentUserCache(this).run {
                // From the cache, the stored user is read back. Otherwise the cache is wiped, the
                // given user is written if it is non-null, and the global is set to it, so passing
                // null clears both.
                GlobalsUtil.CURRENT_USER = if (fromCache) getCurrentUser(ctx) else {
                    deleteAll()
                    user?.let(this::write)
                    user
                }
            }
        }
    }

    @JvmStatic
    fun sync(context: Context?) {
        ScheduleUtil.syncDown(context, BaseSessionState.getInstance())
        AdHocScheduleUtil.syncDown(context)

        TodoUtil.syncDown(context, BaseSessionState.getInstance())

        ScheduleUtil.syncUp(context, BaseSessionState.getInstance())
        AdHocScheduleUtil.syncUp(context)

        TodoUtil.syncUp(context, BaseSessionState.getInstance())
    }

    @JvmStatic
    fun validateEmail(email: String?): Boolean {

        if (email.isNullOrEmpty().not() && email?.contains("@") == true) {
            // Splits at the first "@", so any later "@" stays in the domain part and fails the
            // domain pattern.
            val localPart = email.substring(0, email.indexOf("@"))
            val domainPart = email.substring(email.indexOf("@") + 1)

            // Accepts either dot-separated runs of allowed characters, with no leading, trailing
            // or doubled dots, or a quoted string; letters match in any case.
            val localPartRegex = """^[-!#$%&'*+/=?^_`{}|~0-9A-Z]+(\.[-!#$%&'*+/=?^_`{}|~0-9A-Z]+)*$|^"([\001-\010\013\014\016-\037!#-\\[\\]-\0177])*"$"""
            // Needs at least one label ending in a dot, each label 1 to 63 characters with no
            // hyphen at either end, then a final label of 2 to 63 characters not ending in a
            // hyphen. "mail.example.com" passes, but "localhost" fails for lack of a dot.
            val domainPartRegex = "((?:[A-Z0-9](?:[A-Z0-9-]{0,61}[A-Z0-9])?\\.)+)(?:[A-Z0-9-]{2,63}(?<!-))\\Z"

            val localMatcher = Pattern.compile(localPartRegex, Pattern.CASE_INSENSITIVE).matcher(localPart)
            val domainMatcher = Pattern.compile(domainPartRegex, Pattern.CASE_INSENSITIVE).matcher(domainPart)

            return localMatcher.matches() &&
                    domainMatcher.matches()
        }

        return false
    }

    fun clearMeetingSyncData(context: Context?) {
        ScheduleUtil.clearMeetingSyncDatabases(context)
        AdHocScheduleItemVersionManager().let {
            it.clearLastSyncedUp(context)
            it.clearLastSyncedDown(context)
        }
    }

    /**
     * Returns account names that match `Patterns.EMAIL_ADDRESS`, without duplicates and in account
     * order; a null context gives an empty list.
     */
    fun getUserEmails(context: Context?): List<String> {
        val emails = ArrayList<String>()
        val emailPattern = Patterns.EMAIL_ADDRESS
        val accounts = context?.let { AccountManager.get(it).accounts }
        if (accounts != null && accounts.size > 0) {
            for (account in accounts) {
                if (account != null && emailPattern.matcher(account.name).matches()) {
                    val email = account.name
                    if (TextUtils.isEmpty(email) || emails.contains(email)) {
                        continue
                    }
                    emails.add(email)
                }
            }
        }

        return emails
    }

    fun getValidateEmailError(email: String?): Int {
        // Does not check the format again: over 50 characters gives EMAIL_LENGTH, and anything
        // else gives ENTER_VALID_EMAIL.
        return if (isStringTooLong(email)) {
            R.string.EMAIL_LENGTH
        } else {
            R.string.ENTER_VALID_EMAIL
        }
    }

    @StringRes
    fun getValidateNameError(firstname: String?, lastname: String?): Int {
        // `or` evaluates both checks, and emptiness is tested first, so a blank name reports
        // FULL_NAME_REQUIRED even if the other name is too long; -1 means no error.
        if (isStringEmpty(firstname) or isStringEmpty(lastname)) {
            return R.string.FULL_NAME_REQUIRED
        } else if (isStringTooLong(firstname)) {
            return R.string.FIRST_NAME_LENGTH
        } else if (isStringTooLong(lastname)) {
            return R.string.LAST_NAME_LENGTH
        }

        return -1
    }

    fun getValidateWebsiteError(website: String?): Int {
        return if (isStringTooLong(website)) {
            R.string.WEBSITE_LENGTH
        } else {
            R.string.ENTER_VALID_WEBSITE
        }
    }

    fun isCurrentUser(context: Context?, user: User?): Boolean =
            GlobalsUtil.CURRENT_USER?.let {
                // Uses `User.equals` against the cached user; a null user or no cached user gives
                // false.
                user?.equals(it) ?: false
            } ?: false

    fun logout(context: Context?) {
        if (BaseSessionState.getInstance().isUserLoggedIn) {
            AppStateUtil.onUserSignedOut(context)
        }
    }

    fun startLoginActivity(context: Context?) {
        // Gated SSO spaces start at the SSO splash for the current space; all others use the
        // standard login screen.
        if (isGatedSSOClient()) {
            SSOLoginSplashActivity.startCurrentSpace(context)
        } else {
            LoginActivity.start(context)
        }
    }

    /**
     * Company name is optional (empty string is acceptable)
     */
    fun validateCompany(company: String?): Boolean {
        return !isStringTooLong(company)
    }

    fun validateEmailNotTooLongAndValid(email: String?): Boolean =
            (isStringEmpty(email) ||
                    (!isStringTooLong(email) && validateEmail(email)))

    fun validateName(firstname: String?, lastname: String?): Boolean =
            !isStringEmpty(firstname) &&
                    !isStringEmpty(lastname) &&
                    !isStringTooLong(firstname) &&
                    !isStringTooLong(lastname)

    fun validatePhoneNumber(phoneNumber: String?): Boolean {
        return if (!phoneNumber.isNullOrEmpty()) {
            // Allows 4 to 20 characters drawn from digits, parentheses, hyphen, plus and space, so
            // "12-34" passes; null or empty input is accepted.
            return phoneNumber.matches(Regex("^[0-9\\(\\)\\-\\+ ]{4,20}$"))
        } else true
    }

    /**
     * Position name is optional (empty string is acceptable)
     */
    fun validatePosition(position: String?): Boolean {
        return !isStringTooLong(position)
    }

    fun validateWebsite(website: String?): Boolean {
        // A blank website is accepted; otherwise it must be 50 characters or fewer and match
        // `Patterns.WEB_URL`.
        return isStringEmpty(website) || (
                !isStringTooLong(website) &&
                        (Patterns.WEB_URL.matcher(website).matches()))
    }

    @JvmStatic
    fun isCurrentUser(id: Int): Boolean =
            GlobalsUtil.CURRENT_USER?.run { this.id == id } ?: false
}
