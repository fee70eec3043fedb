/*
 * Describes a guide's venue in one serializable object, filled either from the first row of a
 * guide database's guidebook_venue table or from the children of a venue element in XML. Missing
 * or unparseable coordinates end up as 0, and the formatting methods join only the non-empty parts
 * of the address.
 */
package com.sydato.persistence.guideset.guide;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.sydato.persistence.guide.Venue;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Where a guide takes place: its venue's name, address and coordinates, read from the guide's
 * database (guidebook_venue) or from a guide's XML venue element. A zoom of 0 means the guide sets
 * no map zoom.
 */
public class Location implements Serializable {
    public String name;
    public String street;
    public String city;
    public String state;
    public String zipcode;
    public String country;
    public double latitude;
    public double longitude;
    /**
     * Only the XML constructor sets it; the database constructor leaves it at 0.
     */
    public int zoom;

    /** Reads the children of the venue element the parser is on, up to its closing tag. */
    public Location(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The parser must be on the venue start tag; reading stops at the matching end tag or at
        // the end of the document, whichever comes first.
        int event = parser.next();
        String tag = parser.getName();
        while (event != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.END_TAG && "venue".equalsIgnoreCase(tag))) {
            if (event == XmlPullParser.START_TAG) {
                // nextText reads the element's text and leaves the parser on its end tag, so each
                // child must contain only text; tags not listed below are read and ignored.
                String text = parser.nextText();
                if ("name".equalsIgnoreCase(tag)) {
                    name = text;
                } else if ("street".equalsIgnoreCase(tag)) {
                    street = text;
                } else if ("city".equalsIgnoreCase(tag)) {
                    city = text;
                } else if ("state".equalsIgnoreCase(tag)) {
                    state = text;
                } else if ("zipcode".equalsIgnoreCase(tag)) {
                    zipcode = text;
                } else if ("country".equalsIgnoreCase(tag)) {
                    country = text;
                } else if ("latitude".equalsIgnoreCase(tag)) {
                    latitude = parseDouble(text);
                } else if ("longitude".equalsIgnoreCase(tag)) {
                    longitude = parseDouble(text);
                } else if ("zoom".equalsIgnoreCase(tag)) {
                    // The value is truncated toward zero, so "12.7" gives 12.
                    zoom = (int) parseDouble(text);
                }
            }
            event = parser.next();
            tag = parser.getName();
        }
    }

    /** Reads the venue row of the guide's database; the fields stay empty when it has none. */
    public Location(Context context, String productIdentifier, Database database) {
        Cursor cursor = database.rawQuery("SELECT name, street, city, state, zipcode, country, latitude, longitude"
                + " FROM guidebook_venue LIMIT 1", new String[]{});
        try {
            // With no row, moveToFirst returns false and every field keeps its default: null
            // strings and 0 coordinates.
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
                street = cursor.getString(1);
                city = cursor.getString(2);
                state = cursor.getString(3);
                zipcode = cursor.getString(4);
                country = cursor.getString(5);
                latitude = cursor.isNull(6) ? 0 : cursor.getDouble(6);
                longitude = cursor.isNull(7) ? 0 : cursor.getDouble(7);
            }
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            cursor.close();
        }
    }

    private static double parseDouble(String text) {
        try {
            // Surrounding whitespace is allowed, so " 40.5 " gives 40.5, while text that is not a
            // number, such as "n/a", gives 0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "City, State", leaving out an empty part. */
    public String getCityStateString() {
        List<String> parts = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so an unset city or state is left out: city
        // C with no state gives "C".
        if (!TextUtils.isEmpty(city)) {
            parts.add(city);
        }
        if (!TextUtils.isEmpty(state)) {
            parts.add(state);
        }
        return TextUtils.join(", ", parts);
    }

    /** The street, then city, state and zip code, on one line. */
    public String formattedAddress() {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(street)) {
            parts.add(street);
        }
        String cityState = getCityStateString();
        if (!TextUtils.isEmpty(zipcode)) {
            // The zip code follows city and state after a space, or stands alone: street S, city
            // C, state T, zip Z gives "S, C, T Z", and with no city or state it gives "S, Z".
            cityState = TextUtils.isEmpty(cityState) ? zipcode : cityState + " " + zipcode;
        }
        if (!TextUtils.isEmpty(cityState)) {
            parts.add(cityState);
        }
        return TextUtils.join(", ", parts);
    }

    public Venue toVenue() {
        // Country and zoom are not passed on to the Venue.
        return new Venue.Builder(street, city, state, name, zipcode)
                .coordinates(latitude, longitude)
                .build();
    }
}
