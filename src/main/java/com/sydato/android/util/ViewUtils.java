package com.sydato.android.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Small helpers for filling and showing views.
 */
public class ViewUtils {

    private static final long FADE_IN_DURATION_MS = 300;

    /**
     * Gives a view made in code an id of its own unless it already has one, so that relative
     * layout rules and saved state can name it.
     */
    public static void setUniqueViewId(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
    }

    /**
     * Shows the view by fading it from transparent to opaque.
     */
    public static void fadeViewIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_IN_DURATION_MS).start();
    }

    /**
     * Loads the image at url into the ImageView with id viewId inside parent.
     */
    public static void setImage(Object content, View parent, String url, int viewId, boolean hideIfEmpty, Transformation transformation) {
        View view = parent.findViewById(viewId);
        if (view instanceof ImageView) {
            setImage(content, (ImageView) view, url, hideIfEmpty, false, transformation);
        }
    }

    /**
     * Loads the image at url into imageView, through the transformation when one is given. With no
     * url the view is hidden when hideIfEmpty is set, else cleared. With fit the image is scaled
     * down to the view's size and cropped to fill it. content is the object the image belongs to;
     * the request is tagged with it so that its loads can be told apart.
     */
    public static void setImage(Object content, ImageView imageView, String url, boolean hideIfEmpty, boolean fit, Transformation transformation) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Picasso.with(imageView.getContext()).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            if (hideIfEmpty) {
                imageView.setVisibility(View.GONE);
            }
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        RequestCreator request = Picasso.with(imageView.getContext()).load(url);
        if (fit) {
            request = request.fit().centerCrop();
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (content != null) {
            request = request.tag(content);
        }
        request.into(imageView);
    }

    /**
     * Puts text into the TextView with id viewId inside parent; with no text the view is hidden
     * when hideIfEmpty is set.
     */
    public static void setText(View parent, String text, int viewId, boolean hideIfEmpty) {
        TextView textView = parent.findViewById(viewId);
        if (textView == null) {
            return;
        }
        textView.setText(text);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(hideIfEmpty ? View.GONE : View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
