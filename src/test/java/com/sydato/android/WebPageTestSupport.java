package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sydato.server.GuideServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages that the app's web views show, as far as this host goes: it has no browser
 * engine, so the page a view loads is fetched here from its address with the headers the view
 * sent, and its form is sent back as its submit button sends it.
 */
final class WebPageTestSupport {

    private WebPageTestSupport() {
    }

    /** The HTML of the page the view loaded; the view then hears that the page finished loading. */
    static String page(WebView view) throws Exception {
        ShadowWebView shadow = shadowOf(view);
        String html = request(shadow.getLastLoadedUrl(), shadow.getLastAdditionalHttpHeaders(), null);
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
        idle();
        return html;
    }

    /** The page's form sent with those fields (form-encoded, as "a=on&b=text"): the answer's HTML. */
    static String submit(WebView view, String fields) throws Exception {
        ShadowWebView shadow = shadowOf(view);
        return request(shadow.getLastLoadedUrl(), shadow.getLastAdditionalHttpHeaders(), fields);
    }

    private static String request(String url, Map<String, String> headers, String form) throws IOException {
        // localhost:8000 is this machine's replacement server, which a run beside another answers on its own address
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace("//localhost:" + GuideServer.PORT,
                "//" + GuideServer.ADDRESS.getHostAddress() + ":" + GuideServer.PORT)).openConnection();
        if (headers != null) {
            headers.forEach(connection::setRequestProperty);
        }
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
