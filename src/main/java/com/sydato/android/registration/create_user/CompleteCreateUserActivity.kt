/*
 * Runs the last sign-up step, collecting names, email, password, company, position and an optional
 * avatar and handing them to CreateUserPresenter, which reports back through the View and Listener
 * callbacks. Companion factories build one of two intent shapes: credentials, provider and initial
 * data for email sign-up, or a JWT and user for the invite, complete-profile and
 * temporary-password flows. onCreate reads these extras and calls the matching init overload. An
 * avatar goes from the photo picker through the crop activity into avatarFile, which survives
 * recreation via the saved state. EventBus is registered from onCreate to onDestroy so a BackEvent
 * can cancel the screen.
 */
package com.sydato.android.registration.create_user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import com.sydato.analytics.DefaultMetrics
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCreateUserBinding
import com.sydato.android.feature.user.profile.CropProfileImageActivity
import com.sydato.android.model.CreateUserData
import com.sydato.android.model.Credentials
import com.sydato.android.registration.CredentialsPresenter
import com.sydato.android.registration.SignUpMetrics.SignUpFlow
import com.sydato.android.util.AppStateUtil
import com.sydato.models.ErrorResponse
import com.sydato.models.User
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.SnackbarThemeUtil
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.FileUtils
import com.sydato.util.KeyboardUtil
import com.squareup.picasso.Picasso
import java.io.File
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CompleteCreateUserActivity :
    ObservableActivity(), AppThemeThemeable, CreateUserInputFieldsView.Listener,
    CreateUserPresenter.View, CreateUserPresenter.Listener {

    companion object {
        /**
         * Extra keys are written by the factories below and read back in onCreate, so a key
         * renamed in one place must be renamed in the other.
         */
        private const val KEY_PROVIDER = "provider"
        private const val KEY_INITIAL_DATA = "initialData"
        private const val KEY_USER = "user"
        private const val KEY_CREDENTIALS = "credentials"
        private const val KEY_JWT = "jwt"
        private const val KEY_TYPE = "type"
        private const val KEY_SIGN_UP_FLOW = "signUpFlow"

        /**
         * Lets onActivityResult tell the crop result apart from any other result delivered to this
         * activity.
         */
        private const val CROP_REQUEST_CODE = 11
        private const val AVATAR_FILE_KEY = "avatarFile"

        /**
         * Puts no JWT extra, so onCreate takes the credentials branch for intents built here.
         */
        private fun makeIntentInitialData(
            context: Context,
            credentials: Credentials,
            provider: String,
            initialData: ErrorResponse.ErrorDoesNotExistData.InitialData
        ): Intent {
            val intent = Intent(context, CompleteCreateUserActivity::class.java)
            intent.putExtra(KEY_CREDENTIALS, credentials)
            intent.putExtra(KEY_PROVIDER, provider)
            intent.putExtra(KEY_INITIAL_DATA, initialData)
            return intent
        }

        /**
         * Setting KEY_JWT is what makes onCreate take the JWT branch; the cast selects the
         * Parcelable putExtra overload for the user.
         */
        private fun makeIntentJwt(context: Context, jwt: String, user: User): Intent {
            val intent = Intent(context, CompleteCreateUserActivity::class.java)
            intent.putExtra(KEY_JWT, jwt)
            intent.putExtra(KEY_USER, user as Parcelable)
            return intent
        }

        @JvmStatic
        fun makeIntentCompleteProfile(
            context: Context,
            user: User,
            jwt: String,
            signUpFlow: SignUpFlow,
        ): Intent {
            val intent = makeIntentJwt(context, jwt, user)
            intent.putExtra(KEY_SIGN_UP_FLOW, signUpFlow.property)
            // Read back in onCreate, this sets needsCompleteProfile to true and
            // needsChangePassword to false.
            intent.putExtra(KEY_TYPE, "complete_profile")
            return intent
        }

        @JvmStatic
        fun makeIntentEmail(context: Context, data: CreateUserData): Intent {
            val intent = makeIntentInitialData(context, data.credentials, data.provider.provider, data.initialData)
            intent.putExtra(KEY_SIGN_UP_FLOW, SignUpFlow.EMAIL.property)
            return intent
        }

        /**
         * Sets no KEY_TYPE, so onCreate derives false for both needsChangePassword and
         * needsCompleteProfile.
         */
        fun makeIntentInvite(
            context: Context,
            user: User,
            jwt: String,
        ): Intent {
            val intent = makeIntentJwt(context, jwt, user)
            intent.putExtra(KEY_SIGN_UP_FLOW, SignUpFlow.INVITE.property)
            return intent
        }

        @JvmStatic
        fun makeIntentTemporaryPassword(
            context: Context,
            user: User,
            jwt: String,
            signUpFlow: SignUpFlow,
        ): Intent {
            val intent = makeIntentJwt(context, jwt, user)
            intent.putExtra(KEY_SIGN_UP_FLOW, signUpFlow.property)
            // Read back in onCreate, this sets needsChangePassword to true and
            // needsCompleteProfile to false.
            intent.putExtra(KEY_TYPE, "temporary_password")
            return intent
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts; a
     * null uri means nothing was picked and nothing happens.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                startActivityForResult(CropProfileImageActivity.getIntent(this, uri), CROP_REQUEST_CODE)
            }
        }

    private lateinit var binding: ActivityCreateUserBinding

    /**
     * Created in onCreate, so every presenter!! use assumes onCreate has already run.
     */
    private var presenter: CreateUserPresenter? = null

    /**
     * Set only by a successful crop or by restored state, and exposed to the presenter through
     * avatar.
     */
    private var avatarFile: File? = null

    /**
     * Holds the last error Snackbar so showError can dismiss it before showing a new one.
     */
    private var currentSnackbar: Snackbar? = null

    /**
     * Each getter reads the current text from the input view on every call instead of caching it.
     */
    override val email: String? get() {
        return binding.inputFieldsContainer.root.email
    }

    override val password: String? get() {
        return binding.inputFieldsContainer.root.password
    }

    override val firstName: String? get() {
        return binding.inputFieldsContainer.root.firstName
    }

    override val lastName: String? get() {
        return binding.inputFieldsContainer.root.lastName
    }

    override val company: String? get() {
        return binding.inputFieldsContainer.root.company
    }

    override val position: String? get() {
        return binding.inputFieldsContainer.root.position
    }

    override val avatar: File? get() {
        return avatarFile
    }

    fun init(
        credentials: Credentials?,
        flow: SignUpFlow?,
        provider: String?,
        initialData: ErrorResponse.ErrorDoesNotExistData.InitialData?
    ) {
        // Any null argument, such as a missing intent extra, throws here before the presenter sees
        // it.
        presenter!!.init(credentials!!, flow!!, provider!!, initialData!!)
    }

    fun init(jwt: String?, signUpFlow: SignUpFlow?, user: User?, needsChangePassword: Boolean?, needsCompleteProfile: Boolean?) {
        presenter!!.init(jwt!!, signUpFlow!!, user!!, needsChangePassword!!, needsCompleteProfile!!)
    }

    /**
     * A keyboard done action goes through the same path as the submit button, including hiding the
     * keyboard.
     */
    override fun onActionDone() {
        handleSubmitClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CROP_REQUEST_CODE) {
            // A cancelled crop or a result without a URI leaves the previous avatar in place.
            if (resultCode == RESULT_OK && data?.data != null) {
                avatarFile = FileUtils.getFile(this, data.data)
                loadAvatarImage()
            }
        }
    }

    override fun applyTheme(theme: AppTheme) {
        binding.root.setBackgroundColor(theme.get(ThemeColor.APP_BGD))
    }

    override fun onCompanyTooLong() {
        Snackbar.make(binding.root, R.string.COMPANY_LENGTH, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is built after the binding exists because the activity passes itself as
        // the view, and its getters read from the binding.
        presenter = CreateUserPresenter(
            RetrofitProvider.newBuilderApi(CreateUserApi::class.`java`),
            DefaultMetrics(),
            this,
            this,
            packageName
        )

        binding.root.setBackgroundColor(AppThemeUtil.getColor(this, R.color.app_bgd))
        binding.createUserAvatarView.setOnClickListener {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.back.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.submit.setOnClickListener {
            handleSubmitClick()
        }
        // Input actions go straight to the presenter without hiding the keyboard, unlike
        // handleSubmitClick.
        binding.inputFieldsContainer.root.setListener {
            presenter!!.onAction()
        }

        // Every factory sets this extra, so an intent built some other way throws here.
        val signUpFlow = SignUpFlow.fromProperty(intent.getStringExtra(KEY_SIGN_UP_FLOW)!!)
        val jwt = intent.getStringExtra(KEY_JWT)
        val type = intent.getStringExtra(KEY_TYPE)
        // For example, type "temporary_password" gives needsChangePassword true and
        // needsCompleteProfile false, and a null type gives false for both.
        val needsCompleteProfile = type == "complete_profile"
        val needsChangePassword = type == "temporary_password"

        // Registered on every create and unregistered in onDestroy, so this screen receives
        // BackEvent for its whole lifetime.
        EventBus.getDefault().register(this)

        // The presence of a JWT alone selects the flow family; KEY_TYPE only sets the two flags
        // inside the JWT branch.
        if (jwt != null) {
            init(
                jwt,
                signUpFlow,
                intent.getParcelableExtra(KEY_USER),
                needsChangePassword,
                needsCompleteProfile)
        } else {
            init(
                intent.getParcelableExtra(KEY_CREDENTIALS),
                signUpFlow,
                intent.getStringExtra(KEY_PROVIDER),
                intent.getParcelableExtra(KEY_INITIAL_DATA),
            )
        }
        // On recreation the listener is replaced by the activity itself, so input actions then
        // arrive through onActionDone, and any saved avatar file is shown again.
        if (savedInstanceState != null) {
            binding.inputFieldsContainer.root.setListener(this)
            if (savedInstanceState.containsKey(AVATAR_FILE_KEY)) {
                avatarFile = savedInstanceState.getSerializable(AVATAR_FILE_KEY) as File?
            }
            loadAvatarImage()
        }
    }

    override fun onCreateUserComplete(jwt: String, user: User) {
        // The sign-in state is recorded before the result is set and the screen closes.
        AppStateUtil.onUserSignedIn(jwt, user, this)
        setResult(RESULT_OK)
        finish()
    }

    override fun onEmailAlreadyExists() {
        Snackbar.make(binding.root, R.string.AN_ACCOUNT_WITH_THIS_EMAIL_ADDRESS_ALREADY_EXISTS, Snackbar.LENGTH_SHORT).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CredentialsPresenter.BackEvent) {
        this.setResult(RESULT_CANCELED)
        this.onBackPressed()
    }

    override fun onIncompleteFields() {
        Snackbar.make(binding.root, R.string.REQUIRED_FIELD_ERROR, Snackbar.LENGTH_SHORT).show()
    }

    override fun onPositionTooLong() {
        Snackbar.make(binding.root, R.string.POSITION_LENGTH, Snackbar.LENGTH_SHORT).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The input view writes its own state into the same bundle, alongside the avatar key
        // written below.
        binding.inputFieldsContainer.root.onSaveInstanceState(outState)
        if (avatarFile != null) {
            outState.putSerializable(AVATAR_FILE_KEY, avatarFile)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onUnknownError() {
        Snackbar.make(binding.root, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT).show()
    }

    private fun loadAvatarImage() {
        // Does nothing when no avatar was picked, so any image already shown stays.
        if (avatarFile != null) {
            Picasso.with(this).load(avatarFile)
                .into(binding.createUserAvatarView.avatar)
        }
    }

    private fun handleSubmitClick() {
        KeyboardUtil.hideKeyboard(this)
        presenter!!.onAction()
    }

    override fun setAvatarUrl(avatarUrl: String?) {
        // Null or empty URLs are ignored and leave the current image in place.
        if (!avatarUrl.isNullOrEmpty()) {
            Picasso.with(this).load(avatarUrl).into(binding.createUserAvatarView.avatar)
        }
    }

    override fun setFirstName(firstName: String) {
        binding.inputFieldsContainer.root.firstName = firstName
    }

    override fun setLastName(lastName: String) {
        binding.inputFieldsContainer.root.lastName = lastName
    }

    override fun setLoading(loading: Boolean) {
        updateLoading(loading)
    }

    override fun showEmailField(visible: Boolean) {
        binding.inputFieldsContainer.root.setEmailVisible(if (visible) View.VISIBLE else View.GONE)
    }

    fun showError(message: String?) {
        // At most one Snackbar from this method is visible at a time, and a newer message replaces
        // the older one.
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(binding.root, message.toString(), Snackbar.LENGTH_LONG)
        SnackbarThemeUtil.themeSnackbar(this, currentSnackbar)
        currentSnackbar!!.show()
    }

    override fun showPasswordField(visible: Boolean) {
        binding.inputFieldsContainer.root.setPasswordVisible(if (visible) View.VISIBLE else View.GONE)
    }

    fun updateLoading(loading: Boolean) {
        // Only the submit button is disabled while loading; keyboard actions still reach the
        // presenter.
        binding.submit.isEnabled = !loading
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
