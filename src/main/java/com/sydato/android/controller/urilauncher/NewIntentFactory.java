package com.sydato.android.controller.urilauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydato.module_common.GuideParams;

/**
 * Opens one activity for a module link: the link's guide (and space) go as GuideParams extras, its
 * query parameters as string extras.
 */
public class NewIntentFactory extends ModuleIntentFactory {

    private final Class<? extends Activity> activityClass;

    public NewIntentFactory(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    protected Class<? extends Activity> getActivityClass(Context context) {
        return activityClass;
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        Intent intent = new Intent(context, getActivityClass(context));
        for (String key : uri.parameters.getKeys()) {
            intent.putExtra(key, uri.parameters.get(key));
        }
        new GuideParams(uri.spaceUid, uri.guideId).setAsExtras(intent);
        return intent;
    }
}
