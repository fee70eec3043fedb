package com.sydato.android.feature.inbox.domain

import com.sydato.android.di.IoDispatcher
import com.sydato.android.repo.MessagesRepo
import com.sydato.persistence.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** The inbox's messages on the device, oldest first; the unread ones only when filtered. */
class GetMessagesUseCase @Inject constructor(
    private val messagesRepo: MessagesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(inboxId: Int, filterByUnread: Boolean): List<Message> = withContext(ioDispatcher) {
        messagesRepo.getMessages(inboxId, filterByUnread)
    }
}
