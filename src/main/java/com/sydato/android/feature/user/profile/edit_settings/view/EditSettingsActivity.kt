/*
 * Screen for editing the current user's profile and account settings, backed by
 * EditSettingsViewModel. Each text field reports edits to the view model as they are typed, and
 * the view model's uiState is rendered back into the fields, leaving unchanged text alone. A new
 * avatar is picked with the photo picker, cropped in CropProfileImageActivity and handed to the
 * view model as a file. The activity also collects one-off flows for error toasts, save
 * completion, the logout warning and the logout result, finishing itself after a save or a logout.
 */
package com.sydato.android.feature.user.profile.edit_settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.app.activity.ChangePasswordActivity
import com.sydato.android.databinding.ActivityEditSettingsBinding
import com.sydato.android.feature.user.profile.CropProfileImageActivity
import com.sydato.android.feature.user.profile.edit_settings.vm.EditSettingsViewModel
import com.sydato.android.privacy.EditInterestsActivity
import com.sydato.android.privacy.PrivacyCenterActivity
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.CircleTransformation
import com.sydato.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Edits the current user's profile (name, company, position, contact details, social handles and
 * avatar) and account (password, interests, privacy), and logs out. Edits go to the view model;
 * the save action sends them all at once.
 */
@AndroidEntryPoint(ObservableActivity::class)
class EditSettingsActivity : Hilt_EditSettingsActivity() {

