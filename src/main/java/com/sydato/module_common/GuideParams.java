package com.sydato.module_common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * The guide a screen shows: its id and, when the screen was opened for one space, that space's
 * uid. Read back from extras, arguments or a saved state, it throws when they name no guide.
 */
public class GuideParams extends Params {
    public static final String GUIDE_ID_KEY = "guideId";
    public static final String SPACE_UID_KEY = "spaceUid";

    private final int guideId;
    @Nullable
    private final String spaceUid;

    public GuideParams(int guideId) {
        this(null, guideId);
    }

    public GuideParams(long guideId) {
        this(null, (int) guideId);
    }

    public GuideParams(@Nullable String spaceUid, int guideId) {
        this.spaceUid = spaceUid;
        this.guideId = guideId;
    }

    public GuideParams(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(GUIDE_ID_KEY)) {
            throw new IllegalArgumentException("No guide id in " + bundle);
        }
        guideId = bundle.getInt(GUIDE_ID_KEY);
        spaceUid = bundle.getString(SPACE_UID_KEY);
    }

    public GuideParams(SavedStateHandle savedStateHandle) {
        Integer id = savedStateHandle.get(GUIDE_ID_KEY);
        if (id == null) {
            throw new IllegalArgumentException("No guide id in the saved state");
        }
        guideId = id;
        spaceUid = savedStateHandle.get(SPACE_UID_KEY);
    }

    public int getGuideId() {
        return guideId;
    }

    @Nullable
    public String getSpaceUid() {
        return spaceUid;
    }

    /**
     * The downloaded guide with this id, or null when no such guide is on the device.
     */
    @Nullable
    public Guide getGuide() {
        return GuideSet.get().getDownloadedWithId(guideId);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(GUIDE_ID_KEY, guideId);
        if (spaceUid != null) {
            bundle.putString(SPACE_UID_KEY, spaceUid);
        }
        return bundle;
    }
}
