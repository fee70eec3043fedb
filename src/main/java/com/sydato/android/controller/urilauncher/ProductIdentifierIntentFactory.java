package com.sydato.android.controller.urilauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Opens one activity of the older kind, which reads its guide from the "prodIdent" (product
 * identifier) and "guideId" extras; the link's query parameters go as string extras.
 */
public class ProductIdentifierIntentFactory extends ModuleIntentFactory {

    private final Class<? extends Activity> activityClass;

    public ProductIdentifierIntentFactory(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        Intent intent = new Intent(context, activityClass);
        for (String key : uri.parameters.getKeys()) {
            intent.putExtra(key, uri.parameters.get(key));
        }
        Guide guide = GuideSet.get().getDownloadedWithId(uri.guideId);
        if (guide != null) {
            intent.putExtra("prodIdent", guide.getProductIdentifier());
        }
        intent.putExtra("guideId", uri.guideId);
        return intent;
    }
}
