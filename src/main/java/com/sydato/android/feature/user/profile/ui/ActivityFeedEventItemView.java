/*
 * Renders one activity-feed event as a list row with an avatar, a round badge, a two-part sentence
 * and a timestamp. The badge fill shows whether the event is read, and its icon depends on the
 * event type. Colors start from resources in the constructor, applyTheme replaces them, and
 * bindObject and getAlertText read them at bind time, so rows use whichever set was stored last.
 * onFinishInflate resolves the child views, so it must run before setLastItem or bindObject. A tap
 * logs an analytics event and then opens the alert's target, falling back to the current space
 * when the event carries none.
 */
package com.sydato.android.feature.user.profile.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.util.ClickableSpanUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.bindableadapter.Bindable;
import com.sydato.models.NaturalKey;
import com.sydato.models.ThemeColor;
import com.sydato.models.feed.ActivityFeedEvent;
import com.sydato.models.util.UserUtil;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;

import java.util.Map;

public class ActivityFeedEventItemView extends ChameleonGBLinearLayout implements Bindable<ActivityFeedEvent> {

    private ImageView avatar;
    private ImageView badge;
    private ImageView badgeCutout;
    private TextView text;
    private DateTimeTextView time;
    /**
     * setLastItem keeps exactly one of keyline and keylineLast visible, so the final row swaps the
     * regular divider for its own.
     */
    private View keyline;
    private View keylineLast;

    /**
     * Cached color ints used for the badge fill and the text spans; they hold resource defaults
     * until applyTheme overwrites them.
     */
    @ColorInt
    private int rowIconPrimary;
    @ColorInt
    private int rowIconSecondary;
    @ColorInt
    private int rowTextMain;
    @ColorInt
    private int rowTextSub;

    /**
     * Reads the four row colors from resources so a row bound before any theme is applied still
     * has usable colors.
     */
    public ActivityFeedEventItemView(Context context, @Nullable AttributeSet attr) {
        super(context, attr);

        rowIconPrimary = ContextCompat.getColor(context, R.color.row_icon_primary);
        rowIconSecondary = ContextCompat.getColor(context, R.color.row_icon_secondary);
        rowTextMain = ContextCompat.getColor(context, R.color.row_text_main);
        rowTextSub = ContextCompat.getColor(context, R.color.row_text_sub);
    }

