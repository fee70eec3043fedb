package com.sydato.android.feature.inbox.data

import java.util.Date

/**
 * One message of the inbox as its row shows it; onItemSelected is called with it when the row is
 * tapped.
 */
data class MessageItemUI(
    val title: String?,
    val text: String?,
    val postDate: Date?,
    val hasRead: Boolean?,
    val messageId: Long,
    val onItemSelected: (MessageItemUI) -> Unit,
)
