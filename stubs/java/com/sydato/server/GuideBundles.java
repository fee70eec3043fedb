/*
 * Part of the stand-in for the app's own server (see GuideServer): makes the guide bundles it hands
 * out, in the format the app reads (GuideDownloadTask/GuideBundleFactory unzip them, GuideDatabase
 * opens guide.db, UpdateController reads manifest.json and fetches single files). A bundle is a zip
 * of guide.db, manifest.json and the images that the guide's rows name (the bundle's "files": name
 * in the bundle -> file under stubs/media); guide.db is made from the guide's rows in the server's data, on
 * the schema of the guide's database version (bundle_schemas), with that version as its
 * PRAGMA user_version.
 */
package com.sydato.server;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

final class GuideBundles {
    static final String DATABASE = "guide.db";
    static final String MANIFEST = "manifest.json";
    /** The bundle's other files (its "files": name in the bundle -> file under stubs/media). */
    private static final String MEDIA_DIR = "stubs/media";

    /** Bundles made so far, by product identifier; the server's guide data does not change. */
    private static final Map<String, byte[]> MADE = new HashMap<>();

    private GuideBundles() {
    }

    static synchronized void clear() {
        MADE.clear();
    }

    /**
     * The manifest: the bundle's versions and each file's version, the time (seconds since the
     * epoch) the guide was last published (its bundle's "published"), which the Support screen shows.
     */
    static JsonObject manifest(JsonObject guide) {
        JsonObject bundle = guide.getAsJsonObject("bundle");
        JsonObject files = new JsonObject();
        files.addProperty(DATABASE, bundle.get("published").getAsDouble());
        for (String name : media(bundle).keySet()) {
            files.addProperty(name, bundle.get("published").getAsDouble());
        }
        JsonObject manifest = new JsonObject();
        manifest.add("bundleVersion", bundle.get("bundle_version"));
        manifest.add("guideVersion", bundle.get("guide_version"));
        manifest.addProperty("minAppVersion", bundle.has("min_app_version") ? bundle.get("min_app_version").getAsInt() : 0);
        manifest.add("schemaVersion", bundle.get("db_version"));
        manifest.add("files", files);
        return manifest;
    }

    /** The guide's bundle as a zip file. */
    static synchronized byte[] zip(JsonObject data, JsonObject guide) throws IOException {
        String productIdentifier = guide.get("product_identifier").getAsString();
        byte[] made = MADE.get(productIdentifier);
        if (made == null) {
            made = make(data, guide);
            MADE.put(productIdentifier, made);
        }
        return made;
    }

    /** One file of the guide's bundle, or null when the bundle has no such file. */
    static byte[] file(JsonObject data, JsonObject guide, String name) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zip(data, guide)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals(name)) {
                    return zip.readAllBytes();
                }
            }
        }
        return null;
    }

    private static byte[] make(JsonObject data, JsonObject guide) throws IOException {
        JsonObject bundle = guide.getAsJsonObject("bundle");
        int version = bundle.get("db_version").getAsInt();
        JsonArray schema = data.getAsJsonObject("bundle_schemas").getAsJsonArray(String.valueOf(version));
        if (schema == null) {
            throw new IllegalStateException("No bundle schema for database version " + version);
        }

        File dir = Files.createTempDirectory("bundle").toFile();
        File dbFile = new File(dir, DATABASE);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        try {
            for (JsonElement statement : schema) {
                db.execSQL(statement.getAsString());
            }
            for (Map.Entry<String, JsonElement> table : bundle.getAsJsonObject("tables").entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    db.insertOrThrow(table.getKey(), null, values(row.getAsJsonObject()));
                }
            }
            db.setVersion(version);
        } finally {
            db.close();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(DATABASE));
            try (InputStream in = new FileInputStream(dbFile)) {
                in.transferTo(zip);
            }
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(MANIFEST));
            zip.write(new Gson().toJson(manifest(guide)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            for (Map.Entry<String, JsonElement> file : media(bundle).entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(Files.readAllBytes(new File(MEDIA_DIR, file.getValue().getAsString()).toPath()));
                zip.closeEntry();
            }
        } finally {
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
        return out.toByteArray();
    }

    private static JsonObject media(JsonObject bundle) {
        return bundle.has("files") ? bundle.getAsJsonObject("files") : new JsonObject();
    }

    private static ContentValues values(JsonObject row) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> c : row.entrySet()) {
            JsonElement v = c.getValue();
            if (v.isJsonNull()) {
                values.putNull(c.getKey());
            } else if (v.getAsJsonPrimitive().isBoolean()) {
                values.put(c.getKey(), v.getAsBoolean() ? 1 : 0);
            } else if (v.getAsJsonPrimitive().isNumber()) {
                double number = v.getAsDouble();
                if (number == Math.rint(number)) {
                    values.put(c.getKey(), v.getAsLong());
                } else {
                    values.put(c.getKey(), number);
                }
            } else {
                values.put(c.getKey(), v.getAsString());
            }
        }
        return values;
    }
}
