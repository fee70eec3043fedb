package com.sydato.persistence.sync;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;
import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.Node;
import com.sydato.sync.syncables.Update;
import com.sydato.sync.syncables.UpdateGenerator;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Builds the device's node of one greenDAO table: its changes are the rows received after a
 * version (by the table's received column), and what arrives is written through the table's
 * store, whose listeners are told under the node's name.
 */
public class GreenDaoNodeBuilder {
    private MessageManager messageManager;

    public GreenDaoNodeBuilder setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
        return this;
    }

    public <T extends GuideProvider<K> & GreenDaoSyncable, K> Node<List<T>> build(
            final AbstractDao<T, K> dao, final Property received, String name) {
        GreenDaoDataStoreBuilder<T, K> storeBuilder = new GreenDaoDataStoreBuilder<>();
        storeBuilder.setDao(dao).setKey(name).setMessageManager(messageManager);

        UpdateGenerator<List<T>> generator = new UpdateGenerator<List<T>>() {
            @Override
            public Update<List<T>> generate(long version) {
                List<T> changed = dao.queryBuilder().where(received.gt(version)).list();
                long newVersion = version;
                for (T item : changed) {
                    if (item.getReceived() != null && item.getReceived() > newVersion) {
                        newVersion = item.getReceived();
                    }
                }
                return new Update<>(changed, newVersion);
            }
        };
        return new Node<>(storeBuilder.build(), generator);
    }
}
