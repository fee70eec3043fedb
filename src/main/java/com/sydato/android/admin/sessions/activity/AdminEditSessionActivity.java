/*
 * Hosts the session editor view for the session passed in the intent. The toolbar's Save action
 * asks that view to save. Back asks whether to discard when the view reports unsaved changes. The
 * screen closes when the mobile admin permission is revoked while it is shown.
 */
package com.sydato.android.admin.sessions.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.admin.ClosesOnRevokedPermission;
import com.sydato.android.admin.PermissionedGuideActivity;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.android.databinding.ViewEditCreateSessionBinding;
import com.sydato.module_common.GuideParams;
import com.sydato.models.GBPermission;

/**
 * The session editor of the admin tools (EditSessionView): a session of the sessions list, its
 * name, times, description and location; Save sends the changes, leaving with unsaved changes asks
 * first.
 */
public class AdminEditSessionActivity extends PermissionedGuideActivity {
    public static final String SESSION_KEY = "session";

    private ViewEditCreateSessionBinding binding;

    /**
     * guideId goes into the GuideParams extras, and the session travels as its own extra.
     */
    public static void start(Context context, int guideId, Session session) {
        Intent intent = new Intent(context, AdminEditSessionActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(SESSION_KEY, session);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen watches MOBILE_ADMIN, unlike the message screens, which watch
        // GUIDE_MESSAGE_USERS.
        getLifecycle().addObserver(new ClosesOnRevokedPermission(this, GBPermission.MOBILE_ADMIN));
        binding = ViewEditCreateSessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.editSessionToolbar.setTitle(R.string.ADMIN_EDIT_SESSION);
        setSupportActionBar(binding.editSessionToolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id that onOptionsItemSelected checks for.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.ADMIN_SAVE_SESSION)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // Handled here and returns true, so the item does not reach the base class.
            binding.editCreateSessionView.save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // With unsaved changes, back does not leave at once: Yes finishes the screen and Cancel
        // only closes the dialog. Finishing directly bypasses super.onBackPressed.
        if (binding.editCreateSessionView.hasUnsavedChanges()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.SESSION_DISCARD_CHANGES_TITLE)
                    .setMessage(R.string.SESSION_DISCARD_CHANGES_MESSAGE)
                    .setPositiveButton(R.string.YES_COMMA_LEAVE, (dialog, which) -> finish())
                    .setNegativeButton(R.string.CANCEL, (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            // Nothing is pending, so back works as usual.
            super.onBackPressed();
        }
    }
}