    /**
     * Builds the row sentence as two spans, the actor name and then the event phrase, and returns
     * an empty builder for a null event.
     */
    private SpannableStringBuilder getAlertText(ActivityFeedEvent event) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (event != null) {

            // Meeting-deleted events get no actor prefix; for the others the trailing space
            // separates the name from the phrase that follows it.
            String user = "";
            if (event.getEventType() != ActivityFeedEvent.EVENT_TYPE.MEETING_DELETED_FROM_SCHEDULE) {
                user = UserUtil.getName(getContext(), event.getUserFirstName(), event.getUserLastName()) + " ";
            }

            String eventString = "";
            NaturalKey.ContentType contentType = event.getContentType();
            Map<NaturalKey.ContentType, Integer> contentTypeHRResMap = NaturalKey.sContentTypeHumanReadableStringResIdMap;

            // If the content type is null or has no label in the map, eventString stays empty and
            // the text is just the name followed by "." (this includes meeting-deleted events,
            // whose phrase never uses the content type label).
            if (contentType != null && contentTypeHRResMap.containsKey(contentType)) {
                // The content type label is lowercased so it can sit mid-sentence; it is
                // substituted together with the guide name into the chosen format string.
                String contentTypeHumanReadable = getContext().getString(contentTypeHRResMap.get(contentType)).toLowerCase();

                switch (event.getEventType()) {
                    case USER_LIKED_CONTENT:
                        eventString = getContext().getString(R.string.ALERT_USER_LIKED_CONTENT, contentTypeHumanReadable, event.getGuideName());
                        break;
                    case USER_POSTED_COMMENT:
                        eventString = getContext().getString(R.string.ALERT_USER_COMMENTED_ON_CONTENT, contentTypeHumanReadable, event.getGuideName());
                        break;
                    case USER_TAGGED_OTHER_USER:
                        eventString = getContext().getString(R.string.ALERT_USER_TAGGED_YOU_IN, contentTypeHumanReadable, event.getGuideName());
                        break;
                    case USER_MEETING_INVITE:
                        eventString = getContext().getString(R.string.ALERT_USER_INVITED_YOU, contentTypeHumanReadable, event.getGuideName());
                        break;
                    // Accepted and rejected formats take only the guide name, so the content type
                    // label is looked up but not used for them.
                    case USER_MEETING_ACCEPTED:
                        eventString = getContext().getString(R.string.ALERT_USER_ACCEPTED_YOU, event.getGuideName());
                        break;
                    case USER_MEETING_REJECTED:
                        eventString = getContext().getString(R.string.ALERT_USER_REJECTED_YOU, event.getGuideName());
                        break;
                    case MEETING_DELETED_FROM_SCHEDULE:
                        eventString = getContext().getString(
                            R.string.ALERT_MEETING_DELETED,
                            event.getEntityName(),
                            event.getGuideName()
                        );
                        break;
                    default:
                        eventString = "";
                        break;
                }
            }

            // The period is appended in every branch, so an unknown event type with a name yields
            // "Name ." and a meeting-deleted event with no phrase yields ".".
            eventString = eventString + ".";

            // The name uses rowTextMain and the phrase rowTextSub, and both are read at call time,
            // so a theme applied after binding only shows on the next bind.
            ClickableSpanUtil.appendClickableSpan(spannableStringBuilder, user, ClickableSpanUtil.getClickableSpanColorInt(getContext(), rowTextMain, 1.f, false));
            ClickableSpanUtil.appendClickableSpan(spannableStringBuilder, eventString, ClickableSpanUtil.getClickableSpanColorInt(getContext(), rowTextSub, 1.f, false));
        }

