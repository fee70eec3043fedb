package com.sydato.greendaosync;

import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.DataStore;
import com.sydato.sync.syncables.local.list.ItemMatcher;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Builds the store of a greenDAO table on the device. An incoming item replaces the stored
 * version of it when it was edited at the same time or later; otherwise the stored version is
 * kept. After each write the listeners of the store's key are told.
 */
public class GreenDaoDataStoreBuilder<T extends GuideProvider<K> & GreenDaoSyncable, K> {
    private AbstractDao<T, K> dao;
    private String key;
    private MessageManager messageManager;

    public GreenDaoDataStoreBuilder<T, K> setDao(AbstractDao<T, K> dao) {
        this.dao = dao;
        return this;
    }

    public GreenDaoDataStoreBuilder<T, K> setKey(String key) {
        this.key = key;
        return this;
    }

    public GreenDaoDataStoreBuilder<T, K> setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
        return this;
    }

    /** Matches an incoming item with the stored row of the same key. */
    public ItemMatcher<T> createItemMatcher(final AbstractDao<T, K> dao) {
        return new ItemMatcher<T>() {
            @Override
            public T getMatching(T item) {
                return dao.load(item.getId());
            }
        };
    }

    public DataStore<T, K> build() {
        if (dao == null) {
            throw new IllegalStateException("Missing dao.");
        }
        final AbstractDao<T, K> dao = this.dao;
        final String key = this.key;
        final MessageManager messageManager = this.messageManager;
        final ItemMatcher<T> matcher = createItemMatcher(dao);

        return new DataStore<T, K>() {
            @Override
            public void write(List<T> items) {
                if (items == null || items.isEmpty()) {
                    return;
                }
                for (T item : items) {
                    T stored = matcher.getMatching(item);
                    dao.insertOrReplace(stored == null || isNewer(item, stored) ? item : stored);
                }
                if (messageManager != null && key != null) {
                    messageManager.sendMessage(key);
                }
            }
        };
    }

    private static boolean isNewer(GreenDaoSyncable item, GreenDaoSyncable stored) {
        long edited = item.getEdited() != null ? item.getEdited() : 0;
        long storedEdited = stored.getEdited() != null ? stored.getEdited() : 0;
        return edited >= storedEdited;
    }
}
