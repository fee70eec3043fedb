/*
 * Builds the header shown during pull-to-refresh: an arrow image, a label and an optional
 * sub-label. The constructor inflates the layout, picks label strings by mode, applies colors,
 * background and image drawable from attribute indices, and ends in reset. Callers then move it
 * through states. onPullY rotates the image while pulling, pullToRefresh and releaseToRefresh swap
 * the label, refreshing spins the image and hides the sub-label, and reset restores the idle look
 * and clears the rotation.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.android.R;

public class LoadingLayout extends FrameLayout {

    /**
     * Milliseconds for one full turn of the refreshing spin.
     */
    static final int DEFAULT_ROTATION_ANIMATION_DURATION = 600;

    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private final ImageView mHeaderImage;

    /**
     * One matrix is reused for every pull rotation, and the MATRIX scale type makes the image
     * apply it.
     */
    private final Matrix mHeaderImageMatrix;

    private final Animation mRotateAnimation;

    private String mPullLabel;
    private String mRefreshingLabel;
    private String mReleaseLabel;

    /**
     * Center of the current drawable, set by setLoadingDrawable and used as the pivot in onPullY.
     */
    private float mRotationPivotX, mRotationPivotY;

    public LoadingLayout(Context context, final PullToRefreshBase.Mode mode, TypedArray attrs) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);
        mHeaderText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        mSubHeaderText = (TextView) header.findViewById(R.id.pull_to_refresh_sub_text);
        mHeaderImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);

        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        LinearInterpolator interpolator = new LinearInterpolator();
        // A full turn around the image's own center, linear and repeated without end, which only
        // clearAnimation in reset stops.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(interpolator);
        mRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        // Only PULL_UP_TO_REFRESH gets the bottom label set, and every other mode uses an empty
        // pull label with the general refreshing and release labels.
        switch (mode) {
            case PULL_UP_TO_REFRESH:
                mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
                mRefreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
                break;

            default:
                mPullLabel = "";
                mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
                mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
                break;
        }

        // Index 4 colors both labels and is read before index 3, so a color at index 3 then
        // overrides it for the sub-label only. A present value that yields no color list falls
        // back to black.
        if (attrs.hasValue(4)) {
            ColorStateList colors = attrs.getColorStateList(4);
            if (null == colors) {
                colors = ColorStateList.valueOf(Color.BLACK);
            }
            setTextColor(colors);
        }

        if (attrs.hasValue(3)) {
            ColorStateList colors = attrs.getColorStateList(3);
            if (null == colors) {
                colors = ColorStateList.valueOf(Color.BLACK);
            }
            setSubTextColor(colors);
        }

        // A background is set only when the drawable resolves, and otherwise the view keeps its
        // default.
        if (attrs.hasValue(2)) {
            Drawable background = attrs.getDrawable(2);
            if (null != background) {
                setBackgroundDrawable(background);
            }
        }

        Drawable imageDrawable = null;
        if (attrs.hasValue(1)) {
            imageDrawable = attrs.getDrawable(1);
        }

        // If we don't have a user defined drawable, load the default
        if (null == imageDrawable) {
            imageDrawable = context.getResources().getDrawable(R.drawable.ptr_arrow);
        }
        setLoadingDrawable(imageDrawable);
        // Starts in the idle state, which shows the pull label and hides the sub-label while it is
        // empty.
        reset();
    }

    public void setSubTextColor(ColorStateList color) {
        mSubHeaderText.setTextColor(color);
    }

    public void setTextColor(ColorStateList color) {
        mHeaderText.setTextColor(color);
        mSubHeaderText.setTextColor(color);
    }

    public void setSubTextColor(int color) {
        setSubTextColor(ColorStateList.valueOf(color));
    }

    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    private void resetImageRotation() {
        mHeaderImageMatrix.reset();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }

    /**
     * y is scaled by 90, so y = 1 turns the image 90 degrees and y = 2 turns it 180, around the
     * drawable's center. setRotate replaces any earlier rotation rather than adding to it.
     */
    public void onPullY(float y) {
        y = y * 90f;
        mHeaderImageMatrix.setRotate(y, mRotationPivotX, mRotationPivotY);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }

    public void pullToRefresh() {
        // Labels are parsed as HTML, so markup in them is rendered.
        mHeaderText.setText(Html.fromHtml(mPullLabel));
    }

    public void refreshing() {
        mHeaderText.setText(Html.fromHtml(mRefreshingLabel));
        mHeaderImage.startAnimation(mRotateAnimation);

        mSubHeaderText.setVisibility(View.GONE);
    }

    public void releaseToRefresh() {
        mHeaderText.setText(Html.fromHtml(mReleaseLabel));
    }

    public void reset() {
        mHeaderText.setText(Html.fromHtml(mPullLabel));
        mHeaderImage.setVisibility(View.VISIBLE);

        mHeaderImage.clearAnimation();
        resetImageRotation();

        // This shows the sub-label again after refreshing hid it, but only when it holds text.
        if (TextUtils.isEmpty(mSubHeaderText.getText())) {
            mSubHeaderText.setVisibility(View.GONE);
        } else {
            mSubHeaderText.setVisibility(View.VISIBLE);
        }

    }

    public void setLoadingDrawable(Drawable imageDrawable) {
        // Set Drawable, and save its center as the rotation pivot
        mHeaderImage.setImageDrawable(imageDrawable);
        mRotationPivotX = imageDrawable.getIntrinsicWidth() / 2f;
        mRotationPivotY = imageDrawable.getIntrinsicHeight() / 2f;
    }

    /**
     * A new label appears only on the next state call, such as pullToRefresh or reset, not at
     * once.
     */
    public void setPullLabel(String pullLabel) {
        mPullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    public void setSubHeaderText(CharSequence label) {
        if (TextUtils.isEmpty(label)) {
            // Empty text clears and hides the view, so reset keeps it hidden.
            mSubHeaderText.setText(label);
            mSubHeaderText.setVisibility(View.GONE);
        } else {
            mSubHeaderText.setText(label);
            mSubHeaderText.setVisibility(View.VISIBLE);
        }
    }

}
