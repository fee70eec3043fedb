package com.sydato.android.app.activity;

import androidx.fragment.app.Fragment;

import com.sydato.android.controller.urilauncher.UriLaunchers;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;
import com.sydato.util.Util;

/**
 * The guide's Google map opened on a pinned item (Pin: the guide's GuideParams and a "poi",
 * "event" or "adHocSchedule" id): the fragment the app's router shows for the "googlemaps" module,
 * with this screen's extras as its arguments. Without that fragment in the app the screen closes.
 */
public class GoogleMapsActivity extends SingleFragmentModuleActivity {

    @Override
    protected Fragment makeFragment() {
        Class<?> fragmentClass = UriLaunchers.getFragmentClass("googlemaps");
        if (fragmentClass == null) {
            finish();
            return new Fragment();
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass.getName());
        Util.transferExtras(this, fragment);
        return fragment;
    }
}
