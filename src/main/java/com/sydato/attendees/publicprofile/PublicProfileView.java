/*
 * Renders another user's profile (name, avatar, blurred cover, job info, interests, contact info)
 * and offers actions to message, meet, remove a connection, report and block or unblock. Child
 * views are bound in onFinishInflate, so refresh must come after inflation. refresh stores the
 * user, draws it at once, then starts an interest load and a networking data fetch. The fetch
 * result may swap in the matching invitation or connection record, sets the privacy flag and
 * redraws. Block state comes in through setBlocklistInfo and the block and unblock callbacks, and
 * refreshBlockUI redraws from those flags. Actions that need a login start a login activity with a
 * request code, and the observer registered on the host activity retries the action on RESULT_OK.
 */
package com.sydato.attendees.publicprofile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.attendees.AsyncTaskNetworkingDataFetch;
import com.sydato.attendees.BlockChangedEvent;
import com.sydato.attendees.ConnectionChangedEvent;
import com.sydato.attendees.InboundActionView;
import com.sydato.attendees.NetworkingApi;
import com.sydato.attendees.R;
import com.sydato.attendees.blocklist.BlockPayload;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.blocklist.ReportPayload;
import com.sydato.attendees.cache.ConnectionCache;
import com.sydato.attendees.interest.InterestHelper;
import com.sydato.attendees.interest.Listener;
import com.sydato.attendees.util.AttendeeAnalyticsUtil;
import com.sydato.attendees.util.NetworkingUtil;
import com.sydato.models.Attendee;
import com.sydato.models.BlocklistUser;
import com.sydato.models.Interest;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.models.util.UserUtil;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.PillMultiViewAdapter;
import com.sydato.ui.component.PillRecyclerView;
import com.sydato.ui.component.filter.InterestFilterItem;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.BlurTransformation;
import com.sydato.util.ToastUtil;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets the networking fetch result through onAllNetworkingDataFetched and the app theme through
 * applyTheme. Outside edit mode the host activity, found from the view's context, must be an
 * ObservableActivity, or the constructor's cast throws.
 */
public class PublicProfileView extends RelativeLayout implements AsyncTaskNetworkingDataFetch.Listener, AppThemeThemeable {

    /**
     * Request codes for the login screen opened when a logged-out user taps block or report.
     * activityObserver matches them on RESULT_OK and reruns that same action.
     */
    protected static final int LOGIN_REQUEST_CODE_TOGGLE_BLOCK = 10;
    protected static final int LOGIN_REQUEST_CODE_REPORT_USER = 11;

    /**
     * Null only in edit mode; in every other case it is the host activity that activityObserver is
     * registered on.
     */
    private final ObservableActivity activity;
    private ImageView avatar;
    private ImageView coverImage;
    private TextView name;
    private View loadingOverlay;
    private View loadingOverlayOpaque;
    private SendMessageButtonView sendMessageButton;
    private CreateMeetingButtonView createMeetingButton;
    private InboundActionView publicProfileInboundActionView;
    private View socialContainer;
    private TextView title;
    private TextView company;
    private View jobContainer;
    private View titleContainer;
    private View companyContainer;
    private CalloutView calloutView;
    private NotConnectedTextView notConnectedView;
    private View interestsContainer;
    private PublicProfileContactInfoView contactInfoView;
    private NetworkingApi api;
    /**
     * Profile being shown. It is null until refresh sets it, and the networking fetch may replace
     * it with the connection or invitation record for the same legacy user id.
     */
    private User user;
    private PublicProfileOutboundActionView publicProfileOutboundActionView;
    private View removeConnectionButton;
    private View reportConnectionButton;
    private ComponentButton blockConnectionButton;
    private View userInfoUnavailable;
    PillRecyclerView interestsRecyclerView;
    private ConnectionCache connectionCache;

    /**
     * Set by onAllNetworkingDataFetched when no matching attendee is found. While true, the
     * connect, accept and not-connected views stay hidden, and with a NONE connection the
     * unavailable notice shows.
     */
    private boolean isProfilePrivate = false;

    /**
     * The constructor sets this to false. refreshContent then sets it true only when the user is
     * an Attendee with an ACTIVE connection.
     */
    private boolean isMessagingAllowed = true;

    /**
     * These flags are filled by setBlocklistInfo and updated by the block and unblock callbacks.
     * blacklistId stays -1 until one of those supplies an id, and it is the id sent when
     * unblocking.
     */
    private boolean isBlockedByCurrentUser = false;
    private boolean isBlockedByOtherUser = false;
    private boolean isCurrentUserBanned = false;
    private int blacklistId = -1;

