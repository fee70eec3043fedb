package com.sydato.persistence.spaces;

import android.content.Context;

import java.io.File;

/**
 * Keeps each space's files (theme.json, image sets) in a folder named after its uid under the
 * app's own files, in "spaces".
 */
public class AndroidSpaceFilePersister extends SpaceFilePersister {
    private static final String SPACES_FOLDER = "spaces";

    private final String root;

    public AndroidSpaceFilePersister(Context context) {
        this.root = new File(context.getFilesDir(), SPACES_FOLDER).getAbsolutePath();
    }

    @Override
    public String getSpaceStorageRoot() {
        return root;
    }
}
