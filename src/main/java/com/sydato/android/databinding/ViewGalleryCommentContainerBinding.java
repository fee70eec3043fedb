/*
 * Wraps the view_gallery_comment_container layout, whose root is a GalleryCommentView holding an
 * ImageView and a TextView. The inflate overloads inflate the layout, optionally attach it, and
 * hand the root to bind. bind finds both children and fails with a NullPointerException naming the
 * first absent ID. Other bindings can also call bind directly on an included copy of this layout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.photos.gallery.GalleryCommentView;

public final class ViewGalleryCommentContainerBinding implements ViewBinding {
    @NonNull
    private final GalleryCommentView rootView;

    @NonNull
    public final ImageView photoComment;

    @NonNull
    public final TextView photoCommentCount;

    private ViewGalleryCommentContainerBinding(@NonNull GalleryCommentView rootView,
            @NonNull ImageView photoComment, @NonNull TextView photoCommentCount) {
        this.rootView = rootView;
        this.photoComment = photoComment;
        this.photoCommentCount = photoCommentCount;
    }

    @Override
    @NonNull
    public GalleryCommentView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGalleryCommentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGalleryCommentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only provides LayoutParams; with attachToParent
        // true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.view_gallery_comment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGalleryCommentContainerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id left at the ID
        // that was not found.
        missingId: {
            // Lookups run in field order and stop at the first miss: if photoComment exists but
            // photoCommentCount does not, id is R.id.photoCommentCount when the loop breaks, and
            // that name appears in the message.
            id = R.id.photoComment;
            ImageView photoComment = ViewBindings.findChildViewById(rootView, id);
            if (photoComment == null) {
                break missingId;
            }

            id = R.id.photoCommentCount;
            TextView photoCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (photoCommentCount == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root that is not a
            // GalleryCommentView fails with ClassCastException only after the ID checks pass.
            return new ViewGalleryCommentContainerBinding((GalleryCommentView) rootView, photoComment, photoCommentCount);
        }
        // Resolves the failed ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
