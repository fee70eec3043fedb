/*
 * Hosts the profile header (avatar, blurred cover image, name) above a three-tab ViewPager; the
 * tabs carry envelope, bell and people icons, and tab 1 is alerts. onFinishInflate links the pager
 * to the TabLayout. On each selection, a page-change listener re-tints the icons, toggles the
 * keyline, refreshes the pages, shows or hides the host's search item, and tracks alerts visits.
 * Leaving the alerts tab after visiting it marks every cached feed event read in the background,
 * then refreshes the alerts title and page and posts AlertChangedEvent. While attached, bus events
 * redraw the header, refresh tab titles, or jump to the connections tab.
 */
package com.sydato.android.feature.user.profile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.feature.alert.AlertChangedEvent;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.android.feature.user.profile.misc.EventNotificationUpdate;
import com.sydato.attendees.AttendeeAdapterItem;
import com.sydato.attendees.ConnectionChangedEvent;
import com.sydato.attendees.event.EventConnectInvitationUpdated;
import com.sydato.chat.conversationlist.StartAConversationEvent;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.models.util.UserUtil;
import com.sydato.persistence.cache.ActivityFeedEventCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.BlurTransformation;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserProfileContainerView extends RelativeLayout implements AppThemeThemeable {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View tabGroupKeyline;
    private CircularUserImageView avatar;
    private ImageView coverImage;
    private TextView name;
    private TextView title;
    private ProfilePagerAdapter pageAdapter;
    private PageChangeListener listener;
    /**
     * Held so that a newer mark-as-read task cancels one still pending.
     */
    private AsyncTask<Void, Void, Boolean> asyncTaskMarkAlertsAsRead;
    /**
     * Set when the alerts tab is shown while UserProfileActivity.REDIRECTED is false.
     * updateAlertsReadState acts only while it is true, and leaving the tab clears it.
     */
    private boolean alertTabVisited = false;
    /**
     * Start from resource colours and are replaced by applyTheme; icons only pick up new values
     * the next time setTabIcons runs.
     */
    @ColorInt private int appBgdIconPrimary;
    @ColorInt private int appBgdIconSecondary;

    public UserProfileContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        appBgdIconPrimary = ContextCompat.getColor(context, R.color.app_bgd_icon_primary);
        appBgdIconSecondary = ContextCompat.getColor(context, R.color.app_bgd_icon_secondary);
    }

    /**
     * The selected tab gets its filled icon in the primary colour and the others get outline icons
     * in the secondary colour. For example, with tab 1 selected, the bell is filled and primary
     * while the envelope and people icons are outlined and secondary.
     */
    private Drawable getTintedTabIcon(int iconResIdUnselected, int iconResIdSelected, int tabIndex) {
        @ColorInt int iconColor = tabLayout.getSelectedTabPosition() == tabIndex ? appBgdIconPrimary : appBgdIconSecondary;
        int iconResId = tabLayout.getSelectedTabPosition() == tabIndex ? iconResIdSelected : iconResIdUnselected;

        return DrawableUtil.tintColorInt(getContext(), iconResId, iconColor);
    }

    private void setAvatar(User user) {
        avatar.setUser(user);
    }

    /**
     * Loads the avatar URL through Picasso with a blur transformation. With an empty URL, a flat
     * colour derived from the first name fills the cover instead.
     */
    private void setCoverImage(User user) {
        String avatarImageUrl = user.getAvatar();
        if (!TextUtils.isEmpty(avatarImageUrl)) {
            Picasso.with(getContext())
                    .load(ActionBarUtil.addHttpToUrl(avatarImageUrl, getContext()))
                    .transform(new BlurTransformation(getContext()))
                    .into(coverImage);
        } else {
            int bgColor = AvatarPlaceholderDrawer.getBackgroundColor(user.getFirstName());
            coverImage.setBackgroundColor(bgColor);
        }
    }

    /**
     * Requires that setupWithViewPager has produced tabs 0 to 2, since getTabAt is used without a
     * null check.
     */
    private void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(getTintedTabIcon(R.drawable.ic_envelope_24, R.drawable.ic_envelope_filled_24, 0));
        tabLayout.getTabAt(1).setIcon(getTintedTabIcon(R.drawable.ic_bell_24, R.drawable.ic_bell_filled_24, 1));
        tabLayout.getTabAt(2).setIcon(getTintedTabIcon(R.drawable.ic_people_24, R.drawable.ic_people_filled_24, 2));
    }

    /**
     * The keyline shows on every page except connections; on connections, the pager adapter
     * decides.
     */
    private void toggleTabGroupKeyline() {
        tabGroupKeyline.setVisibility(getCurrentPage() != ProfilePagerAdapter.PAGE_CONNECTIONS || pageAdapter.shouldShowTabGroupKeyline() ?
            VISIBLE :
            GONE);
    }

    /**
     * Re-reads each tab's title and content description from the pager adapter; the bus handlers
     * below call this so the tabs follow adapter changes.
     */
    private void updatePageTitles() {
        tabLayout.getTabAt(0).setText(pageAdapter.getPageTitle(0));
        tabLayout.getTabAt(0).setContentDescription(pageAdapter.getPageContentDescription(0));
        tabLayout.getTabAt(1).setText(pageAdapter.getPageTitle(1));
        tabLayout.getTabAt(1).setContentDescription(pageAdapter.getPageContentDescription(1));
        tabLayout.getTabAt(2).setText(pageAdapter.getPageTitle(2));
        tabLayout.getTabAt(2).setContentDescription(pageAdapter.getPageContentDescription(2));
    }

    /**
     * Icons are not redrawn here, so new colours appear at the next page change.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        appBgdIconPrimary = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        appBgdIconSecondary = theme.get(ThemeColor.APP_BGD_ICON_SECONDARY);

        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    /**
     * Returns null when the pager adapter does not exist yet, which is the case in edit mode or
     * before inflation.
     */
    public List<AttendeeAdapterItem> getAllConnections() {

        return pageAdapter != null && pageAdapter.getAllConnections() != null ?
                pageAdapter.getAllConnections() :
                null;
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws the header from the global current user; setView ignores null.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        setView(GlobalsUtil.CURRENT_USER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview nothing below is wired up.
        if (isInEditMode()) {
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageAdapter = new ProfilePagerAdapter(getContext());
        viewPager.setAdapter(pageAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tabs are created from the adapter here, so icons and titles can only be set afterwards.
        tabLayout.setupWithViewPager(viewPager);

        setTabIcons();
        updatePageTitles();

        avatar = (CircularUserImageView) findViewById(R.id.avatar);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        name = (TextView) findViewById(R.id.name);
        title = (TextView) findViewById(R.id.title);
        tabGroupKeyline = findViewById(R.id.tab_group_keyline);

        // Subclasses TabLayoutOnPageChangeListener so that the tab indicator still follows swipes
        // while extra work runs on selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(final int position) {
                toggleTabGroupKeyline();

                setTabIcons();

                boolean isAlertsTab = 1 == position;

                // setListener must have been called before the first page change, because listener
                // is used without a null check.
                listener.showSearchMenuItem(!isAlertsTab);

                pageAdapter.refresh();

                // For example, moving from alerts to connections runs updateAlertsReadState while
                // the flag is still true, which marks the events read, and only then clears the
                // flag; moving from tab 0 to tab 2 with the flag false does nothing.
                if (isAlertsTab && !UserProfileActivity.REDIRECTED) {
                    alertTabVisited = true;
                    trackNotificationCenterView();
                } else if (!isAlertsTab) {
                    updateAlertsReadState();
                    alertTabVisited = false;
                }
            }
        });
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps without a smooth-scroll animation.
     */
    public void setPage(int page) {
        setPage(page, false);
    }

    public void setView(User user) {
        if (user != null) {
            name.setText(UserUtil.getName(getContext(), user.getFirstName(), user.getLastName()));

            setAvatar(user);
            setCoverImage(user);
        }
    }

    public void trackNotificationCenterView() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("NotificationCenterView").build());
    }

    /**
     * Acts only when the alerts tab was visited and a current user exists, cancelling any earlier
     * task before starting a new one.
     */
    public void updateAlertsReadState() {
        if (alertTabVisited && GlobalsUtil.CURRENT_USER != null) {
            if (asyncTaskMarkAlertsAsRead != null) {
                asyncTaskMarkAlertsAsRead.cancel(true);
            }

            asyncTaskMarkAlertsAsRead = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Builds a cache for the current user's id on the background thread.
                    ActivityFeedEventCache cache = new ActivityFeedEventCache(getContext(), GlobalsUtil.CURRENT_USER.getId());

                    cache.markAllAsRead();

                    return true;
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    // Only the alerts tab title is refreshed, then the alerts page is reloaded and
                    // other listeners are told through AlertChangedEvent.
                    if (success) {
                        tabLayout.getTabAt(1).setText(pageAdapter.getPageTitle(1));
                        pageAdapter.refreshAlertsView();
                        EventBus.getDefault().post(new AlertChangedEvent());
                    }
                }
            };

            asyncTaskMarkAlertsAsRead.execute();
        }
    }

    /**
     * Pages outside 0 to getCount minus 1 are ignored; with three pages, for example, -1 and 3 do
     * nothing. Landing on the alerts tab counts as a visit unless REDIRECTED is set.
     */
    private void setPage(int page, boolean smoothScroll) {
        if (page >= 0 && page < pageAdapter.getCount()) {
            viewPager.setCurrentItem(page, smoothScroll);

            if (tabLayout.getSelectedTabPosition() == 1 && !UserProfileActivity.REDIRECTED) {
                alertTabVisited = true;
            }
        }
    }

    /**
     * Invitation changes can alter the tab titles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConnectInvitationUpdated e) {
        updatePageTitles();
    }

    /**
     * Connection changes can alter the tab titles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangedEvent e) {
        updatePageTitles();
    }

    /**
     * Posted by UserProfileAlertsView after a successful feed update, so the alerts title follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNotificationUpdate e) {
        updatePageTitles();
    }

    /**
     * Starting a conversation scrolls smoothly to the connections tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartAConversationEvent e) {
        setPage(ProfilePagerAdapter.PAGE_CONNECTIONS, true);
    }

    /**
     * Implemented by the host, which hides its search item while the alerts tab is selected.
     */
    public interface PageChangeListener {
        public void showSearchMenuItem(boolean shouldShow);
    }

}
