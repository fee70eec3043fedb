/*
 * Shows a contact button on a POI detail screen that opens an authenticated web page for
 * contacting from the guide. After inflation, the button is shown only when the hosting
 * `PoiDetailsContext` has a POI with a contact email. A click with no signed-in user shows a login
 * dialog that passes the contact intent to the sign-up screen. A click with a signed-in user first
 * sends an email-verification request, and its HTTP status decides whether the page opens, a
 * not-verified dialog appears, or an error toast shows.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.databinding.ViewContactActionPoiBinding
import com.sydato.android.privacy.AuthenticatedWebViewActivity
import com.sydato.android.registration.SignUpForkActivity
import com.sydato.android.rest.api.AccountApi
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.ToastUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class ContactActionView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(
    context,
    attributeSet
) {

    /**
     * If the context is not a `PoiDetailsContext`, or it has no POI, the safe calls give null,
     * `isNullOrEmpty` is true, and the result is false.
     */
    private val hasContactEmail
        get() = !(context as? PoiDetailsContext)?.poi?.contactEmail.isNullOrEmpty()

    /**
     * Recomputed on every access. If the context is not a `PoiDetailsContext`, both values
     * interpolate as the text "null". Example: short name "abc" and id 5 give host +
     * "/sponsor-to-attendee-webview/?guideShortName=abc&customListItemId=5". The values are not
     * URL-encoded here.
     */
    private val url
        get() = with (context) {
            val guideShortName = (this as? PoiDetailsContext)?.guide?.shortName
            val id = (this as? PoiDetailsContext)?.id
            Settings.getAPIHost(getContext()) +
                    "/sponsor-to-attendee-webview/?guideShortName=$guideShortName&customListItemId=$id"
        }

    /**
     * Created at construction, so `binding.button` exists by the time `onFinishInflate` attaches
     * the listener.
     */
    private val binding = ViewContactActionPoiBinding.inflate(LayoutInflater.from(context), this)

    private fun showContactAction() {
        // Built before the login check so the same intent can be launched directly or handed to
        // the sign-up flow.
        val contactIntent =
            AuthenticatedWebViewActivity.createIntent(context, url, context.resources.getString(R.string.CONTACT))
        if (GlobalsUtil.CURRENT_USER == null) showLoginRequiredDialog(
            contactIntent
        ) else {
            val sessionState = BaseSessionState.getInstance()
            // The request is asynchronous. The callbacks run later and use this view's context for
            // toasts and navigation.
            RetrofitProvider.newBuilderApi(AccountApi::class.java)
                .sendEmailVerification(sessionState.data)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(
                        call: Call<ResponseBody>,
                        t: Throwable
                    ) {
                        ToastUtil.showToastBottom(
                            context,
                            R.string.UNKNOWN_ERROR
                        )
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Only a 400 reply opens the contact page. A 200 reply shows the
                        // not-verified dialog instead, and any other code, such as 401 or 500,
                        // shows the generic error toast, as does a network failure.
                        when (response.code()) {
                            HttpURLConnection.HTTP_OK -> {
                                showEmailNotVerifiedDialog()
                            }
                            HttpURLConnection.HTTP_BAD_REQUEST -> {
                                context.startActivity(contactIntent)
                            }
                            else -> {
                                ToastUtil.showToastBottom(
                                    context,
                                    R.string.UNKNOWN_ERROR
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * The message is formatted with the current user's email. If `CURRENT_USER` is null by then,
     * null is passed as the format argument.
     */
    private fun showEmailNotVerifiedDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.EMAIL_VERIFY_TITLE)
            .setMessage(context.getString(R.string.EMAIL_VERIFY_MESSAGE, GlobalsUtil.CURRENT_USER?.email))
            .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { }
            .show()
    }

    /**
     * Choosing log in passes `contactIntent` into `SignUpForkActivity.getIntent`. Cancel just
     * closes the dialog.
     */
    private fun showLoginRequiredDialog(contactIntent: Intent) {
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setMessage(R.string.LOGIN_TO_CONTACT)
            .setPositiveButton(R.string.LOG_IN) { dialog, _ ->
                dialog.dismiss()
                val intent = SignUpForkActivity.getIntent(context, contactIntent)
                context.startActivity(intent)
            }
            .setNegativeButton(R.string.CANCEL) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener { }
            .show()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Evaluated once, after inflation from XML, so a contact email that changes later does not
        // update visibility. A hidden view never gets a click listener.
        visibility = if (hasContactEmail) {
            binding.button.setOnClickListener { showContactAction() }
            View.VISIBLE
        } else View.GONE
    }
}
