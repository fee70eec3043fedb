/*
 * Builds a sync Node over the local greenDAO to-do tables. build() first requires the database,
 * message manager and shared preferences to be set. It then opens a session and wraps five DAOs in
 * DataStores, each with its own key. These are nested in two layers: the item, content and rank
 * stores form an item-resource map store, and that store joins the list and details stores in the
 * list-resource map store. The node pairs this top-level store with an update generator that reads
 * changed lists and items by their Received version.
 */
package com.sydato.persistence.sync.local;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.persistence.DaoMaster;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.TodoItemContentDao;
import com.sydato.persistence.TodoItemDao;
import com.sydato.persistence.TodoItemRankDao;
import com.sydato.persistence.TodoListDao;
import com.sydato.persistence.TodoListDetailsDao;
import com.sydato.persistence.sync.GreenDaoDataStoreBuilder;
import com.sydato.persistence.sync.local.map.MapDataStore;
import com.sydato.persistence.sync.local.map.TodoItemContentDistiller;
import com.sydato.persistence.sync.local.map.TodoItemDistiller;
import com.sydato.persistence.sync.local.map.TodoItemRankDistiller;
import com.sydato.persistence.sync.local.map.TodoItemResourceDistiller;
import com.sydato.persistence.sync.local.map.TodoListDetailsDistiller;
import com.sydato.persistence.sync.local.map.TodoListDistiller;
import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.DataStore;
import com.sydato.sync.syncables.Node;

import java.util.List;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TodoListResourceLocalNodeBuilder {

    /**
     * These builders are static, so every instance of this class reuses the same five objects.
     * Each build() call sets a DAO, key and message manager on them before calling build().
     */
    private static final GreenDaoDataStoreBuilder<com.sydato.persistence.TodoList, String> LIST_DATA_STORE_BUILDER
            = new GreenDaoDataStoreBuilder<>();

    private static final GreenDaoDataStoreBuilder<com.sydato.persistence.TodoListDetails, String> DETAILS_DATA_STORE_BUILDER
            = new GreenDaoDataStoreBuilder<>();

    private static final GreenDaoDataStoreBuilder<com.sydato.persistence.TodoItem, String> ITEM_DATA_STORE_BUILDER
            = new GreenDaoDataStoreBuilder<>();

    private static final GreenDaoDataStoreBuilder<com.sydato.persistence.TodoItemContent, String> ITEM_CONTENT_DATA_STORE_BUILDER
            = new GreenDaoDataStoreBuilder<>();

    private static final GreenDaoDataStoreBuilder<com.sydato.persistence.TodoItemRank, String> ITEM_RANK_DATA_STORE_BUILDER
            = new GreenDaoDataStoreBuilder<>();

    private SQLiteDatabase db;
    private MessageManager messageManager;
    private SharedPreferences sharedPreferences;

    /**
     * Fails fast with IllegalStateException if a required setter was skipped. The checks run in
     * the order database, message manager, shared preferences, so only the first missing value is
     * reported.
     */
    public Node<List<TodoListResource>> build() {

        if (null == db) {
            throw new IllegalStateException("Missing database.");
        }

        if (null == messageManager) {
            throw new IllegalStateException("Missing message manager");
        }

        if (null == sharedPreferences) {
            throw new IllegalStateException("Missing shared preferences.");
        }

        DaoMaster daoMaster = new DaoMaster(db);
        // With no identity scope, greenDAO keeps no per-session entity cache, so each load returns
        // a fresh object rather than a shared instance.
        DaoSession daoSession = daoMaster.newSession(IdentityScopeType.None);

        TodoListDao todoListDao = daoSession.getTodoListDao();
        TodoListDetailsDao todoListDetailsDao = daoSession.getTodoListDetailsDao();
        TodoItemDao todoItemDao = daoSession.getTodoItemDao();
        TodoItemContentDao todoItemContentDao = daoSession.getTodoItemContentDao();
        TodoItemRankDao todoItemRankDao = daoSession.getTodoItemRankDao();

        // The key strings ITEM, CONTENT, RANK, LIST and DETAILS are all distinct, and every store
        // gets the same message manager.
        DataStore<com.sydato.persistence.TodoItem, String>
                todoItemDataStore = ITEM_DATA_STORE_BUILDER
                .setDao(todoItemDao)
                .setKey("ITEM")
                .setMessageManager(messageManager)
                .build();

        DataStore<com.sydato.persistence.TodoItemContent, String>
                todoItemContentDataStore = ITEM_CONTENT_DATA_STORE_BUILDER
                .setDao(todoItemContentDao)
                .setKey("CONTENT")
                .setMessageManager(messageManager)
                .build();

        DataStore<com.sydato.persistence.TodoItemRank, String>
                todoItemRankDataStore = ITEM_RANK_DATA_STORE_BUILDER
                .setDao(todoItemRankDao)
                .setKey("RANK")
                .setMessageManager(messageManager)
                .build();

        DataStore<com.sydato.persistence.TodoList, String>
                todoListDataStore = LIST_DATA_STORE_BUILDER
                .setDao(todoListDao)
                .setKey("LIST")
                .setMessageManager(messageManager)
                .build();

        DataStore<com.sydato.persistence.TodoListDetails, String>
                todoListDetailsDataStore = DETAILS_DATA_STORE_BUILDER
                .setDao(todoListDetailsDao)
                .setKey("DETAILS")
                .setMessageManager(messageManager)
                .build();

        MapDataStore<TodoItemResource, String> todoItemActualDataStore
                = new MapDataStore<>();
        todoItemActualDataStore.put(todoItemDataStore, new TodoItemDistiller());
        todoItemActualDataStore.put(todoItemContentDataStore, new TodoItemContentDistiller());
        todoItemActualDataStore.put(todoItemRankDataStore, new TodoItemRankDistiller());

        MapDataStore<TodoListResource, String> todoListActual = new MapDataStore<>();
        todoListActual.put(todoListDataStore, new TodoListDistiller());
        todoListActual.put(todoListDetailsDataStore, new TodoListDetailsDistiller());
        // The whole item map store is added like any other store, so list resources are assembled
        // from the list row, its details row and the combined item data.
        todoListActual.put(todoItemActualDataStore, new TodoItemResourceDistiller());

        // The generator receives only the list and item DAOs; it reaches each list's details
        // through the list entity itself.
        TodoListResourceUpdateGenerator generator = new TodoListResourceUpdateGenerator(todoListDao, todoItemDao);

        return new Node<>(todoListActual, generator);
    }

    public TodoListResourceLocalNodeBuilder setDb(SQLiteDatabase db) {
        this.db = db;
        return this;
    }

    public TodoListResourceLocalNodeBuilder setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
        return this;
    }

    public TodoListResourceLocalNodeBuilder setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        return this;
    }

}
