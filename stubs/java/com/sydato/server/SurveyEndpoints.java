/*
 * Part of the stand-in for the app's own server (see GuideServer): a guide's surveys (forms). The
 * data's "surveys" (id, product_identifier, is_collecting_responses, answer_key: question uuid ->
 * correct choice ids, and the survey as the app reads it) are listed per guide, each with the
 * address of its survey data, which is served without its answer key. An answer set is kept for
 * whoever sent it (the signed-in user, else the device), scored against the answer key, and listed
 * back newest first; its answer key is served for it. Photo and video answers are kept in survey
 * albums: photos uploaded to an album (and served from /survey-photo-files/{id}), videos through
 * an upload target that stands in for a presigned S3 form post (the fields the server hands out
 * are signed with a key of its own and checked when the file arrives).
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class SurveyEndpoints {
    private static final Pattern LIST = Pattern.compile("/service/v5/guide-survey-data/([^/]+)/?");
    private static final Pattern DATA = Pattern.compile("/survey-data/(\\d+)\\.json");
    private static final String ANSWER_SETS = "/service/v5/guide-survey-answer-set/";
    private static final Pattern ANSWER_KEY = Pattern.compile("/api/guidebook-surveys/answer-sets/(\\d+)/answer_key/");
    private static final Pattern PHOTO = Pattern.compile("/api/survey-photos/(\\d+)/");
    private static final Pattern PHOTO_FILE = Pattern.compile("/survey-photo-files/(\\d+)");
    private static final Pattern VIDEO = Pattern.compile("/api/survey-videos/(\\d+)/");
    private static final String UPLOAD = "/uploads/survey-videos/";
    private static final byte[] SIGNING_KEY = "survey-upload-signing-key".getBytes(StandardCharsets.UTF_8);
    private static final String ACCESS_KEY = "SURVEYUPLOADS";

    /** Answer sets as sent, with their id, respondent, score and possible points. */
    private static final List<JsonObject> answerSets = new ArrayList<>();
    /** Albums: id, guide and who made them. */
    private static final List<JsonObject> albums = new ArrayList<>();
    /** Photos: id, album, file name; their bytes by id. */
    private static final List<JsonObject> photos = new ArrayList<>();
    private static final Map<Long, Api.Part> photoFiles = new LinkedHashMap<>();
    /** Videos: id, album, video_file (the upload key), uploaded once the file arrived; bytes by id. */
    private static final List<JsonObject> videos = new ArrayList<>();
    private static final Map<Long, Api.Part> videoFiles = new LinkedHashMap<>();

    private SurveyEndpoints() {
    }

    static synchronized void clear() {
        answerSets.clear();
        albums.clear();
        photos.clear();
        photoFiles.clear();
        videos.clear();
        videoFiles.clear();
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("GET".equals(method) && (m = LIST.matcher(path)).matches()) {
            list(exchange, m.group(1), query.get("space_uid"));
            return true;
        }
        if ("GET".equals(method) && (m = DATA.matcher(path)).matches()) {
            JsonObject survey = GuideServer.find("surveys", "id", m.group(1));
            GuideServer.send(exchange, survey != null ? 200 : 404,
                    survey != null ? survey.get("survey") : Api.error(7, "No such survey"));
            return true;
        }
        if (path.equals(ANSWER_SETS)) {
            if ("POST".equals(method)) {
                submit(exchange, GuideServer.body(exchange));
            } else {
                answerSets(exchange, query);
            }
            return true;
        }
        if ("GET".equals(method) && (m = ANSWER_KEY.matcher(path)).matches()) {
            JsonObject answerSet = findById(answerSets, Long.parseLong(m.group(1)));
            if (answerSet == null || !respondent(exchange).equals(GuideServer.string(answerSet, "respondent"))) {
                GuideServer.send(exchange, 404, Api.error(7, "No such answer set"));
                return true;
            }
            GuideServer.send(exchange, 200, answerKey(GuideServer.find("surveys", "id", GuideServer.string(answerSet, "survey"))));
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/survey-albums/")) {
            JsonObject request = GuideServer.body(exchange);
            if (GuideServer.find("guides", "id", GuideServer.string(request, "guide")) == null) {
                GuideServer.send(exchange, 400, Api.error(2, "No such guide"));
                return true;
            }
            JsonObject album = new JsonObject();
            synchronized (SurveyEndpoints.class) {
                album.addProperty("id", 800 + albums.size());
                album.add("guide", request.get("guide"));
                albums.add(album);
            }
            GuideServer.send(exchange, 201, album);
            return true;
        }
        return photos(exchange, method, path, query) || videos(exchange, method, path);
    }

    /** Whoever sends the call: the signed-in account, else the device. */
    private static String respondent(HttpExchange exchange) {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        return account != null ? "account:" + account.get("id").getAsString()
                : "device:" + exchange.getRequestHeaders().getFirst("X-GB-UID");
    }

    private static void list(HttpExchange exchange, String productIdentifier, String spaceUid) throws IOException {
        JsonObject guide = GuideServer.find("guides", "product_identifier", productIdentifier);
        if (guide == null || (spaceUid != null && !GuideServer.inSpace(guide, spaceUid))) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide in this space"));
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : GuideServer.array("surveys")) {
            JsonObject survey = e.getAsJsonObject();
            if (productIdentifier.equals(GuideServer.string(survey, "product_identifier"))) {
                JsonObject metadata = new JsonObject();
                metadata.add("id", survey.get("id"));
                metadata.add("version_number", survey.getAsJsonObject("survey").get("version_number"));
                metadata.addProperty("survey_data", Api.base(exchange) + "/survey-data/" + survey.get("id").getAsString() + ".json");
                metadata.add("is_collecting_responses", survey.get("is_collecting_responses"));
                list.add(metadata);
            }
        }
        GuideServer.send(exchange, 200, list);
    }

    /** The sender's answer sets of a survey for an object, newest first. */
    private static void answerSets(HttpExchange exchange, Map<String, String> query) throws IOException {
        String respondent = respondent(exchange);
        JsonArray results = new JsonArray();
        synchronized (SurveyEndpoints.class) {
            for (int i = answerSets.size() - 1; i >= 0; i--) {
                JsonObject set = answerSets.get(i);
                if (respondent.equals(GuideServer.string(set, "respondent"))
                        && GuideServer.string(set, "survey").equals(query.get("survey"))
                        && GuideServer.string(set, "content_type").equals(query.get("content_type"))
                        && GuideServer.string(set, "object_id").equals(query.get("object_id"))) {
                    results.add(set);
                }
            }
        }
        GuideServer.send(exchange, 200, Api.page(exchange, ANSWER_SETS, query, results));
    }

    /**
     * Keeps an answer set: a survey that is no longer taking responses is a 404, an answer set for
     * another version of the survey a 409, a second one of a single-submission survey a 400. Photo
     * and video answers get the media of their album; the set is scored against the answer key.
     */
    private static void submit(HttpExchange exchange, JsonObject answerSet) throws IOException {
        JsonObject survey = GuideServer.find("surveys", "id", GuideServer.string(answerSet, "survey"));
        if (survey == null || !survey.get("is_collecting_responses").getAsBoolean()) {
            GuideServer.send(exchange, 404, Api.error(7, "This survey is not taking responses"));
            return;
        }
        JsonObject data = survey.getAsJsonObject("survey");
        if (!data.get("version_number").equals(answerSet.get("survey_version_number"))) {
            GuideServer.send(exchange, 409, Api.error(2, "The survey has changed"));
            return;
        }
        String respondent = respondent(exchange);
        JsonObject stored = answerSet.deepCopy();
        synchronized (SurveyEndpoints.class) {
            for (JsonObject earlier : answerSets) {
                if ("single-submission".equals(GuideServer.string(data, "submission_rule_type"))
                        && respondent.equals(GuideServer.string(earlier, "respondent"))
                        && earlier.get("survey").equals(stored.get("survey"))
                        && earlier.get("content_type").equals(stored.get("content_type"))
                        && earlier.get("object_id").equals(stored.get("object_id"))) {
                    GuideServer.send(exchange, 400, Api.error(6, "Already answered"));
                    return;
                }
            }
            for (JsonElement e : stored.getAsJsonArray("answers")) {
                JsonObject answer = e.getAsJsonObject();
                String album = GuideServer.string(answer, "album");
                if ("photo".equals(GuideServer.string(answer, "question_type")) && album != null) {
                    answer.add("photos", media(exchange, photos, album, "/survey-photo-files/"));
                } else if ("video".equals(GuideServer.string(answer, "question_type")) && album != null) {
                    answer.add("video", media(exchange, videos, album, null));
                }
            }
            stored.addProperty("id", answerSets.size() + 1);
            stored.addProperty("respondent", respondent);
            stored.addProperty("created_at", OffsetDateTime.now(ZoneOffset.UTC).toString());
            score(survey, stored);
            answerSets.add(stored);
        }
        GuideServer.send(exchange, 201, stored);
    }

    /** An album's photos or uploaded videos as the answer set's media: id, name and address. */
    private static JsonArray media(HttpExchange exchange, List<JsonObject> items, String album, String filePath) {
        JsonArray media = new JsonArray();
        for (JsonObject item : items) {
            if (album.equals(GuideServer.string(item, "album")) && (filePath != null || item.get("uploaded").getAsBoolean())) {
                JsonObject one = new JsonObject();
                one.add("id", item.get("id"));
                one.add("name", item.get("name"));
                one.addProperty("url", filePath != null ? Api.base(exchange) + filePath + item.get("id").getAsString()
                        : GuideServer.string(item, "video_file"));
                media.add(one);
            }
        }
        return media;
    }

    /**
     * The points of the questions the answer key has whose answer matches the key (the same
     * choices; for a sliding scale, a value the key names), and all the points there are.
     */
    private static void score(JsonObject survey, JsonObject answerSet) {
        JsonObject key = survey.getAsJsonObject("answer_key");
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        for (JsonElement e : answerSet.getAsJsonArray("answers")) {
            answers.put(GuideServer.string(e.getAsJsonObject(), "question_uuid"), e.getAsJsonObject());
        }
        int score = 0;
        int possible = 0;
        for (JsonObject question : questions(survey.getAsJsonObject("survey").getAsJsonArray("questions"))) {
            String uuid = GuideServer.string(question, "uuid");
            if (!key.has(uuid)) {
                continue;
            }
            int points = question.get("point_value").getAsInt();
            possible += points;
            Set<String> correct = new HashSet<>();
            key.getAsJsonArray(uuid).forEach(id -> correct.add(id.getAsString()));
            JsonObject answer = answers.get(uuid);
            if (answer == null) {
                continue;
            }
            Set<String> given = new HashSet<>();
            if (answer.has("multi_choice_answer_ids")) {
                answer.getAsJsonArray("multi_choice_answer_ids").forEach(id -> given.add(id.getAsString()));
            }
            if ("sliding-scale".equals(GuideServer.string(question, "question_type"))
                    ? correct.contains(GuideServer.string(answer, "answer")) : correct.equals(given)) {
                score += points;
            }
        }
        answerSet.addProperty("score", score);
        answerSet.addProperty("possible_points", possible);
    }

    /** The survey's questions with those its choices branch to and those a grid holds. */
    private static List<JsonObject> questions(JsonArray list) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject question = e.getAsJsonObject();
            all.add(question);
            if (question.has("questions")) {
                all.addAll(questions(question.getAsJsonArray("questions")));
            }
            if (question.has("choices")) {
                for (JsonElement choice : question.getAsJsonArray("choices")) {
                    if (choice.getAsJsonObject().has("question_branch")) {
                        all.addAll(questions(choice.getAsJsonObject().getAsJsonArray("question_branch")));
                    }
                }
            }
        }
        return all;
    }

    private static JsonArray answerKey(JsonObject survey) {
        JsonArray keys = new JsonArray();
        JsonObject key = survey.getAsJsonObject("answer_key");
        for (JsonObject question : questions(survey.getAsJsonObject("survey").getAsJsonArray("questions"))) {
            String uuid = GuideServer.string(question, "uuid");
            if (key.has(uuid)) {
                JsonObject one = new JsonObject();
                one.addProperty("question_uuid", uuid);
                one.add("correct_answers", key.get(uuid));
                one.add("question_type", question.get("question_type"));
                keys.add(one);
            }
        }
        return keys;
    }

    private static JsonObject findById(List<JsonObject> items, long id) {
        synchronized (SurveyEndpoints.class) {
            for (JsonObject item : items) {
                if (item.get("id").getAsLong() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean albumExists(String id) {
        return id != null && id.matches("\\d+") && findById(albums, Long.parseLong(id)) != null;
    }

    private static boolean photos(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("POST".equals(method) && path.equals("/api/survey-photos/")) {
            Map<String, Api.Part> parts = Api.multipart(exchange, Api.read(exchange));
            Api.Part image = parts.get("image");
            String album = parts.containsKey("album") ? parts.get("album").text().trim() : null;
            if (image == null || image.fileName == null || !albumExists(album)) {
                GuideServer.send(exchange, 400, Api.error(2, "A photo needs its image and an album"));
                return true;
            }
            JsonObject photo = new JsonObject();
            synchronized (SurveyEndpoints.class) {
                photo.addProperty("id", 800 + photos.size());
                photo.addProperty("album", Long.parseLong(album));
                photo.addProperty("name", image.fileName);
                photos.add(photo);
                photoFiles.put(photo.get("id").getAsLong(), image);
            }
            GuideServer.send(exchange, 201, albumPhoto(exchange, photo));
            return true;
        }
        if ("GET".equals(method) && path.equals("/api/survey-photos/")) {
            JsonArray results = new JsonArray();
            synchronized (SurveyEndpoints.class) {
                for (JsonObject photo : photos) {
                    if (GuideServer.string(photo, "album").equals(query.get("album"))) {
                        results.add(albumPhoto(exchange, photo));
                    }
                }
            }
            GuideServer.send(exchange, 200, Api.page(exchange, path, query, results));
            return true;
        }
        if ("DELETE".equals(method) && (m = PHOTO.matcher(path)).matches()) {
            JsonObject photo = findById(photos, Long.parseLong(m.group(1)));
            synchronized (SurveyEndpoints.class) {
                photos.remove(photo);
            }
            GuideServer.sendBytes(exchange, photo != null ? 204 : 404, "text/plain", new byte[0]);
            return true;
        }
        if ("GET".equals(method) && (m = PHOTO_FILE.matcher(path)).matches()) {
            Api.Part file;
            synchronized (SurveyEndpoints.class) {
                file = photoFiles.get(Long.parseLong(m.group(1)));
            }
            if (file == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such photo"));
            } else {
                GuideServer.sendBytes(exchange, 200, file.contentType != null ? file.contentType : "image/png", file.bytes);
            }
            return true;
        }
        return false;
    }

    /** A photo as an album lists it: its id, album and its image's sizes (all the one file here). */
    private static JsonObject albumPhoto(HttpExchange exchange, JsonObject photo) {
        JsonObject result = new JsonObject();
        result.add("id", photo.get("id"));
        result.add("album", photo.get("album"));
        JsonObject image = new JsonObject();
        String url = Api.base(exchange) + "/survey-photo-files/" + photo.get("id").getAsString();
        for (String size : new String[]{"thumbnail", "small", "medium", "large", "original"}) {
            image.addProperty(size, url);
        }
        result.add("image", image);
        return result;
    }

    private static boolean videos(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m;
        if ("POST".equals(method) && path.equals("/api/survey-videos/")) {
            JsonObject request = GuideServer.body(exchange);
            String album = GuideServer.string(request, "album");
            String filename = GuideServer.string(request, "filename");
            if (filename == null || !albumExists(album)) {
                GuideServer.send(exchange, 400, Api.error(2, "A video needs its file name and an album"));
                return true;
            }
            JsonObject video = new JsonObject();
            synchronized (SurveyEndpoints.class) {
                video.addProperty("id", 800 + videos.size());
                video.addProperty("album", Long.parseLong(album));
                video.addProperty("name", filename);
                video.addProperty("video_file", "survey-videos/" + video.get("id").getAsString() + "/" + filename);
                video.addProperty("uploaded", false);
                videos.add(video);
            }
            String policy = Base64.getEncoder().encodeToString(("{\"conditions\":[{\"key\":\""
                    + GuideServer.string(video, "video_file") + "\"}]}").getBytes(StandardCharsets.UTF_8));
            JsonObject fields = new JsonObject();
            fields.add("key", video.get("video_file"));
            fields.addProperty("AWSAccessKeyId", ACCESS_KEY);
            fields.addProperty("policy", policy);
            fields.addProperty("signature", sign(policy));
            JsonObject presigned = new JsonObject();
            presigned.addProperty("url", Api.base(exchange) + UPLOAD);
            presigned.add("fields", fields);
            JsonObject response = new JsonObject();
            response.add("id", video.get("id"));
            response.add("album", video.get("album"));
            response.add("video_file", video.get("video_file"));
            response.add("presigned_url", presigned);
            GuideServer.send(exchange, 201, response);
            return true;
        }
        if ("POST".equals(method) && path.equals(UPLOAD)) {
            upload(exchange);
            return true;
        }
        if ("DELETE".equals(method) && (m = VIDEO.matcher(path)).matches()) {
            JsonObject video = findById(videos, Long.parseLong(m.group(1)));
            synchronized (SurveyEndpoints.class) {
                videos.remove(video);
            }
            GuideServer.sendBytes(exchange, video != null ? 204 : 404, "text/plain", new byte[0]);
            return true;
        }
        return false;
    }

    /**
     * The presigned form post: the policy must carry the signature the server made, and name the
     * key posted; the file is then kept under its video. A bad post is a 403, as the storage
     * service answers it.
     */
    private static void upload(HttpExchange exchange) throws IOException {
        Map<String, Api.Part> parts = Api.multipart(exchange, Api.read(exchange));
        String key = parts.containsKey("key") ? parts.get("key").text() : null;
        String policy = parts.containsKey("policy") ? parts.get("policy").text() : "";
        String signature = parts.containsKey("signature") ? parts.get("signature").text() : "";
        Api.Part file = parts.get("file");
        // The upload is accepted once the signature matches and the decoded policy text contains
        // the posted key; this stub reads no other policy condition and no expiration, unlike an
        // S3 form post, which rejects an upload that breaks any condition in its policy.
        boolean signed = MessageDigest.isEqual(sign(policy).getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8))
                && new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8).contains("\"key\":\"" + key + "\"");
        JsonObject video = null;
        synchronized (SurveyEndpoints.class) {
            for (JsonObject candidate : videos) {
                if (GuideServer.string(candidate, "video_file").equals(key)) {
                    video = candidate;
                }
            }
            if (signed && file != null && video != null && ACCESS_KEY.equals(parts.get("AWSAccessKeyId").text())) {
                video.addProperty("uploaded", true);
                videoFiles.put(video.get("id").getAsLong(), file);
                GuideServer.sendBytes(exchange, 204, "text/plain", new byte[0]);
                return;
            }
        }
        GuideServer.sendBytes(exchange, 403, "application/xml",
                "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
