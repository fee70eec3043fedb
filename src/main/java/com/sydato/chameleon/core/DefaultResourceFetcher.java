package com.sydato.chameleon.core;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's style resources for the style graph: every style of the app package, with its
 * name as the resources hold it (dotted, for example "Keyline.AppBgd").
 */
public class DefaultResourceFetcher {
    private final Resources resources;
    private final String packageName;
    private final int anyStyle;

    public DefaultResourceFetcher(Context context) {
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
        // The application's theme is a style of the app package; its id gives the package and type
        // of every other style.
        this.anyStyle = context.getApplicationInfo().theme;
    }

    /**
     * The ids of a package's resources of one type run from entry 0 without gaps, so the styles are
     * found by walking the entries until one is missing.
     */
    public List<Integer> getStyleIds() {
        List<Integer> ids = new ArrayList<>();
        if (anyStyle == 0) {
            return ids;
        }
        int typeBase = anyStyle & 0xFFFF0000;
        for (int entry = 0; entry <= 0xFFFF; entry++) {
            int id = typeBase | entry;
            try {
                resources.getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
                break;
            }
            ids.add(id);
        }
        return ids;
    }

    public String getStyleName(int styleId) {
        return resources.getResourceEntryName(styleId);
    }

    /**
     * Returns 0 when the package has no style of that name.
     */
    public int getStyleId(String name) {
        return resources.getIdentifier(name, "style", packageName);
    }
}
