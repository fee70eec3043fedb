// Stand-in for PicassoTools, a helper to Picasso that no registry here serves; it sits in Picasso's
// package to reach the instance's memory cache.
package com.squareup.picasso;

public final class PicassoTools {
    private PicassoTools() {
    }

    /**
     * Empties the memory cache of the given Picasso, so later loads read their images again.
     */
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
