/*
 * Shows the header of an open guide: cover image, icon, title, two subtitle lines and a toolbar
 * with share, search, exit, overflow and update buttons. Construction finds the hosting
 * ContainerActivity, loads the downloaded guide for its guideId and builds a GuideHeaderPresenter
 * that supplies the texts and icons. Nothing is drawn until the view is attached to a window,
 * which binds the popup, runs setupMenu and then refresh. The colors set by applyTheme tint the
 * icons, and coverTextSub stays 0 until applyTheme runs.
 */
package com.sydato.android.app.activity.guide.container

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.sydato.android.R
import com.sydato.android.app.activity.SearchableActivity
import com.sydato.android.app.activity.container.GuideHeaderMenuPopup
import com.sydato.android.databinding.ViewGuideHeaderBinding
import com.sydato.android.messaging.event.MenuEvent
import com.sydato.android.model.GuideShareable
import com.sydato.models.ImageSet
import com.sydato.models.ThemeColor
import com.sydato.module_common.Sharer
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.GuideDatabase
import com.sydato.persistence.Persistence
import com.sydato.persistence.VenuePersistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideDao
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.lazy.ScopedLazy
import com.squareup.picasso.Picasso

import dagger.hilt.android.internal.managers.FragmentComponentManager

import java.util.HashMap

class GuideHeaderView : RelativeLayout, AppThemeThemeable {

    /**
     * Inflated with this view as parent while the properties are initialized, so it exists before
     * either constructor calls init.
     */
    private val binding = ViewGuideHeaderBinding.inflate(LayoutInflater.from(context), this)

    private var guide: Guide? = null
    private var presenter: GuideHeaderPresenter? = null
    private var picasso: Picasso? = null
    private var popup: GuideHeaderMenuPopup? = null

    var onUpdateButtonClicked: () -> Unit = {}

    /**
     * Color ints; coverTextMain gets its resource color in init, coverTextSub only from
     * applyTheme.
     */
    private var coverTextMain = 0
    private var coverTextSub = 0

    private var activity: ContainerActivity? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    @Suppress("SENSELESS_COMPARISON")
    private fun init(context: Context) {
        // The cast throws if the context does not resolve to a ContainerActivity, so this view can
        // only live inside that activity.
        activity = FragmentComponentManager.findActivity(context) as ContainerActivity

        val guideId = activity!!.guideId.toInt()
        // Can be null when no downloaded guide has this id; setCover handles a null guide, while
        // setupMenu, search and share dereference it.
        guide = GuideSet.get().getDownloadedWithId(guideId)

        var bundle = GuideBundleFactory.get(guide?.productIdentifier, context)
        // With a null guide the safe calls leave guideDao null, and that null is passed on to
        // VenuePersistence.
        var guideDao = guide?.getDatabase(activity)?.session
        var venuePersistence = VenuePersistence(guideDao)

        presenter = GuideHeaderPresenter(guide, bundle, venuePersistence)
        picasso = Picasso.with(context)

        coverTextMain = ContextCompat.getColor(context, R.color.cover_text_main)
    }

    private fun refresh() {
        val context = context

        val title = presenter!!.title
        val subtitle1 = presenter!!.getSubtitle1(context)
        val subtitle2 = presenter!!.getSubtitle2(context)
        // A raw icon set is shown without a frame; only when it is empty does the view fall back
        // to the presenter's regular icon set with a frame.
        var iconSet = presenter!!.iconRawSet
        if (!iconSet.isEmpty()) {
            binding.icon.setImageHasFrame(false)
        } else {
            iconSet = presenter!!.iconSet
            binding.icon.setImageHasFrame(true)
        }
        binding.icon.setImageSet(iconSet)

        // A null text hides its TextView through setText, while an empty string leaves it visible.
        setText(binding.title, title)
        setText(binding.guideLocation, subtitle1)
        setText(binding.guideDate, subtitle2)

        setCover()

        // The date icon follows the emptiness of subtitle2, not its visibility: for "" the
        // guideDate view stays visible and empty but the icon is GONE.
        binding.dateIcon.visibility = if (TextUtils.isEmpty(subtitle2)) GONE else VISIBLE

        updateIcons()
    }

