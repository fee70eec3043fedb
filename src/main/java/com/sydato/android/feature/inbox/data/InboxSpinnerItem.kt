package com.sydato.android.feature.inbox.data

import androidx.annotation.StringRes

/** A choice of the inbox's filter: all messages, or the unread ones only. */
data class InboxSpinnerItem(@StringRes val titleResId: Int, val filterByUnread: Boolean)
