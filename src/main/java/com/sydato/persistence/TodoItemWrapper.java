package com.sydato.persistence;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydato.persistence.util.TodoUtil;
import com.sydato.sync.SystemTimestampProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;

/**
 * One item of a to-do list with what its content row holds, as JSON: its title, whether it is
 * done, and the page it points to (a point of interest's link and name).
 */
public class TodoItemWrapper {
    static final String TITLE = "title";
    static final String COMPLETED = "completed";
    static final String ATTACHMENT_URL = "attachmentUrl";
    static final String ATTACHMENT_NAME = "attachmentName";

    private final Context context;
    private final BaseSessionState sessionState;
    private final TodoItem item;
    private final JsonObject content;

    public TodoItemWrapper(Context context, BaseSessionState sessionState, TodoItem item) {
        this.context = context;
        this.sessionState = sessionState;
        this.item = item;
        TodoItemContent itemContent = item.getTodoItemContent();
        JsonObject parsed = null;
        if (itemContent != null && itemContent.getContent() != null) {
            try {
                parsed = JsonParser.parseString(itemContent.getContent()).getAsJsonObject();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        this.content = parsed != null ? parsed : new JsonObject();
    }

    /**
     * The active item of the guide's to-do list that points to the point of interest, or null when
     * the list has none.
     */
    public static TodoItemWrapper getTodoItemWrapper(Context context, BaseSessionState sessionState, String guideId, String poiId) {
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        TodoList list = session.getTodoListDao().load(guideId);
        if (list == null) {
            return null;
        }
        for (TodoItem item : list.getActiveTodoItemList()) {
            TodoItemWrapper wrapper = new TodoItemWrapper(context, sessionState, item);
            if (TodoUtil.matchPoiUrl(wrapper.getAttachmentUrl(), guideId, poiId)) {
                return wrapper;
            }
        }
        return null;
    }

    private String getString(String key) {
        return content.has(key) && !content.get(key).isJsonNull() ? content.get(key).getAsString() : null;
    }

    public TodoItem getItem() {
        return item;
    }

    public String getTitle() {
        return getString(TITLE);
    }

    public String getAttachmentUrl() {
        return getString(ATTACHMENT_URL);
    }

    public String getAttachmentName() {
        return getString(ATTACHMENT_NAME);
    }

    public boolean isCompleted() {
        return content.has(COMPLETED) && content.get(COMPLETED).getAsBoolean();
    }

    /**
     * Marks the item done or not; with updateInDataSource the change is saved as a new version of
     * its content and synced up.
     */
    public void setCompleted(boolean completed, boolean updateInDataSource) {
        content.addProperty(COMPLETED, completed);
        if (!updateInDataSource) {
            return;
        }
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        TodoItemContent itemContent = session.getTodoItemContentDao().load(item.getId());
        if (itemContent == null) {
            itemContent = new TodoItemContent(item.getId());
        }
        itemContent.setContent(content.toString());
        itemContent.setEdited(new SystemTimestampProvider().getTimestamp());
        itemContent.setReceived(TodoUtil.getNextVersion(context));
        session.getTodoItemContentDao().insertOrReplace(itemContent);
        new BroadcastMessageManager(context).sendMessage("CONTENT");
        TodoUtil.syncUp(context, sessionState);
    }
}
