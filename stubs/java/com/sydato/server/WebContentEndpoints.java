/*
 * Part of the stand-in for the app's own server (see GuideServer): the web content that guides
 * link to, made from the server's data. An RSS 2.0 feed at /rss/{slug}/ (data "rss_feeds": slug,
 * title, items with title, page, description, pub_date as ISO instant), newest item first, each
 * item's link the address of its page here; and a web page at /pages/{slug}/ (data "web_pages":
 * slug, title, body_html), as an HTML document. An unknown feed or page is a 404.
 */
package com.sydato.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebContentEndpoints {
    private static final Pattern RSS = Pattern.compile("/rss/([\\w-]+)/");
    private static final Pattern PAGE = Pattern.compile("/pages/([\\w-]+)/");
    private static final DateTimeFormatter RFC_822 =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).withZone(ZoneOffset.UTC);

    private WebContentEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if (!"GET".equals(method)) {
            return false;
        }
        if ((m = RSS.matcher(path)).matches()) {
            JsonObject feed = GuideServer.find("rss_feeds", "slug", m.group(1));
            send(exchange, feed, "application/rss+xml", feed != null ? rss(exchange, feed) : null);
            return true;
        }
        if ((m = PAGE.matcher(path)).matches()) {
            JsonObject page = GuideServer.find("web_pages", "slug", m.group(1));
            send(exchange, page, "text/html", page != null ? "<!DOCTYPE html><html><head><title>"
                    + escape(GuideServer.string(page, "title")) + "</title></head><body>"
                    + GuideServer.string(page, "body_html") + "</body></html>" : null);
            return true;
        }
        return false;
    }

    private static String rss(HttpExchange exchange, JsonObject feed) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : feed.getAsJsonArray("items")) {
            items.add(item.getAsJsonObject());
        }
        items.sort(Comparator.comparing((JsonObject item) -> Instant.parse(GuideServer.string(item, "pub_date"))).reversed());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>").append(escape(GuideServer.string(feed, "title"))).append("</title>");
        for (JsonObject item : items) {
            xml.append("<item><title>").append(escape(GuideServer.string(item, "title"))).append("</title>")
                    .append("<link>").append(Api.base(exchange)).append("/pages/").append(GuideServer.string(item, "page")).append("/</link>")
                    .append("<description>").append(escape(GuideServer.string(item, "description"))).append("</description>")
                    .append("<pubDate>").append(RFC_822.format(Instant.parse(GuideServer.string(item, "pub_date")))).append("</pubDate>")
                    .append("</item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    private static void send(HttpExchange exchange, JsonObject found, String type, String body) throws IOException {
        if (found == null) {
            GuideServer.sendBytes(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            GuideServer.sendBytes(exchange, 200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
