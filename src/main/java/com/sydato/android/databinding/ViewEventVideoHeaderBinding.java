/*
 * Wraps the view_event_video_header layout so callers get its root EventVideoHeaderView and the
 * VideoPlayerView inside it as typed fields. Both inflate overloads end in bind, which can also be
 * called alone on a root that is already inflated. bind looks up the player view and throws a
 * NullPointerException naming its ID if it is absent, so a half-built binding is never returned.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.video.VideoPlayerView;
import com.sydato.android.schedule.details.view.EventVideoHeaderView;

public final class ViewEventVideoHeaderBinding implements ViewBinding {
    @NonNull
    private final EventVideoHeaderView rootView;

    /**
     * Same object as rootView, because bind passes the one cast root into both constructor
     * arguments.
     */
    @NonNull
    public final EventVideoHeaderView eventVideoHeaderView;

    @NonNull
    public final VideoPlayerView videoPlayerView;

    private ViewEventVideoHeaderBinding(@NonNull EventVideoHeaderView rootView,
            @NonNull EventVideoHeaderView eventVideoHeaderView,
            @NonNull VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.eventVideoHeaderView = eventVideoHeaderView;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public EventVideoHeaderView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEventVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEventVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent only supply LayoutParams to the root; the root is
        // attached with addView afterwards, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_event_video_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to EventVideoHeaderView runs before any lookup, so a root of another type fails
     * with ClassCastException before the missing-ID check.
     */
    @NonNull
    public static ViewEventVideoHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        EventVideoHeaderView eventVideoHeaderView = (EventVideoHeaderView) rootView;

        int id;
        // A failed lookup breaks out of this block, which skips the return and reaches the throw
        // with id still holding the ID that was missing.
        missingId: {
            id = R.id.videoPlayerView;
            VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            return new ViewEventVideoHeaderBinding((EventVideoHeaderView) rootView,
                    eventVideoHeaderView, videoPlayerView);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // layout ID rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
