package com.sydato.chat.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.createchat.CreateChatByIdActivity
import com.sydato.util.router.UriLauncher

class ChatUriLauncher(uriString: String) : UriLauncher<Uri>(uriString) {
    private val KEY_USER: String = "user"
    private val KEY_SID: String = "sid"
    private val KEY_GUIDE_ID: String = "guideId"
    private val KEY_CHAT_CONTEXT: String = "chatContext"

    override fun validateInternal(uriString: String, context: Context) {
        val uri: Uri = Uri.parse(uriString)

        if (uri.scheme != "gb") {
            throw ValidationException("Incorrect scheme, expected: \"gb\" actual: \"${uri.scheme}\"")
        }

        if (uri.host != "chat") {
            throw ValidationException("Incorrect host, expected: \"chat\" actual \"${uri.host}\"")
        }

        if (uri.getPathSegments().size != 0) {
            throw ValidationException("ChatUriLauncher expects 1 segment")
        }

        // At least one of the two parameters must be present. When both are given, getLaunchIntent
        // uses user and ignores sid.
        if (uri.getQueryParameter(KEY_USER) == null && uri.getQueryParameter(KEY_SID) == null) {
            throw ValidationException("\"user\" or \"sid\" query param is required!")
        }

        // Parsing here guarantees that the later user!!.toInt() cannot throw for a validated URI.
        // For example, user=abc is rejected at this point.
        if (uri.getQueryParameter(KEY_USER) != null) {
            try {
                uri.getQueryParameter(KEY_USER)!!.toInt()
            } catch (e: NumberFormatException) {
                throw ValidationException("Value of \"user\" query param must be an int!")
            }
        }
    }

    override fun getLaunchIntent(launchObject: Uri, context: Context): Intent {
        // "guideId" is not checked during validation, so a non-numeric value is
        // treated as absent here.
        val guideId: Int? = launchObject.getQueryParameter(KEY_GUIDE_ID)?.toIntOrNull()

        val chatContext: String? =
            if (launchObject.getQueryParameter(KEY_CHAT_CONTEXT) != null) launchObject.getQueryParameter(
                KEY_CHAT_CONTEXT)!! else null

        return if (launchObject.getQueryParameter(KEY_USER) != null) {
            CreateChatByIdActivity.getIntent(context,
                launchObject.getQueryParameter(KEY_USER)!!.toInt(),
                chatContext,
                guideId)
        } else {
            // sid is non-null here only because validation required user or sid and user was
            // absent.
            ConversationActivity.getIntent(
                context, launchObject.getQueryParameter(KEY_SID)!!, chatContext, guideId)
        }
    }

    override fun parseLaunchObject(uriString: String, context: Context): Uri {
        return Uri.parse(uriString)
    }
}
