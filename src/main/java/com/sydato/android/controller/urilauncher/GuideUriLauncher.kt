package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydato.android.app.activity.guide.container.ContainerActivity
import com.sydato.persistence.guideset.GuideSet
import com.sydato.util.router.FragmentResolver

/**
 * Links of a downloaded guide: gb://guide/{id}[/{module}...] and
 * gb://space/{uid}/guide/{id}[/{module}...]. The guide opens in its shell (a module that only its
 * shell shows opens there, on the module's menu item); a module with a screen of its own opens
 * that screen, through the module's intent factory. The links of a guide that is not on the device
 * go to FetchGuideUriLauncher.
 */
open class GuideUriLauncher(uriString: String) : InternalUriLauncher<GuideUri>(uriString) {

    /**
     * Checks that the link names a guide, in either form.
     */
    protected fun validateGuideLink(uriString: String, context: Context): GuideUri {
        super.validateInternal(uriString, context)
        val uri = Uri.parse(uriString)
        val pathSegments = uri.pathSegments
        when (uri.host) {
            "guide" -> if (pathSegments.isEmpty()) {
                throw ValidationException("A guide link names a guide")
            }
            "space" -> if (pathSegments.size < 3 || pathSegments[1] != "guide") {
                throw ValidationException("Expected path: {space}/guide/{id}")
            }
            else -> throw ValidationException("Host not allowed: ${uri.host}")
        }
        val guideUri = parseLaunchObject(uriString, context)
        if (!guideUri.hasGuideId()) {
            throw ValidationException("Not a guide id: $uriString")
        }
        return guideUri
    }

    protected fun isDownloaded(guideUri: GuideUri): Boolean =
        GuideSet.get().getDownloadedWithId(guideUri.guideId) != null

    override fun validateInternal(uriString: String, context: Context) {
        val guideUri = validateGuideLink(uriString, context)
        if (!isDownloaded(guideUri)) {
            throw ValidationException("The guide ${guideUri.guideId} is not on the device")
        }
        if (guideUri.hasModule() && UriLaunchers.getIntentFactory(guideUri.module) == null
            && !FragmentResolver.canResolve(uriString, context)) {
            throw ValidationException("No screen for the module \"${guideUri.module}\"")
        }
    }

    override fun parseLaunchObject(uriString: String, context: Context): GuideUri {
        try {
            return GuideUriParser(context).parse(uriString)
        } catch (e: GBUriParser.ParseException) {
            throw ValidationException(e.message ?: uriString)
        }
    }

    override fun getBaseIntent(launchObject: GuideUri, context: Context): Intent {
        if (!launchObject.hasModule()) {
            return ContainerActivity.makeIntent(context, launchObject.guideId, launchObject.spaceUid)
        }
        val factory = UriLaunchers.getIntentFactory(launchObject.module)
        if (factory != null) {
            return factory.createIntent(launchObject, context)
        }
        return ContainerActivity.makeIntent(
            context, launchObject.guideId, launchObject.spaceUid, launchObject.guideUri
        )
    }
}
