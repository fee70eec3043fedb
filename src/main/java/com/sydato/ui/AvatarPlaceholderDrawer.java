package com.sydato.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.DimensionUtil;

import java.util.Locale;

/**
 * Draws the stand-in avatar of someone without a picture: the first letter of the name (a count,
 * "+2", whole) on a circle whose colour comes from the name, so that one name always gets the
 * same colour.
 */
public class AvatarPlaceholderDrawer {
    private static final int SIZE_DP = 80;

    /**
     * A hue picked by the name's hash, at a fixed saturation and brightness.
     */
    public static int getBackgroundColor(String name) {
        int hash = name == null ? 0 : name.hashCode();
        float hue = Math.abs(hash % 360);
        return Color.HSVToColor(new float[]{hue, 0.5f, 0.75f});
    }

    public static Drawable createAvatar(Context context, String name) {
        int size = DimensionUtil.dpToPx(context, SIZE_DP);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int background = getBackgroundColor(name);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(background);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint);

        String trimmed = name == null ? "" : name.trim();
        if (!trimmed.isEmpty()) {
            // A count of people ("+2") is drawn whole.
            String letter = trimmed.startsWith("+") ? trimmed
                    : trimmed.substring(0, trimmed.offsetByCodePoints(0, 1)).toUpperCase(Locale.getDefault());
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ColorUtil.isBright(background) ? Color.BLACK : Color.WHITE);
            textPaint.setTextSize(size / 2f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            textPaint.getTextBounds(letter, 0, letter.length(), bounds);
            canvas.drawText(letter, size / 2f, size / 2f + bounds.height() / 2f, textPaint);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
