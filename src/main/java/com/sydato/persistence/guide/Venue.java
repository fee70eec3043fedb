/*
 * Holds a venue's name, address parts and coordinates, and builds one from three input formats: an
 * org.json object, a streaming Gson JsonReader, or an XML pull parser positioned inside a venue
 * element. Both JSON paths set only the five text fields, so latitude and longitude stay 0.0. Only
 * the XML path takes its values from a Location read off the parser and goes through the Builder,
 * which sets the coordinates. The display helpers prefer the name and fall back to a comma-joined
 * address.
 */
package com.sydato.persistence.guide;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sydato.persistence.guideset.guide.Location;
import com.sydato.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Venue implements Serializable {
    public String street;
    public String city;
    public String state;
    public String name;
    public String zipcode;
    /**
     * These stay 0.0 unless the Venue was made through the Builder, which only the XML parser
     * uses.
     */
    public double latitude;
    public double longitude;


    /**
     * Collects the non-empty address parts in street, city, state, zipcode order, leaving out the
     * name, and passes them to joinCollection with ", " as separator. TextUtils.isEmpty treats
     * null and "" alike, so a venue with only city "Springfield" and zipcode "12345" contributes
     * just those two parts.
     */
    public String getDisplayString() {
        List<String> addressElements = new ArrayList<String>();

        if (!TextUtils.isEmpty(street)) {
            addressElements.add(street);
        }

        if (!TextUtils.isEmpty(city)) {
            addressElements.add(city);
        }

        if (!TextUtils.isEmpty(state)) {
            addressElements.add(state);
        }

        if (!TextUtils.isEmpty(zipcode)) {
            addressElements.add(zipcode);
        }

        return Util.joinCollection(", ", addressElements);
    }

    /**
     * Null-tolerant entry to the JSON constructor: a null object yields null instead of a Venue.
     */
    public static Venue parseVenue(JSONObject o) {
        if (o == null) {
            return null;
        }
        return new Venue(o);
    }

    /**
     * Returns the name when it is neither null nor empty, otherwise the address string, which is
     * itself empty when every address part is blank.
     */
    public String getNameOrDisplayString() {
        if (!(name == null || name.equals(""))) {
            return name;
        }
        return this.getDisplayString();
    }


    /**
     * optString returns "" rather than null for a missing key, so every text field ends up
     * non-null here, while the coordinates are left at 0.0.
     */
    public Venue(JSONObject o) {
        this.street = o.optString("street");
        this.city = o.optString("city");
        this.state = o.optString("state");
        this.name = o.optString("name");
        this.zipcode = o.optString("zipcode");
    }

    /**
     * Reads one JSON object, so the reader must be positioned at its opening brace. Null values
     * and unknown keys are skipped, and a key that never appears leaves its field null, unlike the
     * JSONObject constructor, which gives "".
     */
    public static Venue readVenue(JsonReader reader) throws IOException {
        String street = null;
        String city = null;
        String state = null;
        String name = null;
        String zipcode = null;

        reader.beginObject();
        try {
            while (reader.hasNext()) {
                String elementName = reader.nextName();
                JsonToken tok = reader.peek();
                // A NULL token has to be consumed with skipValue, because nextString would throw
                // on it.
                if (tok == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                if (elementName.equals("street")) {
                    street = reader.nextString();
                } else if (elementName.equals("city")) {
                    city = reader.nextString();
                } else if (elementName.equals("state")) {
                    state = reader.nextString();
                } else if (elementName.equals("name")) {
                    name = reader.nextString();
                } else if (elementName.equals("zipcode")) {
                    zipcode = reader.nextString();
                } else  {
                    reader.skipValue();
                }
            }
        } catch (EOFException e) {
            Log.e("test", e.getMessage());
        }
        // Closing the object here leaves the reader just past this venue for the caller.
        reader.endObject();


        return new Venue(street, city, state, name, zipcode);
    }

    /**
     * Steps through events from the parser's current position until a closing venue tag or the end
     * of the document. A venue start tag hands the parser to Location, whose fields are copied
     * out. On an I/O or XML error the stack trace is printed and a Venue is still returned with
     * whatever was read, with null text and 0.0 coordinates otherwise.
     */
    public static Venue parseVenue(XmlPullParser parser) {
        int event;
        String tagName;
        String street = null, city = null, state = null,
                name = null, zipcode = null;
        double latitude = 0, longitude = 0;
        try {
            event = parser.getEventType();
            tagName = parser.getName();
            while (!isAtEnd(event, tagName)) {
                if (event == XmlPullParser.START_TAG
                        && tagName.equalsIgnoreCase("venue")) {
                    Location loc = new Location(parser);
                    street = loc.street;
                    city = loc.city;
                    state = loc.state;
                    name = loc.name;
                    zipcode = loc.zipcode;
                    latitude = loc.latitude;
                    longitude = loc.longitude;
                }
                event = parser.next();
                tagName = parser.getName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return new Venue.Builder(street, city, state, name, zipcode)
                .coordinates(latitude,longitude)
                .build();
    }

    /**
     * Tag names compare case-insensitively, so a closing Venue or VENUE tag also ends the loop.
     */
    private static boolean isAtEnd(int eventType, String tagName) {
        return eventType == XmlPullParser.END_DOCUMENT
                || (eventType == XmlPullParser.END_TAG && tagName.equalsIgnoreCase("venue"));
    }

    /**
     * Collects the text fields up front. coordinates() is optional, and the coordinates stay 0.0
     * when it is not called.
     */
    public static class Builder {
        private String street, city, state, name, zipcode;
        private double latitude, longitude;

        public Builder(String street, String city, String state, String name, String zipcode) {
            this.street = street;
            this.city = city;
            this.state = state;
            this.name = name;
            this.zipcode = zipcode;
        }

        public Builder coordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Venue build() {
            return new Venue(this);
        }
    }

    /**
     * Used by readVenue, which has no coordinates to give, so latitude and longitude stay 0.0.
     */
    private Venue(String street, String city, String state, String name, String zipcode) {
        this.street = street;
        this.city = city;
        this.state = state;
        this.name = name;
        this.zipcode = zipcode;
    }

    private Venue(Builder builder) {
        this.street = builder.street;
        this.city = builder.city;
        this.state = builder.state;
        this.name = builder.name;
        this.zipcode = builder.zipcode;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
    }
}
