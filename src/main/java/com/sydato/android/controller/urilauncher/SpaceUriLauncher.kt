package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.app.activity.SwitchSpaceActivity

/**
 * Space links, gb://space/{uid}[/home?page=...]: the space becomes the current one and its home
 * opens (on the page the link names).
 */
class SpaceUriLauncher(uriString: String) : InternalUriLauncher<SpaceUri>(uriString) {

    override fun validateInternal(uriString: String, context: Context) {
        super.validateInternal(uriString, context)
        parseLaunchObject(uriString, context)
    }

    override fun parseLaunchObject(uriString: String, context: Context): SpaceUri {
        try {
            return SpaceUriParser(context).parse(uriString)
        } catch (e: GBUriParser.ParseException) {
            throw ValidationException(e.message ?: uriString)
        }
    }

    override fun getBaseIntent(launchObject: SpaceUri, context: Context): Intent =
        SwitchSpaceActivity.makeIntent(context, launchObject.spaceId, launchObject.page)
}
