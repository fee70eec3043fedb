package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.PassphraseItem;

/**
 * The header of the PassphraseItem card: its title and icon, without an action.
 */
public class PassphraseCardHeaderView extends BaseCardHeaderView<PassphraseItem> {
    public PassphraseCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(PassphraseItem item) {
        super.bindObject(item);
        setActionButtonVisible(false);
    }
}
