package com.sydato.persistence;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import org.greenrobot.greendao.query.QueryBuilder;

public class TodoList implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient TodoListDao myDao;
    private TodoListDetails todoListDetails;
    private transient String todoListDetails__resolvedKey;
    private List<TodoItem> todoItemList;

    public TodoList() {
    }

    public TodoList(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private Boolean hidden;
    private Long edited;
    private Long received;

    public TodoList(String id, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    @Override
    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTodoListDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public TodoListDetails getTodoListDetails() {
        String __key = this.id;
        // The cache is compared by reference, not equals. A new String with the same text still
        // reloads, and the cache is also reloaded when id changes.
        if (todoListDetails__resolvedKey == null || todoListDetails__resolvedKey != __key) {
            __throwIfDetached();
            TodoListDetailsDao targetDao = daoSession.getTodoListDetailsDao();
            // The load runs outside the lock, so two threads may both load. The last write wins,
            // with the same result.
            TodoListDetails todoListDetailsNew = targetDao.load(__key);
            synchronized (this) {
                todoListDetails = todoListDetailsNew;
                todoListDetails__resolvedKey = __key;
            }
        }
        return todoListDetails;
    }

    public void setTodoListDetails(TodoListDetails todoListDetails) {
        synchronized (this) {
            this.todoListDetails = todoListDetails;
            // This to-one relation shares the primary key, so setting details replaces this list's
            // own id. Passing null clears the id.
            id = todoListDetails == null ? null : todoListDetails.getId();
            todoListDetails__resolvedKey = id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TodoItem> getTodoItemList() {
        if (todoItemList == null) {
            __throwIfDetached();
            TodoItemDao targetDao = daoSession.getTodoItemDao();
            // Runs with the current id. A later change to id does not refresh this list until
            // resetTodoItemList is called.
            List<TodoItem> todoItemListNew = targetDao._queryTodoList_TodoItemList(id);
            synchronized (this) {
                // Checked again under the lock so a result already published by another thread is
                // kept.
                if (todoItemList == null) {
                    todoItemList = todoItemListNew;
                }
            }
        }
        return todoItemList;
    }

    /**
     * Not cached, and queries fresh on every call. Rows whose hidden column is NULL do not match
     * hidden = false, so they are left out. With no session attached, this throws
     * NullPointerException rather than DaoException.
     */
    public List<TodoItem> getActiveTodoItemList() {
        QueryBuilder<TodoItem> queryBuilder = daoSession.getTodoItemDao().queryBuilder();

        return queryBuilder
                .where(queryBuilder
                        .and(TodoItemDao.Properties.TodoListId.eq(id),
                                TodoItemDao.Properties.Hidden.eq(false)))
                .list();
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTodoItemList() {
        todoItemList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is only set by __setDaoSession, which runs when the entity is attached to a
        // session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
