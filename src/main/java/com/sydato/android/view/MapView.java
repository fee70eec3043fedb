/*
 * Abstract zoomable image view that shows a bitmap and lets the user pick rectangular target
 * regions, each tied to a value of type V. A TargetOverlay hit-tests taps and a PinOverlay marks
 * the centre of the chosen region. Calls must follow an order: setBitmap, then display, so the
 * image becomes the drawable that attach requires, then initOverlays, then addTarget. While
 * imageBitmap is null, almost every method does nothing. Taps and setSelection update `selected`
 * and notify the Listener with onSelected for a first selection, onSelectionChanged when one
 * selection replaces another, and onUnselected when a selection is cleared. Subclasses supply the
 * pin drawable.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.util.ViewUtils;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.BitmapDecoder;
import com.sydato.util.BitmapUtil;
import com.sydato.util.Util;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base image map view with selectable target regions and a pin on the selection.
 */
public abstract class MapView<V extends Serializable> extends OverlayView implements AppThemeThemeable {

    public interface Listener<V> {
        void onSelected(V value);
        void onSelectionChanged(V value);
        void onUnselected();
    }
    public interface ValueComparator<V> {
        boolean areSame(V v1, V v2);
    }
    
    /**
     * Connects the target overlay's hit testing to this view. When several regions overlap a tap,
     * the first region in the hit list is the one selected.
     */
    private final TargetOverlay.TargetListener<Region<V>> targetListener =
            new TargetOverlay.TargetListener<Region<V>>() {
                @Override
                public void onMiss() {
                    MapView.this.onMiss();
                }

                @Override
                public void onMultiHit(List<Region<V>> hits) {
                    MapView.this.onHit(hits.get(0));
                }

                @Override
                public void onHit(Region<V> hit) {
                    MapView.this.onHit(hit);
                }
            };

    /**
     * Maps each value to every region added for it, so one value can own several rectangles.
     * setSelection reads this map to find the regions.
     */
    private final Map<V, List<Region<V>>> regions = new HashMap<>();

    /**
     * Offset added to each target coordinate, taken from the padding passed to the file-based
     * setBitmap.
     */
    private float imagePadding;
    /**
     * Factor applied to target coordinates, equal to 1 - 2 * padding. With padding 0.1 the factor
     * is 0.8.
     */
    private float imagePaddingScale;

    @Nullable
    private Bitmap imageBitmap;

    @Nullable
    private Listener<V> listener;

    /**
     * Value of the currently selected region, or null when nothing is selected.
     */
    @Nullable
    private V selected;

    private Context mContext;

    @Nullable
    private ValueComparator<V> comparator;
    
    @Nullable
    private PinOverlay<V> pinOverlay;

    @Nullable
    private TargetOverlay<Region<V>> targetOverlay;

    /*****************************************
     * Constructor
     ****************************************/
    public MapView(Context context) {
        super(context);

        mContext = context;
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
    }

    /*****************************************
     * Public Methods
     ****************************************/

