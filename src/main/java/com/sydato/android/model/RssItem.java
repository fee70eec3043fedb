package com.sydato.android.model;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One item of an RSS feed, read from a parser that stands on the item's start tag: the parser is
 * left on the item's end tag. Its title, link, description, publication date (as given and, when
 * it is an RFC 822 date, as a Date), and the character encoding of the feed it came in.
 */
public class RssItem {

    private static final String RFC_822 = "EEE, dd MMM yyyy HH:mm:ss Z";

    private String title;
    private String link;
    private String description;
    private String pubDate;
    private Date date;
    private String encoding;

    public RssItem(XmlPullParser parser) throws XmlPullParserException {
        encoding = parser.getInputEncoding();
        try {
            int depth = parser.getDepth();
            int eventType = parser.next();
            while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == depth)
                    && eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                    String name = parser.getName();
                    if ("title".equalsIgnoreCase(name)) {
                        title = readText(parser);
                    } else if ("link".equalsIgnoreCase(name)) {
                        link = readText(parser);
                    } else if ("description".equalsIgnoreCase(name)) {
                        description = readText(parser);
                    } else if ("pubDate".equalsIgnoreCase(name)) {
                        pubDate = readText(parser);
                        date = parseDate(pubDate);
                    }
                }
                eventType = parser.next();
            }
        } catch (IOException e) {
            throw new XmlPullParserException(e.getMessage());
        }
    }

    /**
     * The text of the element the parser stands on; the parser is left on its end tag.
     */
    private static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        String text = parser.nextText();
        return text == null ? null : text.trim();
    }

    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(RFC_822, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }

    public Date getDate() {
        return date;
    }

    public String getEncoding() {
        return encoding;
    }
}
