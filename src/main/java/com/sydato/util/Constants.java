package com.sydato.util;

/**
 * Kinds of guide content that notes are attached to, as stored with each note.
 */
public class Constants {

    private static final int TYPE_GENERAL = 0;
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_POI = 2;

    /**
     * "event" gives TYPE_EVENT and "poi" TYPE_POI; anything else is a general note.
     */
    public static int stringToIntType(String type) {
        if ("event".equals(type)) {
            return TYPE_EVENT;
        } else if ("poi".equals(type)) {
            return TYPE_POI;
        }
        return TYPE_GENERAL;
    }
}
