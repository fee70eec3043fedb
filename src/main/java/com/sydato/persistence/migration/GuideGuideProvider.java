package com.sydato.persistence.migration;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * A downloaded guide as a GuideProvider, given as the guide or by its id (then looked up in the
 * guide set when its product identifier is needed).
 */
public class GuideGuideProvider implements GuideProvider {
    private final int guideId;
    private Guide guide;

    public GuideGuideProvider(Guide guide) {
        this.guide = guide;
        this.guideId = guide.getGuideId();
    }

    public GuideGuideProvider(int guideId) {
        this.guideId = guideId;
    }

    /** The guide of a details page, given as its own row of the guide's database. */
    public GuideGuideProvider(com.sydato.persistence.guide.Guide guide) {
        this(guide.getId().intValue());
    }

    @Override
    public int getGuideId() {
        return guideId;
    }

    /** Null when the guide is not downloaded. */
    @Override
    public String getProductIdentifier() {
        if (guide == null && GuideSet.get() != null) {
            guide = GuideSet.get().getDownloadedWithId(guideId);
        }
        return guide != null ? guide.getProductIdentifier() : null;
    }
}
