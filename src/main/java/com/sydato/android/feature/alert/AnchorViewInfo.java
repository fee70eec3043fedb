package com.sydato.android.feature.alert;

import android.view.View;

/**
 * Position and size of the view that a {@link NotificationAlertView} anchors its tip box and
 * circle badge to, and on which side of it they align.
 */
public class AnchorViewInfo {

    public enum ALIGNMENT {
        START,
        END
    }

    private final ALIGNMENT alignment;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public AnchorViewInfo(ALIGNMENT alignment, int x, int y, int width, int height) {
        this.alignment = alignment;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public AnchorViewInfo(ALIGNMENT alignment, View view) {
        this(alignment, Math.round(view.getX()), Math.round(view.getY()), view.getWidth(), view.getHeight());
    }

    public ALIGNMENT getAlignment() {
        return alignment;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getCenterX() {
        return x + width / 2f;
    }

    public float getCenterY() {
        return y + height / 2f;
    }
}
