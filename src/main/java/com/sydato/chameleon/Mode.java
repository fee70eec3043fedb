package com.sydato.chameleon;

/**
 * How ColorUtil.processColor changes a theme colour: not at all, darker, lighter, towards contrast
 * (or away from it), or more transparent. The order is that of the colorModifierMode attribute's
 * values.
 */
public enum Mode {
    NONE,
    DARKEN,
    LIGHTEN,
    AUTO,
    AUTO_INVERTED,
    ALPHA
}
