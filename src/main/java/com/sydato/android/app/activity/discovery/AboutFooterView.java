/*
 * Clickable footer that opens AboutActivity. It shows the app name with a version string and, on
 * builds where Build.isNormal is true, an icon above and a tagline below. The constructor builds
 * every child view in code, each with its own themed context and layout params, and adds them in
 * the order icon, title, subtitle. applyTheme later recolors the text views and tints the icon
 * from the given AppTheme.
 */
package com.sydato.android.app.activity.discovery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.app.activity.AboutActivity;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DimensionUtil;

public class AboutFooterView extends LinearLayout implements AppThemeThemeable {
    AppCompatImageView bear;
    TextView title;
    TextView subtitle;
    TextView debugText;

    public AboutFooterView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(context);
            }
        });

        setBackgroundResource(R.drawable.button_flat_bgd_rounded);

        int padding = getResources().getDimensionPixelSize(R.dimen.base_h_padding_medium);
        // The same medium padding is used on all four sides.
        setPadding(padding, padding, padding, padding);

        bear = new AppCompatImageView(context, attrs);
        bear.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The drawable is created through DrawableUtil; its color comes later from applyTheme's
        // color filter.
        VectorDrawableCompat drawable = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_california_bear);
        bear.setImageDrawable(drawable);
        bear.setLayoutParams(createBearParams());

        title = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub));
        title.setLayoutParams(createTitleParams());
        title.setGravity(Gravity.CENTER_HORIZONTAL);

        subtitle = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small));
        subtitle.setLayoutParams(createSubtitleParams());
        subtitle.setGravity(Gravity.CENTER_HORIZONTAL);

        // Only the title gets the medium-weight sans-serif family; the subtitle keeps the typeface
        // from its style.
        Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        title.setTypeface(font);

        debugText = new AppCompatTextView(new ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small));
        debugText.setLayoutParams(createSubtitleParams());
        debugText.setGravity(Gravity.CENTER_HORIZONTAL);

        String appName = getResources().getString(R.string.application_name);
        // ABOUT_VERSION takes two format arguments: the app name and the version text.
        String version = getResources().getString(R.string.ABOUT_VERSION, appName, "2023.2.0");
        title.setText(version);

        subtitle.setText(R.string.MADE_IN_CALIFORNIA);

        debugText.setText("");

        // The icon and subtitle are added only on normal builds; other builds show the title
        // alone, and createTitleParams drops its top margin to match.
        if (Build.isNormal(context)) {
            addView(bear);
        }
        addView(title);
        if (Build.isNormal(context)) {
            addView(subtitle);
        }
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        // Both colors come from the theme, so calling applyTheme again after a theme change
        // recolors everything.
        int textColor = appTheme.get(ThemeColor.APP_BGD_TEXT_SUB);
        int iconColor = appTheme.get(ThemeColor.APP_BGD_ICON_SECONDARY);

        title.setTextColor(textColor);
        subtitle.setTextColor(textColor);
        debugText.setTextColor(textColor);

        bear.setColorFilter(iconColor);
    }

    public LinearLayout.LayoutParams createBearParams() {
        // Fixed 24dp height with natural width; CENTER_INSIDE scales the drawable down to fit that
        // height.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(getContext(), 24.0F));
    }

    public LinearLayout.LayoutParams createSubtitleParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 2dp top margin separates this line from the view above it.
        lp.setMargins(0, DimensionUtil.dpToPx(getContext(), 2.0F), 0, 0);

        return lp;
    }

    public LinearLayout.LayoutParams createTitleParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The 8dp gap applies only when the icon sits above the title.
        if (Build.isNormal(getContext())) {
            lp.setMargins(0, DimensionUtil.dpToPx(getContext(), 8.0F), 0, 0);
        }

        return lp;
    }

}