    private BlocklistInfo blocklistInfo;

    /**
     * In edit mode it returns before any activity, API or cache lookup, so the layout preview
     * works without a running app. The connection cache is built only when a user is logged in,
     * which is why the remove callback checks it for null.
     */
    public PublicProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            activity = null;
            return;
        }

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);

        isMessagingAllowed = false;
        api = RetrofitProvider.newBuilderApi(NetworkingApi.class);
        if (GlobalsUtil.CURRENT_USER != null) {
            connectionCache =  new ConnectionCache(context, GlobalsUtil.CURRENT_USER.getLegacyUserId());
        }
    }

    /**
     * Matches by id and returns false when either the logged-in user or the given user is null.
     */
    private boolean isCurrentUser(User user) {
        return GlobalsUtil.CURRENT_USER != null
            && user != null
            && GlobalsUtil.CURRENT_USER.getId() == user.getId();
    }

    /**
     * The button label follows isBlockedByCurrentUser alone. A ban or a block by the other user
     * disables the actions no matter what; otherwise they are disabled only while the current user
     * holds the block. Example: banned false, blocked by other false, blocked by current true
     * gives the label UNBLOCK and disabled actions.
     */
    private void refreshBlockUI() {
        blockConnectionButton.setText(getContext().getResources().getString(isBlockedByCurrentUser ? R.string.UNBLOCK : R.string.BLOCK));

        if (isCurrentUserBanned || isBlockedByOtherUser) {
            setActionEnabled(false);
        } else {
            setActionEnabled(!isBlockedByCurrentUser);
        }
    }

    /**
     * Does nothing while user is null. A user that is not an Attendee is treated as having
     * connection status NONE, so messaging stays hidden for it.
     */
    private void refreshContent() {
        if (user == null) {
            return;
        }
        setView(user);

        final boolean isCurrentUser = isCurrentUser(user);

        Attendee.ConnectionStatus connectionStatus = Attendee.ConnectionStatus.NONE;
        if (user instanceof Attendee) {
            Attendee attendee = (Attendee) user;
            connectionStatus = attendee.getConnectionStatus();
        }

        isMessagingAllowed = connectionStatus == Attendee.ConnectionStatus.ACTIVE;

        // Viewing yourself or a private profile hides the connect and accept actions and the
        // not-connected notice. Otherwise each of those views gets the current user to redraw
        // itself.
        if (isCurrentUser || isProfilePrivate) {
            publicProfileOutboundActionView.setVisibility(View.GONE);
            publicProfileInboundActionView.setVisibility(View.GONE);
            notConnectedView.setVisibility(View.GONE);
        } else {
            publicProfileOutboundActionView.refresh(user);
            publicProfileInboundActionView.refresh(user);
            notConnectedView.setContent(user);
        }

        // The notice shows only for someone else's private profile with status NONE. Example:
        // private, not self, NONE gives VISIBLE; the same case with ACTIVE gives GONE.
        userInfoUnavailable.setVisibility((isProfilePrivate && !isCurrentUser && connectionStatus == Attendee.ConnectionStatus.NONE) ? View.VISIBLE : View.GONE);

        sendMessageButton.refresh(user);
        sendMessageButton.setGuideId(GlobalsUtil.GUIDE_ID);
        createMeetingButton.setGuide(GlobalsUtil.GUIDE);
        createMeetingButton.refresh(user);
        setMessagingAction(isMessagingAllowed);

        contactInfoView.setContent(user, isCurrentUser);
        calloutView.setContent(user, isCurrentUser);
        // The options menu is rebuilt so its entries reflect the newly drawn user. The opaque
        // overlay is hidden once real content has been drawn.
        activity.invalidateOptionsMenu();
        loadingOverlayOpaque.setVisibility(View.GONE);
    }

    /**
     * Does nothing on your own profile. Disabled controls are drawn at half alpha, and enabled
     * ones at full.
     */
    private void setActionEnabled(boolean enabled) {
        if (!isCurrentUser(user)) {
            sendMessageButton.setEnabled(enabled);
            sendMessageButton.setAlpha(enabled ? 1.0f : 0.5f);

            createMeetingButton.setEnabled(enabled);
            createMeetingButton.setAlpha(enabled ? 1.0f : 0.5f);

            publicProfileOutboundActionView.setActionEnabled(enabled);
            publicProfileOutboundActionView.setEnabled(enabled);
            publicProfileOutboundActionView.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    private void setAvatar(User user) {
        ActionBarUtil.setAvatar(getContext(), avatar, user.getAvatar(), user.getFirstName());
    }

    /**
     * The placeholder color comes from the first name, so the cover still has a color when there
     * is no avatar URL or while the blurred image loads.
     */
    private void setCoverImage(User user) {
        String url = user.getAvatar();

        int color = AvatarPlaceholderDrawer.getBackgroundColor(user.getFirstName());
        coverImage.setBackgroundColor(color);

        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext())
                .load(ActionBarUtil.addHttpToUrl(url, getContext()))
                .transform(new BlurTransformation(getContext()))
                .into(coverImage);
        }
    }

    /**
     * Each row is shown only when its text is non-null and non-empty. The job container hides only
     * when both are missing. Example: a company but an empty position shows the company row, hides
     * the title row and keeps the container visible.
     */
    private void setJobInfo(User user) {

        String company = null;
        String position = null;

        if (user.getAppProfile() != null) {
            company = user.getAppProfile().getCompany();
            position = user.getAppProfile().getPosition();
        }
        title.setText(position);
        this.company.setText(company);

        boolean hasCompanyInfo = company != null && !company.isEmpty();
        boolean hasPositionInfo = position != null && !position.isEmpty();

        int companyVisibility = hasCompanyInfo ? View.VISIBLE : View.GONE;
        int titleVisibility = hasPositionInfo ? View.VISIBLE : View.GONE;
        companyContainer.setVisibility(companyVisibility);
        titleContainer.setVisibility(titleVisibility);

        jobContainer.setVisibility((hasCompanyInfo || hasPositionInfo) ? View.VISIBLE : View.GONE);
    }

    /**
     * This is the same overlay handed to the outbound action view in onFinishInflate, so both
     * drive one loading indicator.
     */
    private void setLoading(boolean isLoading) {
        loadingOverlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The send button shows only for another user with an ACTIVE connection.
     */
    private void setMessagingAction(boolean isMessagingAllowed) {
        boolean showMessaging = !isCurrentUser(user) && isMessagingAllowed;
        sendMessageButton.setVisibility(showMessaging ? View.VISIBLE : View.GONE);
    }

    private void setView(User user) {
        name.setText(UserUtil.getName(getContext(), user.getFirstName(), user.getLastName()));
        setAvatar(user);
        setCoverImage(user);
        setJobInfo(user);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    @Override
    public void onAllNetworkingDataFetched(AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult result) {
        User updatedConnection = NetworkingUtil.getConnectionUser(result.getConnections(), user.getLegacyUserId());
        User updatedInvitation = NetworkingUtil.getInvitationUser(result.getInvitations(), user.getLegacyUserId());
        Attendee updatedAttendee = NetworkingUtil.getMatchingAttendee(result.getAttendees(), user);
        isProfilePrivate = updatedAttendee == null;

        if (updatedInvitation != null) {
            user = updatedInvitation;
        } else if (updatedConnection != null) {
            user = updatedConnection;
        }

        refreshContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        activity.activityObservable.unregister(activityObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = findViewById(R.id.avatar);
        coverImage = findViewById(R.id.coverImage);
        name = findViewById(R.id.name);
        loadingOverlay = findViewById(R.id.loadingOverlayPublicProfileView);
        loadingOverlayOpaque = findViewById(R.id.loadingOverlayPublicProfileViewOpaque);
        calloutView = findViewById(R.id.calloutView);
        notConnectedView = findViewById(R.id.notConnectedView);
        sendMessageButton = findViewById(R.id.sendMessageButtonView);
        createMeetingButton = findViewById(R.id.createMeetingButtonView);
        socialContainer = findViewById(R.id.socialContainer);
        contactInfoView = findViewById(R.id.contactInfo);
        userInfoUnavailable = findViewById(R.id.emptyUserInfo);
        publicProfileOutboundActionView = findViewById(R.id.publicProfileOutboundActionView);
        publicProfileOutboundActionView.setLoadingView(loadingOverlay);
        publicProfileInboundActionView = findViewById(R.id.publicProfileInboundActionView);
        removeConnectionButton = findViewById(R.id.removeConnectionAction);
        removeConnectionButton.setOnClickListener((View v) -> removeConnection());

        reportConnectionButton = findViewById(R.id.reportConnectionAction);
        reportConnectionButton.setOnClickListener((View v) -> reportConnection());

        blockConnectionButton = findViewById(R.id.blockConnectionAction);
        // The lambda reads isBlockedByCurrentUser when clicked, so it always acts on the latest
        // block state.
        blockConnectionButton.setOnClickListener((View v) -> toggleBlockConnection(isBlockedByCurrentUser));

        jobContainer = findViewById(R.id.jobContainer);
        interestsContainer = findViewById(R.id.interestsContainer);
        titleContainer = findViewById(R.id.titleContainer);
        title = findViewById(R.id.jobTitle);
        companyContainer = findViewById(R.id.companyContainer);
        company = findViewById(R.id.jobCompany);
        interestsRecyclerView = findViewById(R.id.interestsRecyclerView);
        // Both action views are tagged with the same connection method string for requests made
        // from this screen.
        publicProfileInboundActionView.setConnectionMethod("profile_view");
        publicProfileOutboundActionView.setConnectionMethod("profile_view");

        // The social links section is hidden when the build configuration turns social linking
        // off.
        if (!Build.isSocialLinkingEnabled(getContext())) {
            socialContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null user is ignored, and the previous profile stays on screen. Content is drawn right
     * away from the given object, then drawn again when the networking fetch returns.
     */
    public void refresh(User user) {
        if (user == null) {
            return;
        }

        this.user = user;
        refreshContent();

        refreshInterests();
        new AsyncTaskNetworkingDataFetch(getContext(), false, GlobalsUtil.GUIDE, this).execute();
    }

    /**
     * The result arrives in interestHelper's listener, which matches it against the user's
     * interest ids.
     */
    void refreshInterests() {
        interestHelper.execute();
    }

    /**
     * Returns silently unless the user is an Attendee with an ACTIVE connection and the session
     * data is non-empty. A null status counts as NONE. The connection id is read before the dialog
     * opens, so the request uses the id from the moment of the tap.
     */
    public void removeConnection() {

        if (user == null || !(user instanceof Attendee)) {
            return;
        }
        final Attendee attendee = (Attendee) user;

        Attendee.ConnectionStatus connectionStatus = Attendee.ConnectionStatus.NONE;
        if (attendee.getConnectionStatus() != null) {
            connectionStatus = attendee.getConnectionStatus();
        }

        if (TextUtils.isEmpty(BaseSessionState.getInstance().getData()) ||
            !connectionStatus.equals(Attendee.ConnectionStatus.ACTIVE)) {
            return;
        }

        final long connectionId = attendee.getConnectionId();

        new AlertDialog.Builder(getContext())
            .setMessage(getContext().getResources().getString(R.string.REMOVE_CONNECTION_QUESTION))
            .setPositiveButton(getContext().getResources().getString(R.string.REMOVE), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    setLoading(true);
                    // The loading overlay stays up until removeConnectionCallback clears it on
                    // success or failure.
                    api.removeConnection(connectionId).enqueue(removeConnectionCallback);
                }
            })
            .setNegativeButton(getContext().getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    setLoading(false);
                    dialog.cancel();
                }
            })
            .show();
    }

    /**
     * On success it drops the connection from the cache, sets the attendee's status to NONE, posts
     * ConnectionChangedEvent so other screens update, and closes the activity. A non-success
     * response or a network failure only shows an error. Loading is cleared in every path.
     */
    private Callback<ResponseBody> removeConnectionCallback = new Callback<ResponseBody>() {

        @Override
        public void onFailure(Call call, Throwable t) {
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            setLoading(false);
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                if (user != null && user instanceof Attendee) {
                    Attendee attendee = (Attendee) user;
                    if (connectionCache != null) {
                        connectionCache.removeConnection(attendee.getConnectionId());
                    }
                    attendee.setConnectionStatus(Attendee.ConnectionStatus.NONE);
                    EventBus.getDefault().post(new ConnectionChangedEvent(attendee));
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } else {
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }
            setLoading(false);
        }
    };

    /**
     * A logged-out user gets a login prompt, and activityObserver calls this method again after a
     * successful login. Otherwise the report sends the guide id and the shown user's id, and it is
     * tracked in analytics only when the server accepts it.
     */
    public void reportConnection() {
        if (GlobalsUtil.CURRENT_USER == null) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.LOGIN_TO_TAKE_THIS_ACTION))
                    .setPositiveButton(R.string.LOG_IN, (dialog, which) -> {
                        Intent intent = UriLauncher.getIntent("gb://profile", getContext());
                        ActivityCompat.startActivityForResult(activity, intent, LOGIN_REQUEST_CODE_REPORT_USER, null);
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        } else {
            if (user == null) {
                ToastUtil.showToastBottom(getContext(), R.string.UNKNOWN_ERROR);
                return;
            }
            api.reportUser(new ReportPayload(GlobalsUtil.GUIDE_ID, user.getId())).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showToastBottom(getContext(), R.string.UNKNOWN_ERROR);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful()) {
                        ToastUtil.showToastBottom(getContext(), R.string.UNKNOWN_ERROR);
                        return;
                    }
                    AnalyticsTrackerUtil.trackEvent(AttendeeAnalyticsUtil.buildReportUserEvent(user.getId()));
                    ToastUtil.showToastBottom(getContext(), R.string.REPORTED_SUCCESSFULLY);
                }
            });
        }
    }

    /**
     * Must be called after refresh has set user, because it reads user.getId(). It copies every
     * block-related flag and the blacklist id, then redraws the block button and action state.
     */
    public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        this.blocklistInfo = blocklistInfo;
        isCurrentUserBanned = blocklistInfo.isCurrentUserBanned();
        isBlockedByOtherUser = blocklistInfo.ifBlockedByUser(user.getId());
        isBlockedByCurrentUser = blocklistInfo.isBlockedByCurrentUser(user.getId());
        blacklistId = blocklistInfo.getUserBlacklistId(user.getId());
        refreshBlockUI();
    }

    /**
     * Login is checked first, and a successful login retries through activityObserver with the
     * current flag. Blocking sends the guide and user ids. Unblocking sends only blacklistId, so
     * it depends on setBlocklistInfo or an earlier block response having set it.
     */
    public void toggleBlockConnection(boolean isBlocked) {
        if (!BaseSessionState.getInstance().isUserLoggedIn()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.LOGIN_TO_TAKE_THIS_ACTION))
                    .setPositiveButton(R.string.LOG_IN, (dialog, which) -> {
                        Intent intent = UriLauncher.getIntent("gb://profile", getContext());
                        ActivityCompat.startActivityForResult(activity, intent, LOGIN_REQUEST_CODE_TOGGLE_BLOCK, null);
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        } else if (!isBlocked) {
            api.blockUser(new BlockPayload(GlobalsUtil.GUIDE_ID, user.getId())).enqueue(blockUserCallback);
        } else {
            api.unblockUser(blacklistId).enqueue(unblockUserCallback);
        }
    }

    /**
     * The blacklist id from the response is stored so a later unblock works without fresh
     * blocklist info. BlockChangedEvent tells other screens about the change. A successful
     * response with an empty body is treated as an error.
     */
    private Callback<BlocklistUser> blockUserCallback = new Callback<BlocklistUser>() {
        @Override
        public void onFailure(Call call, Throwable t) {
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful() && response.body() != null) {
                BlocklistUser blocklistUser = (BlocklistUser) response.body();
                blacklistId = blocklistUser.getBlacklistId();
                isBlockedByCurrentUser = true;
                refreshBlockUI();

                EventBus.getDefault().post(new BlockChangedEvent());
            } else {
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only the local flag is cleared; blacklistId keeps its old value.
     */
    private Callback<ResponseBody> unblockUserCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call call, Throwable t) {
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                isBlockedByCurrentUser = false;
                refreshBlockUI();

                EventBus.getDefault().post(new BlockChangedEvent());
            } else {
                Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Created in a field initializer, which runs after the superclass constructor, so getContext()
     * is already available. Pills follow the order of the user's interest ids, and ids missing
     * from the fetched list are skipped. The container hides only when there is no user or no id
     * list; an id list with no matches still shows it with an empty adapter.
     */
    InterestHelper interestHelper = new InterestHelper(getContext(), new Listener() {
        @Override
        public void onInterestDataFetched(List<Interest> interests) {
            List pillItems = new ArrayList<>();

            if (user != null) {
                ArrayList<Integer> interestIds = user.getInterestIds();
                if (interestIds != null) {
                    for (Integer id : interestIds) {
                        for (Interest interest: interests) {
                            if (id == interest.getId()) {
                                pillItems.add(new InterestFilterItem(interest));
                            }
                        }
                    }
                    interestsRecyclerView.setAdapter(new PillMultiViewAdapter(pillItems));
                    interestsContainer.setVisibility(View.VISIBLE);
                } else {
                    interestsContainer.setVisibility(View.GONE);
                }
            } else {
                interestsContainer.setVisibility(View.GONE);
            }
        }
    });

    /**
     * Only RESULT_OK with one of this view's two request codes is handled and reported as consumed
     * by returning true. Every other result goes to the default handling.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE_TOGGLE_BLOCK) {
                toggleBlockConnection(isBlockedByCurrentUser);
                return true;
            } else if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE_REPORT_USER) {
                reportConnection();
                return true;
            }
            return super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }
    };
}
