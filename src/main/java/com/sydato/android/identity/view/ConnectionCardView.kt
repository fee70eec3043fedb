/*
 * Acts as a passive view for ConnectionCardPresenter. Close and action clicks, plus the guide,
 * scan-result and close-listener setters, are all forwarded to the presenter. The presenter then
 * drives the card back through the View interface: avatar, button state, title, subtitle and error
 * toast. The link is made in the primary constructor by assigning presenter.view, so every
 * presenter callback lands on this card. When inflated from XML, the card builds its own presenter
 * with Retrofit-backed identity and networking APIs, metrics, resource strings and a handler.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import com.sydato.analytics.DefaultMetrics
import com.sydato.android.R
import com.sydato.android.identity.util.ConnectionCardPresenter
import com.sydato.android.identity.util.ConnectionCardPresenterContract
import com.sydato.android.identity.util.IdentityApi
import com.sydato.attendees.NetworkingApi
import com.sydato.common.presenter_utils.AndroidHandler
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentActionableUserCard

class ConnectionCardView : ComponentActionableUserCard, ConnectionCardPresenterContract, ConnectionCardPresenter.View {

    /**
     * Fixed for the card's lifetime; exposed so callers can reach the presenter directly.
     */
    val presenter: ConnectionCardPresenter
    /**
     * One span instance is reused by each setTitle call that highlights, and each call builds a
     * fresh SpannableStringBuilder.
     */
    private val mediumTypefaceSpan = TypefaceSpan("sans-serif-medium")

    /**
     * presenter.view is assigned before anything else can trigger the presenter, so its callbacks
     * reach this card; a presenter passed in here is rebound to it.
     */
    constructor(context: Context, attrs: AttributeSet, presenter: ConnectionCardPresenter): super(context, attrs) {
        this.presenter = presenter
        presenter.view = this
        isClickable = true
    }

    /**
     * Used by XML inflation, which supplies only context and attrs, so default dependencies come
     * from makePresenter.
     */
    constructor(context: Context, attrs: AttributeSet): this(context, attrs, makePresenter(context))

    override fun onAction() {
        presenter.onAction()
    }

    override fun onCloseClicked() {
        presenter.onCloseClicked()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // closeButton and action come from ComponentActionableUserCard; their clicks go straight
        // to the presenter, the same path as onCloseClicked and onAction.
        closeButton.setOnClickListener { presenter.onCloseClicked() }
        action.setOnClickListener { presenter.onAction() }
    }

    /**
     * Shows a short toast and leaves the card's other state unchanged.
     */
    override fun onUnknownError() {
        Toast.makeText(context, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
    }

    override fun setAnonymousAvatar() {
        userAvatar.setAnonymousAvatar()
    }

    /**
     * placeholderName may be null and is passed unchanged to the avatar.
     */
    override fun setAvatarUrl(url: String, placeholderName: String?) {
        userAvatar.setUrl(url, placeholderName)
    }

    override fun setAvatarVisible(visible: Boolean) {
        userAvatar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setButtonEnabled(enabled: Boolean) {
        action.isEnabled = enabled
    }

    override fun setButtonLoading(loading: Boolean) {
        action.setLoading(loading, true)
    }

    override fun setButtonText(text: String) {
        action.setText(text)
    }

    override fun setButtonVisible(visible: Boolean) {
        action.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setGuide(guide: Guide) {
        presenter.setGuide(guide)
    }

    override fun setOnCloseListener(onCloseListener: () -> Unit) {
        presenter.setOnCloseListener(onCloseListener)
    }

    override fun setPlaceholderAvatar(placeholderName: String) {
        userAvatar.setName(placeholderName)
    }

    override fun setScanResult(scanResult: IdentityScanResult) {
        presenter.setScanResult(scanResult)
    }

    override fun setSubtitle(subtitle: String) {
        this.subtitle.text = subtitle
    }

    /**
     * Only the first occurrence of highlight gets the medium typeface, and highlight must occur in
     * title, because indexOf returns -1 otherwise and setSpan rejects that range. Example: title
     * "Hello world" with highlight "world" gives index 6 and a span from 6 to 11.
     */
    override fun setTitle(title: String, highlight: String?) {
        if (highlight == null) {
            this.title.text = title
        } else {
            val index = title.indexOf(highlight)
            val spannableString = SpannableStringBuilder(title)
            spannableString.setSpan(mediumTypefaceSpan, index, index + highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.title.text = spannableString
        }
    }

    companion object {

        /**
         * String lookups go through the context's resources, so the presenter gets text without
         * holding a view.
         */
        fun makePresenter(context: Context): ConnectionCardPresenter {
            return ConnectionCardPresenter(
                identityApi = RetrofitProvider.newBuilderApi(IdentityApi::class.java),
                networkingApi = RetrofitProvider.newBuilderApi(NetworkingApi::class.java),
                metrics = DefaultMetrics(),
                strings = ResourceStrings(context.resources),
                handler = AndroidHandler()
            )
        }
    }
}
