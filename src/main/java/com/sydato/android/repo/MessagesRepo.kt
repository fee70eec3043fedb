/*
 * Coordinates local and remote message sources for one inbox. A refresh reads the smallest cached
 * id, sends it as min_id in the remote request and stores whatever comes back. Reads come only
 * from the local store.
 */
package com.sydato.android.repo

import com.sydato.android.di.IoDispatcher
import com.sydato.persistence.Message
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessagesRepo @Inject constructor(
    private val messagesLocalDataSource: MessagesLocalDataSource,
    private val messagesRemoteDataSource: MessagesRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun fetchLatestMessages(inboxId: Int, guide: Guide) = withContext(ioDispatcher) {
        val minId = messagesLocalDataSource.getMinId(inboxId)
        // minId must be read before the fetch because it is sent as the request's min_id.
        val newMessages = messagesRemoteDataSource.fetchLatestMessages(inboxId, minId, guide)
        messagesLocalDataSource.insertMessages(newMessages)
    }

    /**
     * Unlike the refresh, this read is not moved to the IO dispatcher and runs on the caller's
     * thread.
     */
    fun getMessages(inboxId: Int, filterByUnread: Boolean): List<Message> {
        return messagesLocalDataSource.getMessages(inboxId, filterByUnread)
    }
}