    public Region<V> addTarget(V value, float left, float top, float width, float height) {

        // Maps coordinates into the padded image. With padding 0.1, left 0 becomes 0.1, left 0.5
        // becomes 0.5, and width 1 becomes 0.8.
        left = left * imagePaddingScale + imagePadding;
        top = top * imagePaddingScale + imagePadding;
        width = width * imagePaddingScale;
        height = height * imagePaddingScale;

        Region<V> region = new Region<>(value, left, top, left + width, top + height);

        // Without a bitmap the region is built but never registered, so taps and setSelection can
        // never reach it.
        if (imageBitmap == null) {
            return region;
        }

        // Needs initOverlays to have run first. The region is registered for hit testing in the
        // overlay and indexed by value for setSelection.
        targetOverlay.addTarget(region);
        addRegion(value, region);

        return region;
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    /**
     * Returns true only when a selection existed and a listener was told it is gone.
     */
    public boolean clearSelection() {
        if (imageBitmap == null) {
            return false;
        }
        return onMiss();        
    }

    public void display() {
        if (imageBitmap == null) {
            return;
        }

        // Makes the decoded bitmap the drawable, then asks for a new layout and a redraw, then
        // fades the view in.
        setImageBitmap(imageBitmap);
        requestLayout();
        postInvalidate();
        ViewUtils.fadeViewIn(this);
    }

    public void initOverlays() {
        if (imageBitmap == null) {
            return;
        }
        // Each call creates new overlays.
        pinOverlay = makePinOverlay();
        targetOverlay = makeTargetOverlay();

        // Attaches the target overlay before the pin. The pin is therefore drawn on top and
        // receives taps first.
        attachOverlays();
        initListeners();
    }

    public void recycle() {
        // Releases the zoom attacher, then frees the bitmap memory. After this, the methods that
        // check imageBitmap do nothing until a new bitmap is set.
        cleanup();

        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }

        if (targetOverlay != null) {
            targetOverlay.recycleBitmap();
        }

        System.gc();
    }

