/*
 * Moves guide bundle folders between internal storage and the SD card, and records the chosen
 * location in BundleLocationPersistence. setGuidesSavedToSDCard picks one of three AsyncTask
 * subclasses by comparing the request with the current flag. doInBackground moves the files off
 * the main thread. onPostExecute runs on the main thread, flips the flag on success and then tells
 * the listener.
 */
package com.sydato.persistence;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileExistsException;
import org.apache.commons.io.FileUtils;

public class GuideStorageOptions {
    private final Context context;
    private final BundleLocationPersistence persistence;

    /**
     * No-op listener used when the caller passes null, so onPostExecute can call the listener
     * without a check.
     */
    private final MoveGuidesListener DEFAULT_LISTENER = new MoveGuidesListener() {
        @Override
        public void onMoveSuccessful() {

        }

        @Override
        public void onMoveFailed(String error) {

        }
    };

    public GuideStorageOptions(Context context) {
        this.context = context;
        this.persistence = new BundleLocationPersistence(context);
    }

    private MoveGuidesTask getMoveGuidesTask(boolean saveToSdCard, MoveGuidesListener listener) {
        // Asking for the current location yields a task that moves nothing and still reports
        // success.
        if(saveToSdCard == isGuidesSavedToSDCard()) {
            return new DoNotMoveGuides(listener);
        } else if(saveToSdCard) {
            return new MoveGuidesToSDCardTask(listener);
        } else {
            return new MoveGuidesToInternalStorage(listener);
        }
    }

    private void moveGuideBundles(File src, File dest) throws IOException {
        // Each top-level entry is moved separately so one clash does not stop the rest. A missing
        // directory has nothing to move; listFiles returns null for an unreadable one, which
        // throws here.
        if(!src.exists()) {
            return;
        }
        for(File folder : src.listFiles()) {
            try {
                // The true argument creates dest if it is missing; each folder keeps its name
                // under dest.
                FileUtils.moveToDirectory(folder, dest, true);
            } catch (FileExistsException e) {
                // Guide exists in the destination, so just delete the one we were attempting to move
                FileUtils.deleteDirectory(folder);
            }
        }
    }

    public boolean isGuidesSavedToSDCard() {
        return persistence.isExternal();
    }

    public void setGuidesSavedToSDCard(boolean saveToSdCard, MoveGuidesListener listener) {
        // Without external storage no task runs and the listener is never called: a request for
        // internal storage only clears the flag, and a request for the SD card is dropped.
        if(persistence.hasExternalStorage()) {
            getMoveGuidesTask(saveToSdCard, listener).execute();
        } else if(!saveToSdCard) {
            persistence.setExternal(false);
        }
    }

    public interface MoveGuidesListener {
        void onMoveSuccessful();
        void onMoveFailed(String error);
    }

    private abstract class MoveGuidesTask extends AsyncTask<Void, Void, Void> {
        /**
         * errorMessage stays null on success; hasError and both onPostExecute overrides decide the
         * outcome from it alone.
         */
        private MoveGuidesListener listener = DEFAULT_LISTENER;
        private String errorMessage;

        public MoveGuidesTask(MoveGuidesListener listener) {
            if(listener != null) {
                this.listener = listener;
            }
        }

        protected boolean hasError() {
            return errorMessage != null;
        }

        protected void setError(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground, so listener callbacks may update the
            // UI.
            if(hasError()) {
                listener.onMoveFailed(errorMessage);
            } else {
                listener.onMoveSuccessful();
            }
        }
    }

    private class DoNotMoveGuides extends MoveGuidesTask {
        public DoNotMoveGuides(MoveGuidesListener listener) {
            super(listener);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    private class MoveGuidesToSDCardTask extends MoveGuidesTask {
        public MoveGuidesToSDCardTask(MoveGuidesListener listener) {
            super(listener);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any failure, not only an IOException, is turned into an error message so that the
            // location flag is left unchanged; folders moved before the failure stay at the
            // destination.
            try {
                File internalGuideBundlesDirectory = BundleLocationPersistence.getInternalBundleStorage(context);
                File externalGuideBundlesDirectory = BundleLocationPersistence.getExternalBundleStorage(context);
                moveGuideBundles(internalGuideBundlesDirectory, externalGuideBundlesDirectory);
            }
            catch (IOException e) {
                e.printStackTrace();
                setError(e.getMessage());
            }
            catch (Throwable t) {
                t.printStackTrace();
                setError(t.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The location flag is flipped only when the move did not report an error.
            if(!hasError()) {
                persistence.setExternal(true);
            }
            // The flag is set before super notifies the listener, so the listener already sees the
            // new location.
            super.onPostExecute(aVoid);
        }
    }

    private class MoveGuidesToInternalStorage extends MoveGuidesTask {

        public MoveGuidesToInternalStorage(MoveGuidesListener listener) {
            super(listener);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                File internalGuideBundlesDirectory = GuideBundle.getInternalGuideBundlesDirectory(context);
                File externalGuideBundlesDirectory = GuideBundle.getExternalGuideBundlesDirectory(context);
                // Reverse direction: external bundles go back into the internal directory, and
                // clashing guides are deleted from the source as above.
                moveGuideBundles(externalGuideBundlesDirectory, internalGuideBundlesDirectory);
            }
            catch (IOException e) {
                e.printStackTrace();
                setError(e.getMessage());
            }
            catch (Throwable t) {
                t.printStackTrace();
                setError(t.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Cleared only on success, so after a failed move the flag still says external even
            // though some folders may already be internal.
            if(!hasError()) {
                persistence.setExternal(false);
            }
            super.onPostExecute(aVoid);
        }
    }
}
