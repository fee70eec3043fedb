package com.sydato.android.admin.sessions.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sydato.android.R;
import com.sydato.android.admin.ClosesOnRevokedPermission;
import com.sydato.android.admin.PermissionedGuideActivity;
import com.sydato.android.admin.sessions.ui.SessionsView;
import com.sydato.android.databinding.ViewAdminSessionsBinding;
import com.sydato.module_common.GuideParams;
import com.sydato.models.GBPermission;

/**
 * The screen of the admin tools' Schedule row (view_admin_sessions): the guide's sessions around
 * today and their search (SessionsView), listed again each time the screen comes back from the
 * session editor.
 */
public class AdminSessionsActivity extends PermissionedGuideActivity {
    private SessionsView sessionsView;
    private boolean resumedBefore;

    public static void start(Context context, int guideId) {
        Intent intent = new Intent(context, AdminSessionsActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new ClosesOnRevokedPermission(this, GBPermission.MOBILE_ADMIN));
        sessionsView = ViewAdminSessionsBinding.inflate(getLayoutInflater()).getRoot();
        setContentView(sessionsView);
        sessionsView.getToolbar().setTitle(R.string.SCHEDULE);
        setSupportActionBar(sessionsView.getToolbar());
        sessionsView.trackSessionsView();
    }

    /** The list loads once as it is made; it loads again on each return to it. */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumedBefore) {
            sessionsView.refresh();
        }
        resumedBefore = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return sessionsView.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (!sessionsView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
