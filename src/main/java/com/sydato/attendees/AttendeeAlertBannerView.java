/*
 * Shows a dismissible prompt asking the logged-in user to fill in their profile when they are
 * publicly visible in the current guide. The static shouldShowAlertBanner check combines a stored
 * dismissal flag, session and guide globals, visibility state and profile completeness, and
 * AttendeesAdapter calls it to decide whether to insert the banner. After inflation the view binds
 * its children and fills them through refresh. While attached, it listens to
 * CurrentUserPublicVisibilityEvents so that a visibility change re-runs refresh. Either button
 * stores the dismissal flag and posts AttendeeAlertBannerClicked on the default EventBus.
 */
package com.sydato.attendees;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydato.attendees.event.AttendeeAlertBannerClicked;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.SharedPreferencesUtil;
import com.sydato.util.SmartObserver;
import com.sydato.util.router.UriLauncher;

import java.util.HashSet;

public class AttendeeAlertBannerView extends RelativeLayout {

    private Context context;
    private TextView bannerText;
    private View avatar;
    private ImageView avatarImage;
    private View avatarEmpty;
    private View buttonLater;
    private View buttonUpdateNow;

    /**
     * The conditions are ordered so that null and cheap checks short-circuit first: CURRENT_USER
     * is tested before it is passed on, and GUIDE_ID must be positive before it is used for the
     * visibility lookup. Once the preference flag is true, this returns false whatever the other
     * values are.
     */
    public static boolean shouldShowAlertBanner(Context context) {
        return !SharedPreferencesUtil.getBooleanPreference(context, "attendee_alert_banner_shown")
                && GlobalsUtil.CURRENT_USER != null
                && BaseSessionState.getInstance().isUserLoggedIn()
                && GlobalsUtil.GUIDE_ID > 0
                && CurrentUserPublicVisibilityEvents.getInstance().isPubliclyVisible(GlobalsUtil.GUIDE_ID)
                && !isUserProfileComplete(GlobalsUtil.CURRENT_USER);
    }

    /**
     * A profile counts as complete only when first name, last name, avatar, company and position
     * are all non-empty. For example, a user with every field set except an empty avatar is
     * incomplete, so the banner can show.
     */
    private static boolean isUserProfileComplete(User user) {
        return user != null
                && !TextUtils.isEmpty(user.getFirstName())
                && !TextUtils.isEmpty(user.getLastName())
                && !TextUtils.isEmpty(user.getAvatar())
                && user.getAppProfile() != null
                && !TextUtils.isEmpty(user.getAppProfile().getCompany())
                && !TextUtils.isEmpty(user.getAppProfile().getPosition());
    }

    /**
     * Called by CurrentUserPublicVisibilityEvents; the set passed in is ignored, and the banner
     * re-evaluates everything in refresh.
     */
    private SmartObserver<HashSet> currentUserAttendingEventsSmartObserver = new SmartObserver<HashSet>() {
        @Override
        public void update(HashSet isAttending) {
            refresh();
        }
    };

    public AttendeeAlertBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the preference and theme-color lookups in the click handlers and in refresh.
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no observer is registered, matching onFinishInflate, which also
        // skips binding there.
        if (isInEditMode()) return;
        CurrentUserPublicVisibilityEvents.getInstance().addObserver(currentUserAttendingEventsSmartObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here pairs with onAttachedToWindow, so a detached banner gets no further
        // refresh calls from the shared events instance.
        CurrentUserPublicVisibilityEvents.getInstance().deleteObserver(currentUserAttendingEventsSmartObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In edit mode the child views stay unbound and refresh is not reached.
        if (isInEditMode()) return;

        avatar = findViewById(R.id.avatar);
        avatarImage = (ImageView) findViewById(R.id.avatarImage);
        avatarEmpty = findViewById(R.id.avatarEmpty);
        buttonLater = findViewById(R.id.buttonLater);
        buttonUpdateNow = findViewById(R.id.buttonUpdateNow);
        bannerText = (TextView) findViewById(R.id.bannerText);

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.badge_bgd));
        bannerText.setTextColor(AppThemeUtil.getColor(context, R.color.badge_text));

        buttonLater.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the flag makes shouldShowAlertBanner return false from now on. The
                // posted event lets listeners react, for example by removing the banner.
                SharedPreferencesUtil.setPreference(context, "attendee_alert_banner_shown", true, SharedPreferencesUtil.PREF_TYPE.BOOLEAN);
                org.greenrobot.eventbus.EventBus.getDefault().post(new AttendeeAlertBannerClicked());
            }
        });
        buttonUpdateNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens profile settings before recording the dismissal, so choosing to update
                // also hides the banner for later checks.
                UriLauncher.launch("gb://profile/settings", getContext());
                SharedPreferencesUtil.setPreference(context, "attendee_alert_banner_shown", true, SharedPreferencesUtil.PREF_TYPE.BOOLEAN);
                org.greenrobot.eventbus.EventBus.getDefault().post(new AttendeeAlertBannerClicked());
            }
        });

        // Fills the text and avatar right away, after the theme colors above are applied.
        refresh();

    }

    private void refresh() {
        // When the banner should not show, nothing is changed here, so the existing text and
        // visibility stay as they were.
        if (shouldShowAlertBanner(context)) {
            if (GlobalsUtil.CURRENT_USER != null) {
                // The message depends only on the avatar. Without one, the text asks for image and
                // contact details. With one, it asks only for contact details and loads the avatar
                // image.
                if (TextUtils.isEmpty(GlobalsUtil.CURRENT_USER.getAvatar())) {
                    bannerText.setText(getContext().getString(R.string.ATTENDEES_UPDATE_PROFILE_BANNER_IMAGE_AND_CONTACT));
                } else {
                    bannerText.setText(getContext().getString(R.string.ATTENDEES_UPDATE_PROFILE_BANNER_CONTACT));
                    ActionBarUtil.setAvatar(getContext(), avatarImage, GlobalsUtil.CURRENT_USER.getAvatar(), GlobalsUtil.CURRENT_USER.getFirstName());
                }
                // avatar and avatarEmpty are always given opposite visibilities, so exactly one of
                // the two is shown.
                avatar.setVisibility(TextUtils.isEmpty(GlobalsUtil.CURRENT_USER.getAvatar()) ? View.GONE : View.VISIBLE);
                avatarEmpty.setVisibility(TextUtils.isEmpty(GlobalsUtil.CURRENT_USER.getAvatar()) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
