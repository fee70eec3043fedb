package com.sydato.android.home.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.home.GuideApi;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * Fetches a guide's details for this app: a guide that asks for a newer app version than this
 * one (the app's gb_version) needs an app upgrade.
 */
public class GuideDetailsInteractor extends AbstractGuideDetailsInteractor {

    /**
     * What the screen that fetches the guide hears back.
     */
    public interface Listener extends AbstractGuideDetailsInteractor.Listener {
    }

    private final Context context;

    public GuideDetailsInteractor(@NonNull Context context, @NonNull GuideApi guideApi,
                                  @NonNull Listener listener) {
        super(guideApi, listener);
        this.context = context;
    }

    @Override
    protected boolean needsAppUpgrade(HomeGuide guide) {
        return context.getResources().getInteger(R.integer.gb_version) < guide.getMinAppVersion();
    }

    @Override
    protected Space getCurrentSpace() {
        return SpacesManager.get().getCurrentSpace();
    }
}