    public void setBitmap(String filePath, int maxTextureSize, float padding) throws BitmapDecoder.BitmapTooLargeException {
        // Fraction of the image left after padding on both sides, for example 1 - 0.1 * 2 = 0.8.
        float pmx = 1 - padding * 2;
        try
        {
            imagePaddingScale = pmx;
            imagePadding = padding;

            BitmapDecoder bitmapDecoder = new BitmapDecoder(filePath, maxTextureSize, padding);

            // If the decoder accepts the size, it decodes the file directly. Otherwise the floor
            // plan is scaled down from the file.
            if (bitmapDecoder.isValidTextureSize(mContext)) {
                imageBitmap = bitmapDecoder.decode();

            } else {
                // Too large to decode directly, so scale the floor plan down instead.
                imageBitmap = BitmapUtil.scaleFloorPlan(filePath, maxTextureSize);
                
                // The scaled bitmap must still fit the maximum texture size
                int maxDecodeSize = Util.getMaxTextureSize(mContext);

                if (imageBitmap != null) {
                    // If either side is over the device limit, the bitmap is discarded and an
                    // exception is thrown. For example, with a limit of 4096, a 5000 x 3000 result
                    // throws.
                    if (imageBitmap.getWidth() > maxDecodeSize || imageBitmap.getHeight() > maxDecodeSize) {
                        imageBitmap.recycle();
                        imageBitmap = null;

                        throw new BitmapDecoder.BitmapTooLargeException();
                    }
                }
            }
        }
        catch(java.lang.OutOfMemoryError e)
        {
            // Running out of memory is reported as BitmapTooLargeException, so callers handle it
            // like an oversize image. A missing file is rethrown unchecked.
            throw new BitmapDecoder.BitmapTooLargeException();
        }
        catch(FileNotFoundException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    public void setBitmap(Bitmap bitmap) throws BitmapDecoder.BitmapTooLargeException {
        try
        {
            // Stores the given bitmap as it is. imagePadding and imagePaddingScale keep the values
            // they already had.
            imageBitmap = bitmap;
        }
        catch(java.lang.OutOfMemoryError e)
        {
            throw new BitmapDecoder.BitmapTooLargeException();
        }
    }

    public void setComparator(@Nullable ValueComparator<V> comparator) {
        this.comparator = comparator;
    }

    public void setListener(@Nullable Listener<V> listener) {
        this.listener = listener;
    }

    /**
     * For each value, finds its regions, matching through the comparator when one is set. All
     * found regions are highlighted, and the pin goes on the first one. For example, values [a,
     * b], where a has two regions and b none, highlight two regions and pin a's first. If no
     * regions are found, `selected` stays as it was and no listener is called.
     */
    public void setSelection(List<V> values) {
        if (imageBitmap == null) {
            return;
        }
        List<Region<V>> hits = new ArrayList<>();
        List<PointF> points = new ArrayList<>();

        for (V value : values) {
            V parentKey = getRegionKey(value);

            if (parentKey != null && regions.containsKey(parentKey)) {
                // When no comparator is set, a value that was never added as a target has no
                // regions here and is skipped.
                hits.addAll(regions.get(parentKey));
            }
        }

        for (RectF hit : hits) {
            points.add(new PointF(hit.centerX(), hit.centerY()));
        }
        
        targetOverlay.setHit(hits);

        // Select the first place found
        if (!points.isEmpty()) {
            selected = hits.get(0).value;
            pinOverlay.setSelected(points.get(0), selected);

            if (hasListener()) {
                // setSelection always reports onSelected, even when a selection already existed.
                listener.onSelected(selected);
            }
        }
    }

    @Override
    public String toString() {
        return targetOverlay == null ? super.toString() : targetOverlay.toString();
    }

    /*****************************************
     * Private Methods
     ****************************************/
    private void addRegion(V value, Region<V> region) {
        if (imageBitmap == null) {
            return;
        }
        // The first region added for a value creates that value's list.
        if (!regions.containsKey(value)) {
            regions.put(value, new ArrayList<Region<V>>());
        }

        regions.get(value).add(region);
    }

    private void attachOverlays() {
        attach(targetOverlay);
        attach(pinOverlay);
    }

    /**
     * Linear search that returns the stored element the comparator treats as the same as value.
     * Returns null if none matches.
     */
    private static <V> V get(ValueComparator<V> comparator, Iterable<V> values, V value) {
        for (V v : values) {
            if (comparator.areSame(v, value)) {
                return v;
            }
        }
        return null;
    }

    /**
     * With a comparator, the value is swapped for the equivalent stored key so the HashMap lookup
     * can succeed. Without one, the value is used directly.
     */
    private V getRegionKey(V value) {
        return comparator == null ? value : get(comparator, regions.keySet(), value);
    }

    private boolean hasListener() {
        return listener != null;
    }

    private boolean hasSelection() {
        return selected != null;
    }

    private void initListeners() {
        targetOverlay.setTargetListener(targetListener);
    }

    private void onHit(Region<V> region) {
        if (imageBitmap == null) {
            return;
        }
        if (region == selected) {
            return;
        }

        // Records whether a selection existed before this hit. That decides between
        // onSelectionChanged and onSelected.
        boolean hadSelection = hasSelection();
        selected = region.value;

        // The pin is placed at the region's centre.
        pinOverlay.setSelected(region.centerX(), region.centerY(), selected);

        if (hasListener()) {
            if (hadSelection) {
                listener.onSelectionChanged(selected);
            } else {
                listener.onSelected(region.value);
            }
        }
    }

    /**
     * Always clears the pin. It notifies the listener and returns true only when something had
     * been selected and a listener is set.
     */
    private boolean onMiss() {
        if (imageBitmap == null) {
            return false;
        }
        boolean hadSelection = hasSelection();
        selected = null;
        pinOverlay.clearSelected();
        if (hadSelection && hasListener()) {
            listener.onUnselected();
            return true;
        }

        return false;
    }

    private PinOverlay makePinOverlay() {
        PinOverlay pinOverlay = new PinOverlay<>();
        // Uses the subclass's drawable as pin image 0.
        pinOverlay.setPinDrawable(0, getSelectedPinDrawable());
        return pinOverlay;
    }

    private TargetOverlay<Region<V>> makeTargetOverlay() {
        return new TargetOverlay<>();
    }

    /*****************************************
     * Abstract Methods
     ****************************************/
    protected abstract Drawable getSelectedPinDrawable();

    /*****************************************
     * Region
     ****************************************/
    public static class Region<V> extends RectF implements Serializable {
        /**
         * The value reported to the listener for this region and used as its key in regions.
         */
        protected final V value;

        public Region(V value, float left, float top, float right, float bottom) {
            super(left, top, right, bottom);

            this.value = value;
        }
    }
}
