package com.sydato.android.app.activity.guide.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.android.R;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.app.activity.guide.GuideUpdateDialogFragment;
import com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel;
import com.sydato.android.controller.urilauncher.GBUriParser;
import com.sydato.android.controller.urilauncher.GuideUri;
import com.sydato.android.controller.urilauncher.GuideUriParser;
import com.sydato.android.privacy.GuideSetupActivity;
import com.sydato.android.privacy.GuideSetupEvent;
import com.sydato.android.spaces.CurrentGuideUpdateListener;
import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.Space;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpaceUpdater;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.persistence.updatemanager.PendingUpdate;
import com.sydato.persistence.updatemanager.UpdateManager;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shell of a downloaded guide: its menu in a drawer and the selected menu item's screen as
 * content (activity_container, a DrawerContainerView). Opened by a guide link; a link that names a
 * module of the guide's menu opens the shell on that menu item. While the shell is open, an update
 * of the current space restarts it, and a newer version of the guide on the server (the shell's
 * menu items ask for it) is offered with the Update button; the update installs in
 * GuideUpdateDialogFragment, and the shell then opens again with the new content. A signed-in user
 * is registered as the guide's attendee when the shell opens; where the guide asks for privacy
 * consent, its setup (GuideSetupActivity) opens over the shell.
 */
@dagger.hilt.android.AndroidEntryPoint(GuideActivity.class)
public class ContainerActivity extends Hilt_ContainerActivity {
    private static final String URL_KEY = "url";

    private final UpdateManager.UpdateManagerListener updateListener = new UpdateManager.UpdateManagerListener() {
        @Override
        public void onUpdateAvailable(@NonNull PendingUpdate pendingUpdate) {
            showUpdateAvailable(true);
        }

        @Override
        public void onNoAvailableUpdate() {
            showUpdateAvailable(false);
        }
    };

    public static Intent makeIntent(Context context, int guideId, String spaceUid) {
        Intent intent = new Intent(context, ContainerActivity.class);
        new GuideParams(spaceUid, guideId).setAsExtras(intent);
        return intent;
    }

    /**
     * Opens the shell on the menu item whose link names the same module (and parameters) as url.
     */
    public static Intent makeIntent(Context context, int guideId, String spaceUid, String url) {
        return makeIntent(context, guideId, spaceUid).putExtra(URL_KEY, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        new ViewModelProvider(this).get(ContainerViewModel.class).setGuide(guide);
        // The home's Last Opened card shows the guide opened last.
        GuideUtil.refreshGuideLastOpenDate(this, guide);
        // The signed-in user becomes the guide's attendee; a guide that asks its attendees for
        // privacy consent then has its setup opened (GuideSetupEvent).
        RegisterUserManager.get().registerUserIfNeeded(guide);

        if (savedInstanceState == null && getIntent().hasExtra(URL_KEY)) {
            selectMenuItem(getIntent().getStringExtra(URL_KEY));
        }

        setContentView(R.layout.activity_container);
        getSupportFragmentManager().setFragmentResultListener(GuideUpdateDialogFragment.REQUEST_KEY, this,
                (key, result) -> {
                    if (result.getBoolean(GuideUpdateDialogFragment.IS_UPDATE_SUCCESSFUL)) {
                        restart();
                    }
                });

        Space space = SpacesManager.get().getCurrentSpace();
        if (space != null) {
            new SpaceUpdater(RetrofitProvider.newBuilderApi(SpacesApi.class),
                    new CurrentGuideUpdateListener(this), new DebugLogger()).checkForUpdate(space);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        UpdateManager.getInstance().registerListener(guideId, updateListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        UpdateManager.getInstance().unregisterListener(guideId, updateListener);
        super.onStop();
    }

    /** The registered attendee still has to set the guide up: its setup opens over the shell. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetupEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        GuideSetupActivity.start(this, guideId, event.getAttendeeId(), event.getAccountId());
    }

    /** The guide header's Update button (updateNow) shows while an update is there to install. */
    private void showUpdateAvailable(boolean available) {
        View updateNow = findViewById(R.id.updateNow);
        if (updateNow == null) {
            return;
        }
        updateNow.setVisibility(available ? View.VISIBLE : View.GONE);
        updateNow.setOnClickListener(v -> GuideUpdateDialogFragment.Companion.newInstance(guideId)
                .show(getSupportFragmentManager(), GuideUpdateDialogFragment.TAG));
    }

    private void selectMenuItem(String url) {
        GuideUriParser parser = new GuideUriParser(this);
        GuideUri linked;
        try {
            linked = parser.parse(url);
        } catch (GBUriParser.ParseException | UriLauncher.ValidationException e) {
            // A url that is no guide link selects no menu item.
            return;
        }
        MenuItemsPersistence menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
        for (GuideMenuItem item : menuItemsPersistence.getAllItems()) {
            try {
                GuideUri itemUri = parser.parse(item.getUrl());
                if (linked.module.equals(itemUri.module) && linked.parameters.equals(itemUri.parameters)) {
                    menuItemsPersistence.setCurrentItem(item.getId());
                    return;
                }
            } catch (GBUriParser.ParseException | UriLauncher.ValidationException e) {
                // An item whose url is no guide link is no match.
            }
        }
    }
}
