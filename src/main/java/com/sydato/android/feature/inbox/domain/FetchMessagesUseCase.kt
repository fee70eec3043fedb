package com.sydato.android.feature.inbox.domain

import com.sydato.android.di.IoDispatcher
import com.sydato.android.repo.MessagesRepo
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Fetches the inbox's messages that are newer than those on the device, and stores them. */
class FetchMessagesUseCase @Inject constructor(
    private val messagesRepo: MessagesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(inboxId: Int, guide: Guide) = withContext(ioDispatcher) {
        messagesRepo.fetchLatestMessages(inboxId, guide)
    }
}
