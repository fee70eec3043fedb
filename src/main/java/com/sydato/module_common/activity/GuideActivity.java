package com.sydato.module_common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of one downloaded guide, named by the GuideParams in its intent's extras. The guide is
 * read before the activity's own creation, so everything that runs in onCreate (the app's
 * lifecycle callbacks among them) finds it; a screen whose guide is not on the device finishes.
 * Each time a guide screen opens, the listeners added with
 * {@link #addOnGuideOpenListener(OnGuideOpenListener)} hear of it.
 */
public abstract class GuideActivity extends GuidebookActivity {

    /**
     * Told when a screen of a guide opens.
     */
    public interface OnGuideOpenListener {
        void onGuideOpen(Context context, Guide guide);
    }

    private static final List<OnGuideOpenListener> onGuideOpenListeners = new ArrayList<>();

    /**
     * The guide of this screen, its id and product identifier; read in onCreate.
     */
    public Guide guide;
    public long guideId;
    public String productIdentifier;

    public static void addOnGuideOpenListener(OnGuideOpenListener listener) {
        if (!onGuideOpenListeners.contains(listener)) {
            onGuideOpenListeners.add(listener);
        }
    }

    public static void removeOnGuideOpenListener(OnGuideOpenListener listener) {
        onGuideOpenListeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GuideParams params = new GuideParams(getIntent().getExtras());
        guide = params.getGuide();
        if (guide != null) {
            guideId = guide.getGuideId();
            productIdentifier = guide.getProductIdentifier();
            for (OnGuideOpenListener listener : new ArrayList<>(onGuideOpenListeners)) {
                listener.onGuideOpen(this, guide);
            }
        } else {
            guideId = params.getGuideId();
        }
        super.onCreate(savedInstanceState);
        if (guide == null) {
            finish();
        }
    }

    public Guide getGuide() {
        return guide;
    }

    public long getGuideId() {
        return guideId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    /**
     * The space this screen is shown in: the one its intent names, else the current space.
     */
    public String getSpaceUid() {
        String spaceUid = new GuideParams(getIntent().getExtras()).getSpaceUid();
        return spaceUid != null ? spaceUid : SpacesManager.get().getCurrentSpace().getUid();
    }

    /**
     * Opens this screen again with the same intent, so that it reloads the guide and its space.
     */
    public void restart() {
        Intent intent = getIntent();
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
