package com.sydato.chameleon

import com.sydato.models.ThemeColor

/**
 * A set of theme colours, each ARGB colour stored under its ThemeColor slot.
 */
open class Theme : HashMap<ThemeColor, Int>()
