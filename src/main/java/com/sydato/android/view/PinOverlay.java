/*
 * Draws pins over an OverlayView and reports taps on them. Pin positions are stored as fractions
 * of the overlay size. setBounds scales a position by the overlay width and height, maps it
 * through the view matrix and places the pin drawable so its bottom centre sits on that point.
 * onDraw saves the matrix into drawMatrix, and onViewTap reuses it, so hit tests use the positions
 * from the last draw. Each pin is drawn with the drawable registered for its type through
 * setPinDrawable, selected pins first, so matched pins paint over them.
 */
package com.sydato.android.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinOverlay<V> extends OverlayView.Overlay {

    /**
     * Type keys into pinDrawables: every SelectedPin looks up its drawable under SELECTED, every
     * MatchedPin under MATCHED.
     */
    public static final int SELECTED = 0;
    public static final int MATCHED = 1;

    private transient PinListener pinListener;

    private final transient Map<Integer, Drawable> pinDrawables = new HashMap<>();

    private final transient Matrix drawMatrix = new Matrix();

    /**
     * Replaced as a whole by each setSelected call.
     */
    private final List<SelectedPin> selectedPins = new ArrayList<>();

    /**
     * Grows through addMatched until clearMatched or clearPins empties it.
     */
    private final List<MatchedPin<V>> matchedPins = new ArrayList<>();

    /**
     * Appends without calling invalidate, so the new pin appears only on the next redraw that
     * something else triggers.
     */
    public void addMatched(float x, float y, V value) {
        matchedPins.add(new MatchedPin<>(x, y, value));
    }

    public void clearMatched() {
        matchedPins.clear();
        invalidate();
    }

    /**
     * Clears both lists, but the result reports only whether selected pins were removed, because
     * clearMatched returns nothing.
     */
    public boolean clearPins() {
        clearMatched();

        return clearSelected();
    }

    /**
     * Returns true, and redraws, only when there was at least one selected pin to remove.
     */
    public boolean clearSelected() {
        if (selectedPins.size() > 0) {
            selectedPins.clear();
            invalidate();
            return true;
        }

        return false;
    }

    /**
     * All pins of one type share a drawable whose bounds were last set for whichever pin was drawn
     * last, so the bounds are recomputed for this pin with drawMatrix first.
     */
    private boolean checkHit(float x, float y, Pin pin) {
        setBounds(getDrawable(pin), pin, drawMatrix);
        boolean hit = pin.isHit(x, y, getBounds(pin));
        if (hit && pinListener != null) {
            // notifyHit calls onSelectedHit or onMatchedHit depending on the pin's subclass. Every
            // pin under the tap notifies, so overlapping pins each fire.
            pin.notifyHit(pin, pinListener);
        }

        // The tap is never reported as consumed
        return false;
    }

    private void drawPin(Pin pin, Matrix matrix, Canvas canvas) {
        Drawable pinDrawable = getDrawable(pin);

        setBounds(pinDrawable, pin, matrix);

        pinDrawable.draw(canvas);
    }

    private Rect getBounds(Pin pin) {
        return getDrawable(pin).getBounds();
    }

    private Drawable getDrawable(Pin pin) {
        return pinDrawables.get(pin.type);
    }

    /**
     * Example: on a 1000×500 overlay with an identity matrix, a pin at (0.5, 0.2) maps to (500,
     * 100). A 40×60 drawable then gets left 480, top 40, right 520 and bottom 100, so its bottom
     * centre marks the point.
     */
    private void setBounds(Drawable pinDrawable, Pin pin, Matrix matrix) {
        int pinWidth = pinDrawable.getIntrinsicWidth();
        int pinHeight = pinDrawable.getIntrinsicHeight();

        float[] point = { pin.point.x * getWidth(), pin.point.y * getHeight() };

        float[] transformedPoint = new float[2];

        matrix.mapPoints(transformedPoint, point);

        // pinWidth / 2 is integer division, so for an odd width the extra pixel falls to the right
        // of the point.
        int left = (int) (transformedPoint[0] - pinWidth / 2);
        int bottom = (int) transformedPoint[1];
        int top = (int) (transformedPoint[1] - pinHeight);
        int right = left + pinWidth;

        pinDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void onDraw(Matrix matrix, Canvas canvas) {
        // Copied so that onViewTap, which runs outside drawing, hit-tests in the same transformed
        // space as the last frame.
        drawMatrix.set(matrix);

        for (Pin pin : selectedPins) {
            drawPin(pin, matrix, canvas);
        }

        for (Pin pin : matchedPins) {
            drawPin(pin, matrix, canvas);
        }
    }

    @Override
    protected boolean onViewTap(View view, float motionX, float motionY) {
        boolean result = false;

        // Both lists are scanned in full, with no early exit on the first hit.
        for (Pin pin : selectedPins) {
            result |= checkHit(motionX, motionY, pin);
        }

        for (Pin pin : matchedPins) {
            result |= checkHit(motionX, motionY, pin);
        }

        return result;
    }

    /**
     * Replaces any drawable already registered for the type. The one instance is shared by all
     * pins of that type, and its bounds are reset before each draw or hit test.
     */
    public void setPinDrawable(int type, Drawable pinDrawable) {
        pinDrawables.put(type, pinDrawable);

        invalidate();
    }

    public void setPinListener(PinListener pinListener) {
        this.pinListener = pinListener;
    }

    /**
     * @param x The x value is a percentage in the range 0..1.
     * @param y The y value is a percentage in the range 0..1.
     */
    public void setSelected(float x, float y, V value) {
        // Clears first, so this overload always leaves exactly one selected pin.
        selectedPins.clear();
        selectedPins.add(new SelectedPin<>(x, y, value));

        invalidate();
    }

    public void setSelected(PointF point, V value) {
        setSelected(point.x, point.y, value);
    }

    /**
     * Every point gets the same value. An empty list leaves no selected pins but still redraws.
     */
    public void setSelected(List<PointF> points, V value) {
        selectedPins.clear();

        for (PointF point : points) {
            selectedPins.add(new SelectedPin<>(point.x, point.y, value));
        }

        invalidate();
    }

    /**
     * Holds a pin's fractional position, its value and its type key. point is transient and is
     * written by writeObject as two floats after the default fields.
     */
    private static abstract class Pin<V> implements Serializable {

        private transient PointF point;

        private final V value;

        private final int type;

        public Pin(float x, float y, V value, int type) {
            this.point = new PointF(x, y);
            this.value = value;
            this.type = type;
        }

        /**
         * The hit box is the drawn bounds of the pin, and the tap is
         * truncated to whole pixels before the test.
         */
        private boolean isHit(float x, float y, Rect bounds) {
            return new RectF(bounds)
                    .contains((int) x, (int) y);

        }

        protected abstract void notifyHit(Pin<V> pin, PinListener<V> pinListener);

        /**
         * x is written before y, and readObject must read them back in that order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();


            out.writeFloat(point.x);
            out.writeFloat(point.y);
        }

        private void readObject(ObjectInputStream in) throws IOException {
            try {
                in.defaultReadObject();

                // Java evaluates arguments left to right, so the first readFloat becomes x,
                // matching the write order.
                this.point = new PointF(in.readFloat(), in.readFloat());
            } catch (ClassNotFoundException e) {
                // readObject declares only IOException, so a missing class found during default
                // reading is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Each callback receives the value stored with the tapped pin.
     */
    public interface PinListener<V> {

        boolean onMatchedHit(V value);

        boolean onSelectedHit(V value);

    }

    /**
     * Pin of type SELECTED that reports taps through onSelectedHit.
     */
    public static class SelectedPin<V> extends Pin<V> {

        public SelectedPin(float x, float y, V value) {
            super(x, y, value, SELECTED);
        }

        @Override
        protected void notifyHit(Pin<V> pin, PinListener<V> pinListener) {
            pinListener.onSelectedHit(pin.value);
        }

    }

    /**
     * Pin of type MATCHED that reports taps through onMatchedHit.
     */
    public static class MatchedPin<V> extends Pin<V> {

        public MatchedPin(float x, float y, V value) {
            super(x, y, value, MATCHED);
        }

        @Override
        protected void notifyHit(Pin<V> pin, PinListener<V> pinListener) {
            pinListener.onMatchedHit(pin.value);
        }

    }

}
