package com.sydato.persistence;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.TodoUtil;
import com.sydato.sync.SystemTimestampProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;

import java.util.UUID;

/**
 * Adds a point of interest to its guide's to-do list, or takes it off, off the main thread; each
 * change is saved as a new version and synced up.
 */
public class TodoAsync {

    /**
     * Only holds the two task classes and is never instantiated.
     */
    private TodoAsync() {
    }

    public static class Add extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final long poiId;
        private final String poiTitle;
        private final DaoSession session;
        private final Guide guide;
        private final BaseSessionState sessionState;

        public Add(Context context, long poiId, String poiTitle, DaoSession session, Guide guide, BaseSessionState sessionState) {
            // Keeping the application context means a long-running task holds no reference to a
            // shorter-lived context such as an activity.
            this.context = context.getApplicationContext();
            this.poiId = poiId;
            this.poiTitle = poiTitle;
            this.session = session;
            this.guide = guide;
            this.sessionState = sessionState;
        }

        @Override
        protected Void doInBackground(Void... params) {
            String listId = String.valueOf(guide.getGuideId());
            TodoList list = session.getTodoListDao().load(listId);
            if (list == null) {
                TodoUtil.createTodoListIfNull(context, sessionState, false);
                list = session.getTodoListDao().load(listId);
            }
            // If the list still cannot be loaded, the task stops without writing, broadcasting or
            // syncing.
            if (list == null) {
                return null;
            }
            long now = new SystemTimestampProvider().getTimestamp();
            long version = TodoUtil.getNextVersion(context);
            // Creates rows only when no item for this point of interest is in the list yet; an
            // existing one is left as it is, but the broadcast and sync below still run.
            if (TodoItemWrapper.getTodoItemWrapper(context, sessionState, listId, String.valueOf(poiId)) == null) {
                // The same id joins the content, rank and item rows, and all three carry the same
                // timestamp and version.
                String id = UUID.randomUUID().toString();

                JsonObject content = new JsonObject();
                content.addProperty(TodoItemWrapper.TITLE, poiTitle);
                content.addProperty(TodoItemWrapper.COMPLETED, false);
                content.addProperty(TodoItemWrapper.ATTACHMENT_URL, TodoUtil.getPoiUrl(guide.getGuideId(), poiId));
                content.addProperty(TodoItemWrapper.ATTACHMENT_NAME, poiTitle);
                session.getTodoItemContentDao().insertOrReplace(new TodoItemContent(id, content.toString(), now, version));
                // The new item gets a rank one above getMaxRank's result for the list, so a list
                // whose top rank is 5 gets 6.
                session.getTodoItemRankDao().insertOrReplace(new TodoItemRank(id, TodoUtil.getMaxRank(list) + 1, now, version));
                session.getTodoItemDao().insertOrReplace(new TodoItem(id, listId, false, now, version));
            }
            BroadcastMessageManager messageManager = new BroadcastMessageManager(context);
            messageManager.sendMessage("ITEM");
            messageManager.sendMessage("CONTENT");
            TodoUtil.syncUp(context, sessionState);
            return null;
        }
    }

    public static class Remove extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final long poiId;
        private final DaoSession session;
        private final int guideId;
        private final BaseSessionState sessionState;

        public Remove(Context context, long poiId, DaoSession session, int guideId, BaseSessionState sessionState) {
            this.context = context.getApplicationContext();
            this.poiId = poiId;
            this.session = session;
            this.guideId = guideId;
            this.sessionState = sessionState;
        }

        @Override
        protected Void doInBackground(Void... params) {
            TodoItemWrapper wrapper = TodoItemWrapper.getTodoItemWrapper(context, sessionState,
                    String.valueOf(guideId), String.valueOf(poiId));
            if (wrapper == null) {
                return null;
            }
            // Hides the item instead of deleting its row, stamping it with the current time and
            // the next version so that the change is picked up and synced.
            TodoItem item = wrapper.getItem();
            item.setHidden(true);
            item.setEdited(new SystemTimestampProvider().getTimestamp());
            item.setReceived(TodoUtil.getNextVersion(context));
            session.getTodoItemDao().insertOrReplace(item);
            // Only the ITEM broadcast is sent, because the content row is not touched.
            new BroadcastMessageManager(context).sendMessage("ITEM");
            TodoUtil.syncUp(context, sessionState);
            return null;
        }
    }
}
