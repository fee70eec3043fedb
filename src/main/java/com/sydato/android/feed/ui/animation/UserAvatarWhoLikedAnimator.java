package com.sydato.android.feed.ui.animation;

import android.content.Context;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates the row of users who like a post: an avatar added (the user's own like) grows into its
 * place with the given interpolator; removals and moves are the default ones.
 */
public class UserAvatarWhoLikedAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public UserAvatarWhoLikedAnimator(Context context, Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        holder.itemView.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator)
                .setDuration(getAddDuration()).withEndAction(() -> dispatchAddFinished(holder)).start();
        return false;
    }
}
