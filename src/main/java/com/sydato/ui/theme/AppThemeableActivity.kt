package com.sydato.ui.theme

import android.os.Bundle
import android.view.Menu
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

import com.sydato.chameleon.core.ColorUtil
import com.sydato.models.ThemeColor

/**
 * An activity coloured by the app theme: when it uses chameleon, its layouts are inflated through
 * the theme's inflater factory, which colours each themeable view with the current theme.
 */
abstract class AppThemeableActivity : AppCompatActivity() {

    /**
     * The theme this activity was created with; null when it does not use chameleon.
     */
    @JvmField
    protected var currentTheme: AppTheme? = null

    /**
     * The theme colour the status bar takes, lightened or darkened by [statusBarColorFactor];
     * null leaves the status bar as the window theme draws it.
     */
    protected open val statusBarThemeColor: ThemeColor?
        get() = null

    protected open val statusBarColorFactor: Float
        get() = 0f

    /**
     * Whether this activity's views take the app theme's colours.
     */
    open fun usesChameleon(): Boolean {
        return true
    }

    /**
     * Whether the activity draws under a see-through status bar.
     */
    protected open fun isTranslucentStatus(): Boolean {
        return false
    }

    /**
     * The theme colour of the action bar's menu icons; screens whose bar lies over a cover image
     * take the cover's icon colour.
     */
    protected open fun getNavbarIconColor(): ThemeColor {
        return ThemeColor.NAVBAR_ICON_PRIMARY
    }

    fun getCurrentTheme(): AppTheme? {
        return currentTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory goes in before AppCompat's onCreate, which installs its own only when the
        // inflater has none.
        if (usesChameleon()) {
            currentTheme = ThemeManager.THEME
            LayoutInflaterCompat.setFactory2(layoutInflater,
                    AppThemeLayoutInflaterFactory(this, currentTheme))
        }
        super.onCreate(savedInstanceState)

        if (isTranslucentStatus()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val theme = currentTheme
        val themeColor = statusBarThemeColor
        if (theme != null && themeColor != null) {
            window.statusBarColor = ColorUtil.lightenOrDarkenColorByAmount(theme.get(themeColor), statusBarColorFactor, true)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val theme = currentTheme
        if (theme != null) {
            val color = theme.get(getNavbarIconColor())
            for (i in 0 until menu.size()) {
                menu.getItem(i).icon?.mutate()?.setTint(color)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
