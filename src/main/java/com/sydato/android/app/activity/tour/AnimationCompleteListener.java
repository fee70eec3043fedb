package com.sydato.android.app.activity.tour;

/**
 * Told when the way-to-a-stop map has finished zooming to the stop.
 */
public interface AnimationCompleteListener {
    void mapZoomAnimationComplete();
}
