/*
 * Part of the stand-in for the app's own server (see GuideServer): what the endpoints of the
 * app's API share: errors in the form the app reads (a code of ErrorResponse and a message),
 * pages with absolute next/previous addresses, the request's own address, and multipart forms.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Api {
    /** Items a page holds. */
    static final int PAGE_SIZE = 20;

    private Api() {
    }

    /**
     * An error as the app reads it: "code" picks the ErrorResponse subclass (1 invalid method,
     * 2 invalid input, 3 not authorized, 5 invalid credentials, 6 already exists, 7 does not exist,
     * 8 no permission), "message" is shown to the user.
     */
    static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("server_time", System.currentTimeMillis() / 1000);
        return error;
    }

    /** This server's address as the request reached it, such as http://127.0.0.1:8000. */
    static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    /**
     * The page of items asked for (query "page", from 1), with the total count and the absolute
     * addresses of the pages before and after it (null at either end).
     */
    static JsonObject page(HttpExchange exchange, String path, Map<String, String> query, JsonArray items) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            // not a number: the first page
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            results.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", items.size());
        result.addProperty("next", page * PAGE_SIZE < items.size() ? pageUrl(exchange, path, query, page + 1) : null);
        result.addProperty("previous", page > 1 ? pageUrl(exchange, path, query, page - 1) : null);
        result.add("results", results);
        return result;
    }

    private static String pageUrl(HttpExchange exchange, String path, Map<String, String> query, int page) {
        Map<String, String> params = new LinkedHashMap<>(query);
        params.put("page", String.valueOf(page));
        StringBuilder url = new StringBuilder(base(exchange)).append(path);
        char separator = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.append(separator).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            separator = '&';
        }
        return url.toString();
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** A part of a multipart form: its text, or its file's name, type and bytes. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * The parts of a multipart/form-data body, by name; an empty map when the body is not one.
     */
    static Map<String, Part> multipart(HttpExchange exchange, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            return parts;
        }
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundaryValue = type.substring(b + "boundary=".length()).replace("\"", "");
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            if (name != null) {
                String contentType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring("content-type:".length()).trim();
                    }
                }
                parts.put(name, new Part(headerParam(headers, "filename"), contentType, content));
            }
            start = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + param + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + key.length());
        return end < 0 ? null : headers.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] read(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }
}
