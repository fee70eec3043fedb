/*
 * A list row bound to a PassphraseSuggestionItem without reading it, whose button opens the
 * passphrase entry screen. Its background follows the theme's row color.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydato.android.databinding.ViewPassphraseSuggestionBinding
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.bindableadapter.Bindable
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

class PassphraseSuggestionView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs),
        Bindable<PassphraseSuggestionItem>,
        AppThemeThemeable {

    private val binding = ViewPassphraseSuggestionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun applyTheme(theme: AppTheme) {
        // The theme must define ROW_BGD; a missing entry throws here.
        setBackgroundColor(theme[ThemeColor.ROW_BGD]!!)
    }

    /**
     * The row carries no item data, so it looks the same for every item.
     */
    override fun bindObject(`object`: PassphraseSuggestionItem) {
        // NO-OP
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.enterPassphraseButton.setOnClickListener {
            EnterPassphraseActivity.start(context)
        }
    }

}
