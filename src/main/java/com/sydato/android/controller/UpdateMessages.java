/*
 * UpdateMessages is a background task that downloads messages for one inbox of a guide product and
 * stores the ones not yet saved. onPreExecute opens the database and the message DAO, and execute
 * depends on that DAO being ready. execute asks the remote source for messages using the lowest
 * stored id for the inbox, then inserts each one whose id is not already present. onPostExecute
 * marks the inbox as initialized in shared preferences and posts a MessagesUpdated event.
 * Instances come from the two factory methods, one of which first resolves the product identifier
 * from a downloaded guide.
 */
package com.sydato.android.controller;

import android.content.Context;

import com.sydato.android.messaging.MessagesUpdated;
import com.sydato.android.network.Task;
import com.sydato.android.repo.MessagesRemoteDataSource;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Message;
import com.sydato.persistence.MessageDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.List;

import org.json.JSONArray;

public class UpdateMessages extends Task {
    /**
     * Name of the shared preferences file; each key is an inbox id as a string, set to true after
     * a completed update.
     */
    private static final String IS_INBOX_INITIALIZED = "is_inbox_initialized";
    private final String productIdentifier;
    private final int inboxId;
    private final Context context;
    private GuidebookDatabase db;
    private MessageDao messageDao;

    private UpdateMessages(String productIdentifier, int inboxId, Context context) {
        this.productIdentifier = productIdentifier;
        this.inboxId = inboxId;
        this.context = context;
    }

    /**
     * Throws GuideNotFoundException when no downloaded guide has this id.
     */
    public static UpdateMessages fromGuideId(int guideId,int inboxId, Context context) {
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null) {
            throw new GuideNotFoundException(guideId);
        }
        return UpdateMessages.fromProductIdentifier(guide.getProductIdentifier(), inboxId, context);
    }

    public static UpdateMessages fromProductIdentifier(String productIdentifier,int inboxId, Context context) {
        return new UpdateMessages(productIdentifier,inboxId, context);
    }

    /**
     * Sorts ascending by id and takes one row, so the result is the smallest stored message id for
     * this inbox, or -1 when the inbox is empty.
     */
    private long getMinId() {
        List<Message> latestList = messageDao.queryBuilder()
                .where(MessageDao.Properties.InboxId.eq(inboxId))
                .limit(1)
                .orderAsc(MessageDao.Properties.Id)
                .list();

        Message latest = (latestList.size() == 0) ? null : latestList.get(0);
        return (latest == null) ? -1 : latest.getId();
    }

    /**
     * Returns false for any inbox whose update has never reached onPostExecute.
     */
    public static boolean isInboxInitialized(Context context, int inboxId){
       return context
                .getSharedPreferences(IS_INBOX_INITIALIZED, Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(inboxId),false);
    }

    @Override
    protected Object execute() throws Cancelled {
        JSONArray messages = MessagesRemoteDataSource.getMessageFromGears(context, inboxId,productIdentifier, getMinId());
        for (int i = 0; i < messages.length(); i++) {
            Message m = Message.fromJson(messages.optJSONObject(i));
            // Messages whose id is already stored are skipped, so fetching overlapping ranges adds
            // no duplicates. A failed insert is printed and the loop continues.
            Message storedMessage = messageDao.load(m.getId());
            if (storedMessage == null) {
                try {
                    messageDao.insert(m);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute() {
        // commit writes the flag synchronously before the update event is posted.
        context
                .getSharedPreferences(IS_INBOX_INITIALIZED, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(String.valueOf(inboxId), true)
                .commit();
        new MessagesUpdated().post();
    }

    @Override
    protected void onPreExecute() {
        db = new GuidebookDatabase(context);
        messageDao = db.newAppSession().getMessageDao();
    }

    public static class GuideNotFoundException extends RuntimeException {
        public GuideNotFoundException(int guideId) {
            super("guide "+guideId+" not found.");
        }
    }
}
