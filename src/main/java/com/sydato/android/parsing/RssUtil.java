/*
 * Static helpers for RSS feeds. getXmlPullParserFromUrl downloads a feed into memory and wraps it
 * in a pull parser, and parseFeed walks that parser to collect one RssItem per item tag.
 * dateEquals compares two dates by calendar day. findImgUrl pulls the first image source from an
 * item's HTML description.
 */
package com.sydato.android.parsing;

import com.sydato.android.model.RssItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssUtil {

    /**
     * Compares day, month and year in the default time zone, ignoring time of day: 23:59 and 00:01
     * on the next day give false. A null argument on either side gives false.
     */
    public static boolean dateEquals(Date first, Date second) {
        boolean equal = false;

        if (first != null && second != null) {
            Calendar firstCal = new GregorianCalendar();
            firstCal.setTime(first);

            Calendar secondCal = new GregorianCalendar();
            secondCal.setTime(second);

            if (firstCal.get(Calendar.DATE) == secondCal.get(Calendar.DATE) &&
                    firstCal.get(Calendar.MONTH) == secondCal.get(Calendar.MONTH) &&
                    firstCal.get(Calendar.YEAR) == secondCal.get(Calendar.YEAR)) {
                equal = true;
            }
        }
        return equal;
    }

    public static String findImgUrl(RssItem rssItem) {
        String description = rssItem.getDescription();
        if (description == null) {
            return null;
        }

        // Matches only the first img tag whose src value is quoted with single or double quotes,
        // and captures that value.
        Pattern pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
        Matcher matcher = pattern.matcher(description);
        if (matcher.find()) {
            String img = matcher.group(1);
            if (img.startsWith("/")) {
                String host = "";
                try {
                    host = "http://" + new URL(rssItem.getLink()).getHost();
                } catch (MalformedURLException mue) {
                    // ignore
                }
                return host + img;
            }
            return img;
        }

        return null;
    }

    /**
     * The response body is read whole and the connection released; the caller gets an in-memory
     * stream.
     */
    private static InputStream getInputStreamFromUrl(URL url) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        // A new client is built on every call.
        return new ByteArrayInputStream(response.body().bytes());
    }

    public static XmlPullParser getXmlPullParserFromUrl(URL url) throws IOException, XmlPullParserException {
        InputStream in = getInputStreamFromUrl(url);
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        // A null encoding lets the parser work out the encoding from the document itself.
        parser.setInput(in, null);
        return parser;
    }

    /**
     * Returns the items gathered so far rather than failing. A parse error ends the walk with
     * whatever was already collected, and a feed with no item tags gives an empty list.
     */
    public static ArrayList<RssItem> parseFeed(XmlPullParser parser) {
        ArrayList<RssItem> rssItems = new ArrayList();
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                // The name is read before the type is checked. It is only used for START_TAG
                // events, where it is the tag name.
                String name = parser.getName();
                eventType = parser.getEventType();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (name.equalsIgnoreCase("item")) {
                            rssItems.add(new RssItem(parser));
                        }
                        break;
                }
                try {
                    // An IOException here ends the loop with the items gathered so far.
                    parser.next();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            // invalid or empty
        }
        return rssItems;
    }

}
