/*
 * Header that shows the current space's icon and name on that space's navbar colour, with a
 * settings button that opens SpaceSettingsActivity. Each refresh reads the current space from
 * SpacesManager. It runs once after inflation and again on each SpaceChangedEvent delivered while
 * the view is attached to a window. Top padding follows the system window inset.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.sydato.android.R;
import com.sydato.android.spaces.SpaceSettingsActivity;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.ui.theme.NotAppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OuterSpaceHeaderView extends RelativeLayout implements NotAppThemeThemeable {
    /**
     * These child views are found in onFinishInflate; refresh needs all four set before it can
     * run.
     */
    private SpaceIconView currentSpaceIcon;
    private TextView currentSpaceText;
    private TextView currentSpaceName;
    private ImageView spaceSettings;

    public OuterSpaceHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Pads the top by the system window inset and consumes the insets, so child views do not
        // apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets.consumeSystemWindowInsets();
        });
    }

    /**
     * The text colour follows the background's brightness: a bright navbar colour gets the app's
     * main text colour, and any other gets white. The settings button is hidden for the guidebook
     * space.
     */
    private void refresh() {
        Space currentSpace = SpacesManager.get().getCurrentSpace();
        int background = currentSpace.getTheme().get(ThemeColor.NAVBAR_BGD);
        setBackgroundColor(background);
        int textColor = ColorUtil.isBright(background)
                ? ContextCompat.getColor(getContext(), R.color.app_bgd_text_main)
                : Color.WHITE;
        currentSpaceName.setText(currentSpace.getName());
        currentSpaceIcon.setSpace(currentSpace);
        currentSpaceText.setTextColor(textColor);
        currentSpaceName.setTextColor(textColor);
        spaceSettings.setColorFilter(textColor);
        spaceSettings.setVisibility(AppThemeUtil.isGuidebookSpace(getContext(), currentSpace) ? GONE : VISIBLE);
    }

    /**
     * Registration is tied to attachment and undone in onDetachedFromWindow, so events arrive only
     * while the view is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, as refresh changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent spaceChangedEvent) {
        refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        currentSpaceIcon = (SpaceIconView) findViewById(R.id.currentSpaceIcon);
        currentSpaceText = (TextView) findViewById(R.id.currentSpaceText);
        currentSpaceName = (TextView) findViewById(R.id.currentSpaceName);
        spaceSettings = (ImageView) findViewById(R.id.spaceSettings);
        currentSpaceIcon.setCache(false);
        // The current space is looked up at click time, so the button opens the space that is
        // current when it is clicked.
        spaceSettings.setOnClickListener(v -> SpaceSettingsActivity.start(v.getContext(),
                SpacesManager.get().getCurrentSpace()));
        refresh();
    }
}
