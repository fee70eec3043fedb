/*
 * Reads and writes cached inbox messages through the injected MessageDao query builder.
 * MessagesRepo reads the lowest stored id with getMinId before a remote fetch, then passes the
 * fetched messages to insertMessages. Reads return the stored rows for one inbox in post-date
 * order.
 */
package com.sydato.android.repo

import com.sydato.persistence.Message
import com.sydato.persistence.MessageDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessagesLocalDataSource @Inject constructor(
    private val messageDao: MessageDao
) {

    fun getMessages(inboxId: Int, filterByUnread: Boolean): List<Message> {
        val inboxFilter = MessageDao.Properties.InboxId.eq(inboxId.toLong())

        val queryBuilder = messageDao.queryBuilder()
        // With filterByUnread both conditions must match; otherwise every message in the inbox is
        // returned.
        if (filterByUnread) {
            queryBuilder.where(inboxFilter, MessageDao.Properties.HasRead.eq(false))
        } else {
            queryBuilder.where(inboxFilter)
        }
        queryBuilder.orderAsc(MessageDao.Properties.PostDate)
        return queryBuilder.list()
    }

    /**
     * Orders by Id ascending and takes one row, giving the smallest stored id for the inbox. An
     * empty inbox gives -1, e.g. no rows yields min_id=-1 in the remote request.
     */
    fun getMinId(inboxId: Int): Long {
        val results = messageDao.queryBuilder()
                .where(MessageDao.Properties.InboxId.eq(inboxId))
                .limit(1)
                .orderAsc(MessageDao.Properties.Id)
                .list()

        val message = if (results.size == 0) null else results[0]

        return if (message == null) -1 else message.id.toLong()
    }

    /**
     * Existing rows are never overwritten: a message whose id already loads is skipped.
     */
    fun insertMessages(messages: List<Message>) {
        for (message in messages) {
            if (messageDao.load(message.id) != null) {
                continue
            }
            // A failed insert is logged and the loop continues, so one bad message does not stop
            // the rest.
            try {
                messageDao.insert(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
