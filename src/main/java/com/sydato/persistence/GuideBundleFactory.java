/*
 * Produces GuideBundle objects for a product identifier, falling back to an InvalidGuideBundle
 * whenever a bundle cannot be found or built. A zip from assets or any stream is copied to a
 * temporary file under the bundle's root directory, unzipped there and deleted, and the result is
 * then looked up again through get. Copying posts GuideSaveProgress events as bytes arrive, and an
 * IOException ends in an invalid bundle instead of propagating.
 */
package com.sydato.persistence;

import android.content.Context;

import com.sydato.persistence.events.GuideSaveProgress;
import com.sydato.util.Zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.CountingOutputStream;

public class GuideBundleFactory {
    public static GuideBundle createFromAssets(String productIdentifier, Context context) {
        InputStream zip = null;
        try {
            // Asset archives are read from guides/<productIdentifier>.zip.
            zip = context.getAssets().open("guides/" + productIdentifier + ".zip");
            return createFromZipFile(zip, productIdentifier, context);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // When open failed zip is still null; the catch-all around close keeps the finally
                // block from throwing, so the invalid bundle below is still returned.
                zip.close();
            } catch (Exception ignore) {
            }
        }

        return new InvalidGuideBundle(productIdentifier, context);
    }

    public static GuideBundle createFromZipFile(InputStream inputStream, String productIdentifier, Context context) {
        try {
            File zipBundle = saveGuideBundleZip(productIdentifier, inputStream, context);
            if (zipBundle == null) {
                return new InvalidGuideBundle(productIdentifier, context);
            }

            // Extraction happens in the root directory where the temporary zip was written, after
            // which the zip itself is removed.
            Zip.unzip(zipBundle.getAbsolutePath());
            zipBundle.delete();

            // The bundle is re-read from disk, so an archive that did not produce a valid bundle
            // gives an invalid one.
            GuideBundle guideBundle = get(productIdentifier, context);

            if (!guideBundle.exists()) {
                return new InvalidGuideBundle(productIdentifier, context);
            }

            return guideBundle;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new InvalidGuideBundle(productIdentifier, context);
    }

    public static GuideBundle get(String productIdentifier, Context context) {
        GuideBundle guideBundle = GuideBundle.get(productIdentifier, context);
        if (!guideBundle.exists()) {
            return new InvalidGuideBundle(productIdentifier, context);
        }

        return guideBundle;
    }

    public static GuideBundle getExistingOrCreateFromAssets(String productIdentifier, Context context) {
        GuideBundle guideBundle = get(productIdentifier, context);
        // Only an invalid result triggers extraction from assets, so an already unpacked bundle is
        // not overwritten here.
        if (guideBundle instanceof InvalidGuideBundle) {
            return createFromAssets(productIdentifier, context);
        }

        return guideBundle;
    }

    private static File saveGuideBundleZip(String productIdentifier, InputStream input, Context context) throws IOException {
        String rootPath = GuideBundle.getGuideBundleRootPath(productIdentifier, context);
        File rootDir = new File(rootPath);
        rootDir.mkdirs();
        // createTempFile gives a unique name starting with bundle and ending in .zip inside the
        // root directory created just above.
        File destFile = File.createTempFile("bundle", ".zip", rootDir);

        FileOutputStream output = new FileOutputStream(destFile);
        try {
            // Wrapping the file stream makes every chunk written by copyLarge pass through
            // afterWrite, which posts a progress event.
            IOUtils.copyLarge(input, new DownloadOut(productIdentifier, output));
        } finally {
            // The file stream is closed even if the copy fails; the input stream is left for the
            // caller to close.
            output.close();
        }
        return destFile;
    }

    private static class DownloadOut extends CountingOutputStream {
        private final String productIdentifier;
        private int bytesDownloaded = 0;

        public DownloadOut(String productIdentifier, OutputStream outputStream) {
            super(outputStream);
            this.productIdentifier = productIdentifier;
        }

        @Override
        protected void afterWrite(int n) throws IOException {
            super.afterWrite(n);

            // n is the byte count of the write just done, so the running total grows with each
            // chunk.
            bytesDownloaded += n;
            notifyProgressUpdated(bytesDownloaded, productIdentifier);
        }
    }

    private static void notifyProgressUpdated(int bytesDownloaded, String productIdentifier) {
        // A total of 0 marks the full size as unknown; only the byte count so far is reported.
        final int UNKNOWN_PROGRESS_TOTAL = 0;
        new GuideSaveProgress(productIdentifier, bytesDownloaded, UNKNOWN_PROGRESS_TOTAL).post();
    }
}
