package com.sydato.android.spaces.view;

import android.content.Context;

import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * Makes a space the current one: a space fetched from the server is stored first (or its stored
 * copy updated), then it becomes current and its theme the app's theme, and the listener is told.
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
        if (spacesManager.spaceExists(space.getUid())) {
            spacesManager.update(space);
        } else {
            spacesManager.add(space);
        }
        AppStateUtil.loadTheme(context, space);
        spacesManager.setCurrentSpace(space.getUid());
        listener.onSpaceSwitchComplete(space.getUid());
    }
}
