/*
 * Binds the view_gallery_photo layout: a RelativeLayout holding a zoomable photo, gradients, a
 * caption area, a loading overlay, an overflow icon and three included sub-layouts. inflate
 * inflates the layout, optionally attaches it to a parent, and passes the root to bind. bind looks
 * up each child in a fixed order and wraps the three included roots in their own bindings, whose
 * bind methods check their own children. The first absent view at either level ends the process
 * with a NullPointerException naming that ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentExpandableTextView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ViewGalleryPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomGradient;

    @NonNull
    public final ComponentExpandableTextView captionTextView;

    /**
     * A nested binding rather than a view; its getRoot() is the included comment container view.
     */
    @NonNull
    public final ViewGalleryCommentContainerBinding commentContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout footerContainer;

    /**
     * A nested binding built by ViewPhotoLikeContainerBinding.bind on the included view with ID
     * likeContainer.
     */
    @NonNull
    public final ViewPhotoLikeContainerBinding likeContainer;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingGalleryPhoto;

    @NonNull
    public final ImageView photoOverflowMenuIcon;

    /**
     * Looked up under the ID photo_view, so the field name and the layout ID differ.
     */
    @NonNull
    public final ImageViewTouch photoView;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final View topGradient;

    /**
     * A nested binding built by GalleryUserProfileBinding.bind on the included view with ID
     * userProfile.
     */
    @NonNull
    public final GalleryUserProfileBinding userProfile;

    private ViewGalleryPhotoBinding(@NonNull RelativeLayout rootView,
            @NonNull View bottomGradient, @NonNull ComponentExpandableTextView captionTextView,
            @NonNull ViewGalleryCommentContainerBinding commentContainer, @NonNull View divider,
            @NonNull RelativeLayout footerContainer,
            @NonNull ViewPhotoLikeContainerBinding likeContainer,
            @NonNull ComponentProgressIndeterminateOverlay loadingGalleryPhoto,
            @NonNull ImageView photoOverflowMenuIcon, @NonNull ImageViewTouch photoView,
            @NonNull LinearLayout textContainer, @NonNull View topGradient,
            @NonNull GalleryUserProfileBinding userProfile) {
        this.rootView = rootView;
        this.bottomGradient = bottomGradient;
        this.captionTextView = captionTextView;
        this.commentContainer = commentContainer;
        this.divider = divider;
        this.footerContainer = footerContainer;
        this.likeContainer = likeContainer;
        this.loadingGalleryPhoto = loadingGalleryPhoto;
        this.photoOverflowMenuIcon = photoOverflowMenuIcon;
        this.photoView = photoView;
        this.textContainer = textContainer;
        this.topGradient = topGradient;
        this.userProfile = userProfile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams; with attachToParent true the root is added
        // afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_gallery_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGalleryPhotoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks to the throw after this block with id left at the ID that was
        // missing, so only the first missing view is reported.
        missingId: {
            // Lookups run in alphabetical order of field names. For example, if both divider and
            // topGradient are absent, the loop breaks at divider and only divider appears in the
            // message.
            id = R.id.bottomGradient;
            View bottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (bottomGradient == null) {
                break missingId;
            }

            id = R.id.captionTextView;
            ComponentExpandableTextView captionTextView = ViewBindings.findChildViewById(rootView, id);
            if (captionTextView == null) {
                break missingId;
            }

            id = R.id.commentContainer;
            View commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }
            // The nested bind checks its own children and throws itself on a miss. For example, if
            // commentContainer is present but photoCommentCount is absent, the message names
            // photoCommentCount, and no lookup after this one runs.
            ViewGalleryCommentContainerBinding binding_commentContainer = ViewGalleryCommentContainerBinding.bind(commentContainer);

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.likeContainer;
            View likeContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeContainer == null) {
                break missingId;
            }
            // Like the comment container, the included view is handed to its own binding's bind,
            // and any failure there ends this bind as well.
            ViewPhotoLikeContainerBinding binding_likeContainer = ViewPhotoLikeContainerBinding.bind(likeContainer);

            id = R.id.loadingGalleryPhoto;
            ComponentProgressIndeterminateOverlay loadingGalleryPhoto = ViewBindings.findChildViewById(rootView, id);
            if (loadingGalleryPhoto == null) {
                break missingId;
            }

            id = R.id.photoOverflowMenuIcon;
            ImageView photoOverflowMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (photoOverflowMenuIcon == null) {
                break missingId;
            }

            // The only lookup whose ID spelling differs from its field name; renaming the ID in
            // the layout requires changing it here.
            id = R.id.photo_view;
            ImageViewTouch photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.topGradient;
            View topGradient = ViewBindings.findChildViewById(rootView, id);
            if (topGradient == null) {
                break missingId;
            }

            id = R.id.userProfile;
            View userProfile = ViewBindings.findChildViewById(rootView, id);
            if (userProfile == null) {
                break missingId;
            }
            // The last nested binding; a miss inside GalleryUserProfileBinding.bind propagates
            // from that call.
            GalleryUserProfileBinding binding_userProfile = GalleryUserProfileBinding.bind(userProfile);

            // The root is cast to RelativeLayout only after every lookup succeeds, so a wrong root
            // type surfaces as ClassCastException only when all children were found.
            return new ViewGalleryPhotoBinding((RelativeLayout) rootView, bottomGradient, captionTextView, binding_commentContainer, divider, footerContainer, binding_likeContainer, loadingGalleryPhoto, photoOverflowMenuIcon, photoView, textContainer, topGradient, binding_userProfile);
        }
        // Turns the failed numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
