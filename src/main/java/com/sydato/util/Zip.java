/*
 * Unpacks a zip archive into the folder that holds it, streaming each entry into its own file.
 * Each entry's canonical path is checked against the folder's canonical path before anything is
 * written, so an entry that resolves elsewhere, such as "../x", stops the whole unpack with an
 * IOException; files written before that entry stay on disk.
 */
package com.sydato.util;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class Zip {

    /**
     * Unpacks the archive at zipPath into the folder that holds it, keeping the archive's folder
     * structure.
     */
    public static void unzip(String zipPath) throws IOException {
        File zipFile = new File(zipPath);
        File targetDir = zipFile.getParentFile();
        String basePath = zipFile.getAbsoluteFile().getParentFile().getCanonicalPath();
        // The separator keeps a sibling such as "/data/app2" from passing the prefix check for
        // "/data/app"; only a root path like "/" already ends with one.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

        try (InputStream in = new FileInputStream(zipFile); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                String outPath = out.getCanonicalPath();
                // The equals branch lets an entry that names the folder itself, such as "./",
                // through.
                if (!outPath.equals(basePath) && !outPath.startsWith(basePrefix)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are made here because an archive may list a file before its
                    // folder's entry, or have no folder entries at all.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // The copy stops at the end of the current entry, since the zip stream
                        // reads only that entry until the next getNextEntry.
                        IOUtils.copy(zip, os);
                    }
                }
            }
        }
    }
}
