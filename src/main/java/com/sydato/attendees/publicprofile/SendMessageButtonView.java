/*
 * A themed row view shows a "send message" label for one user. A tap anywhere on the row passes
 * that user's id and the current guide id to SendMessageUtil. Tint colours for the icon and
 * chevron are first read from colour resources in the constructor and applied once the children
 * are inflated. Each later applyTheme call replaces them. Until refresh is called, userId keeps
 * its default of 0, and guideId stays 0 until setGuideId is called.
 */
package com.sydato.attendees.publicprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydato.attendees.R;
import com.sydato.attendees.util.SendMessageUtil;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;
import com.sydato.ui.util.AppThemeUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class SendMessageButtonView extends ChameleonGBLinearLayout {


    private int rowIconPrimary;
    private int rowIconSecondary;

    /**
     * The hosting activity is found from the context through Hilt's activity lookup, and the cast
     * requires it to be an ObservableActivity. It is null in the layout editor preview.
     */
    private final ObservableActivity activity;

    /**
     * The listener reads userId and guideId when the click happens, so later refresh or setGuideId
     * calls take effect without registering the listener again.
     */
    private View.OnClickListener sendMessageClicklistener = view -> {
        SendMessageUtil.Companion.sendMessage(this.userId, this.guideId, view.getContext());
    };

    private TextView sendMessageButton;
    private ImageView sendMessageIcon;
    private ImageView sendMessageChevron;
    private int userId;
    private long guideId = 0;
    public SendMessageButtonView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // In the layout editor preview, the activity lookup and the colour reads are skipped. The
        // final activity field must still be assigned before returning.
        if (isInEditMode()) {
            this.activity = null;
            return;
        }
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);

        rowIconPrimary = AppThemeUtil.getColor(context, R.color.row_icon_primary);
        rowIconSecondary = AppThemeUtil.getColor(context, R.color.row_icon_secondary);
    }
    /**
     * Formats SEND_MESSAGE with the user's first name and stores the id that the click listener
     * sends. sendMessageButton must already be set, so this works only after onFinishInflate.
     */
    private void setContent(User user) {
         final String firstName = user.getFirstName();
         final String sendMessageText = getResources().getString(R.string.SEND_MESSAGE, firstName);
         sendMessageButton.setText(sendMessageText);
         this.userId = user.getId();
    }

    @Override
    public void applyTheme(AppTheme currentTheme) {
        super.applyTheme(currentTheme);
        // If applyTheme runs before onFinishInflate, the child views are still null, so only the
        // stored colours below are updated.
        if (sendMessageIcon != null) {
            sendMessageIcon.setColorFilter(currentTheme.get(ThemeColor.ROW_ICON_PRIMARY));
        }
        if (sendMessageChevron != null) {
            sendMessageChevron.setColorFilter(currentTheme.get(ThemeColor.ROW_ICON_SECONDARY));
        }

        // The colours are kept so that an onFinishInflate that runs later tints with the theme
        // colours instead of the resource defaults.
        rowIconPrimary = currentTheme.get(ThemeColor.ROW_ICON_PRIMARY);
        rowIconSecondary = currentTheme.get(ThemeColor.ROW_ICON_SECONDARY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        sendMessageButton = findViewById(R.id.message_button);
        sendMessageChevron = findViewById(R.id.row_chat_chevron);
        sendMessageIcon = findViewById(R.id.row_chat_icon);

        // The listener is set on the whole row, not just on the text view, so any tap inside the
        // row sends the message.
        setOnClickListener(sendMessageClicklistener);
        // The layout must contain row_chat_icon and row_chat_chevron; if findViewById returns null
        // for either, these calls throw.
        sendMessageIcon.setColorFilter(rowIconPrimary);
        sendMessageChevron.setColorFilter(rowIconSecondary);
    }

    public void refresh(User user) {
        setContent(user);
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }
}
