/*
 * Manages the local to-do tables and their sync. createTodoListIfNull makes one list per guide in
 * the guide set whose id is not yet stored, and can then trigger an up-and-down sync. Each new
 * list is written as a details row and then a list row sharing the guide id as a string, with the
 * current time as Edited and the next sync version as Received. The class also clears all five
 * to-do tables, finds the highest rank among active items, and builds and matches guidebook POI
 * links. Both sync calls do nothing unless the user is logged in.
 */
package com.sydato.persistence.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.TodoItem;
import com.sydato.persistence.TodoList;
import com.sydato.persistence.TodoListDetails;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.sync.TodoListResourceAsyncEdge;
import com.sydato.persistence.sync.TodoVersionManager;
import com.sydato.sync.SystemTimestampProvider;

import java.net.URLEncoder;

import org.greenrobot.greendao.AbstractDao;

public class TodoUtil {
    
    public static final String TAG = "TodoUtil";

    private static TodoList createTodoList(Context context, DaoSession daoSession, int listId, String listTitle) {
        SystemTimestampProvider timestampProvider = new SystemTimestampProvider();
        long now = timestampProvider.getTimestamp();
        long nextVersion = getNextVersion(context);

        TodoListDetails todoListDetails = new TodoListDetails();
        todoListDetails.setId(String.valueOf(listId));
        todoListDetails.setTitle(listTitle);
        todoListDetails.setEdited(now);
        todoListDetails.setReceived(nextVersion);

        daoSession.getTodoListDetailsDao().insertOrReplace(todoListDetails);

        TodoList todoList = new TodoList();
        todoList.setId(String.valueOf(listId));
        todoList.setHidden(false);
        todoList.setEdited(now);
        todoList.setReceived(nextVersion);
        todoList.setTodoListDetails(todoListDetails);

        daoSession.getTodoListDao().insertOrReplace(todoList);

        return todoList;
    }
    
    /**
     * Empties all five to-do tables in turn: lists, details, items, contents and ranks.
     */
    public static void clearTodoDb(Context context) {
        GuidebookDatabase database = new GuidebookDatabase(context);
        DaoSession daoSession = database.newAppSession();
        daoSession.getTodoListDao().deleteAll();
        daoSession.getTodoListDetailsDao().deleteAll();
        daoSession.getTodoItemDao().deleteAll();
        daoSession.getTodoItemContentDao().deleteAll();
        daoSession.getTodoItemRankDao().deleteAll();
    }

    @SuppressWarnings("unchecked")
    public static void createTodoListIfNull(Context context, BaseSessionState baseSessionState, boolean syncData) {
        GuidebookDatabase database = new GuidebookDatabase(context);
        DaoSession daoSession = database.newAppSession();
        AbstractDao todoListDao = daoSession.getTodoListDao();

        for (Guide guide : GuideSet.get()) {
            // The lookup key is the guide id as a string, matching the id that createTodoList
            // assigns.
            if (null == todoListDao.load(String.valueOf(guide.getGuideId()))) {
                createTodoList(context, daoSession, guide.getGuideId(), guide.getName());
            }
        }

        if (syncData) {
            syncUp(context, baseSessionState);
        }
    }

    /**
     * Starts from 0, so an empty list or all-negative ranks give 0. Items without a rank are
     * skipped through the caught NullPointerException. For example, ranks 3 and 7 plus one
     * unranked item give 7.
     */
    public static int getMaxRank(TodoList todoList) {
        int max = 0;
        for (TodoItem item : todoList.getActiveTodoItemList()) {
            try {
                int rank = item.getTodoItemRank().getRank();
                if (rank > max) {
                    max = rank;
                }
            } catch (NullPointerException e) {
                // fall through
            }
        }

        return max;
    }
    /**
     * Uri.getQueryParameter returns null when the key is absent, so callers may get null.
     */
    public static String getValueFromUrl(String uri, String key) {
        return Uri.parse(uri).getQueryParameter(key);
    }

    public static long getNextVersion(Context context) {
        return new TodoVersionManager().getNextVersion(context);
    }

    /**
     * Narrows the guide id to int; a value above Integer.MAX_VALUE wraps around.
     */
    public static String getPoiUrl(long guideId, long poiId) {
        return getPoiUrl((int) guideId, poiId);
    }

    public static String getPoiUrl(int guideId, long poiId) {
        return getPoiUrl(String.valueOf(guideId), String.valueOf(poiId));
    }

    public static String getPoiUrl(String guideIdentifier, String poiId) {
        return String.format(
                "guidebook://guide/%s/poi/?id=%s",
                URLEncoder.encode(guideIdentifier),
                URLEncoder.encode(poiId)
        );
    }

    public static boolean matchPoiUrl(String url, String guideIdentifier, String poiId) {
        if (TextUtils.isEmpty(url)){
            return false;
        }
        if (TextUtils.isEmpty(guideIdentifier)){
            return false;
        }
        if (TextUtils.isEmpty(poiId)){
            return false;
        }
        return url.contains(String.format("guidebook://guide/%s/poi/", URLEncoder.encode(guideIdentifier)))
                && poiId.equals(getValueFromUrl(url, "id"));
    }

    public static void syncDown(Context context, BaseSessionState baseSessionState) {
        if (!baseSessionState.isUserLoggedIn()) {
            return;
        }

        // The application context is passed so the shared edge instance does not hold on to a
        // shorter-lived context.
        TodoListResourceAsyncEdge.getInstance(context.getApplicationContext(), baseSessionState).syncDown();
    }

    public static void syncUp(Context context, BaseSessionState baseSessionState) {
        if (!baseSessionState.isUserLoggedIn()) {
            return;
        }

        // The up path calls syncUpDown, so local changes are pushed and remote ones pulled in the
        // same run.
        TodoListResourceAsyncEdge.getInstance(context.getApplicationContext(), baseSessionState).syncUpDown();
    }
}
