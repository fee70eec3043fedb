package com.sydato.ui.component.tooltip

/**
 * Decides whether a tooltip is shown, and records that it was, so that a tip is shown once.
 */
abstract class TooltipHandler {
    abstract fun shouldShow(): Boolean

    abstract fun setHasShown()
}
