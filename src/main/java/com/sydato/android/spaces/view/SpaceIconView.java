package com.sydato.android.spaces.view;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.sydato.android.home.feed.view.ImageSetImageView;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;

/**
 * A space's icon, from the space's icon image set. An icon that changes in place (the current
 * space's) is loaded without Picasso's memory cache.
 */
public class SpaceIconView extends ImageSetImageView {
    private boolean cache = true;

    public SpaceIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setSpace(Space space) {
        setImageSet(space.getIconImage());
    }

    public void setSpace(Subspace space) {
        setImageSet(space.getIconImage());
    }

    @Override
    protected RequestCreator attachMemoryPolicy(RequestCreator requestCreator) {
        if (!cache) {
            return requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        return requestCreator;
    }
}
