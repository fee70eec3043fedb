/*
 * Runs the sign-up profile form in one of two modes. An init overload must be called exactly once
 * first. The JWT overload completes an existing account's profile, and may require a new password.
 * The credentials overload creates a new user from guidebook or social credentials. Each init
 * fills only the lateinit fields its mode uses, then prefills the View. onAction checks the View's
 * fields, builds multipart parts from them and enqueues the API call. An error is shown on the
 * View; on success a metric is recorded and the Listener gets the JWT and user.
 */
package com.sydato.android.registration.create_user

import com.google.gson.Gson
import com.sydato.analytics.Metrics
import com.sydato.android.auth.ThirdPartyAuthCredentials
import com.sydato.android.model.AccessTokenCredentials
import com.sydato.android.model.Credentials
import com.sydato.android.model.GuidebookCredentials
import com.sydato.android.model.OAuth1Credentials
import com.sydato.android.registration.SignUpMetrics
import com.sydato.android.util.AccountUtil
import com.sydato.models.AppProfile
import com.sydato.models.ErrorResponse
import com.sydato.models.User
import com.sydato.util.LocaleUtil
import java.io.File
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * metrics is used only to build signUpMetrics; bundleId is sent as a text part by createUser and
 * must be non-empty.
 */
class CreateUserPresenter(
        private val api: CreateUserApi,
        metrics: Metrics,
        private val view: View,
        private val listener: Listener,
        private val bundleId: String
) {
    /**
     * Called once per successful submit, with the server's new JWT if the response has one,
     * otherwise the JWT given to init.
     */
    interface Listener {
        fun onCreateUserComplete(jwt: String, user: User)
    }

    /**
     * The getters are read again each time a request part is built, so they reflect the form at
     * submit time; the other methods receive prefill values and error reports.
     */
    interface View {
        val avatar: File?
        val company: String?
        val email: String?
        val firstName: String?
        val lastName: String?
        val password: String?
        val position: String?

        fun onCompanyTooLong()
        fun onEmailAlreadyExists()
        fun onIncompleteFields()
        fun onPositionTooLong()
        fun onUnknownError()
        fun setAvatarUrl(avatarUrl: String?)
        fun setFirstName(firstName: String)
        fun setLastName(lastName: String)
        fun setLoading(loading: Boolean)
        fun showEmailField(show: Boolean)
        fun showPasswordField(show: Boolean)
    }

    /**
     * Records a profile-submitted event, only after a successful response.
     */
    private val signUpMetrics = SignUpMetrics(metrics)

    /**
     * Consulted only in JWT mode when needChangePassword is true, since that is the only path
     * reaching the password check.
     */
    private val passwordValidator = PasswordValidator()
    /**
     * Set by whichever init runs first; both overloads throw if it is already set.
     */
    private var initialized: Boolean = false

    /**
     * GuidebookCredentials map to GUIDEBOOK_CREDENTIALS, any other Credentials to
     * SOCIAL_CREDENTIALS, and the JWT overload to JWT.
     */
    private lateinit var authMethod: AuthMethod
    private lateinit var guidebookCredentials: GuidebookCredentials
    private lateinit var initialData: ErrorResponse.ErrorDoesNotExistData.InitialData
    /**
     * In JWT mode, true both shows the password field and turns on the required-field checks,
     * including the password rule.
     */
    private var needChangePassword: Boolean = false
    private lateinit var user: User
    private lateinit var jwt: String
    private lateinit var provider: String
    private lateinit var signUpFlow: SignUpMetrics.SignUpFlow
    private lateinit var socialCredentials: Credentials

    private var needsCompleteProfile: Boolean = false

    private fun createAccount() {
        // Required fields are checked before optional ones, so an incomplete form reports only
        // onIncompleteFields; a too long company or position stops the submit after reporting
        // onCompanyTooLong or onPositionTooLong.
        if (!validateRequiredFields()) {
            view.onIncompleteFields()
            return
        }

        if (!validateOptionalFields()) return

        // Each error path in the callback clears loading; on success it stays on and control
        // passes to the listener.
        view.setLoading(true)

        // JWT mode updates the existing account through saveProfile; both credentials modes create
        // a user.
        val call = if (authMethod == AuthMethod.JWT) makeApiRequestJwt()
            else makeApiRequestCredentials()

        call.enqueue(object: Callback<CreateUserResponse> {
            // No HTTP status is available here (for example a network failure), so only the
            // generic error can be shown.
            override fun onFailure(call: Call<CreateUserResponse>, t: Throwable) {
                view.setLoading(false)
                view.onUnknownError()
            }

            override fun onResponse(call: Call<CreateUserResponse>, response: Response<CreateUserResponse>) {
                val body = response.body()
                // A non-2xx status and an empty body both count as failure; 409 is read as a taken
                // email, so 409 gives onEmailAlreadyExists while 500 gives onUnknownError.
                if (!response.isSuccessful || body == null) {
                    view.setLoading(false)

                    if (response.code() == HttpURLConnection.HTTP_CONFLICT) view.onEmailAlreadyExists()
                    else view.onUnknownError()
                    return
                }

                if (body.jwt != null) onCreateUserComplete(body.jwt, body.user)
                else onCreateUserComplete(jwt, body.user)
            }
        })

    }

    /**
     * Returns null when company and position are both null or empty, leaving the part out; if
     * either has text, both values are serialized with Gson as JSON, even an empty one.
     */
    private fun getAppProfile(): RequestBody? {
        if (view.company.isNullOrEmpty() && view.position.isNullOrEmpty()) return null
        val appProfile = AppProfile(view.company, view.position, null, null)
        val appProfileString = Gson().toJson(appProfile)
        return RequestBody.create(MediaType.parse("text/json"), appProfileString)
    }

    private fun getAvatar(): MultipartBody.Part? {
        val avatar = view.avatar ?: return null

        return MultipartBody.Part.createFormData(
                "avatar",
                avatar.name,
                RequestBody.create(MediaType.parse("image/*"), avatar)
        )
    }

    /**
     * Falls back to the typed email, which may be null or empty when the email field is hidden.
     */
    private fun getEmail(): String? {
        // if we got an initial email provided to us, use that
        return if (initialData.email.isNullOrEmpty()) view.email
            else initialData.email
    }

    /**
     * A null value from the View and an empty string both produce null, since
     * createTextRequestBody rejects empty text.
     */
    private fun getFirstName(): RequestBody? {
        return view.firstName?.let { createTextRequestBody(it) }
    }

    private fun getLastName(): RequestBody? {
        return view.lastName?.let { createTextRequestBody(it) }
    }

    /**
     * Only the JWT request sends a password; in the credentials modes the password field is hidden
     * and never read.
     */
    private fun getPassword(): RequestBody? {
        return view.password?.let { createTextRequestBody(it) }
    }

    private fun isCJK() = LocaleUtil.isKoreanOrJapaneseOrChinese(view.firstName)
            || LocaleUtil.isKoreanOrJapaneseOrChinese(view.lastName)

    /**
     * Social credentials of the three known types are rebuilt with the same token fields but with
     * getEmail() as the email; other types go out unchanged. The explicit casts are needed because
     * Kotlin does not smart-cast a mutable property.
     */
    private fun makeApiRequestCredentials(): Call<CreateUserResponse> {
        val credentials: Credentials = when (authMethod) {
            AuthMethod.GUIDEBOOK_CREDENTIALS -> guidebookCredentials
            AuthMethod.SOCIAL_CREDENTIALS -> when(socialCredentials) {
                is OAuth1Credentials -> OAuth1Credentials(
                        (socialCredentials as OAuth1Credentials).token,
                        (socialCredentials as OAuth1Credentials).secret,
                        getEmail()
                )
                is AccessTokenCredentials -> AccessTokenCredentials(
                        (socialCredentials as AccessTokenCredentials).accessToken,
                        getEmail()
                )
                is ThirdPartyAuthCredentials -> ThirdPartyAuthCredentials(
                        (socialCredentials as ThirdPartyAuthCredentials).accessToken,
                        (socialCredentials as ThirdPartyAuthCredentials).provider,
                        getEmail()
                )
                else -> socialCredentials
            }
            else -> socialCredentials
        }

        // An empty provider yields a null part, so the field is omitted.
        val providerRequestBody = createTextRequestBody(provider)
        val firstNameRequestBody = getFirstName()
        val lastNameRequestBody = getLastName()
        // The chosen credentials travel as a single text part holding their toQuery() form.
        val credentialsRequestBody = createTextRequestBody(credentials.toQuery())
        // The !! throws when bundleId is empty, because createTextRequestBody returns null for
        // empty text.
        val bundleIdRequestBody = createTextRequestBody(bundleId)!!

        return api.createUser(
                providerRequestBody,
                firstNameRequestBody,
                lastNameRequestBody,
                credentialsRequestBody,
                bundleIdRequestBody,
                getAvatar(),
                getAppProfile()
        )
    }

    /**
     * The JWT goes to saveProfile as a plain string. Names, avatar, app profile and password are
     * each omitted when absent. A constant text part "true" is always sent last.
     */
    private fun makeApiRequestJwt(): Call<CreateUserResponse> {
        return api.saveProfile(
                jwt,
                getFirstName(),
                getLastName(),
                getAvatar(),
                getAppProfile(),
                getPassword(),
                RequestBody.create(MediaType.parse("text/*"), "true")
        )
    }

    /**
     * Both null and "" give null, so callers can pass optional values straight through; for
     * example an empty last name sends no lastName part.
     */
    private fun createTextRequestBody(text: String?): RequestBody? {
        if (text.isNullOrEmpty()) return null
        return RequestBody.create(MediaType.parse("text/*"), text)
    }

    /**
     * The metric is recorded before the listener runs, using the flow passed to init.
     */
    private fun onCreateUserComplete(jwt: String, user: User) {
        signUpMetrics.onProfileSubmitted(signUpFlow)
        listener.onCreateUserComplete(jwt, user)
    }

    private fun passwordPassesValidation() = passwordValidator.validate(view.password)

    /**
     * Runs at the end of each init, after the mode fields are set. JWT mode prefills from the
     * user; the other modes prefill from initialData.
     */
    private fun setInitialViewData() {
        when(authMethod) {
            AuthMethod.JWT -> {
                // always hide email field
                view.run {
                    setFirstName(user.firstName)
                    setLastName(user.lastName)

                    showEmailField(false)
                    setAvatarUrl(user.avatar)
                    showPasswordField(needChangePassword)
                }
            }
            else -> {
                view.run {
                    setFirstName(initialData.firstName)
                    setLastName(initialData.lastName)

                    when(authMethod) {
                        // if we're signing up via guidebook credentials, always hide email
                        AuthMethod.GUIDEBOOK_CREDENTIALS -> showEmailField(false)
                        // if we're signing up via a social service, show email if unknown
                        else -> showEmailField(initialData.email.isNullOrEmpty())
                    }
                    // The credentials request sends no password, so the field stays hidden in both
                    // credentials modes.
                    showPasswordField(false)
                    setAvatarUrl(initialData.avatarUrl)
                }
            }
        }
    }

    /**
     * Company is checked before position and the first failure stops the check, so at most one of
     * the two errors is shown per submit.
     */
    private fun validateOptionalFields(): Boolean {
        if (!AccountUtil.validateCompany(view.company)) {
            view.onCompanyTooLong()
            return false
        }
        if (!AccountUtil.validatePosition(view.position)) {
            view.onPositionTooLong()
            return false
        }
        return true
    }

    /**
     * Fails on the first missing item. Both names must be non-empty. In social mode with no email
     * in initialData or socialCredentials, the typed email must pass AccountUtil.validateEmail. In
     * JWT mode the password must pass the validator. Guidebook mode checks only the names.
     */
    private fun validateRequiredFields(): Boolean {
        // In JWT mode, when needChangePassword is false every required check passes; the other
        // modes always run these checks.
        if (authMethod == AuthMethod.JWT && !needChangePassword) return true
        // validate first and last name
        if (view.firstName.isNullOrEmpty()) return false
        if (view.lastName.isNullOrEmpty()) return false
        // validate email if needed
        if (authMethod == AuthMethod.SOCIAL_CREDENTIALS
            && initialData.email.isNullOrEmpty()
            && socialCredentials.email.isNullOrEmpty()
            && !AccountUtil.validateEmail(view.email)
        ) return false
        // validate password if needed
        if (authMethod == AuthMethod.JWT && !passwordPassesValidation()) return false

        return true
    }

    /**
     * Must run once, before onAction. It leaves jwt and user uninitialized, and a second call of
     * either overload throws.
     */
    fun init(credentials: Credentials, signUpFlow: SignUpMetrics.SignUpFlow,
             provider: String, initialData: ErrorResponse.ErrorDoesNotExistData.InitialData) {
        if (initialized) {
            throw Exception("CreateUserPresenter initialized twice!")
        }
        initialized = true

        // Any Credentials that is not a GuidebookCredentials is treated as social, whatever its
        // concrete type.
        if (credentials is GuidebookCredentials) {
            authMethod = AuthMethod.GUIDEBOOK_CREDENTIALS
            guidebookCredentials = credentials
        }
        else {
            authMethod = AuthMethod.SOCIAL_CREDENTIALS
            socialCredentials = credentials
        }

        this.provider = provider
        this.initialData = initialData
        this.signUpFlow = signUpFlow

        // Prefill comes last because it reads authMethod and the fields set just above.
        setInitialViewData()
    }

    /**
     * Needs a prior init, since reading an unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun onAction() {
        createAccount()
    }

    /**
     * Must run once, before onAction; the credentials, provider and initialData fields stay
     * uninitialized in this mode.
     */
    fun init(jwt: String, signUpFlow: SignUpMetrics.SignUpFlow, user: User,
             needChangePassword: Boolean, needsCompleteProfile: Boolean) {
        if (initialized) {
            throw Exception("CreateUserPresenter initialized twice!")
        }
        initialized = true

        this.authMethod = AuthMethod.JWT
        this.jwt = jwt
        this.user = user
        this.signUpFlow = signUpFlow
        this.needChangePassword = needChangePassword
        this.needsCompleteProfile = needsCompleteProfile

        setInitialViewData()
    }

    enum class AuthMethod {
        JWT, GUIDEBOOK_CREDENTIALS, SOCIAL_CREDENTIALS
    }
}
