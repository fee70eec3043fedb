/*
 * A form for sending an email invite tied to a guide id: it inflates its layout, sends every edit,
 * switch toggle and button tap to AdminGuideInvitePresenter, and carries out the presenter's View
 * callbacks by toggling field errors, chips, visibility and snackbars. The presenter holds the
 * selected group list. Groups chosen in AdminGroupSelectActivity come back through an
 * ActivityObserver registered on the host activity, which also saves and restores that list across
 * instance state. onCreate must supply a guide id before the assign row is tapped, and the context
 * is cast to both Activity and ObservableActivity, so it must be both.
 */
package com.sydato.android.admin.guideinvite.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.google.android.material.chip.Chip
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.presenter.AdminGuideInvitePresenter
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.admin.guideinvite.util.GuideInviteError
import com.sydato.android.databinding.ViewAdminGuideInviteBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.KeyboardUtil

/**
 * The view is also the TextWatcher for all three text inputs, so any edit in any of them triggers
 * the same revalidation.
 */
class AdminGuideInviteView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AdminGuideInvitePresenter.View, TextWatcher {
    private val binding = ViewAdminGuideInviteBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The presenter gets an API client from RetrofitProvider and this view as its callback target.
     */
    val presenter = AdminGuideInvitePresenter(RetrofitProvider.newBuilderApi(GuideInviteApi::class.java), this)
    val guideInviteToolbar: Toolbar = binding.guideInviteToolbar
    /**
     * -1 marks a guide id that onCreate has not set yet.
     */
    private var guideId = -1
    private var userEmail = ""
    private var customIntro = ""
    private var customizeIsEnabled = false
    private var contactEmail = ""

