package com.sydato.persistence.cache

import android.content.Context

/**
 * The discussion cards of one session of a guide, kept apart from the guide's main feed.
 */
class FeedSessionDiscussionCache(context: Context, guideProductIdentifier: String, sessionId: Long) :
    FeedCache(context, guideProductIdentifier, "session_$sessionId")
