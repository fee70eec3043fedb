package com.sydato.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.controller.urilauncher.GBUriParser;
import com.sydato.android.controller.urilauncher.GuideUri;
import com.sydato.android.controller.urilauncher.GuideUriParser;
import com.sydato.android.controller.urilauncher.UriLaunchers;
import com.sydato.module_common.GuideParams;

/**
 * Makes the fragment that shows a guide's module in the guide's shell from the module's link (a
 * menu item's url). The fragment's arguments are the extras of the screen that shows it, the link's
 * query parameters (as strings), the guide (GuideParams) and the menu item's name as "title".
 */
public class FragmentResolver {

    private FragmentResolver() {
    }

    private static GuideUri parse(String url, Context context) {
        if (url == null) {
            return null;
        }
        try {
            return new GuideUriParser(context).parse(url);
        } catch (GBUriParser.ParseException | UriLauncher.ValidationException e) {
            return null;
        }
    }

    /**
     * Whether the link names a module that the guide's shell shows.
     */
    public static boolean canResolve(String url, Context context) {
        GuideUri guideUri = parse(url, context);
        return guideUri != null && UriLaunchers.getFragmentClass(guideUri.module) != null;
    }

    /**
     * The fragment for the link, or null when the shell shows no such module.
     */
    public static Fragment resolve(String url, Context context, int guideId, String name) {
        GuideUri guideUri = parse(url, context);
        Class<?> fragmentClass = guideUri != null ? UriLaunchers.getFragmentClass(guideUri.module) : null;
        if (fragmentClass == null) {
            return null;
        }
        Bundle arguments = new Bundle();
        // What the screen was opened with comes too (the map and place MapViewerFactory names).
        Context screen = context;
        while (!(screen instanceof Activity) && screen instanceof ContextWrapper) {
            screen = ((ContextWrapper) screen).getBaseContext();
        }
        if (screen instanceof Activity && ((Activity) screen).getIntent().getExtras() != null) {
            arguments.putAll(((Activity) screen).getIntent().getExtras());
        }
        for (String key : guideUri.parameters.getKeys()) {
            arguments.putString(key, guideUri.parameters.get(key));
        }
        arguments.putAll(new GuideParams(guideUri.spaceUid, guideId).toBundle());
        arguments.putString("title", name);
        Fragment fragment;
        try {
            fragment = (Fragment) fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + fragmentClass.getName(), e);
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
