package com.sydato.android.spaces.view;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes a space the current one: a space fetched from the server is stored first (or its stored
 * copy updated), then it becomes current and its theme the app's theme, and the listener is told;
 * a device without the app's own space yet (a link as the app's first start) stores that one first.
 * A space that needs its sign-on (SpacesManager.isSsoLoginNeeded) opens its sign-on splash: where
 * the listener is an activity, for a result that it hands to signOnEnded, and the space becomes
 * current once signed in; elsewhere over the space, as a space update asks again.
 */
public class SwitchSpaceInteractor {

    public interface SwitchSpaceListener {
        void onSpaceSwitchComplete(String spaceUid);

        /**
         * The user left the space's sign-in instead of signing in.
         */
        void onCancelSSOFlow();
    }

    private final Context context;
    private final SwitchSpaceListener listener;
    private final SpacesManager spacesManager = SpacesManager.get();

    public SwitchSpaceInteractor(Context context, SwitchSpaceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void switchSpace(Space space) {
        String own = spacesManager.getDefaultSpaceUid();
        if (!spacesManager.spaceExists(own) && !own.equals(space.getUid())) {
            // A link was the app's first start: the app's own space comes onto the device first, as
            // the launcher's start brings it, so it is current again once this one is removed or
            // its sign-on closed.
            RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(own).enqueue(new Callback<Space>() {
                @Override
                public void onResponse(@NonNull Call<Space> call, @NonNull Response<Space> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        spacesManager.add(response.body());
                    }
                    switchTo(space);
                }

                @Override
                public void onFailure(@NonNull Call<Space> call, @NonNull Throwable t) {
                    switchTo(space);
                }
            });
            return;
        }
        switchTo(space);
    }

    private void switchTo(Space space) {
        Space current = spacesManager.getCurrentSpace();
        boolean signOnNeeded = spacesManager.isSsoLoginNeeded(current, space);
        if (spacesManager.spaceExists(space.getUid())) {
            spacesManager.update(space);
        } else {
            spacesManager.add(space);
        }
        if (signOnNeeded && listener instanceof Activity) {
            if (current == null) {
                // The splash's header reads the current space: a device with none yet takes this one.
                makeCurrent(space);
            }
            ((Activity) listener).startActivityForResult(SSOLoginSplashActivity.makeIntent(context, space.getUid()),
                    SwitchSpaceActivity.SWITCH_SPACE_REQUEST_CODE);
            return;
        }
        if (signOnNeeded) {
            context.startActivity(SSOLoginSplashActivity.makeIntent(context, space.getUid()));
        }
        makeCurrent(space);
        listener.onSpaceSwitchComplete(space.getUid());
    }

    /**
     * The space's sign-on splash closed: signed in (RESULT_OK), the space becomes current; left,
     * the switch is cancelled (onCancelSSOFlow).
     */
    public void signOnEnded(String spaceUid, int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancelSSOFlow();
            return;
        }
        makeCurrent(spacesManager.getSpace(spaceUid));
        listener.onSpaceSwitchComplete(spaceUid);
    }

    private void makeCurrent(Space space) {
        AppStateUtil.loadTheme(context, space);
        spacesManager.setCurrentSpace(space.getUid());
    }
}
