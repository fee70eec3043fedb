/*
 * Switches the app to the space named by a UID in the intent. A space already stored is passed to
 * SpaceUpdater, which reports through LaunchSpaceUpdateListener. A space not stored is fetched
 * from SpacesApi and passed to SwitchSpaceInteractor. Completion arrives as callbacks:
 * onSpaceSwitchComplete sets RESULT_OK and can first open a home page, and onCancelSSOFlow sets
 * RESULT_CANCELED. Both finish the activity. A sign-on screen's result comes back through
 * onActivityResult. Matching transitions in onCreate and finish hold the screen below while this
 * activity appears and leaves.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.spaces.LaunchSpaceUpdateListener;
import com.sydato.android.spaces.view.SwitchSpaceInteractor;
import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpaceUpdater;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwitchSpaceActivity extends ObservableActivity
    implements SwitchSpaceInteractor.SwitchSpaceListener
{
    private static final String SPACE_UID_KEY = "SPACE_UID";
    private static final String SPACE_HOME_PAGE = "SPACE_HOME_PAGE";

    /**
     * Public request code; this class does not read it itself.
     */
    public static int SWITCH_SPACE_REQUEST_CODE = 1030;
    private SpacesManager spacesManager = SpacesManager.get();
    /**
     * Built in the field initializer, so it exists before onCreate. This activity serves both as
     * the listener's context and as its switch listener.
     */
    private SpaceUpdater spaceUpdater = new SpaceUpdater(
            RetrofitProvider.newBuilderApi(SpacesApi.class),
            new LaunchSpaceUpdateListener(this, this),
            new DebugLogger()
    );
    /**
     * Held so onDestroy can cancel a fetch that is still in flight.
     */
    private Call<Space> getSpaceCall;

    /**
     * The home-page extra makes a finished switch also open HomeActivity at that page.
     */
    public static Intent makeIntent(Context context, String spaceUid, String homePage) {
        Intent intent = makeIntent(context, spaceUid);
        intent.putExtra(SPACE_HOME_PAGE, homePage);
        return intent;
    }

    public static Intent makeIntent(Context context, String spaceUid) {
        Intent intent = new Intent(context, SwitchSpaceActivity.class);
        intent.putExtra(SPACE_UID_KEY, spaceUid);
        return intent;
    }

    /**
     * Used when the space is not stored locally. An unsuccessful response, a null body and a
     * network failure all show the same generic error. The activity stays open behind the dialog;
     * the fetch is cancelled when it is destroyed, and then shows nothing.
     */
    private void getSpaceDetails(final Context context, final String spaceUid) {
        SpacesApi spacesApi = RetrofitProvider.newBuilderApi(SpacesApi.class);
        getSpaceCall = spacesApi.getSpace(spaceUid);
        getSpaceCall.enqueue(new Callback<Space>() {

            @Override
            public void onResponse(@NonNull Call<Space> call, @NonNull Response<Space> response) {
                Space spaceDetails = response.body();
                // Both conditions are needed: a successful status with no body is still treated as
                // an error.
                if (response.isSuccessful() && spaceDetails != null) {
                    SwitchSpaceInteractor spaceInteractor = new SwitchSpaceInteractor(context, SwitchSpaceActivity.this);
                    spaceInteractor.switchSpace(spaceDetails);
                } else {
                    showErrorDialog(context, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Space> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    showErrorDialog(context, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN);
                }
            }
        });
    }

    private void showErrorDialog(final Context context, @StringRes int message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // OK only dismisses the dialog; the activity itself stays open.
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The space's sign-on splash (SwitchSpaceInteractor) closed: OK completes the switch, any
        // other result cancels it; both finish this activity. The request code is not checked.
        new SwitchSpaceInteractor(this, this).signOnEnded(getIntent().getStringExtra(SPACE_UID_KEY), resultCode);
    }

    @Override
    public void onCancelSSOFlow() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with finish(): the screen below holds in place while this one appears without
        // animation, and holds again when this one leaves.
        overridePendingTransition(0, R.anim.hold);

        Bundle extra = getIntent().getExtras();
        // With no extras nothing is started, and the activity stays open.
        if (extra != null) {
            String spaceUid = extra.getString(SPACE_UID_KEY);
            if (!spacesManager.spaceExists(spaceUid)) {
                getSpaceDetails(this, spaceUid);
            } else {
                Space space = spacesManager.getSpace(spaceUid);
                spaceUpdater.checkForUpdate(space);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling routes the callback to onFailure with a cancelled call, which shows no
        // dialog.
        if (getSpaceCall != null) {
            getSpaceCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSpaceSwitchComplete(String spaceId) {
        if (getIntent().hasExtra(SPACE_HOME_PAGE)) {
            // The space id reported by the switch is the one passed to HomeActivity, together with
            // the requested page.
            startActivity(HomeActivity.makeIntent(this, spaceId, getIntent().getStringExtra(SPACE_HOME_PAGE)));
        }
        setResult(RESULT_OK);
        finish();
    }
}
