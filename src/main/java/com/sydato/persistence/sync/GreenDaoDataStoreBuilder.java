/*
 * Extends the greenDAO data store builder so that incoming items are matched to stored ones by
 * loading the entity with the same id through GuidItemMatcher.
 */
package com.sydato.persistence.sync;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;
import com.sydato.sync.syncables.local.list.ItemMatcher;

import org.greenrobot.greendao.AbstractDao;

public class GreenDaoDataStoreBuilder<T extends GuideProvider<K> & GreenDaoSyncable, K> extends com.sydato.greendaosync.GreenDaoDataStoreBuilder<T, K> {
    @Override
    public ItemMatcher<T> createItemMatcher(AbstractDao<T, K> dao) {
        return new GuidItemMatcher<>(dao);
    }
}
