package com.sydato.persistence;

/**
 * The inbox's messages, kept in the app's database session.
 */
public class InboxPersistence {
    private final MessageDao messageDao;

    public InboxPersistence(DaoSession session) {
        this.messageDao = session.getMessageDao();
    }
}
