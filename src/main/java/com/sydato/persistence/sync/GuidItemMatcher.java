/*
 * Finds the stored entity that shares an incoming item's id, returning null when none exists.
 */
package com.sydato.persistence.sync;

import com.sydato.greendaosync.GuideProvider;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.sync.syncables.local.list.ItemMatcher;

import org.greenrobot.greendao.AbstractDao;

public class GuidItemMatcher<T extends GuideProvider<K>, K> implements ItemMatcher<T> {
    private final AbstractDao<T, K> dao;

    public GuidItemMatcher(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    @Override
    public T getMatching(T item) {
        K key = item.getId();
        T stored = dao.load(key);
        // For ad hoc items, the loaded copy is changed in memory, not saved here. A missing
        // builder id is copied over, and Received only moves forward: stored 100 with incoming 150
        // becomes 150, incoming 90 keeps 100, and a null on either side changes nothing.
        if (item instanceof AdHocScheduleItem) {
            AdHocScheduleItem storedAdhoc = (AdHocScheduleItem) stored;
            AdHocScheduleItem itemAdhoc = (AdHocScheduleItem) item;
            if (storedAdhoc != null) {
                if (storedAdhoc.getBuilderId() == null) {
                    storedAdhoc.setBuilderId(itemAdhoc.getBuilderId());
                }
                if (storedAdhoc.getReceived() != null && itemAdhoc.getReceived() != null && itemAdhoc.getReceived() > storedAdhoc.getReceived()) {
                    storedAdhoc.setReceived(itemAdhoc.getReceived());
                }
            }
        }
        return stored;
    }
}
