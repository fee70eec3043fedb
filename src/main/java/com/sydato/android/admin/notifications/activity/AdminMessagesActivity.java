/*
 * Shows the guide's message list and reloads it on each resume. That covers the first showing
 * after onCreate and each return from the editor. The screen closes when the message permission is
 * revoked while it is shown.
 */
package com.sydato.android.admin.notifications.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.android.R;
import com.sydato.android.admin.ClosesOnRevokedPermission;
import com.sydato.android.admin.PermissionedGuideActivity;
import com.sydato.android.admin.notifications.ui.NotificationView;
import com.sydato.android.databinding.ActivityAdminMessageBinding;
import com.sydato.module_common.GuideParams;
import com.sydato.models.GBPermission;

/**
 * The screen of the admin tools' Messages row (activity_admin_message): the guide's messages
 * (NotificationView), listed again each time the screen comes back from the editor.
 */
public class AdminMessagesActivity extends PermissionedGuideActivity {
    private NotificationView notificationView;

    public static void start(Context context, int guideId) {
        Intent intent = new Intent(context, AdminMessagesActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same revocation rule as the editor, for GUIDE_MESSAGE_USERS.
        getLifecycle().addObserver(new ClosesOnRevokedPermission(this, GBPermission.GUIDE_MESSAGE_USERS));
        ActivityAdminMessageBinding binding = ActivityAdminMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.adminNotificationToolbar.getRoot().setTitle(R.string.NOTIFICATIONS);
        setSupportActionBar(binding.adminNotificationToolbar.getRoot());
        // Kept in a field because onResume, which runs after each onCreate, needs it.
        notificationView = binding.container.getRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh cancels any load still pending, so quick resumes do not stack requests. The view
        // is also tracked on each resume.
        notificationView.refresh();
        notificationView.trackNotificationsView();
    }
}
