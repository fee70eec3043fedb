package com.sydato.android.controller;

import android.content.Context;

import com.sydato.android.model.MapParams;

/**
 * Shows a map of a guide, at a location when the params name one.
 */
public interface MapViewer {
    void viewMap(MapParams params, Context context);
}
