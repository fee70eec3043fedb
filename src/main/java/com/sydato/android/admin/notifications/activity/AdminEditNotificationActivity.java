/*
 * Hosts the message editor view. The two start methods choose between creating and editing by
 * whether a notification extra is put, and onCreate titles the toolbar the same way. The toolbar's
 * Send action makes the editor view save, and that view finishes this screen once the server
 * accepts. The screen closes if the guide's message permission is revoked while it is shown.
 */
package com.sydato.android.admin.notifications.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sydato.android.R;
import com.sydato.android.admin.ClosesOnRevokedPermission;
import com.sydato.android.admin.PermissionedGuideActivity;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.android.databinding.ViewAdminEditNotificationBinding;
import com.sydato.module_common.GuideParams;
import com.sydato.models.GBPermission;

/**
 * The message editor of the admin tools: a new message of the guide's inbox, or one of the list
 * to change or delete (EditCreateNotificationView); Send saves it.
 */
public class AdminEditNotificationActivity extends PermissionedGuideActivity {
    public static final String NOTIFICATION_KEY = "notification";
    public static final String GUIDE_ID_KEY = "notificationGuideId";
    public static final String INBOX_ID_KEY = "inboxId";

    private ViewAdminEditNotificationBinding binding;

    /** A new message for the guide's inbox. */
    public static void start(Context context, int guideId, int inboxId, String productIdentifier) {
        Intent intent = new Intent(context, AdminEditNotificationActivity.class);
        // GuideParams sets the guide extras. The id is also put under GUIDE_ID_KEY, because the
        // editor view reads it from there for a new message.
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(GUIDE_ID_KEY, guideId);
        intent.putExtra(INBOX_ID_KEY, inboxId);
        context.startActivity(intent);
    }

    /** A message of the list, to change or delete. */
    public static void start(Context context, Notification notification) {
        Intent intent = new Intent(context, AdminEditNotificationActivity.class);
        new GuideParams(notification.getGuide()).setAsExtras(intent);
        // No guide id or inbox id key is put here, because the editor view reads those only when
        // creating.
        intent.putExtra(NOTIFICATION_KEY, notification);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so the observer listens for a revocation between each resume and
        // pause.
        getLifecycle().addObserver(new ClosesOnRevokedPermission(this, GBPermission.GUIDE_MESSAGE_USERS));
        binding = ViewAdminEditNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(getIntent().hasExtra(NOTIFICATION_KEY) ? R.string.ADMIN_EDIT_MESSAGE : R.string.ADMIN_NEW_MESSAGE);
        setSupportActionBar(binding.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the only id added here, and onOptionsItemSelected matches it.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.ADMIN_SEND_MESSAGE)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            binding.editNotificationView.save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
