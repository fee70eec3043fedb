package com.sydato.persistence.guide.updater;

import java.util.HashMap;
import java.util.Map;

/**
 * Compares the manifest of the bundle on the device with the server's: files that are new or
 * have another version are to be fetched, files the server no longer lists are to be deleted.
 */
public class ManifestDiffHelper {

    private ManifestDiffHelper() {
    }

    public static Diff getFileChanges(GuideManifest oldManifest, GuideManifest newManifest) {
        Map<String, Double> oldFiles = oldManifest.getFiles();
        Map<String, Double> newFiles = newManifest.getFiles();
        HashMap<String, Double> toUpdate = new HashMap<>();
        HashMap<String, Double> toDelete = new HashMap<>();

        for (Map.Entry<String, Double> file : newFiles.entrySet()) {
            Double oldVersion = oldFiles.get(file.getKey());
            if (oldVersion == null || !oldVersion.equals(file.getValue())) {
                toUpdate.put(file.getKey(), file.getValue());
            }
        }
        for (Map.Entry<String, Double> file : oldFiles.entrySet()) {
            if (!newFiles.containsKey(file.getKey())) {
                toDelete.put(file.getKey(), file.getValue());
            }
        }
        return new Diff(toUpdate, toDelete);
    }

    public static class Diff {
        private final HashMap<String, Double> filesToUpdate;
        private final HashMap<String, Double> filesToDelete;

        Diff(HashMap<String, Double> filesToUpdate, HashMap<String, Double> filesToDelete) {
            this.filesToUpdate = filesToUpdate;
            this.filesToDelete = filesToDelete;
        }

        public HashMap<String, Double> getFilesToUpdate() {
            return filesToUpdate;
        }

        public HashMap<String, Double> getFilesToDelete() {
            return filesToDelete;
        }
    }
}
