/*
 * Edits a session description as plain text and returns it to the activity that started it through
 * startActivityForResult with REQUEST_CODE. The text starts as the passed description. Done puts
 * the edited text in the result under DESCRIPTION_KEY and finishes. Leaving any other way sets no
 * result, so the caller gets RESULT_CANCELED and no text.
 */
package com.sydato.android.admin.sessions.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sydato.android.R;
import com.sydato.android.admin.ClosesOnRevokedPermission;
import com.sydato.android.admin.PermissionedGuideActivity;
import com.sydato.android.databinding.ActivityEditSessionDescriptionBinding;
import com.sydato.module_common.GuideParams;
import com.sydato.models.GBPermission;

/**
 * A session's description as plain text (activity_edit_session_description); Done hands the text
 * back to the session editor under "description".
 */
public class AdminEditSessionDescriptionActivity extends PermissionedGuideActivity {
    public static final String DESCRIPTION_KEY = "description";
    /**
     * The caller's onActivityResult matches this code to recognise the returned description.
     */
    public static final int REQUEST_CODE = 948;

    private ActivityEditSessionDescriptionBinding binding;

    public static void start(Activity activity, int guideId) {
        // Passes an empty string, so the edit text starts blank.
        start(activity, guideId, "");
    }

    public static void start(Activity activity, int guideId, String description) {
        Intent intent = new Intent(activity, AdminEditSessionDescriptionActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(DESCRIPTION_KEY, description);
        // Started for a result, so the caller must be an Activity that handles onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A revocation while the screen is shown closes it with no result set.
        getLifecycle().addObserver(new ClosesOnRevokedPermission(this, GBPermission.MOBILE_ADMIN));
        binding = ActivityEditSessionDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.editSessionDescriptionToolbar.getRoot().setTitle(R.string.ADMIN_SESSION_DESCRIPTION);
        setSupportActionBar(binding.editSessionDescriptionToolbar.getRoot());
        binding.editText.setText(getIntent().getStringExtra(DESCRIPTION_KEY));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.DONE)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // String.valueOf turns the Editable into a plain String for the extra.
            setResult(RESULT_OK, new Intent().putExtra(DESCRIPTION_KEY, String.valueOf(binding.editText.getText())));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
