/*
 * Feeds the header spinner with GuideMap rows, each named by its map and compared by map id.
 */
package com.sydato.android.view;

import android.view.View;

import com.sydato.persistence.guide.GuideMap;

/**
 * The image map screen's spinner of the guide's maps.
 */
public class LegacyMapSpinner extends LegacyHeaderSpinner<LegacyMapSpinner.MapSpinnerItem> {

    public LegacyMapSpinner(View spinner) {
        super(spinner);
    }

    public static class MapSpinnerItem implements LegacyHeaderSpinner.Item {
        private final GuideMap map;

        public MapSpinnerItem(GuideMap map) {
            this.map = map;
        }

        public GuideMap getMap() {
            return map;
        }

        @Override
        public String getName() {
            return map.getName();
        }

        /** The same map, whichever row object holds it. */
        @Override
        public boolean equals(Object other) {
            // Compares ids with equals, so two distinct GuideMap objects with equal ids match; map
            // and its id must be non-null here.
            return other instanceof MapSpinnerItem && map.getId().equals(((MapSpinnerItem) other).map.getId());
        }

        @Override
        public int hashCode() {
            // Hashes the same id that equals compares, so equal items share a hash.
            return map.getId().hashCode();
        }
    }
}
