/*
 * Part of the stand-in for the app's own server (see GuideServer): a guide's activity feed. Its
 * cards are the guide's own (data "feed_cards": product_identifier and the card as the app reads
 * it, with its score) and the posts people made (scored by when they were made), newest first; a post is made on an object (the guide, a
 * session...) and a comment on a post, both by a signed-in user, and both are kept so that the
 * feed, a post's comments and an object's discussion return them. An author deletes their own.
 * A signed-in user's likes (of posts, photos...; sent as "objects") are kept by object, a later change of the same
 * object replacing the earlier; they give a post its like count and an object its likers. Photos
 * uploaded to a guide's album, or posted to its feed as a post with its photo, are kept with their
 * image, which /media/photos/{id} serves; their author deletes them. The guide's newest photos make
 * its feed's recent photos card. Posts and comments (data "feed_posts"), photos (data "feed_photos",
 * their image files under stubs/media) and likes (data "feed_likes") are seeded from the data when
 * the server first answers a call of these endpoints.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FeedEndpoints {
    private static final String COMMENT = "comment.comment";
    private static final String GUIDE = "core.guide";

    private static final Pattern FEED = Pattern.compile("/api/feed/([^/]+)/");
    private static final Pattern SUB_COMMENTS = Pattern.compile("/api/sub-comments/([^/]+)/([^/]+)/(\\d+)/");
    private static final Pattern DISCUSSION = Pattern.compile("/api/comment-discussions/([^/]+)/([^/]+)/(\\d+)/");
    private static final Pattern ONE = Pattern.compile("/api/comments/(\\d+)/");
    private static final Pattern LIKE = Pattern.compile("/ua/v2/user-likes/(\\d+)");
    private static final Pattern WHO_LIKED = Pattern.compile("/api/who-liked-object/([^/]+)/([^/]+)/(\\d+)/");
    private static final Pattern ALBUM = Pattern.compile("/service/v2/guides/([^/]+)/photos/");
    private static final Pattern UPLOAD = Pattern.compile("/service/v2/guides/([^/]+)/photos/upload/");
    private static final Pattern PHOTO_REPORT = Pattern.compile("/service/v2/guides/([^/]+)/photos/report/(\\d+)/");
    private static final Pattern PHOTO = Pattern.compile("/api/photos/(\\d+)/");
    private static final Pattern PHOTO_FILE = Pattern.compile("/media/photos/(\\d+)");
    private static final Pattern REPORT = Pattern.compile("/api/comments/(\\d+)/report/");

    /** Posts and comments, oldest first. */
    private static final List<JsonObject> postings = new ArrayList<>();
    /** Likes: user_id, content_type_name, object_id, edited, hidden (not liked) and id. */
    private static final List<JsonObject> likes = new ArrayList<>();
    /** Photos: id, product_identifier, album, author, caption, tags, uploaded; images by photo id. */
    private static final List<JsonObject> photos = new ArrayList<>();
    private static final Map<Long, Api.Part> images = new LinkedHashMap<>();
    /** Reports of postings: the posting's id, the reporting device and the reason sent. */
    private static final List<JsonObject> reports = new ArrayList<>();
    /** Whether the seed data is in the lists above. */
    private static boolean seeded;

    private FeedEndpoints() {
    }

    static synchronized void clear() {
        postings.clear();
        reports.clear();
        likes.clear();
        photos.clear();
        images.clear();
        seeded = false;
    }

    /** Puts the seed data's posts, photos and likes in the lists, once after each start. */
    private static synchronized void seed() throws IOException {
        if (seeded) {
            return;
        }
        seeded = true;
        for (JsonElement e : GuideServer.array("feed_photos")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject photo = new JsonObject();
            for (String key : new String[]{"id", "product_identifier", "album", "caption", "uploaded"}) {
                photo.add(key, seed.get(key));
            }
            photo.add("author", author(GuideServer.find("accounts", "id", GuideServer.string(seed, "author_id"))));
            photo.add("tags", new JsonObject());
            photos.add(photo);
            images.put(seed.get("id").getAsLong(), new Api.Part(null, "image/png",
                    java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(GuideServer.string(seed, "file")))));
        }
        for (JsonElement e : GuideServer.array("feed_posts")) {
            JsonObject seed = e.getAsJsonObject();
            postings.add(newPosting(seed.get("id").getAsLong(), GuideServer.string(seed, "product_identifier"),
                    GuideServer.string(seed, "target_content_type"), seed.get("object_id").getAsLong(), GuideServer.string(seed, "text"),
                    author(GuideServer.find("accounts", "id", GuideServer.string(seed, "author_id"))), new JsonObject(), null,
                    OffsetDateTime.parse(GuideServer.string(seed, "created_at"))));
        }
        for (JsonElement e : GuideServer.array("feed_likes")) {
            JsonObject like = e.getAsJsonObject().deepCopy();
            like.addProperty("id", likes.size() + 1);
            like.addProperty("edited", 0);
            like.addProperty("hidden", false);
            likes.add(like);
        }
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        seed();
        Matcher m;
        if ("GET".equals(method) && (m = FEED.matcher(path)).matches()) {
            JsonObject guide = GuideServer.find("guides", "product_identifier", m.group(1));
            if (guide == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
                return true;
            }
            JsonArray cards = on(m.group(1), GUIDE, guide.get("id").getAsLong(), true);
            JsonObject recentPhotos = recentPhotos(exchange, m.group(1));
            if (recentPhotos != null) {
                cards.add(recentPhotos);
            }
            synchronized (GuideServer.class) {
                for (JsonElement e : GuideServer.array("feed_cards")) {
                    if (m.group(1).equals(GuideServer.string(e.getAsJsonObject(), "product_identifier"))) {
                        cards.add(e.getAsJsonObject().get("card").deepCopy());
                    }
                }
            }
            GuideServer.send(exchange, 200, object("cards", cards));
            return true;
        }
        if ("GET".equals(method) && (m = DISCUSSION.matcher(path)).matches()) {
            GuideServer.send(exchange, 200, object("cards", on(m.group(1), m.group(2), Long.parseLong(m.group(3)), true)));
            return true;
        }
        if ("GET".equals(method) && (m = SUB_COMMENTS.matcher(path)).matches()) {
            GuideServer.send(exchange, 200, object("comments", on(m.group(1), m.group(2), Long.parseLong(m.group(3)), false)));
            return true;
        }
        if (path.equals("/ua/v2/user-likes/") || LIKE.matcher(path).matches()
                || ("GET".equals(method) && WHO_LIKED.matcher(path).matches())) {
            likes(exchange, method, path);
            return true;
        }
        if (photos(exchange, method, path, query)) {
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/comments/")) {
            post(exchange, GuideServer.body(exchange));
            return true;
        }
        if ("POST".equals(method) && (m = REPORT.matcher(path)).matches()) {
            JsonObject report = GuideServer.body(exchange);
            report.addProperty("comment_id", Long.parseLong(m.group(1)));
            report.addProperty("device", exchange.getRequestHeaders().getFirst("X-GB-UID"));
            synchronized (FeedEndpoints.class) {
                if (find(Long.parseLong(m.group(1))) == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such post"));
                    return true;
                }
                reports.add(report);
            }
            GuideServer.send(exchange, 201, report);
            return true;
        }
        if ("DELETE".equals(method) && (m = ONE.matcher(path)).matches()) {
            delete(exchange, Long.parseLong(m.group(1)));
            return true;
        }
        return false;
    }

    private static JsonObject object(String key, JsonArray items) {
        JsonObject result = new JsonObject();
        result.add(key, items);
        return result;
    }

    private static JsonObject find(long id) {
        for (JsonObject posting : postings) {
            if (posting.get("id").getAsLong() == id) {
                return posting;
            }
        }
        return null;
    }

    /**
     * The postings on an object of a guide, each with its comments: posts newest first (as cards),
     * comments oldest first.
     */
    private static synchronized JsonArray on(String productIdentifier, String contentType, long objectId, boolean newestFirst) {
        JsonArray result = new JsonArray();
        for (JsonObject posting : postings) {
            if (productIdentifier.equals(GuideServer.string(posting, "product_identifier"))
                    && contentType.equals(GuideServer.string(posting, "target_content_type"))
                    && posting.get("object_id").getAsLong() == objectId) {
                JsonObject card = posting.deepCopy();
                JsonArray comments = on(productIdentifier, COMMENT, posting.get("id").getAsLong(), false);
                card.add("sub_comments", comments);
                card.addProperty("sub_comment_count", comments.size());
                card.addProperty("like_count", likers(COMMENT, posting.get("id").getAsLong()).size());
                if (newestFirst) {
                    JsonArray reversed = new JsonArray();
                    reversed.add(card);
                    reversed.addAll(result);
                    result = reversed;
                } else {
                    result.add(card);
                }
            }
        }
        return result;
    }

    private static void post(HttpExchange exchange, JsonObject payload) throws IOException {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return;
        }
        String productIdentifier = GuideServer.string(payload, "product_identifier");
        String contentType = GuideServer.string(payload, "content_type_name");
        String text = GuideServer.string(payload, "text");
        if (text == null || text.trim().isEmpty() || contentType == null || !payload.has("object_id")) {
            GuideServer.send(exchange, 400, Api.error(2, "A post needs its text and the object it is on"));
            return;
        }
        if (GuideServer.find("guides", "product_identifier", productIdentifier) == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        long objectId = payload.get("object_id").getAsLong();
        JsonObject author = author(account);
        JsonObject tags = new JsonObject();
        if (payload.has("tags") && payload.get("tags").isJsonArray()) {
            JsonArray list = payload.getAsJsonArray("tags");
            for (int i = 0; i < list.size(); i++) {
                tags.add(String.valueOf(i), list.get(i));
            }
        }
        JsonObject posting;
        synchronized (FeedEndpoints.class) {
            if (COMMENT.equals(contentType) && find(objectId) == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such post"));
                return;
            }
            posting = addPosting(productIdentifier, contentType, objectId, text, author, tags, null);
        }
        posting.add("sub_comments", new JsonArray());
        posting.addProperty("sub_comment_count", 0);
        GuideServer.send(exchange, 201, posting);
    }

    private static void delete(HttpExchange exchange, long id) throws IOException {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return;
        }
        synchronized (FeedEndpoints.class) {
            JsonObject posting = find(id);
            if (posting == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such post"));
                return;
            }
            if (posting.getAsJsonObject("author").get("id").getAsInt() != account.get("id").getAsInt()) {
                GuideServer.send(exchange, 403, Api.error(8, "Only its author deletes a post"));
                return;
            }
            postings.remove(posting);
            postings.removeIf(p -> COMMENT.equals(GuideServer.string(p, "target_content_type"))
                    && p.get("object_id").getAsLong() == id);
        }
        exchange.sendResponseHeaders(204, -1);
    }

    /** The users who like an object now. */
    private static synchronized List<Integer> likers(String contentType, long objectId) {
        List<Integer> users = new ArrayList<>();
        for (JsonObject like : likes) {
            if (contentType.equals(GuideServer.string(like, "content_type_name"))
                    && like.get("object_id").getAsLong() == objectId && !like.get("hidden").getAsBoolean()) {
                users.add(like.get("user_id").getAsInt());
            }
        }
        return users;
    }

    private static JsonObject likeJson(JsonObject like) {
        JsonObject result = like.deepCopy();
        result.remove("user_id");
        return result;
    }

    private static void likes(HttpExchange exchange, String method, String path) throws IOException {
        byte[] body = Api.read(exchange);
        Matcher m;
        if ((m = WHO_LIKED.matcher(path)).matches()) {
            JsonArray users = new JsonArray();
            for (int id : likers(m.group(2), Long.parseLong(m.group(3)))) {
                JsonObject user = GuideServer.find("accounts", "id", String.valueOf(id));
                JsonObject attendee = new JsonObject();
                for (String key : new String[]{"id", "first_name", "last_name", "avatar"}) {
                    if (user != null && user.has(key)) {
                        attendee.add(key, user.get(key));
                    }
                }
                users.add(attendee);
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", users.size());
            result.add("users", users);
            GuideServer.send(exchange, 200, result);
            return;
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return;
        }
        int userId = account.get("id").getAsInt();
        if ((m = LIKE.matcher(path)).matches()) {
            if ("GET".equals(method)) {
                synchronized (FeedEndpoints.class) {
                    for (JsonObject like : likes) {
                        if (like.get("id").getAsLong() == Long.parseLong(m.group(1)) && like.get("user_id").getAsInt() == userId) {
                            GuideServer.send(exchange, 200, likeJson(like));
                            return;
                        }
                    }
                }
                GuideServer.send(exchange, 404, Api.error(7, "No such like"));
                return;
            }
            GuideServer.send(exchange, 405, Api.error(1, "Method not allowed"));
            return;
        }
        if ("GET".equals(method)) {
            JsonArray results = new JsonArray();
            synchronized (FeedEndpoints.class) {
                for (JsonObject like : likes) {
                    if (like.get("user_id").getAsInt() == userId) {
                        results.add(likeJson(like));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", results.size());
            result.add("results", results);
            GuideServer.send(exchange, 200, result);
            return;
        }
        if (!"PATCH".equals(method)) {
            GuideServer.send(exchange, 405, Api.error(1, "Method not allowed"));
            return;
        }
        JsonArray changes;
        try {
            changes = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("objects");
        } catch (RuntimeException e) {
            changes = null;
        }
        if (changes == null) {
            GuideServer.send(exchange, 400, Api.error(2, "A list of likes (\"objects\") is needed"));
            return;
        }
        JsonArray saved = new JsonArray();
        synchronized (FeedEndpoints.class) {
            for (JsonElement e : changes) {
                JsonObject change = e.getAsJsonObject();
                String contentType = GuideServer.string(change, "content_type_name");
                long objectId = change.get("object_id").getAsLong();
                JsonObject like = null;
                for (JsonObject kept : likes) {
                    if (kept.get("user_id").getAsInt() == userId && contentType.equals(GuideServer.string(kept, "content_type_name"))
                            && kept.get("object_id").getAsLong() == objectId) {
                        like = kept;
                    }
                }
                if (like == null) {
                    like = new JsonObject();
                    like.addProperty("id", likes.size() + 1);
                    like.addProperty("user_id", userId);
                    like.addProperty("content_type_name", contentType);
                    like.addProperty("object_id", objectId);
                    likes.add(like);
                }
                like.add("edited", change.get("edited"));
                like.addProperty("hidden", change.has("hidden") && change.get("hidden").getAsBoolean());
                saved.add(likeJson(like));
            }
        }
        GuideServer.send(exchange, 200, saved);
    }

    /** Keeps a new posting (a post, or a comment on one) and answers a copy of it. */
    private static synchronized JsonObject addPosting(String productIdentifier, String contentType, long objectId, String text,
                                                      JsonObject author, JsonObject tags, JsonObject photo) {
        long id = postings.isEmpty() ? 1 : postings.get(postings.size() - 1).get("id").getAsLong() + 1;
        JsonObject posting = newPosting(id, productIdentifier, contentType, objectId, text, author, tags, photo,
                OffsetDateTime.now(ZoneOffset.UTC).withNano(0));
        postings.add(posting);
        return posting.deepCopy();
    }

    private static JsonObject newPosting(long id, String productIdentifier, String contentType, long objectId, String text,
                                         JsonObject author, JsonObject tags, JsonObject photo, OffsetDateTime now) {
        JsonObject posting = new JsonObject();
        posting.addProperty("card_type", "comment");
        posting.addProperty("id", id);
        posting.addProperty("content_type", COMMENT);
        posting.addProperty("product_identifier", productIdentifier);
        posting.addProperty("target_content_type", contentType);
        posting.addProperty("object_id", objectId);
        posting.addProperty("machine_readable_text", text);
        posting.add("author", author);
        posting.addProperty("created_at", now.toString());
        posting.addProperty("score", now.toEpochSecond());
        posting.addProperty("like_count", 0);
        posting.add("tags", tags);
        if (photo != null) {
            posting.add("photo", photo);
        }
        return posting;
    }

    /**
     * The guide's recent photos card: its three newest photos, newest first; null when it has none.
     */
    private static synchronized JsonObject recentPhotos(HttpExchange exchange, String productIdentifier) {
        List<JsonObject> guidePhotos = new ArrayList<>();
        for (JsonObject photo : photos) {
            if (productIdentifier.equals(GuideServer.string(photo, "product_identifier"))) {
                guidePhotos.add(photo);
            }
        }
        if (guidePhotos.isEmpty()) {
            return null;
        }
        guidePhotos.sort((a, b) -> Long.compare(b.get("uploaded").getAsLong(), a.get("uploaded").getAsLong()));
        JsonArray cardPhotos = new JsonArray();
        for (JsonObject photo : guidePhotos.subList(0, Math.min(3, guidePhotos.size()))) {
            cardPhotos.add(feedPhoto(exchange, photo));
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_type", "most_recent_photo");
        card.addProperty("score", guidePhotos.get(0).get("uploaded").getAsLong() / 1000);
        card.add("photos", cardPhotos);
        return card;
    }

    private static JsonObject author(JsonObject account) {
        JsonObject author = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "avatar"}) {
            if (account.has(key)) {
                author.add(key, account.get(key));
            }
        }
        return author;
    }

    private static String text(Map<String, Api.Part> parts, String name) {
        Api.Part part = parts.get(name);
        return part != null ? part.text() : null;
    }

    private static JsonObject findPhoto(long id) {
        for (JsonObject photo : photos) {
            if (photo.get("id").getAsLong() == id) {
                return photo;
            }
        }
        return null;
    }

    /** A photo as an album lists it. */
    private static JsonObject albumPhoto(HttpExchange exchange, JsonObject photo) {
        String url = Api.base(exchange) + "/media/photos/" + photo.get("id").getAsLong();
        JsonObject result = new JsonObject();
        result.add("id", photo.get("id"));
        result.add("album", photo.get("album"));
        result.add("author", photo.get("author"));
        // The album's views name the author by "username" and show "user_avatar".
        JsonObject author = photo.getAsJsonObject("author");
        String first = GuideServer.string(author, "first_name");
        String last = GuideServer.string(author, "last_name");
        result.addProperty("username", ((first != null ? first : "") + " " + (last != null ? last : "")).trim());
        result.add("user_avatar", author.get("avatar"));
        result.add("caption", photo.get("caption"));
        result.add("tags", photo.get("tags"));
        result.add("uploaded", photo.get("uploaded"));
        result.addProperty("url", url);
        result.addProperty("small", url);
        result.addProperty("medium", url);
        result.addProperty("large", url);
        result.addProperty("like_count", likers("photo.photo", photo.get("id").getAsLong()).size());
        return result;
    }

    /** A photo as a feed post carries it. */
    private static JsonObject feedPhoto(HttpExchange exchange, JsonObject photo) {
        String url = Api.base(exchange) + "/media/photos/" + photo.get("id").getAsLong();
        JsonObject image = new JsonObject();
        image.addProperty("medium", url);
        image.addProperty("large", url);
        JsonObject result = new JsonObject();
        result.add("id", photo.get("id"));
        result.add("album", photo.get("album"));
        result.addProperty("url", url);
        result.add("image", image);
        result.addProperty("like_count", likers("photo.photo", photo.get("id").getAsLong()).size());
        result.addProperty("created_at", OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(photo.get("uploaded").getAsLong()), ZoneOffset.UTC).toString());
        return result;
    }

    /**
     * Keeps a photo sent as a multipart form (its image part, album and caption) by the signed-in
     * user; null (after answering the error) when it can't be kept.
     */
    private static JsonObject keepPhoto(HttpExchange exchange, String productIdentifier, Map<String, Api.Part> parts, String imagePart)
            throws IOException {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return null;
        }
        if (GuideServer.find("guides", "product_identifier", productIdentifier) == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return null;
        }
        Api.Part image = parts.get(imagePart);
        if (image == null || image.bytes.length == 0) {
            GuideServer.send(exchange, 400, Api.error(2, "A photo needs its image"));
            return null;
        }
        long album;
        try {
            album = Long.parseLong(text(parts, "album").trim());
        } catch (RuntimeException e) {
            GuideServer.send(exchange, 400, Api.error(2, "A photo needs its album"));
            return null;
        }
        JsonObject tags = new JsonObject();
        String tagText = text(parts, "tags");
        if (tagText != null && tagText.trim().startsWith("[")) {
            JsonArray list = JsonParser.parseString(tagText).getAsJsonArray();
            for (int i = 0; i < list.size(); i++) {
                tags.add(String.valueOf(i), list.get(i));
            }
        }
        JsonObject photo = new JsonObject();
        synchronized (FeedEndpoints.class) {
            long id = photos.isEmpty() ? 1 : photos.get(photos.size() - 1).get("id").getAsLong() + 1;
            photo.addProperty("id", id);
            photo.addProperty("product_identifier", productIdentifier);
            photo.addProperty("album", album);
            photo.add("author", author(account));
            photo.addProperty("caption", text(parts, "caption"));
            photo.add("tags", tags);
            photo.addProperty("uploaded", System.currentTimeMillis());
            photos.add(photo);
            images.put(id, image);
        }
        return photo;
    }

    private static boolean photos(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("GET".equals(method) && (m = PHOTO_FILE.matcher(path)).matches()) {
            Api.Part image;
            synchronized (FeedEndpoints.class) {
                image = images.get(Long.parseLong(m.group(1)));
            }
            if (image == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such photo"));
            } else {
                GuideServer.sendBytes(exchange, 200, image.contentType != null ? image.contentType : "image/jpeg", image.bytes);
            }
            return true;
        }
        if ("GET".equals(method) && (m = ALBUM.matcher(path)).matches()) {
            JsonArray result = new JsonArray();
            synchronized (FeedEndpoints.class) {
                for (JsonObject photo : photos) {
                    if (m.group(1).equals(GuideServer.string(photo, "product_identifier"))
                            && (!query.containsKey("album") || query.get("album").equals(GuideServer.string(photo, "album")))) {
                        result.add(albumPhoto(exchange, photo));
                    }
                }
            }
            GuideServer.send(exchange, 200, result);
            return true;
        }
        if ("POST".equals(method) && (m = UPLOAD.matcher(path)).matches()) {
            JsonObject photo = keepPhoto(exchange, m.group(1), Api.multipart(exchange, Api.read(exchange)), "imgFile");
            if (photo != null) {
                GuideServer.send(exchange, 201, albumPhoto(exchange, photo));
            }
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/photos/create-photo-for-feed/")) {
            Map<String, Api.Part> parts = Api.multipart(exchange, Api.read(exchange));
            String productIdentifier = text(parts, "product_identifier");
            JsonObject photo = keepPhoto(exchange, productIdentifier, parts, "image");
            if (photo != null) {
                JsonObject guide = GuideServer.find("guides", "product_identifier", productIdentifier);
                String caption = GuideServer.string(photo, "caption");
                JsonObject post = addPosting(productIdentifier, GUIDE, guide.get("id").getAsLong(), caption != null ? caption : "",
                        photo.getAsJsonObject("author"), photo.getAsJsonObject("tags"), feedPhoto(exchange, photo));
                post.add("sub_comments", new JsonArray());
                post.addProperty("sub_comment_count", 0);
                GuideServer.send(exchange, 201, post);
            }
            return true;
        }
        if ("POST".equals(method) && (m = PHOTO_REPORT.matcher(path)).matches()) {
            Api.read(exchange);
            JsonObject report = new JsonObject();
            report.addProperty("photo_id", Long.parseLong(m.group(2)));
            report.addProperty("device", exchange.getRequestHeaders().getFirst("X-GB-UID"));
            synchronized (FeedEndpoints.class) {
                if (findPhoto(Long.parseLong(m.group(2))) == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such photo"));
                    return true;
                }
                reports.add(report);
            }
            GuideServer.send(exchange, 201, report);
            return true;
        }
        if ("DELETE".equals(method) && (m = PHOTO.matcher(path)).matches()) {
            JsonObject account = AccountEndpoints.signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            long id = Long.parseLong(m.group(1));
            synchronized (FeedEndpoints.class) {
                JsonObject photo = findPhoto(id);
                if (photo == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such photo"));
                    return true;
                }
                if (photo.getAsJsonObject("author").get("id").getAsInt() != account.get("id").getAsInt()) {
                    GuideServer.send(exchange, 403, Api.error(8, "Only its author deletes a photo"));
                    return true;
                }
                photos.remove(photo);
                images.remove(id);
                postings.removeIf(p -> p.has("photo") && p.getAsJsonObject("photo").get("id").getAsLong() == id);
            }
            exchange.sendResponseHeaders(204, -1);
            return true;
        }
        return false;
    }
}
