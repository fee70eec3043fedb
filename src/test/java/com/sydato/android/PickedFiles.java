package com.sydato.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media library, from which the system's picker hands the app a file: each file
 * handed to it (uriOf) is served under a content uri, with its name, size and type, as the
 * picker's provider serves it. The start's pick step and the tests that pick a file use it.
 */
public class PickedFiles extends ContentProvider {
    static final String AUTHORITY = "com.sydato.test.media";
    private static final List<File> files = new ArrayList<>();

    /** The content uri under which the picker hands the app that file. */
    static Uri uriOf(File file) {
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        files.add(file);
        return Uri.parse("content://" + AUTHORITY + "/" + (files.size() - 1) + "/" + Uri.encode(file.getName()));
    }

    private static File fileOf(Uri uri) throws FileNotFoundException {
        int index = Integer.parseInt(uri.getPathSegments().get(0));
        if (index >= files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return files.get(index);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            File file = fileOf(uri);
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