    private fun setCover() {
        // Without a guide or a cover path the header gets the plain navbar background color
        // instead of an image.
        if (guide == null || guide!!.summary.coverPath == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.navbar_bgd))
            return
        }

        val path = guide!!.summary.coverPath
        // An empty path loads nothing and leaves the banner as it was; otherwise Picasso loads the
        // file from the guide's bundle into the banner asynchronously.
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(context).load(guide!!.bundle.getFile(path)).into(binding.banner)
        }
    }

    private fun setupMenu() {
        val layoutParams = binding.containerToolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar down by the status bar height, which is 0 unless the window has a
        // translucent status bar.
        layoutParams.setMargins(layoutParams.leftMargin, getStatusBarHeight(), layoutParams.rightMargin, layoutParams.bottomMargin);
        binding.containerToolbar.layoutParams = layoutParams

        // Only visibility changes here; the share drawable and listener are still set below.
        if (!guide!!.summary.sharing) {
            binding.shareButton.visibility = GONE
        }
        val share = DrawableUtil.createVectorDrawable(context, R.drawable.ic_share_24)
        // Mutating before tinting keeps the tint off other drawables loaded from the same
        // resource.
        share.mutate()
        share.setTint(coverTextMain)
        binding.shareButton.setImageDrawable(share)

        binding.searchButton.setImageDrawable(
            DrawableUtil.tint(
                context,
                R.drawable.ic_search_24,
                R.color.cover_text_main
            ).also { it.mutate() })
        val refresh = DrawableUtil.createVectorDrawable(context, R.drawable.ic_refresh_24)
        refresh.mutate()
        refresh.setTint(coverTextMain)

        val exitGuide = findViewById<AppCompatButton>(R.id.exitGuide)
        val exitButton = findViewById<AppCompatButton>(R.id.exitGuideAccessibility)
        // One drawable instance is shared by both exit buttons, so both get the same tint.
        val d = resources.getDrawable(R.drawable.ic_arrowback_24)
        d.mutate()
        DrawableUtil.tint(d, coverTextMain)
        exitGuide.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null)
        exitGuide.setTextColor(coverTextSub)
        exitButton.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null)
        // The accessibility button shows only its arrow; its transparent text stays available
        // without being seen.
        exitButton.setTextColor(Color.TRANSPARENT)
        // In standalone builds there is no screen to go back to, so both exit buttons are hidden;
        // otherwise both close the activity.
        if (Build.isStandalone(context)) {
            exitButton.visibility = GONE
            exitGuide.visibility = GONE;

        } else {
            exitGuide.visibility = VISIBLE
            val drawables = exitGuide.compoundDrawables
            // Re-applies only the first compound drawable with intrinsic bounds and drops the
            // other three.
            exitGuide.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, null, null)
            exitGuide.setOnClickListener { activity!!.finish() }

            exitButton.visibility = VISIBLE
            val buttonAccessibility = exitButton.compoundDrawables
            exitButton.setCompoundDrawablesWithIntrinsicBounds(buttonAccessibility[0], null, null, null)
            exitButton.setOnClickListener { activity!!.finish() }
        }

        binding.searchButton.setOnClickListener {
            SearchableActivity.start(activity, guide!!.guideId.toLong())
        }
        binding.shareButton.setOnClickListener { share() }
    }

    private fun share() {
        // Opens the guide's session DAO by id; getShareable then reloads the guide through it
        // before sharing.
        val guideDao = Persistence.GUIDE_SESSION.get(guide!!.guideId.toLong()).guideDao
        val sharer = Sharer(activity)
        sharer.share(getShareable(guide, guideDao))
    }

    /**
     * Called from refresh and from applyTheme, so a theme change re-tints these three icons; the
     * share, search and exit icons keep the tint from setupMenu.
     */
    private fun updateIcons() {

        val locationIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_filled_12)
        locationIcon.mutate()
        locationIcon.setTint(coverTextSub)
        binding.locationIcon.setImageDrawable(locationIcon)

        val calendarIcon = DrawableUtil.createVectorDrawable(context, R.drawable.ic_calendar_12)
        calendarIcon.mutate()
        calendarIcon.setTint(coverTextSub)
        binding.dateIcon.setImageDrawable(calendarIcon)

        val overflowButton = DrawableUtil.createVectorDrawable(context, R.drawable.ic_overflow_24)
        overflowButton.mutate()
        overflowButton.setTint(coverTextSub)
        binding.headerMenuButton.setImageDrawable(overflowButton)
    }

    override fun applyTheme(theme: AppTheme) {
        // Throws if the theme has no value for the key or the value is not a Number.
        this.coverTextMain = (theme[ThemeColor.COVER_TEXT_MAIN] as Number).toInt()
        this.coverTextSub = (theme[ThemeColor.COVER_TEXT_SUB] as Number).toInt()
        updateIcons();
    }

    protected fun getShareable(utilGuide: Guide?, guideDao: GuideDao): Sharer.Shareable {
        val guide = guideDao.load(utilGuide!!.guideId.toLong())
        return GuideShareable(activity!!.resources, guide)
    }

    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val activity = FragmentComponentManager.findActivity(context) as Activity
        // Only offset content when the window draws behind a translucent status bar
        if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
            // Looks up the platform dimension by name; an identifier of 0 means it was not found
            // and the height stays 0.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                statusBarHeight = resources.getDimensionPixelSize(identifier)
            }
        }
        return statusBarHeight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout previews stop here, before the guide and activity state is used.
        if (isInEditMode) {
            return
        }

        // A new popup is created and bound on every attach, and setupMenu runs before refresh.
        popup = GuideHeaderMenuPopup(binding.headerMenuButton)
        popup!!.bind(guide, activity)

        setupMenu()
        refresh()
    }

    fun setUpdateAvailable(updateAvailable: Boolean) {
        if (updateAvailable) {
            binding.updateNow.setVisibility(View.VISIBLE)
            // A new listener replaces the old one on each call with true; a click runs the
            // callback first, then posts a MenuEvent.
            binding.updateNow.setOnClickListener {
                onUpdateButtonClicked()
                MenuEvent().post()
            }
        } else {
            binding.updateNow.setVisibility(View.GONE)
        }
    }

    companion object {
        private fun setText(view: TextView, string: String?) {
            if (string == null) {
                view.visibility = GONE
            } else {
                view.visibility = VISIBLE
                view.text = string
            }
        }
    }
}
