package com.sydato.ui.component.dimoverlay

/**
 * Tells the dim overlays to show (dim the screen) or hide.
 */
class DimOverlayEvent(val shouldDim: Boolean)
