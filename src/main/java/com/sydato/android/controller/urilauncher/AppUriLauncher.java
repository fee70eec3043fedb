package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * The root link gb:// : opens the app's home, on the current space. While no space is on the
 * device yet, the app's default space is fetched and made current first.
 */
public class AppUriLauncher extends InternalUriLauncher<Void> {

    public AppUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        String host = Uri.parse(uriString).getHost();
        if (!TextUtils.isEmpty(host)) {
            throw new ValidationException("The root link has no host, actual host: \"" + host + "\"");
        }
    }

    @Override
    protected Void parseLaunchObject(String uriString, Context context) {
        return null;
    }

    @Override
    protected Intent getBaseIntent(Void launchObject, Context context) {
        SpacesManager spacesManager = SpacesManager.get();
        if (spacesManager.getSpaces().isEmpty()) {
            return SwitchSpaceActivity.makeIntent(context, spacesManager.getDefaultSpaceUid(), "");
        }
        return HomeActivity.makeIntent(context);
    }
}
