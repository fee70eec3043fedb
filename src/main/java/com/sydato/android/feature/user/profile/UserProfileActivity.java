/*
 * Shows the signed-in user's profile as a set of pages in UserProfileContainerView, with a toolbar
 * offering back, settings and a search action that depends on the current page. Launch intents
 * choose the starting page through PAGE_SELECTION and may carry a GB_URL link, which is opened
 * through GbUrlLauncher on resume and then removed from the intent. onResume redraws the view from
 * GlobalsUtil.CURRENT_USER each time and closes the screen when no user is set.
 */
package com.sydato.android.feature.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.sydato.android.R;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity;
import com.sydato.android.feature.user.profile.ui.ProfilePagerAdapter;
import com.sydato.android.feature.user.profile.ui.UserProfileContainerView;
import com.sydato.android.util.push.GbUrlLauncher;
import com.sydato.attendees.ProfileAvatarContainerView;
import com.sydato.attendees.search.UserProfileConnectionsSearchActivity;
import com.sydato.chat.search.ConversationSearchActivity;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.util.DimensionUtil;

@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.ObservableActivity.class)
public class UserProfileActivity extends Hilt_UserProfileActivity implements UserProfileContainerView.PageChangeListener {

    /**
     * Converted to pixels in onCreate and applied as the right margin of the profile name.
     */
    public static final int PROFILE_NAME_MARGIN_RIGHT_DP = 96;

    /**
     * Mutable static shared by all instances: on each resume with a current user and extras, it
     * becomes true if the intent still carried GB_URL and false otherwise.
     */
    public static boolean REDIRECTED = false;
    public static final String PAGE_SELECTION = "pageSelection";
    public static final String GB_URL = "gbUrl";

    private ProfileAvatarContainerView profileAvatarContainerView;
    private UserProfileContainerView containerView;
    private Menu menu;

    public static Intent getIntent(Context context) {
        return getIntent(context, 0);
    }

    public static Intent getIntent(Context context, int position) {
        final Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(PAGE_SELECTION, position);
        return intent;
    }

    /**
     * Notification launches add a marker extra and FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when startActivity is called from a non-activity context. GB_URL is added only when it is
     * non-empty.
     */
    public static Intent getIntentForNotification(Context context, int position) {
        return getIntentForNotification(context, position, null);
    }

    public static Intent getIntentForNotification(Context context, int position, String gbUrl) {
        final Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(PAGE_SELECTION, position);
        if(!TextUtils.isEmpty(gbUrl)) {
            intent.putExtra(GB_URL, gbUrl);
        }
        intent.putExtra("PushNotificationLaunched", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected ThemeColor getNavbarIconColor() { return ThemeColor.COVER_ICON_PRIMARY; }

    /**
     * For an instance that is already running, only GB_URL is copied into the stored intent so
     * that onResume opens it; any PAGE_SELECTION in the new intent is not applied.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.hasExtra(GB_URL)) {
            getIntent().putExtra(GB_URL, intent.getStringExtra(GB_URL));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        containerView = findViewById(R.id.rootLayout);
        containerView.setListener(this);
        setUpActionBar();

        profileAvatarContainerView = findViewById(R.id.appBar);
        profileAvatarContainerView.setNameMarginRight(DimensionUtil.dpToPx(getApplicationContext(), PROFILE_NAME_MARGIN_RIGHT_DP));
        final Bundle extras = getIntent().getExtras();
        // When the extra is absent, setPage is not called and the container keeps whatever page it
        // starts on.
        if (extras != null && extras.containsKey(PAGE_SELECTION)) {
            final int pageSelection = extras.getInt(PAGE_SELECTION);
            containerView.setPage(pageSelection);
            extras.remove(PAGE_SELECTION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(GlobalsUtil.CURRENT_USER != null) {
            containerView.setView(GlobalsUtil.CURRENT_USER);
            final BaseBundle extras = getIntent().getExtras();
            if(extras != null) {
                // REDIRECTED is computed before the link is removed; removing the extra stops a
                // later resume from opening the same link again.
                REDIRECTED = getIntent().getExtras().containsKey(GB_URL);
                if(extras.containsKey(GB_URL)) {
                    GbUrlLauncher.launch(this, extras.getString(GB_URL));
                    getIntent().removeExtra(GB_URL);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so showSearchMenuItem can toggle the search item; requests that come before the
        // menu exists are ignored.
        this.menu = menu;
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.user_profile_settings, menu);
        return true;
    }

    private void setUpActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Both the back and settings actions call updateAlertsReadState on the container before
        // leaving this screen.
        if (id == android.R.id.home) {
            containerView.updateAlertsReadState();
            finish();
            return true;
        } else if(id == R.id.settings) {
            containerView.updateAlertsReadState();
            EditSettingsActivity.start(this);
            return true;
        } else if(id == R.id.search) {
            startSearchActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Search is offered only on the connections and messages pages; on any other page the action
     * does nothing, although onOptionsItemSelected still reports it as handled.
     */
    private void startSearchActivity() {
        int currentPage = containerView.getCurrentPage();
        if(currentPage == ProfilePagerAdapter.PAGE_CONNECTIONS) {
            UserProfileConnectionsSearchActivity.start(this, containerView.getAllConnections());
        } else if(currentPage == ProfilePagerAdapter.PAGE_MESSAGES) {
            ConversationSearchActivity.start(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showSearchMenuItem(boolean show) {
        if(menu != null) {
            final MenuItem menuItem = menu.findItem(R.id.search);
            menuItem.setVisible(show);
        }
    }

    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * Uses the plain intent without FLAG_ACTIVITY_NEW_TASK, so callers should pass an activity
     * context; notification code uses getIntentForNotification instead.
     */
    public static void start(Context context, int page) {
        context.startActivity(getIntent(context, page));
    }

}
