/*
 * Shows a profile's contact rows (email, website, Twitter, Facebook, LinkedIn, phone) and makes
 * each filled row open an outside app when tapped. Row colors are read from resources at
 * construction and can be replaced by applyTheme. onFinishInflate then binds the child views,
 * tints the icons with the current icon color, and hides social rows whose provider Build reports
 * as disabled. setContent fills the texts and tap handlers. It shows the whole view only for the
 * user's own profile or an active connection, and it sets the remove-connection view's visibility.
 */
package com.sydato.attendees.publicprofile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.attendees.R
import com.sydato.models.AppProfile
import com.sydato.models.Attendee
import com.sydato.models.Attendee.ConnectionStatus
import com.sydato.models.ThemeColor
import com.sydato.models.User
import com.sydato.persistence.buildType.Build
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.ContactUtil

class PublicProfileContactInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AppThemeThemeable {

    private var mFacebook: TextView? = null
    private var mFacebookIcon: ImageView? = null
    private var mFacebookContainer: View? = null
    private var mTwitter: TextView? = null
    private var mTwitterIcon: ImageView? = null
    private var mTwitterContainer: View? = null
    private var mLinkedin: TextView? = null
    private var mLinkedInIcon: ImageView? = null
    private var mLinkedinContainer: View? = null
    private var mWebsite: TextView? = null
    private var mWebsiteContainer: View? = null
    private var mWebsiteIcon: ImageView? = null
    private var mContactEmail: TextView? = null
    private var mContactEmailContainer: View? = null
    private var mContactEmailIcon: ImageView? = null
    private var mPhone: TextView? = null
    private var mPhoneContainer: View? = null
    private var mPhoneIcon: ImageView? = null
    private var facebookTwitterDivider: View? = null
    private var twitterLinkedinDivider: View? = null

    private var mRemoveConnectionView: View? = null

    /**
     * Colors that setContent passes to each row: main for filled text, and sub (main at half
     * alpha) for the "not provided" hint.
     */
    private var mRowTextMainColor: Int = 0
    private var mRowTextSubColor: Int = 0
    private var mRowIconPrimary: Int = 0

    /**
     * Theme's selectable background resource. It is set only on rows that also get a click
     * listener, so rows with no value show no press feedback.
     */
    private val mRowSelectableItemBackgroundResourceId: Int

    init {
        mRowTextMainColor = AppThemeUtil.getColor(context, R.color.row_text_main)
        mRowTextSubColor = ColorUtil.adjustAlpha(mRowTextMainColor, 0.5f)
        mRowIconPrimary = AppThemeUtil.getColor(context, R.color.row_icon_primary)

        // A one-attribute array, so the value is read at index 0, with 0 as the fallback if the
        // theme doesn't define it. recycle() hands the TypedArray back to the framework.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground))
        mRowSelectableItemBackgroundResourceId = styledAttributes.getResourceId(0, 0)
        styledAttributes.recycle()
    }