    /**
     * These getters read the live field contents on every access, so the presenter always receives
     * the current text rather than a copy taken earlier.
     */
    private val contactEmailInput get() = binding.contactEmailInput.text.toString()
    private val customIntroInput get() = binding.customIntroInput.text.toString()
    private val customizeIsEnabledInput get() = binding.customizeSwitch.isChecked
    private val userEmailInput get() = binding.emailInput.text.toString()


    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Each keystroke in any field revalidates the whole form and recomputes whether the erase
     * button shows, based on the user email text alone.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.formIsValidImplicit(userEmailInput, customIntroInput, contactEmailInput, customizeIsEnabledInput)
        presenter.setEraseInputVisibility(userEmailInput)
    }

    override fun dismissKeyboard() {
        // The cast throws ClassCastException if the view is hosted in a context that is not an
        // Activity.
        KeyboardUtil.hideKeyboard(context as Activity)
    }

    override fun hideProgressOverlay() {
        binding.loadingOverlay.hide()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (context as ObservableActivity).activityObservable.register(ActivityObserver(presenter))
        // Opens group selection with the current guide id and the presenter's groups; the result
        // is handled by ActivityObserver.onActivityResult under GROUP_SELECT_REQUEST_CODE.
        binding.assignRow.setOnClickListener {
            (context as Activity).startActivityForResult(
                AdminGroupSelectActivity.getIntent(
                    context,
                    guideId,
                    presenter.groupList
                ),
                GROUP_SELECT_REQUEST_CODE
            )
            // The check runs only after startActivityForResult has been called.
            if(guideId == -1){
                throw(Exception("guideId must be set for AdminGuideInviteView"))
            }
        }

        binding.customizeRow.setOnClickListener {
            // Flipping the switch here fires its checked-change listener below, so tapping the row
            // and tapping the switch follow the same path.
            binding.customizeSwitch.isChecked = !binding.customizeSwitch.isChecked
        }

        // The presenter receives which input had focus and the new state, and decides from these
        // how the keyboard is handled during the transition.
        binding.customizeSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.keyboardCheckOnTransition(
                binding.customIntroInput.hasFocus(),
                binding.contactEmailInput.hasFocus(),
                isChecked
            )
            presenter.setCustomizeState(binding.customizeSwitch.isChecked)
            presenter.formIsValidImplicit(
                userEmailInput,
                customIntroInput,
                contactEmailInput,
                customizeIsEnabledInput
            )
        }

        binding.sendButton.setOnClickListener {
            // The presenter validates all four values and either sends the invite or reports field
            // errors through the set*ErrorState callbacks.
            presenter.sendEmailOrSetErrors(
                userEmailInput,
                customIntroInput,
                contactEmailInput,
                customizeIsEnabledInput
            )

        }
        binding.eraseInput.setOnClickListener {
            // Clearing the text also fires onTextChanged, which revalidates the form.
            binding.emailInput.text?.clear()
            presenter.setEraseInputVisibility(userEmailInput)
        }
        binding.emailInput.addTextChangedListener(this)
        binding.customIntroInput.addTextChangedListener(this)
        binding.contactEmailInput.addTextChangedListener(this)
        // The intro field shows a character counter with a maximum of 1024.
        binding.customIntroLayout.counterMaxLength = 1024
        binding.customIntroLayout.isCounterEnabled = true
        // Initial pass so that validity and the erase button reflect the empty form, and the
        // customize section starts hidden.
        presenter.formIsValidImplicit(
            userEmailInput,
            customIntroInput,
            contactEmailInput,
            customizeIsEnabledInput
        )
        presenter.setEraseInputVisibility(userEmailInput)
        presenter.setCustomizeState(false)

    }

    /**
     * The id is kept in both places: the presenter uses it for requests, and this view passes it
     * to the group-select screen.
     */
    fun onCreate(guideId: Int){
        presenter.guideId = guideId
        this.guideId = guideId
    }

    /**
     * Bridges host-activity callbacks to the presenter, restoring the selected groups after
     * process or configuration recreation and receiving them from the selection screen.
     */
    class ActivityObserver(private val presenter: AdminGuideInvitePresenter) : ActivityDelegate.Observer() {

        /**
         * A null array yields an empty list, and entries that are not AdminInviteGroup are
         * silently dropped; for example, an array of two groups and one other Parcelable gives a
         * list of two.
         */
        private fun toAdminInviteGroupList(groups : Array<Parcelable>?) : List<AdminInviteGroup> {
            return mutableListOf<AdminInviteGroup>().apply {
                groups?.forEach {
                    if (it is AdminInviteGroup) {
                        add(it)
                    }
                }
            }
        }

        /**
         * Returns true only when the request code matches, the result is RESULT_OK and an intent
         * is present. If the intent is null, presenter.onActivityResult still runs but false is
         * returned.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
            if (requestCode == GROUP_SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                presenter.onActivityResult()
                intent?.apply {
                    val parcelableArray = getParcelableArrayExtra("SELECTED_GROUPS")
                    presenter.loadGroups(toAdminInviteGroupList(parcelableArray))
                    return true
                }
            }
            return false
        }

        /**
         * On a first launch savedInstanceState is null, so nothing is loaded.
         */
        override fun onPostCreate(savedInstanceState: Bundle?) {
            savedInstanceState?.apply {
                presenter.loadGroups(toAdminInviteGroupList(getParcelableArray(SELECTED_LIST_NAME)))
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            // Stores the presenter's current groups under SELECTED_LIST_NAME, the key that
            // onPostCreate reads back.
            outState.putParcelableArray(SELECTED_LIST_NAME, presenter.groupList.toTypedArray())
        }
    }

    /**
     * Clearing the fields fires the text watcher, so the form is revalidated before the chips and
     * error markers are reset.
     */
    override fun resetView() {
        binding.emailInput.text?.clear()
        binding.customIntroInput.text?.clear()
        binding.contactEmailInput.text?.clear()
        resetChips()
        setUserEmailErrorState(false)
        setContactEmailErrorState(false)
        setCustomIntroErrorState(false)
    }

    override fun setUserEmailErrorState(isError: Boolean) {
        if (isError) {
            // The message is set before the error is enabled, so the layout shows the intended
            // text; disabling only hides the error.
            binding.userEmailLayout.error = resources.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR)
            binding.userEmailLayout.isErrorEnabled = true
        } else {
            binding.userEmailLayout.isErrorEnabled = false
        }
    }

    override fun setContactEmailErrorState(isError: Boolean) {
        if (isError) {
            binding.contactEmailLayout.error = resources.getString(R.string.ADMIN_INVITE_INVALID_EMAIL_ERROR)
            binding.contactEmailLayout.isErrorEnabled = true
        } else {
            binding.contactEmailLayout.isErrorEnabled = false
        }
    }

    override fun setCustomIntroErrorState(isError: Boolean) {
        if (isError) {
            binding.customIntroLayout.error = resources.getString(R.string.ADMIN_INVITE_CUSTOM_INPUT_ERROR)
            binding.customIntroLayout.isErrorEnabled = true
        } else {
            binding.customIntroLayout.isErrorEnabled = false
        }
    }

    override fun showProgressOverlay() {
        binding.loadingOverlay.show()
    }

    override fun showError(error: GuideInviteError?) {
        // A null error or one without its own message falls through to the generic unknown-error
        // snackbar.
        when (error) {
            GuideInviteError.INVALID_EMAIL -> binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_INVALID_EMAIL)
            GuideInviteError.REVOKED_ACCESS -> binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_REVOKED_ACCESS)
            GuideInviteError.GROUP_DOES_NOT_EXIST -> binding.snackbar.showText(R.string.ADMIN_INVITE_ERROR_GROUP_DOES_NOT_EXIST)
            else -> showUnknownError()
        }
    }

    override fun showUnknownError() {
        binding.snackbar.showText(resources.getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN))
    }

    override fun showSuccessMessage() {
        binding.snackbar.showText(R.string.ADMIN_INVITE_SUCCESS)
    }

    override fun addChip(group: AdminInviteGroup) {
        // The chip is inflated without a parent and attached later. Its close icon removes it from
        // the group and tells the presenter to drop the same group, keeping the view and the
        // presenter's list in step.
        val chip = LayoutInflater.from(context).inflate(R.layout.chip, null, false) as Chip
        chip.text = group.name
        chip.closeIcon
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            binding.chipGroup.removeView(chip)
            presenter.removeGroup(group)
        }
        binding.chipGroup.addView(chip)
    }

    override fun resetChips() {
        binding.chipGroup.removeAllViews()
    }

    override fun scrollToCustomizeContainer() {
        // The action runs 400 ms later on the scroll view's queue. It then scrolls to the
        // customize container's top offset and moves focus into the intro field.
        binding.scrollView.postDelayed(
            {
                binding.scrollView.smoothScrollTo(
                    0,
                    binding.customizeContainer.top
                )
                binding.customIntroInput.requestFocus()
            },
            400
        )
    }

    override fun setCustomizeState(enabled: Boolean) {
        binding.customizeContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setEraseInputState(displayed: Boolean) {
        binding.eraseInput.visibility = if (displayed) View.VISIBLE else View.GONE
    }

    /**
     * The no-groups placeholder and the chip scroller are mutually exclusive, and each has its own
     * caret.
     */
    override fun setChipGroupVisibility(visible: Boolean) {
        if (visible) {
            binding.groupsSub.visibility = View.GONE
            binding.groupsScrollView.visibility = View.VISIBLE
            binding.caretWithGroups.visibility = View.VISIBLE
            binding.caretNoGroups.visibility = View.GONE
        } else {
            binding.groupsSub.visibility = View.VISIBLE
            binding.groupsScrollView.visibility = View.GONE
            binding.caretWithGroups.visibility = View.GONE
            binding.caretNoGroups.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Bundle key under which the selected groups are saved and restored.
         */
        const val SELECTED_LIST_NAME = "selectedList"

        // Request code for the group selection screen
        private const val GROUP_SELECT_REQUEST_CODE = 405
    }
}
