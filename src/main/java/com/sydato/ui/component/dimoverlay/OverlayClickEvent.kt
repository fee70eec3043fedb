package com.sydato.ui.component.dimoverlay

/**
 * Posted when the user taps a dim overlay.
 */
class OverlayClickEvent
