/*
 * Wires local stores and the remote sync API into two-channel edges, one per synced type. The
 * process-wide instance from get builds a shared database session, shared preferences, an HTTP
 * client and the node builders once. Each build method then pairs a local node with a remote API
 * node, and gives each direction its own timestamp storage, named after the type, in the same
 * preference file.
 */
package com.sydato.persistence.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.parsing.AdHocScheduleItemDeserializer;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoMaster;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.sync.local.TodoListResource;
import com.sydato.persistence.sync.local.TodoListResourceLocalNodeBuilder;
import com.sydato.persistence.sync.remote.AdHocScheduleItemSyncApi;
import com.sydato.persistence.sync.remote.MyScheduleItemSyncApi;
import com.sydato.persistence.sync.remote.SyncApiNodeBuilder;
import com.sydato.persistence.sync.remote.TodoListResourceSyncApi;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.sync.messaging.MessageManager;
import com.sydato.sync.syncables.Channel;
import com.sydato.sync.syncables.Edge;
import com.sydato.sync.syncables.Node;
import com.sydato.sync.syncables.SharedPreferencesTimestampStorage;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import retrofit.client.Client;
import retrofit.client.OkClient;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class Edges {
    /**
     * Preference file that holds the sync timestamps and is also passed to the local and remote
     * node builders.
     */
    public static final String PREFERENCE_FILE = "edge_preference";
    private final SharedPreferences sharedPreferences;
    private final GreenDaoNodeBuilder greenDaoNodeBuilder;
    private final TodoListResourceLocalNodeBuilder todoListResourceEdgeBuilder;
    private final SyncApiNodeBuilder apiNodeBuilder;
    private final DaoSession session;

    /**
     * Created on the first call to get and reused after that.
     */
    private static Edges edges;

    public Edges(
            Context context,
            BaseSessionState sessionState,
            String baseUrl,
            Client client,
            SQLiteDatabase db,
            SharedPreferences sharedPreferences,
            MessageManager messageManager
    ) {
        super();

        // IdentityScopeType.None makes the session skip greenDAO's entity cache, so each load
        // builds a fresh object from the database.
        this.session = new DaoMaster(db).newSession(IdentityScopeType.None);
        this.sharedPreferences = sharedPreferences;
        // Builder for the to-do resource local node, which is given the database and preferences
        // directly rather than a DAO.
        this.todoListResourceEdgeBuilder = new TodoListResourceLocalNodeBuilder()
                .setSharedPreferences(sharedPreferences)
                .setDb(db)
                .setMessageManager(messageManager);
        this.apiNodeBuilder = new SyncApiNodeBuilder()
                .setClient(client)
                // Synced meetings come with their organizer and invitations, which the reader stores.
                .setGson(RetrofitProvider.getGson().newBuilder()
                        .registerTypeAdapter(AdHocScheduleItem.class, new AdHocScheduleItemDeserializer(context, RetrofitProvider.getGson()))
                        .create())
                .setSharedPreferences(sharedPreferences)
                .setServer(baseUrl)
                .setContext(context)
                .setSessionState(sessionState);
        this.greenDaoNodeBuilder = new GreenDaoNodeBuilder().setMessageManager(messageManager);
    }

    public static Edges get(Context context, BaseSessionState sessionState) {
        // Later calls return the first instance and ignore their context and session state.
        if (edges == null) {
            String baseUrl = Settings.getAPIHost(context);
            Client client = new OkClient(new OkHttpClient());
            SQLiteDatabase db = new GuidebookDatabase(context).getDatabase();
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
            MessageManager messageManager = new BroadcastMessageManager(context);
            edges = new Edges(context, sessionState, baseUrl, client, db, sharedPreferences, messageManager);
        }
        return edges;
    }

    /**
     * Builds an edge from two channels over the same pair of nodes: down moves remote data into
     * the local node, and up moves local data to the remote one.
     */
    public <T> Edge<List<T>> build(Node<List<T>> localNode, Node<List<T>> remoteNode, String name) {
        Channel<List<T>> down = new Channel<>(
                remoteNode,
                localNode,
                new SharedPreferencesTimestampStorage("down:" + name, sharedPreferences)
        );

        Channel<List<T>> up = new Channel<>(
                localNode,
                remoteNode,
                new SharedPreferencesTimestampStorage("up:" + name, sharedPreferences)
        );

        return new Edge<>(down, up);
    }

    public Edge<List<AdHocScheduleItem>> buildAdHocScheduleItemEdge() {
        return build(
                greenDaoNodeBuilder.build(session.getAdHocScheduleItemDao(), AdHocScheduleItemDao.Properties.Received, "AD_HOC_SCHEDULE_ITEM"),
                apiNodeBuilder.build(AdHocScheduleItem.class, AdHocScheduleItemSyncApi.class),
                "AD_HOC_SCHEDULE_ITEM"
        );
    }

    public Edge<List<MyScheduleItem>> buildMyScheduleItemEdge() {
        return build(
                greenDaoNodeBuilder.build(session.getMyScheduleItemDao(), MyScheduleItemDao.Properties.Received, "MY_SCHEDULE_ITEM"),
                apiNodeBuilder.build(MyScheduleItem.class, MyScheduleItemSyncApi.class),
                "MY_SCHEDULE_ITEM"
        );
    }

    public Edge<List<TodoListResource>> buildTodoListResourceEdge() {
        return build(
                todoListResourceEdgeBuilder.build(),
                apiNodeBuilder.build(TodoListResource.class, TodoListResourceSyncApi.class),
                "TODO_LIST_RESOURCE"
        );
    }
}
