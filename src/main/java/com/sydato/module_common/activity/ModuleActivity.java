package com.sydato.module_common.activity;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * A screen of one module of a guide (schedule, details, survey, ...). Besides the guide it may be
 * opened for one item of the module, whose id is the "id" extra.
 */
public abstract class ModuleActivity extends GuideActivity {
    public static final String ID_KEY = "id";

    /**
     * The guide named by the extras; null when it is not on the device.
     */
    protected Guide getGuideFromExtras() {
        return getGuide();
    }

    /**
     * The id of the item the screen shows, 0 when the extras name none.
     */
    protected long getIdFromExtras() {
        Object id = getIntent().getExtras() != null ? getIntent().getExtras().get(ID_KEY) : null;
        if (id instanceof Number) {
            return ((Number) id).longValue();
        }
        return id != null ? Long.parseLong(id.toString()) : 0;
    }
}
