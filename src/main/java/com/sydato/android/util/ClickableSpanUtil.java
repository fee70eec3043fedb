package com.sydato.android.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.sydato.android.R;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.util.router.UriLauncher;

/**
 * Colored spans for the text of feed rows and alerts.
 */
public class ClickableSpanUtil {

    /** The theme colour of links in feed text. */
    public static final ThemeColor DEFAULT_LINK_COLOR_KEY = ThemeColor.CARD_ICON_PRIMARY;

    /**
     * Sets the span over the text's place in the builder, from start.
     */
    public static void setClickableSpan(int start, SpannableStringBuilder builder, CharSequence text, Object span) {
        builder.setSpan(span, start, Math.min(builder.length(), start + text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A tagged user's name, in the link colour, that opens the user (through the callback); null
     * when there is no user to open.
     */
    public static ClickableSpan getClickableSpanUser(Context context, User user, PublicProfileLauncher.OnUserClickedCallback callback) {
        return getClickableSpanUser(context, user, ContextCompat.getColor(context, R.color.card_icon_primary), 0.8f, callback);
    }

    public static ClickableSpan getClickableSpanUser(Context context, final User user, @ColorInt int color, float alpha,
                                                     final PublicProfileLauncher.OnUserClickedCallback callback) {
        if (user == null) {
            return null;
        }
        return new ColorSpan(color, alpha, false) {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onUserClicked(user);
                }
            }
        };
    }

    /**
     * A tagged session's name, in the link colour, that opens the session's page.
     */
    public static ClickableSpan getClickableSpanSession(final Context context, final GuideEvent session, @ColorInt int color, float alpha) {
        return new ColorSpan(color, alpha, false) {
            @Override
            public void onClick(View widget) {
                if (session != null) {
                    UriLauncher.launch("gb://guide/" + session.getGuideId() + "/event?id=" + session.getId(), widget.getContext());
                }
            }
        };
    }

    /**
     * Appends text to the builder with the span over the appended part only.
     */
    public static void appendClickableSpan(SpannableStringBuilder builder, CharSequence text, Object span) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A span that draws its text in the color at the given alpha (0 to 1), underlined or not. A tap
     * on it does nothing itself: the row around it handles the tap.
     */
    public static ClickableSpan getClickableSpanColorInt(Context context, @ColorInt final int color, float alpha, final boolean underline) {
        return new ColorSpan(color, alpha, underline) {
            @Override
            public void onClick(View widget) {
            }
        };
    }

    private abstract static class ColorSpan extends ClickableSpan {
        private final int spanColor;
        private final boolean underline;

        ColorSpan(@ColorInt int color, float alpha, boolean underline) {
            this.spanColor = ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
            this.underline = underline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(spanColor);
            ds.setUnderlineText(underline);
        }
    }
}
