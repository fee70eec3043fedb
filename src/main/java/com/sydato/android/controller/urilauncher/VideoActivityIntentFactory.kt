/*
 * Extends the product-identifier intent for VideoActivity with a "url" extra taken from the
 * GuideUri's parameters.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.app.activity.video.VideoActivity

class VideoActivityIntentFactory : ProductIdentifierIntentFactory(VideoActivity::class.java){
    public override fun createBaseIntent(uri: GuideUri?, context: Context?): Intent {

        // The base intent is built before the uri!! below, so a null uri reaches the base factory
        // before the throw.
        val intent = super.createBaseIntent(uri, context)

        // Prefer the template parameter over the data source
        val videoUrl = if (uri!!.parameters.hasKey("template")) {
            uri.parameters.get("template")
        } else {
            uri.parameters.get("dataSource")
        }

        intent.putExtra("url", videoUrl)

        return intent
    }

}
