/*
 * Guide icon built from two full-size children, a GuideFrameOverlayView added first and a
 * GuideImageView added second, so the image draws over the frame plate. Elevation decides the
 * frame style: at zero the overlay draws its keyline and the image is inset 3dp, otherwise there
 * is no keyline and a 2dp inset. applyTheme colors the plate from the theme color tied to the
 * nearest matching GuideIcon style. setGuide chooses which icon image to load.
 */
package com.sydato.android.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.sydato.android.R;
import com.sydato.android.attendance.ui.GuideImageView;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ImageSet;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.DimensionUtil;

public class GuideIconView extends FrameLayout implements AppThemeThemeable {

    private GuideImageView guideImageView;
    private GuideFrameOverlayView guideFrameOverlayView;

    public GuideIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both children are created with this view's attribute set.
        guideImageView = new GuideImageView(context, attrs);
        LayoutParams layoutParams = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Provisional 2dp inset; updateImageParams at the end of the constructor sets the final
        // margin from the elevation.
        int margin = DimensionUtil.dpToPx(context, 2);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(margin, margin, margin, margin);

        guideImageView.setLayoutParams(layoutParams);
        guideImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewCompat.setElevation(guideImageView, 0f);

        guideFrameOverlayView = new GuideFrameOverlayView(context, attrs);
        LayoutParams overlayLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayLayoutParams.gravity = Gravity.CENTER;
        guideFrameOverlayView.setLayoutParams(overlayLayoutParams);

        this.addView(guideFrameOverlayView);
        this.addView(guideImageView);

        this.setOutlineProvider(new ViewOutlineProvider() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void getOutline(View view, Outline outline) {
                // Corner radius of 4dp, matching the overlay's outer corner radius; width and
                // height are read each time the outline is requested, so it follows resizes.
                outline.setRoundRect(0, 0, getWidth(), getHeight(), DimensionUtil.dpToPx(context, 4));
            }
        });


        // The children take the elevation only here; the setElevation override below changes the
        // keyline and margins but not their elevation.
        guideImageView.setElevation(getElevation());
        guideFrameOverlayView.setElevation(getElevation());
        guideFrameOverlayView.setDrawOutline(getElevation() == 0);
        updateImageParams(getElevation() == 0);
    }

    private void updateImageParams(boolean hasOutline) {
        // Edits the existing FrameLayout params in place; setLayoutParams is called again so the
        // changed margins cause a new layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideImageView.getLayoutParams();
        int marginPx;

        if(hasOutline) {
            // 3dp with the keyline versus 2dp without, one stroke width (1dp) apart.
            marginPx = DimensionUtil.dpToPx(getContext(), 3f);
        } else {
            marginPx = DimensionUtil.dpToPx(getContext(), 2f);
        }

        layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);

        guideImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void applyTheme(AppTheme theme) {

        @ColorInt int blendColor;

        @StyleRes int currentStyle = StyleUtil.getChameleonStyle(this);
        // -1 means no chameleon style is set, and the plate keeps its current color.
        if (currentStyle == -1) {
            return;
        }

        // Picks whichever of the four GuideIcon styles is the closest ancestor of the current
        // style; any other result returns without changing the plate.
        switch (ChameleonStyleGraph.INSTANCE.findClosestParent(
                currentStyle,
                R.style.GuideIcon_Card,
                R.style.GuideIcon_Row,
                R.style.GuideIcon_Cover,
                R.style.GuideIcon_AppBgd)) {

            case R.style.GuideIcon_Card:
                blendColor = theme.get(ThemeColor.CARD_BGD);
                break;

            case R.style.GuideIcon_Row:
                blendColor = theme.get(ThemeColor.ROW_BGD);
                break;

            case R.style.GuideIcon_Cover:
                blendColor = theme.get(ThemeColor.COVER_OVERLAY_BGD);
                break;

            case R.style.GuideIcon_AppBgd:
                blendColor = theme.get(ThemeColor.APP_BGD);
                break;

            default:
                return;
        }

        guideFrameOverlayView.setBlendColor(blendColor);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);

        // guideFrameOverlayView is null until the constructor assigns it, so a call that arrives
        // earlier only sets this view's own elevation.
        if(guideFrameOverlayView != null) {
            guideFrameOverlayView.setDrawOutline(elevation == 0);
            updateImageParams(elevation == 0);
        }
    }

    public void setGuide(Guide guide) {

        ImageSet imageSet;

        // A raw icon path that is not empty is preferred and shown without a frame; otherwise
        // iconPath is loaded and framed. guide and its summary must be non-null.
        if (!TextUtils.isEmpty(guide.getSummary().iconRawPath)) {
            imageSet = guide.getBundle().getImageSet(guide.getSummary().iconRawPath);
            setImageHasFrame(false);
        } else {
            imageSet = guide.getBundle().getImageSet(guide.getSummary().iconPath);
            setImageHasFrame(true);
        }

        setImageSet(imageSet);
    }

    public void setImageSet(ImageSet imageSet) {
        guideImageView.setImageSet(imageSet);
    }

    public void setImageHasFrame(boolean hasFrame) {
        guideImageView.setImageHasFrame(hasFrame);
    }

    public void setUrl(String url) {
        guideImageView.setUrl(url);
    }

    /**
     * Visibility is copied to both children as well as set on this view.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        guideImageView.setVisibility(visibility);
        guideFrameOverlayView.setVisibility(visibility);
    }
}
