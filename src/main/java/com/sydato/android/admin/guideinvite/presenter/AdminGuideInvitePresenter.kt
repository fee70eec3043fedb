/*
 * Validates and sends an invitation email for a guide, holds the groups attached to the invite and
 * drives the form view. loadGroups fills groupList and the chips, and removeGroup and
 * onActivityResult shrink or clear it. sendEmailOrSetErrors validates the fields, builds a request
 * body with the group ids and enqueues it through the API. guideId must be changed from -1 before
 * sending, or an exception is thrown. The validation helpers clear a field's error when the input
 * is valid, but raise it only when setErrors is true, so formIsValidImplicit can check the form
 * without marking fields.
 */
package com.sydato.android.admin.guideinvite.presenter

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import com.sydato.android.admin.guideinvite.model.GuideInviteErrorResponse
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.admin.guideinvite.util.GuideInviteError
import com.sydato.android.util.AccountUtil
import com.sydato.rest.rest.RetrofitProvider
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminGuideInvitePresenter(private val api: GuideInviteApi,
                                private val view: AdminGuideInvitePresenter.View) {

    /**
     * -1 means not set; sendEmailOrSetErrors refuses to run while it holds this value.
     */
    var guideId = -1

    /**
     * Groups attached to the invite; callers can read it, but only this presenter's methods change
     * it.
     */
    var groupList: MutableList<AdminInviteGroup> = ArrayList()
        private set

    interface View {
        fun addChip(item: AdminInviteGroup)
        fun setContactEmailErrorState(setActive: Boolean)
        fun setUserEmailErrorState(setActive: Boolean)
        fun setCustomIntroErrorState(setActive: Boolean)
        fun setChipGroupVisibility(isVisible: Boolean)
        fun showProgressOverlay()
        fun hideProgressOverlay()
        fun setCustomizeState(setActive: Boolean)
        fun scrollToCustomizeContainer()
        fun setEraseInputState(setVisible: Boolean)
        fun resetView()
        fun showError(error: GuideInviteError?)
        fun showSuccessMessage()
        fun showUnknownError()
        fun dismissKeyboard()
        fun resetChips()
    }

    /**
     * Checked only while customizing: an empty contact email is valid, and a non-empty one must
     * pass emailIsValid. With customizing off it returns true and leaves the error state as it is.
     */
    private fun contactEmailIsValid(contactEmail: String, isCustomizeEnabled: Boolean, setErrors: Boolean): Boolean {
        var contactEmailIsValid = true
        if (isCustomizeEnabled) {
            if ((contactEmail.isNotEmpty() && emailIsValid(contactEmail)) || contactEmail.isEmpty()) {
                view.setContactEmailErrorState(false)
            } else {
                if (setErrors) {
                    view.setContactEmailErrorState(true)
                }
                contactEmailIsValid = false
            }
        }

        return contactEmailIsValid
    }

    /**
     * The custom intro is required only while customizing, where an empty string fails.
     */
    private fun customIntroIsValid(customIntro: String, isCustomizeEnabled: Boolean, setErrors: Boolean): Boolean {
        var customIntroIsValid = true
        if (isCustomizeEnabled) {
            if (customIntro.isNotEmpty()) {
                view.setCustomIntroErrorState(false)
            } else {
                if (setErrors) {
                    view.setCustomIntroErrorState(true)
                }
                customIntroIsValid = false
            }
        }

        return customIntroIsValid
    }

    private fun emailIsValid(email: String): Boolean = AccountUtil.validateEmail(email)

    /**
     * All three checks run before the results are combined, so each field's error state is updated
     * in one pass, not just the first invalid one.
     */
    private fun formIsValid(userEmail: String, customIntro: String, contactEmail: String, isCustomizeEnabled: Boolean, setErrors: Boolean): Boolean {
        val userEmailValid = userEmailIsValid(userEmail, setErrors)
        val customIntroIsValid = customIntroIsValid(customIntro, isCustomizeEnabled, setErrors)
        val contactEmailIsValid = contactEmailIsValid(contactEmail, isCustomizeEnabled, setErrors)

        return (userEmailValid && customIntroIsValid && contactEmailIsValid)
    }

    /**
     * Maps groupList to ids in list order and returns them as a read-only list.
     */
    private fun getGroupIds(): List<Int> {
        val ids = ArrayList<Int>()
        groupList.forEach {
            ids.add(it.id)
        }
        return ids.toList()
    }

    /**
     * The user email is required whether or not customizing is on.
     */
    private fun userEmailIsValid(userEmail: String, setErrors: Boolean): Boolean {
        return if (emailIsValid(userEmail)) {
            view.setUserEmailErrorState(false)
            true
        } else {
            if (setErrors) {
                view.setUserEmailErrorState(true)
            }
            false
        }
    }

    /**
     * Verifies the current form state is valid. Does NOT set errors state.
     * Use this to test form validity without affecting the UI.
     */
    fun formIsValidImplicit(userEmail: String, customIntro: String, contactEmail: String, isCustomizeEnabled: Boolean): Boolean {
        return formIsValid(userEmail, customIntro, contactEmail, isCustomizeEnabled, false)
    }

    /**
     * Hides the keyboard when:
     * 1. One of the form text fields is focused
     * 2. Suppression is not explicitly requested
     */
    fun keyboardCheckOnTransition(userInputHasFocus: Boolean, customIntroHasFocus: Boolean,
                                  suppress: Boolean) {
        // Suppression wins over focus, so nothing is dismissed when it is requested.
        if (suppress) {
            return
        }

        if (userInputHasFocus || customIntroHasFocus) {
            view.dismissKeyboard()
        }
    }

    /**
     * resetChips clears the displayed chips, but groupList is only appended to here; it is cleared
     * by onActivityResult or a successful send, and shrunk by removeGroup.
     */
    fun loadGroups(groups: List<AdminInviteGroup>) {
        view.resetChips()
        // hide group view whenever no groups are sent back
        if (groups.isEmpty()) {
            view.setChipGroupVisibility(false)
        } else {
            view.setChipGroupVisibility(true)
        }

        groups.forEach {
            groupList.add(it)
            view.addChip(it)
        }
    }

    /**
     * Empties groupList only; the chips on screen are not touched here.
     */
    fun onActivityResult() {
        groupList.clear()
    }

    /**
     * remove drops the first equal item; the chip group is hidden once the last group is gone.
     */
    fun removeGroup(group: AdminInviteGroup) {
        groupList.remove(group)
        if (groupList.size == 0) {
            view.setChipGroupVisibility(false)
        }
    }

    /**
     * Evaluates the information, and if a single issue is found, posts the necessary errors to the user.
     * If all is confirmed as correct, sends out the information to the relevant API.
     */
    fun sendEmailOrSetErrors(userEmail: String, customIntro: String, contactEmail: String,
                             isCustomizeEnabled: Boolean) {
        // The check runs before any validation or view update, so an unset id never reaches the
        // form.
        if (guideId == -1) throw Exception("guideId must be set for AdminGuideInvitePresenter")

        // setErrors is true here, so every invalid field is marked at once.
        if (formIsValid(userEmail, customIntro, contactEmail, isCustomizeEnabled, true)) {
            val emailSendCallback = object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideProgressOverlay()
                    if (response.isSuccessful) {
                        // A successful send clears the attached groups along with resetting the
                        // form.
                        groupList.clear()
                        view.resetView()
                        view.showSuccessMessage()
                    } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && response.errorBody() != null) {
                        val errorBodyResponse: ResponseBody = response.errorBody()!!
                        val body = RetrofitProvider.getGson().fromJson(errorBodyResponse.charStream(), GuideInviteErrorResponse::class.java)
                        val error = GuideInviteError.from(body.errorCode)
                        view.showError(error)
                    } else {
                        view.showUnknownError()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideProgressOverlay()
                    view.showUnknownError()
                }
            }

            // With customizing on, the body also carries the intro and contact email; otherwise
            // the shorter constructor is used.
            val requestBody = if (isCustomizeEnabled) {
                GuideInviteEmailBody(userEmail, guideId, getGroupIds(), customIntro, contactEmail)
            } else {
                GuideInviteEmailBody(userEmail, guideId, getGroupIds())
            }

            // The overlay is shown after enqueueing; both callback paths hide it again.
            api.sendEmail(requestBody).enqueue(emailSendCallback)
            view.showProgressOverlay()
        }
    }

    /**
     * Enabling scrolls to the customize area and clears the intro error; disabling only changes
     * the state and leaves other error states as they are.
     */
    fun setCustomizeState(isCustomizeEnabled: Boolean) {
        view.setCustomizeState(isCustomizeEnabled)

        if (isCustomizeEnabled) {
            view.scrollToCustomizeContainer()

            // Clears the field of any error state after re-enabling the customize state
            // so invalid information does not persist
            view.setCustomIntroErrorState(false)
        }
    }

    /**
     * The erase control is visible only while the email input has text.
     */
    fun setEraseInputVisibility(inputEmail: String) {
        if (inputEmail.isEmpty()) {
            view.setEraseInputState(false)
        } else {
            view.setEraseInputState(true)
        }
    }

}