    /**
     * When no installed app can handle the intent, the tap only logs the exception instead of
     * crashing.
     */
    private fun getOnCLickListener(intent: Intent): OnClickListener {
        return OnClickListener { v ->
            try {
                v.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each value is handled on its own. A null or empty value leaves its row as it was and adds no
     * listener or ripple.
     */
    private fun setAppProfileOnClickListeners(website: String?, contactEmail: String?, twitterUrl: String?, facebookUrl: String?, linkedinUrl: String?) {

        if (!website.isNullOrEmpty()) {

            val openWebsiteIntent = ContactUtil.getOpenWebsiteIntent(
                    context, website)

            mWebsiteContainer?.setOnClickListener(getOnCLickListener(openWebsiteIntent))
            mWebsiteContainer?.setBackgroundResource(mRowSelectableItemBackgroundResourceId)
        }

        if (!contactEmail.isNullOrEmpty()) {

            val openEmailClientIntent = ContactUtil.getOpenEmailClientIntent(
                    context, contactEmail)

            mContactEmailContainer?.setOnClickListener(getOnCLickListener(openEmailClientIntent))
            mContactEmailContainer?.setBackgroundResource(mRowSelectableItemBackgroundResourceId)
        }

        if (!twitterUrl.isNullOrEmpty()) {
            // The social rows show the handle text but open the matching social URL, so the two
            // come from different AppProfile fields.
            mTwitterContainer?.setOnClickListener(getOnCLickListener(ContactUtil.getOpenWebsiteIntent(context, twitterUrl)))
            mTwitterContainer?.setBackgroundResource(mRowSelectableItemBackgroundResourceId)
        }

        if (!facebookUrl.isNullOrEmpty()) {
            mFacebookContainer?.setOnClickListener(getOnCLickListener(ContactUtil.getOpenWebsiteIntent(context, facebookUrl)))
            mFacebookContainer?.setBackgroundResource(mRowSelectableItemBackgroundResourceId)
        }

        if (!linkedinUrl.isNullOrEmpty()) {
            mLinkedinContainer?.setOnClickListener(getOnCLickListener(ContactUtil.getOpenWebsiteIntent(context, linkedinUrl)))
            mLinkedinContainer?.setBackgroundResource(mRowSelectableItemBackgroundResourceId)
        }
    }

    private fun setPhoneNumberOnClickListeners(phoneNumber: String?) {

        if (!phoneNumber.isNullOrEmpty()) {

            val openPhoneIntent = ContactUtil.getOpenPhoneIntent(
                    context, phoneNumber)

            mPhoneContainer?.setOnClickListener(getOnCLickListener(openPhoneIntent))
            mPhoneContainer?.setBackgroundResource(mRowSelectableItemBackgroundResourceId)
        }
    }

    /**
     * Null or empty text becomes "" so the hint is displayed instead. For example, a null website
     * shows NOT_PROVIDED in the sub color.
     */
    private fun setViewText(view: TextView?, text: String?, hint: String, textColor: Int, hintColor: Int) {

        view?.text = if (text.isNullOrEmpty()) "" else text
        view?.setTextColor(textColor)
        view?.hint = hint
        view?.setHintTextColor(hintColor)
    }


    /**
     * The sub color is recomputed from the new main color so it keeps the half-alpha rule. New
     * colors reach texts on the next setContent call. Icon tints are applied in onFinishInflate.
     */
    override fun applyTheme(theme: AppTheme) {
        mRowTextMainColor = theme[ThemeColor.ROW_TEXT_MAIN]
        mRowTextSubColor = ColorUtil.adjustAlpha(mRowTextMainColor, 0.5f)
        mRowIconPrimary = theme[ThemeColor.ROW_ICON_PRIMARY]
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The `as TextView` and `as ImageView` casts throw if an id is missing from the layout.
        // Containers, dividers and the remove view are stored as nullable results instead.
        mRemoveConnectionView = findViewById(R.id.removeConnection)

        mFacebookContainer = findViewById(R.id.facebookContainer)
        mFacebook = findViewById<View>(R.id.facebook) as TextView
        mFacebookIcon = findViewById<View>(R.id.facebookIcon) as ImageView

        mTwitterContainer = findViewById(R.id.twitterContainer)
        mTwitter = findViewById<View>(R.id.twitter) as TextView
        mTwitterIcon = findViewById<View>(R.id.twitterIcon) as ImageView

        mLinkedinContainer = findViewById(R.id.linkedinContainer)
        mLinkedin = findViewById<View>(R.id.linkedin) as TextView
        mLinkedInIcon = findViewById<View>(R.id.linkedinIcon) as ImageView

        mWebsiteContainer = findViewById(R.id.websiteContainer)
        mWebsite = findViewById<View>(R.id.website) as TextView
        mWebsiteIcon = findViewById<View>(R.id.cloudIcon) as ImageView

        mContactEmailContainer = findViewById(R.id.emailContainer)
        mContactEmail = findViewById<View>(R.id.email) as TextView
        mContactEmailIcon = findViewById<View>(R.id.emailIcon) as ImageView

        mPhoneContainer = findViewById(R.id.phoneContainer)
        mPhone = findViewById<View>(R.id.phoneNumber) as TextView
        mPhoneIcon = findViewById<View>(R.id.phoneIcon) as ImageView

        facebookTwitterDivider = findViewById(R.id.facebookTwitterDivider)
        twitterLinkedinDivider = findViewById(R.id.twitterLinkedinDivider)

        // The icons take whatever mRowIconPrimary holds at this moment, which is the resource
        // color unless applyTheme ran earlier.
        mFacebookIcon!!.setColorFilter(mRowIconPrimary)
        mTwitterIcon!!.setColorFilter(mRowIconPrimary)
        mLinkedInIcon!!.setColorFilter(mRowIconPrimary)
        mWebsiteIcon!!.setColorFilter(mRowIconPrimary)
        mContactEmailIcon!!.setColorFilter(mRowIconPrimary)
        mPhoneIcon!!.setColorFilter(mRowIconPrimary)

        val facebookProviderEnabled = Build.isFacebookProviderEnabled(context)
        val twitterProviderEnabled = Build.isTwitterProviderEnabled(context)
        val linkedInProviderEnabled = Build.isLinkedInProviderEnabled(context)

        // A row whose provider is disabled is removed from the layout entirely (GONE), so it takes
        // no space.
        if (!facebookProviderEnabled) {
            mFacebookContainer?.visibility = View.GONE
        }
        if (!twitterProviderEnabled) {
            mTwitterContainer?.visibility = View.GONE
        }
        if (!linkedInProviderEnabled) {
            mLinkedinContainer?.visibility = View.GONE
        }

        // Dividers are only ever made visible here, so their starting visibility comes from the
        // layout. With Facebook on and Twitter off, this divider keeps its layout value.
        if (facebookProviderEnabled && twitterProviderEnabled) {
            facebookTwitterDivider?.visibility = View.VISIBLE
        }

        // The Twitter–LinkedIn divider also appears when Twitter is disabled but Facebook and
        // LinkedIn are on, so it then separates Facebook from LinkedIn. For example, Facebook on,
        // Twitter off and LinkedIn on makes it visible.
        if ((twitterProviderEnabled && linkedInProviderEnabled) || (facebookProviderEnabled && linkedInProviderEnabled)) {
            twitterLinkedinDivider?.visibility = View.VISIBLE
        }
    }

    /**
     * A null user returns right away, which leaves visibility and every row as they were.
     */
    fun setContent(user: User?, isOwnProfile: Boolean) {
        if (user == null) return

        // The status stays NONE for a non-Attendee user or an Attendee whose status is null.
        var connectionStatus = ConnectionStatus.NONE
        val attendee: Attendee?

        if (user is Attendee) {
            attendee = user
            val status = attendee.connectionStatus
            if (status != null) {
                connectionStatus = status
            }
        } else {
            attendee = null
        }

        // Contact details are shown only on the own profile or to an actively connected attendee.
        // For example, a non-own Attendee with OUTBOUND status hides the whole view.
        if (isOwnProfile || (attendee != null && connectionStatus == ConnectionStatus.ACTIVE)) {
            visibility = View.VISIBLE

            val notProvided = resources.getString(R.string.NOT_PROVIDED)

            // If appProfile is null, every social, email and website row shows the hint and gets
            // no listener.
            val appProfile: AppProfile? = user.appProfile
            setViewText(mContactEmail, appProfile?.contactEmail, notProvided, mRowTextMainColor, mRowTextSubColor)
            setViewText(mWebsite, appProfile?.website, notProvided, mRowTextMainColor, mRowTextSubColor)
            setViewText(mTwitter, appProfile?.twitterSocialHandle, notProvided, mRowTextMainColor, mRowTextSubColor)
            setViewText(mFacebook, appProfile?.facebookSocialHandle, notProvided, mRowTextMainColor, mRowTextSubColor)
            setViewText(mLinkedin, appProfile?.linkedinSocialHandle, notProvided, mRowTextMainColor, mRowTextSubColor)
            setAppProfileOnClickListeners(appProfile?.website, appProfile?.contactEmail, appProfile?.twitterSocialUrl, appProfile?.facebookSocialUrl, appProfile?.linkedinSocialUrl)

            // The phone number is read from the user itself, not from appProfile.
            setViewText(mPhone, user.phoneNumber, notProvided, mRowTextMainColor, mRowTextSubColor)
            setPhoneNumberOnClickListeners(user.phoneNumber)
        } else {
            visibility = View.GONE
        }

        // The remove button is only shown for actively connected attendees, never on the own profile
        mRemoveConnectionView!!.visibility = if (!isOwnProfile && attendee != null && connectionStatus == Attendee.ConnectionStatus.ACTIVE)
            View.VISIBLE
        else
            View.GONE
    }
}