        return spannableStringBuilder;
    }

    /**
     * Sends the tap analytics event and attributes it to the owner of the event's guide, using -1
     * when getDownloadedWithId returns null.
     */
    private void trackNotificationCenterActivityTap(@NonNull ActivityFeedEvent activityFeedEvent) {
        Guide attachedGuide = GuideSet.get().getDownloadedWithId(activityFeedEvent.getGuideId());
        long userId = attachedGuide != null ? attachedGuide.getOwnerId() : -1;
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
            .setEvent("NotificationCenterActivityTap")
            .addProperty("guide_id", activityFeedEvent.getGuideId())
            .addProperty("content_type", activityFeedEvent.getContentTypeString())
            .addProperty("content_id", activityFeedEvent.getObjectId())
            .build(), userId);
    }

    /**
     * Replaces the cached colors with theme values; rows already bound keep their old badge and
     * text colors until bindObject runs again.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);

        rowIconPrimary = theme.get(ThemeColor.ROW_ICON_PRIMARY);
        rowIconSecondary = theme.get(ThemeColor.ROW_ICON_SECONDARY);
        rowTextMain = theme.get(ThemeColor.ROW_TEXT_MAIN);
        rowTextSub = theme.get(ThemeColor.ROW_TEXT_SUB);
    }

    /**
     * Child lookups happen here and not in the constructor because the children exist only after
     * inflation completes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.avatar = findViewById(R.id.alertAvatar);
        this.badge = findViewById(R.id.alertBadge);
        this.badgeCutout = findViewById(R.id.alertBadgeCutout);
        this.text = findViewById(R.id.alertText);
        this.time = findViewById(R.id.alertTime);
        this.keyline = findViewById(R.id.alertDivider);
        this.keylineLast = findViewById(R.id.alertDividerLast);
    }

    public void setLastItem(boolean last) {
        keyline.setVisibility(last ? GONE : VISIBLE);
        keylineLast.setVisibility(last ? VISIBLE : GONE);
    }

    /**
     * A null event returns early and leaves whatever the row showed from an earlier bind
     * untouched.
     */
    @Override
    public void bindObject(final ActivityFeedEvent activityFeedEvent) {
        if (activityFeedEvent != null) {

            ActionBarUtil.setAvatarThumbnail(getContext(), this.avatar, activityFeedEvent.getUserAvatar(), activityFeedEvent.getUserFirstName(), false);

            // A new oval is built on every bind and sized alert_badge_size in both dimensions;
            // read events are filled with rowIconSecondary and unread ones with rowIconPrimary.
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.setIntrinsicHeight(getResources().getDimensionPixelSize(R.dimen.alert_badge_size));
            shape.setIntrinsicWidth(getResources().getDimensionPixelSize(R.dimen.alert_badge_size));
            shape.getPaint().setColor(activityFeedEvent.isRead() ? rowIconSecondary : rowIconPrimary);

            badge.setBackgroundDrawable(shape);

            // Icon choice: all four meeting events use the calendar icon and comments use the chat
            // icon. Tags pick chat for a tagged comment and camera for a photo or album photo; any
            // other tagged content, or a null content type, keeps the heart. Every remaining event
            // type resets to the heart.
            int badgeDrawable = R.drawable.ic_heart_24;
            switch (activityFeedEvent.getEventType()) {
                case USER_MEETING_INVITE:
                case USER_MEETING_ACCEPTED:
                case USER_MEETING_REJECTED:
                case MEETING_DELETED_FROM_SCHEDULE:
                    badgeDrawable = R.drawable.ic_calendar_add_24;
                    break;
                case USER_POSTED_COMMENT:
                    badgeDrawable = R.drawable.ic_chat_24;
                    break;
                case USER_TAGGED_OTHER_USER:
                    NaturalKey.ContentType type = activityFeedEvent.getContentType();
                    if (type != null) {
                        switch (type) {
                            case COMMENT:
                                badgeDrawable = R.drawable.ic_chat_24;
                                break;
                            case PHOTO:
                            case ALBUM_PHOTO:
                                badgeDrawable = R.drawable.ic_camera_24;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    badgeDrawable = R.drawable.ic_heart_24;
            }

            // The icon is tinted with row_bgd, and the cutout's background is tinted with the same
            // row background color.
            badge.setImageDrawable(DrawableUtil.createVectorDrawable(getContext(),
                    badgeDrawable, R.color.row_bgd));
            badgeCutout.setBackgroundTintList(
                    ColorStateList.valueOf(AppThemeUtil.getColor(getContext(),
                            R.color.row_bgd)));

            this.text.setText(getAlertText(activityFeedEvent));

            this.time.setDate(activityFeedEvent.getTime());

            // The listener captures this bind's event and replaces any listener from an earlier
            // bind of a recycled row.
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackNotificationCenterActivityTap(activityFeedEvent);
                    // A null space uid falls back to the uid of the space SpacesManager reports as
                    // current.
                    String spaceUid = activityFeedEvent.getSpaceUid();
                    if (spaceUid == null) {
                        spaceUid = SpacesManager.get().getCurrentSpace().getUid();
                    }
                    FeedUtil.openNotificationCenterAlert(
                            view.getContext(),
                            activityFeedEvent.getGuideId(),
                            spaceUid,
                            activityFeedEvent.getContentTypeString(),
                            activityFeedEvent.getObjectId());
                }
            });

            // This must come after setOnClickListener, which makes a view clickable again.
            // Meeting-deleted rows keep a listener but are set not clickable.
            this.setClickable(activityFeedEvent.getEventType() != ActivityFeedEvent.EVENT_TYPE.MEETING_DELETED_FROM_SCHEDULE);
        }
    }
}
