package com.sydato.android.controller.scanner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.sydato.android.controller.scanner.result.ResultHandler;
import com.sydato.android.databinding.ScannerBinding;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.GuideBundle;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.view.CameraView;
import kotlin.Unit;

/**
 * A guide's capture screen: the camera's preview under the viewfinder of the scanner layout. The
 * middle square of each preview frame (the viewfinder's: three quarters of the shorter side) is
 * read by ZXing until a code is found; that first result, parsed, goes with its ResultHandler to
 * handleDecodeInternally on the main thread. The beep manager plays the scan's beep.
 */
public abstract class CaptureActivity extends GuideActivity {

    private static final float FRAME_PERCENT = 0.75f;

    protected BeepManager beepManager;

    private Fotoapparat camera;
    private volatile boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beepManager = new BeepManager(this);

        ScannerBinding binding = ScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The camera's preview goes over the preview surface, under the viewfinder.
        CameraView cameraView = new CameraView(this);
        binding.getRoot().addView(cameraView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        camera = new Fotoapparat(this, cameraView, ScaleType.CenterCrop,
                new CameraConfiguration(FlashSelectorsKt.off(), frame -> {
                    decode(frame);
                    return Unit.INSTANCE;
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.start();
    }

    @Override
    protected void onPause() {
        camera.stop();
        super.onPause();
    }

    /** The files of this screen's guide. */
    protected GuideBundle getGuideBundle() {
        return getGuide().getBundle();
    }

    /**
     * Called once, with the first code read; no picture of the code is kept, so barcode is null.
     */
    protected abstract void handleDecodeInternally(Result rawResult, ResultHandler resultHandler, Bitmap barcode);

    /** Runs on the camera's preview thread. */
    private void decode(Frame frame) {
        if (decoded) {
            return;
        }
        int width = frame.size().getWidth();
        int height = frame.size().getHeight();
        int side = (int) (Math.min(width, height) * FRAME_PERCENT);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.image(), width, height,
                (width - side) / 2, (height - side) / 2, side, side, false);
        try {
            Result rawResult = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            runOnUiThread(() -> handleDecodeInternally(rawResult,
                    new ResultHandler(this, ResultParser.parseResult(rawResult)), null));
        } catch (NotFoundException e) {
            // No code in this frame; the next one is read.
        }
    }
}
