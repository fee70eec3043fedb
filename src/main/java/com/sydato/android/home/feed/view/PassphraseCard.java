/*
 * Home card that invites the user to enter a passphrase. Its button posts an EnterPassphraseEvent
 * and records in home preferences that the passphrase was used. Each bind reads those preferences
 * again to decide whether the card shows, so after use the next bind hides it.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.event.EnterPassphraseEvent;
import com.sydato.android.home.feed.model.PassphraseItem;
import com.sydato.android.home.feed.view.header.PassphraseCardHeaderView;
import com.sydato.android.home.util.HomePreferencesUtil;
import com.sydato.ui.component.ComponentEmptyState;

public class PassphraseCard extends HomeCard<PassphraseItem> {
    private PassphraseCardHeaderView headerView;

    public PassphraseCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Visibility is decided only by the stored preference, not by the bound item.
     */
    private void hideCardIfUsed() {
        if (HomePreferencesUtil.shouldShowPassphraseCard(getContext())) {
            setIsShowing(true);
        } else {
            setIsShowing(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.headerView = findViewById(R.id.cardHeader);
        ComponentEmptyState passphraseEmptyState = findViewById(R.id.passphraseEmptyState);
        passphraseEmptyState.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EnterPassphraseEvent(true).post();
                // Recording the use after posting means the card stays visible until it is bound
                // again.
                HomePreferencesUtil.onPassphraseUsed(view.getContext());
            }
        });
    }

    @Override public void bindObject(PassphraseItem object) {
        headerView.bindObject(object);
        hideCardIfUsed();
    }
}
