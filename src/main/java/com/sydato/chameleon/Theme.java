package com.sydato.chameleon;

import com.sydato.models.ThemeColor;

import java.util.HashMap;

/**
 * A set of theme colours, each ARGB colour stored under its ThemeColor slot.
 */
public class Theme extends HashMap<ThemeColor, Integer> {
}
