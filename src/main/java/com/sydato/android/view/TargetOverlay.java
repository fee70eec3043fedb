package com.sydato.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Tap targets over an OverlayView's image: rectangles given as fractions (0..1) of the image. A tap
 * on the image reports the targets under it (none, one or several); the targets set as hit are
 * drawn highlighted.
 */
public class TargetOverlay<T extends RectF> extends OverlayView.Overlay {

    public interface TargetListener<T> {
        void onMiss();

        void onMultiHit(List<T> hits);

        void onHit(T hit);
    }

    private static final int HIGHLIGHT_COLOR = Color.argb(96, 0, 120, 215);

    private final transient List<T> targets = new ArrayList<>();
    private final transient List<T> hits = new ArrayList<>();
    private final transient Paint paint = new Paint();
    private transient TargetListener<T> targetListener;

    public TargetOverlay() {
        paint.setColor(HIGHLIGHT_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    public void addTarget(T target) {
        targets.add(target);
    }

    public void setHit(List<T> hits) {
        this.hits.clear();
        this.hits.addAll(hits);
        invalidate();
    }

    public void setTargetListener(TargetListener<T> targetListener) {
        this.targetListener = targetListener;
    }

    /** The highlight is drawn from the targets, so no image is kept: this drops the highlight. */
    public void recycleBitmap() {
        hits.clear();
    }

    @Override
    protected void onDraw(Matrix matrix, Canvas canvas) {
        for (T hit : hits) {
            RectF area = new RectF(hit.left * getWidth(), hit.top * getHeight(),
                    hit.right * getWidth(), hit.bottom * getHeight());
            matrix.mapRect(area);
            canvas.drawRect(area, paint);
        }
    }

    /** The tap is at x, y as fractions of the image. */
    @Override
    protected boolean onPhotoTap(float x, float y) {
        List<T> tapped = new ArrayList<>();
        for (T target : targets) {
            if (target.contains(x, y)) {
                tapped.add(target);
            }
        }
        setHit(tapped);
        if (targetListener != null) {
            if (tapped.isEmpty()) {
                targetListener.onMiss();
            } else if (tapped.size() == 1) {
                targetListener.onHit(tapped.get(0));
            } else {
                targetListener.onMultiHit(tapped);
            }
        }
        return !tapped.isEmpty();
    }

    @Override
    public String toString() {
        return "TargetOverlay" + targets;
    }
}
