package com.sydato.android.app.activity.guide.details.session.action;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * What a session's action footer shows in one state: its message (with an optional icon), and
 * the action beside it: its text, colour, whether it shows and takes clicks, and what it runs.
 */
public class RegistrationViewModel {
    private final CharSequence messageText;
    @DrawableRes
    private final Integer messageDrawableRes;
    private final CharSequence actionText;
    @ColorInt
    private final int actionColor;
    private final boolean showAction;
    private final boolean allowActionClick;
    private final Runnable action;

    public RegistrationViewModel(CharSequence messageText, Integer messageDrawableRes, CharSequence actionText,
                                 int actionColor, boolean showAction, boolean allowActionClick, Runnable action) {
        this.messageText = messageText;
        this.messageDrawableRes = messageDrawableRes;
        this.actionText = actionText;
        this.actionColor = actionColor;
        this.showAction = showAction;
        this.allowActionClick = allowActionClick;
        this.action = action;
    }

    public CharSequence getMessageText() {
        return messageText;
    }

    public Integer getMessageDrawableRes() {
        return messageDrawableRes;
    }

    public CharSequence getActionText() {
        return actionText;
    }

    public int getActionColor() {
        return actionColor;
    }

    public boolean shouldShowAction() {
        return showAction;
    }

    public boolean shouldAllowActionClick() {
        return allowActionClick;
    }

    public boolean isActionAllCaps() {
        return true;
    }

    public Runnable getAction() {
        return action;
    }
}
