/*
 * Turns a Retrofit sync interface into a Node. The build method makes a REST client from the
 * server, HTTP client and Gson that were set, then finds getChanges and postChanges by reflection,
 * so one builder serves every sync API. The node's generator fetches the server's changes since a
 * version, and its store posts local changes. Setter values are read when build runs, so setting
 * them again later does not change nodes already built.
 */
package com.sydato.persistence.sync.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sydato.persistence.BaseSessionState;
import com.sydato.sync.syncables.DataStore;
import com.sydato.sync.syncables.Node;
import com.sydato.sync.syncables.Update;
import com.sydato.sync.syncables.UpdateGenerator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

/**
 * Builds the server's node of one kind of synced data from its sync API (an interface with
 * getChanges(since) and postChanges(items)), signed in as the session's user.
 */
public class SyncApiNodeBuilder {
    private Client client;
    private Gson gson;
    private SharedPreferences sharedPreferences;
    private String server;
    private Context context;
    private BaseSessionState sessionState;

    public SyncApiNodeBuilder setClient(Client client) {
        this.client = client;
        return this;
    }

    public SyncApiNodeBuilder setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public SyncApiNodeBuilder setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        return this;
    }

    public SyncApiNodeBuilder setServer(String server) {
        this.server = server;
        return this;
    }

    public SyncApiNodeBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public SyncApiNodeBuilder setSessionState(BaseSessionState sessionState) {
        this.sessionState = sessionState;
        return this;
    }

    public <T, A> Node<List<T>> build(Class<T> type, Class<A> apiClass) {
        // Copied into a final local so the interceptor keeps this build's session even if
        // setSessionState is called again later.
        final BaseSessionState sessionState = this.sessionState;
        final A api = new RestAdapter.Builder()
                .setEndpoint(server)
                .setClient(client)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Checked on each request, so signing in or out after build takes effect
                        // on the next call; with no signed-in user the request carries no
                        // Authorization header.
                        if (sessionState != null && sessionState.isUserLoggedIn()) {
                            request.addHeader("Authorization", sessionState.getData());
                        }
                    }
                })
                .build()
                .create(apiClass);
        // Looked up once per build, so an API lacking either method fails here with
        // IllegalArgumentException rather than during a sync.
        final Method getChanges = method(apiClass, "getChanges", long.class);
        final Method postChanges = method(apiClass, "postChanges", List.class);

        UpdateGenerator<List<T>> generator = new UpdateGenerator<List<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Update<List<T>> generate(long version) {
                SyncResponse<T> response = (SyncResponse<T>) invoke(getChanges, api, version);
                // A null response or item list becomes an empty list, and a null response keeps
                // the caller's version. For example, a response with null items and version 42
                // gives an empty Update at 42, while no response at version 7 gives an empty
                // Update at 7.
                List<T> items = response != null && response.getItems() != null ? response.getItems() : new ArrayList<T>();
                return new Update<>(items, response != null ? response.getVersion() : version);
            }
        };
        DataStore<T, Object> store = new DataStore<T, Object>() {
            @Override
            public void write(List<T> items) {
                // A null or empty batch posts nothing, so a sync with no local changes makes no
                // request.
                if (items != null && !items.isEmpty()) {
                    invoke(postChanges, api, items);
                }
            }
        };
        return new Node<>(store, generator);
    }

    /**
     * getMethod matches the exact parameter type, so getChanges must take a primitive long and
     * postChanges a java.util.List.
     */
    private static Method method(Class<?> apiClass, String name, Class<?> parameter) {
        try {
            return apiClass.getMethod(name, parameter);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(apiClass.getName() + " has no " + name, e);
        }
    }

    /** Calls the API; its errors (RetrofitError) reach the caller as they are. */
    private static Object invoke(Method method, Object api, Object argument) {
        try {
            return method.invoke(api, argument);
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever the API threw; unchecked causes are rethrown unwrapped and
            // any checked cause is wrapped in IllegalStateException.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
