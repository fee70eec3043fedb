/*
 * Lays out the guide-setup card over a dimmed background, holding a toolbar, an optional guide
 * title header, a spinner and an authenticated web view. The card width is fixed once at
 * construction, and the spinner becomes visible after inflation. setupWebView then attaches the
 * listener, starts the load and decides whether the header fits. The owning activity hides the
 * spinner later through setLoading.
 */
package com.sydato.android.privacy

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.sydato.android.databinding.ViewGuideSetupBinding
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.util.DimBackgroundUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.Util
import me.dm7.barcodescanner.core.DisplayUtils

class GuideSetupView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val maxWidth = 800f
    /**
     * Ninety percent of the screen width in pixels, read once at construction.
     */
    private val maxScreenWidth = context.resources.displayMetrics.widthPixels * 0.9f
    private val contentWidth: Int

    private val binding: ViewGuideSetupBinding

    val toolbar: Toolbar

    init {
        binding = ViewGuideSetupBinding.inflate(LayoutInflater.from(context), this)
        toolbar = binding.toolbar

        // Caps the card width: a 1080 px screen gives min(800, 972) = 800, and a 720 px screen
        // gives 648.
        contentWidth = Math.min(maxWidth, maxScreenWidth).toInt()
    }

    private fun shouldHideHeader(): Boolean {
        val isLandscape = DisplayUtils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE
        val isLargeTabletLandscape = Util.isLargeTabletLandscapeMode(context)
        val isSmallScreen = Util.isSmallScreen(context)

        // && binds before ||, so small screens always hide the header; otherwise landscape hides
        // it unless Util reports large-tablet landscape.
        return isLandscape && !isLargeTabletLandscape || isSmallScreen
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(binding) {
            // Shown without animation so the spinner is visible at once and stays until
            // setLoading(false).
            loading.setAnimateVisibilityChanges(false)
            loading.show()

            background = DimBackgroundUtil.getAppBgdDimDrawable(this@GuideSetupView)
            content.layoutParams.width = contentWidth
            content.outlineProvider = RoundedCornerOutlineProvider(context)
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    fun setupWebView(guide: Guide, url: String, listener: AuthenticatedWebView.Listener) {
        with(binding) {
            // The listener is attached before loadUrl so the load callbacks reach it.
            webView.setListener(listener)
            webView.loadUrl(url)
            if (shouldHideHeader()) {
                guideTitleView.visibility = GONE
            } else {
                guideTitleView.setUp(guide, contentWidth)
                guideTitleView.visibility = VISIBLE
            }
        }
    }
}
