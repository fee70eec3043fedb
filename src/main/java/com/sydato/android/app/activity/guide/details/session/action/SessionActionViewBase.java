/*
 * A frame layout that shows a message line, an optional icon and an optional action label, all
 * driven by a RegistrationViewModel that subclasses pass to setState. The constructor captures the
 * hosting activity and reads three colors from resources, and applyTheme may later replace those
 * colors. onFinishInflate binds the child views and wires the action click, and onAttachedToWindow
 * captures the SessionDetailsContext. setState writes into the bound children, so it depends on
 * inflation having finished, and a click on the action runs whatever action the most recent model
 * supplied.
 */
package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DimensionUtil;

/**
 * A view for indicating the registration status of the current session
 */
public abstract class SessionActionViewBase extends FrameLayout implements AppThemeThemeable {

    private TextView messageText;
    private TextView actionText;
    private ImageView icon;
    private Space spaceStart;
    private Space spaceEnd;

    @ColorInt private int footerTextMain;
    @ColorInt private int footerIconPrimary;
    @ColorInt private int dangerPrimary;

    /**
     * Replaced on each setState call and read again on every action click.
     */
    private RegistrationViewModel viewModel;

    protected SessionDetailsContext context;
    protected final ObservableActivity activity;

    public SessionActionViewBase(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor preview no activity is resolved, and the three colors keep the int
        // default of zero.
        if (isInEditMode()) {
            activity = null;
            return;
        }

        // The view's context has to be a ContextWrapper whose base context is an
        // ObservableActivity; any other context makes one of these casts throw ClassCastException.
        activity = (ObservableActivity) ((ContextWrapper) context).getBaseContext();

        // These are the starting colors; applyTheme may overwrite them before or after inflation.
        footerTextMain = AppThemeUtil.getColor(context, R.color.footer_text_main);
        footerIconPrimary = AppThemeUtil.getColor(context, R.color.footer_icon_primary);
        dangerPrimary = AppThemeUtil.getColor(context, R.color.danger_primary);
    }

    private void onActionClick() {
        viewModel.getAction().run();
    }

    public abstract void refresh();

    @Override
    public void applyTheme(AppTheme theme) {
        this.setBackgroundColor(theme.get(ThemeColor.APP_BGD));

        // Only later reads see the new values: setState tints the icon with footerTextMain at call
        // time, but the message color applied in onFinishInflate is not reapplied here.
        footerTextMain = theme.get(ThemeColor.FOOTER_TEXT_MAIN);
        footerIconPrimary = theme.get(ThemeColor.FOOTER_ICON_PRIMARY);
        dangerPrimary = theme.get(ThemeColor.DANGER_PRIMARY);
    }

    protected int getDangerPrimary() {
        return dangerPrimary;
    }

    protected int getFooterIconPrimary() {
        return footerIconPrimary;
    }

    protected int getFooterTextMain() {
        return footerTextMain;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            context = null;
            return;
        }

        // getContext returns the same object that the constructor unwrapped, so it must be a
        // SessionDetailsContext and also wrap an ObservableActivity.
        this.context = (SessionDetailsContext) getContext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        messageText = (TextView) findViewById(R.id.message);
        actionText = (TextView) findViewById(R.id.action);
        icon = (ImageView) findViewById(R.id.icon);
        spaceStart = (Space) findViewById(R.id.spaceStart);
        spaceEnd = (Space) findViewById(R.id.spaceEnd);

        // The model is looked up at click time, so a later setState changes what a click runs
        // without rebinding the listener.
        actionText.setOnClickListener(view -> onActionClick());

        // The message text uses footerTextMain as it stood when inflation finished.
        messageText.setTextColor(footerTextMain);
    }

    protected void setState(final RegistrationViewModel viewModel) {
        this.viewModel = viewModel;

        messageText.setText(viewModel.getMessageText());
        // Centered when the action is hidden, start-aligned when the action is shown beside it.
        messageText.setGravity(viewModel.shouldShowAction() ? Gravity.START : Gravity.CENTER_HORIZONTAL);

        actionText.setText(viewModel.getActionText());
        actionText.setVisibility(viewModel.shouldShowAction() ? VISIBLE : GONE);
        // A disabled action stays visible but is neither clickable nor focusable, is drawn at 40%
        // opacity, and gets background resource 0, which removes the ripple.
        actionText.setClickable(viewModel.shouldAllowActionClick());
        actionText.setFocusable(viewModel.shouldAllowActionClick());
        actionText.setAlpha(viewModel.shouldAllowActionClick() ? 1f : 0.4f);
        actionText.setTextColor(viewModel.getActionColor());
        actionText.setAllCaps(viewModel.isActionAllCaps());
        actionText.setBackgroundResource(viewModel.shouldAllowActionClick() ? R.drawable.ripple_transparent : 0);

        // The end spacer is shown exactly when the action is hidden, the reverse of the action's
        // visibility.
        spaceEnd.setVisibility(viewModel.shouldShowAction() ? GONE : VISIBLE);

        // Clickable actions get a trailing arrow tinted to the action color with 4dp padding.
        // Otherwise the drawables and padding are cleared, so an arrow left over from an earlier
        // enabled state does not remain.
        if(viewModel.shouldAllowActionClick()) {
            Drawable drawable = DrawableUtil.tintColorInt(activity, R.drawable.ic_arrowforward_12, viewModel.getActionColor());
            actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            actionText.setCompoundDrawablePadding(DimensionUtil.dpToPx(activity, 4f));
        } else {
            actionText.setCompoundDrawablesRelative(null, null, null, null);
            actionText.setCompoundDrawablePadding(0);
        }

        // The icon is tinted with footerTextMain as it is at this call, so a theme applied earlier
        // is honored.
        if(viewModel.getMessageDrawableRes() != null) {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(DrawableUtil.tintColorInt(activity, viewModel.getMessageDrawableRes(), footerTextMain));
        } else {
            icon.setVisibility(GONE);
        }
    }
}
