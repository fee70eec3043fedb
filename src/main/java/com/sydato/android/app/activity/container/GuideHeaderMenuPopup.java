/*
 * Drop-down menu for a guide's header button, built on PopupView. The constructor makes the popup
 * the anchor's click listener, so each click measures the content and shows it near the button.
 * bind stores the guide, the host activity and a PushPreferences, and adds the push-message toggle
 * row; every call adds another row. The row and onEvent both read these fields, so they rely on
 * bind having run. onEvent finishes the host activity when this guide's product is removed.
 */
package com.sydato.android.app.activity.container;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.sydato.android.R;
import com.sydato.android.view.PopupView;
import com.sydato.persistence.PushPreferences;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.DisplayUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuideHeaderMenuPopup extends PopupView {

    private final ViewGroup container;
    private final LayoutInflater inflater;

    private Guide guide;
    private PushPreferences pushPref;
    private Activity activity;

    public GuideHeaderMenuPopup(View anchor) {
        super(anchor);
        // The popup itself handles anchor clicks, so onClick receives the anchor view.
        anchor.setOnClickListener(this);
        // Narrows the inherited container to a ViewGroup so that rows can be added to it.
        container = (ViewGroup) super.container;
        inflater = LayoutInflater.from(container.getContext());
    }

    private void addGuidePushNotificationToggleMenuItem() {
        final MenuItem guidePushItem = addView(getContext().getString(R.string.GUIDE_PUSH_MESSAGES), true, isGuidePushMessageEnabled());
        guidePushItem.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value, writes its inverse for this guide id, then reads back
                // again so the checkbox shows what was actually stored.
                pushPref.setPushEnabled(!isGuidePushMessageEnabled(), guide.getGuideId());
                guidePushItem.setCheckboxCheck(isGuidePushMessageEnabled());
            }
        });
    }

    private MenuItem addView(String title, boolean hasToggle, boolean toggleChecked) {
        View view = inflater.inflate(R.layout.guide_header_popup_row, container, false);
        MenuItem item = new MenuItem(view);
        item.title.setText(title);
        item.setCheckboxCheck(toggleChecked);
        item.setCheckboxVisibility(hasToggle);
        container.addView(view);
        return item;
    }

    /**
     * Right-aligns the popup with the button's right edge and puts it just below the button.
     * Example: anchor at (500, 100), button 48px, popup 200px wide, 2dp = 4px gives x = 500 + 48 −
     * 200 − 9 = 339 and y = 100 + 48 − 4 = 144.
     */
    private int[] calculatePopupPosition(View anchor) {
        int[] loc = new int[2];
        this.anchor.getLocationInWindow(loc);
        int buttonDimen = anchor.getContext().getResources().getDimensionPixelOffset(R.dimen.header_menu_button_dimen);
        // Measured unbounded because the content has not been laid out yet; getMeasuredWidth would
        // otherwise still be 0.
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = popup.getContentView().getMeasuredWidth();
        int x = loc[0] + buttonDimen - popupWidth - (int) (buttonDimen * 0.2);
        int paddingOffset = DisplayUtil.dpToPx(getContext(), 2);
        int y = loc[1] + buttonDimen - paddingOffset;
        return new int[] {x, y};
    }

    private Context getContext() {
        return container.getContext();
    }

    @Override
    protected int getPopupResource() {
        return R.layout.guide_header_popup_container;
    }

    private boolean isGuidePushMessageEnabled() {
        return pushPref.isPushEnabled(guide.getGuideId());
    }

    public void bind(Guide guide, Activity activity) {
        this.activity = activity;
        this.guide = guide;
        pushPref = new PushPreferences(activity);

        popup.setAnimationStyle(R.style.Animations_DropDownDown);

        addGuidePushNotificationToggleMenuItem();
    }

    @Override
    public void onClick(View view) {
        int[] loc = calculatePopupPosition(view);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1]);
        popup.showAsDropDown(anchor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetUpdated.Removed event) {
        // Only the removal of this guide's product closes the screen; unregistering first stops
        // further events from reaching a finished activity.
        if (event.productIdentifier.equals(guide.getProductIdentifier())) {
            EventBus.getDefault().unregister(this);
            activity.finish();
        }
    }

    /**
     * Holds the title and checkbox of one inflated row; the checkbox is hidden for rows without a
     * toggle.
     */
    private class MenuItem {

        private final View view;
        private final TextView title;
        private final AppCompatCheckBox checkbox;

        private void setCheckboxCheck(boolean hasToggle) {
            checkbox.setChecked(hasToggle);
        }

        private void setCheckboxVisibility(boolean visible) {
            checkbox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private MenuItem(View view) {
            this.view = view;
            this.title = (TextView) view.findViewById(R.id.menuTitle);
            this.checkbox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        }
    }

}