    companion object {
        /**
         * Request code matching the crop result in onActivityResult; the crop goes through
         * startActivityForResult, unlike the picker, which uses the result API.
         */
        private const val CROP_REQUEST_CODE = 12

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, EditSettingsActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }
    }

    private val viewModel: EditSettingsViewModel by viewModels()

    private lateinit var binding: ActivityEditSettingsBinding

    /**
     * The picked image goes to cropping before it becomes the new avatar.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The crop screen's result comes back through onActivityResult under
                // CROP_REQUEST_CODE.
                startActivityForResult(CropProfileImageActivity.getIntent(this, uri), CROP_REQUEST_CODE)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.SETTINGS)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24)

        // Listeners are attached before the view model is collected, so text that showState writes
        // into the fields is also reported back to the view model through these listeners.
        setUpFields()
        setUpActions()
        collectViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_settings, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up just finishes; edits not yet saved are not sent.
                finish()
                true
            }
            R.id.save -> {
                // Save only asks the view model; the screen closes when onSaveCompleteFlow emits,
                // not here.
                viewModel.onSaveClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A cancelled crop keeps the previous avatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop with a result uri counts; a uri that FileUtils cannot turn into a
        // file is dropped as well.
        if (requestCode == CROP_REQUEST_CODE && resultCode == RESULT_OK && data?.data != null) {
            FileUtils.getFile(this, data.data)?.let { viewModel.onNewAvatarImageCropped(it) }
        }
    }

    private fun setUpFields() {
        with(binding.viewEditSettingsBasic) {
            // Each listener passes the field's full text, or null, to the view model on every
            // edit.
            firstName.doAfterTextChanged { viewModel.onFirstNameChanged(it?.toString()) }
            lastName.doAfterTextChanged { viewModel.onLastNameChanged(it?.toString()) }
            company.doAfterTextChanged { viewModel.onCompanyNameChanged(it?.toString()) }
            position.doAfterTextChanged { viewModel.onPositionChanged(it?.toString()) }
            editSettingsAvatarView.setChangeAvatarClickListener {
                // Image-only picker; the chosen uri is handled by pickMedia's callback.
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
        with(binding.viewEditSettingsContactDetails) {
            email.doAfterTextChanged { viewModel.onContactEmailChanged(it?.toString()) }
            phoneNumber.doAfterTextChanged { viewModel.onPhoneNumberChanged(it?.toString()) }
            website.doAfterTextChanged { viewModel.onWebsiteChanged(it?.toString()) }
        }
        with(binding.viewEditSettingsSocialAccounts) {
            twitterHandle.doAfterTextChanged { viewModel.onTwitterHandleChanged(it?.toString()) }
            facebookHandle.doAfterTextChanged { viewModel.onFacebookHandleChanged(it?.toString()) }
            linkedInHandle.doAfterTextChanged { viewModel.onLinkedInHandleChanged(it?.toString()) }
        }
    }

    private fun setUpActions() {
        with(binding.viewEditSettingsAccount) {
            changePassword.setOnClickListener { ChangePasswordActivity.start(this@EditSettingsActivity) }
            editInterests.setOnClickListener { EditInterestsActivity.start(this@EditSettingsActivity) }
            privacyCenter.setOnClickListener { PrivacyCenterActivity.start(this@EditSettingsActivity) }
        }
        // Logout goes through the view model; this screen only reacts to the warning and logout
        // flows it emits.
        binding.logout.setOnClickListener { viewModel.onLogoutClicked() }
    }

    private fun collectViewModel() {
        // Each flow is collected in its own coroutine, so one never waits on another, and all stop
        // with the activity's lifecycle.
        lifecycleScope.launch {
            viewModel.uiState.collect { showState(it) }
        }
        lifecycleScope.launch {
            viewModel.errorMessageFlow.collect { stringId ->
                Toast.makeText(this@EditSettingsActivity, stringId, Toast.LENGTH_SHORT).show()
            }
        }
        lifecycleScope.launch {
            viewModel.onSaveCompleteFlow.collect { finish() }
        }
        lifecycleScope.launch {
            viewModel.onShowLogoutWarningFlow.collect {
                // Confirming the dialog runs logoutUser in a coroutine; the logout result then
                // arrives through onLogoutFlow.
                LogoutWarningDialogBuilder(
                    this@EditSettingsActivity,
                    { _, _ -> lifecycleScope.launch { viewModel.logoutUser() } },
                    null,
                ).show()
            }
        }
        lifecycleScope.launch {
            // After logout the activity always finishes; when the result asks for the SSO login
            // page, the current space's login splash is started first.
            viewModel.onLogoutFlow.collect { result ->
                if (result.shouldShowSSOLoginPage) {
                    SSOLoginSplashActivity.startCurrentSpace(this@EditSettingsActivity)
                }
                finish()
            }
        }
    }

    private fun showState(state: EditSettingsViewModel.EditSettingsUiState) {
        with(binding.viewEditSettingsBasic) {
            setTextIfChanged(firstName, state.firstName)
            setTextIfChanged(lastName, state.lastName)
            setTextIfChanged(company, state.company)
            setTextIfChanged(position, state.position)
        }
        with(binding.viewEditSettingsContactDetails) {
            setTextIfChanged(email, state.contactEmail)
            setTextIfChanged(phoneNumber, state.phoneNumber)
            setTextIfChanged(website, state.website)
        }
        with(binding.viewEditSettingsSocialAccounts) {
            // The social section is hidden as a whole; its fields are still kept in step with the
            // state.
            root.visibility = if (state.shouldShowSocialHandles) View.VISIBLE else View.GONE
            setTextIfChanged(twitterHandle, state.twitterHandle)
            setTextIfChanged(facebookHandle, state.facebookHandle)
            setTextIfChanged(linkedInHandle, state.linkedInHandle)
        }
        with(binding.viewEditSettingsAccount) {
            // The account email is set on every emission; unlike the editable fields it has no
            // text listener to feed changes back.
            accountEmail.text = state.email
            accountEmail.visibility = if (state.shouldShowEmail) View.VISIBLE else View.GONE
            changePassword.visibility = if (state.shouldShowPassword) View.VISIBLE else View.GONE
        }
        // showAvatar runs on every state emission, so the avatar request is issued again even when
        // only a text field changed.
        showAvatar(state)
    }

    /**
     * Only text that differs is set, so the field being typed in keeps its cursor.
     */
    private fun setTextIfChanged(field: EditText, text: String?) {
        // Null and empty are treated alike: an empty field with a null value in the state is left
        // untouched.
        if (field.text.toString() != (text ?: "")) {
            field.setText(text)
        }
    }

    /**
     * A newly cropped file wins over the stored picture; without either, the name's placeholder
     * shows.
     */
    private fun showAvatar(state: EditSettingsViewModel.EditSettingsUiState) {
        val avatarView = binding.viewEditSettingsBasic.editSettingsAvatarView.avatarView
        // The placeholder is drawn from the first name and shows both while an image loads and
        // when there is none.
        val placeholder = AvatarPlaceholderDrawer.createAvatar(this, state.firstName)
        val request = when {
            state.newAvatarFile != null -> Picasso.with(this).load(state.newAvatarFile)
            !state.originalAvatarUrl.isNullOrEmpty() ->
                Picasso.with(this).load(ActionBarUtil.addHttpToUrl(state.originalAvatarUrl, this))
            else -> null
        }
        if (request == null) {
            avatarView.setImageDrawable(placeholder)
        } else {
            // Loaded images are cut to a circle; the placeholder is not transformed.
            request.placeholder(placeholder).transform(CircleTransformation()).into(avatarView)
        }
    }
}
