/*
 * Holds one to-do entry of a list as a greenDAO entity with a String key, a list id, a hidden flag
 * and two Long stamps. Its content and its rank sit in rows of their own tables that share this
 * entry's id, and are loaded lazily through the DaoSession that __setDaoSession attaches. Each
 * getter caches the loaded row together with the id it was loaded for, and each setter rewrites
 * this entry's id to match the row it is given.
 */
package com.sydato.persistence;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "todo_item".
 */
public class TodoItem implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    private String todoListId;
    private Boolean hidden;
    private Long edited;
    private Long received;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoItemDao myDao;

    private TodoItemContent todoItemContent;
    private String todoItemContent__resolvedKey;

    private TodoItemRank todoItemRank;
    private String todoItemRank__resolvedKey;


    public TodoItem() {
    }

    public TodoItem(String id) {
        this.id = id;
    }

    public TodoItem(String id, String todoListId, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.todoListId = todoListId;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears the DAO too; after that, a relation getter that has to load throws
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTodoItemDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTodoListId() {
        return todoListId;
    }

    public void setTodoListId(String todoListId) {
        this.todoListId = todoListId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

    /** To-one relationship, resolved on first access. */
    public TodoItemContent getTodoItemContent() {
        String __key = this.id;
        // Reloads when nothing was resolved yet or the id changed since: resolved for "a", then
        // setId("b") makes the next call load "b". With a null id the resolved key stays null, so
        // every call goes back to the DAO.
        if (todoItemContent__resolvedKey == null || !todoItemContent__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TodoItemContentDao targetDao = daoSession.getTodoItemContentDao();
            TodoItemContent todoItemContentNew = targetDao.load(__key);
            // Only the pair assignment is locked, so the cached row and its key change together;
            // the load itself runs unlocked, and two threads may both load.
            synchronized (this) {
                todoItemContent = todoItemContentNew;
                todoItemContent__resolvedKey = __key;
            }
        }
        return todoItemContent;
    }

    public void setTodoItemContent(TodoItemContent todoItemContent) {
        synchronized (this) {
            this.todoItemContent = todoItemContent;
            // The relation's key is this entry's own id, so linking a content row changes this
            // entry's id to the row's id, and passing null clears it.
            id = todoItemContent == null ? null : todoItemContent.getId();
            todoItemContent__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TodoItemRank getTodoItemRank() {
        String __key = this.id;
        if (todoItemRank__resolvedKey == null || !todoItemRank__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TodoItemRankDao targetDao = daoSession.getTodoItemRankDao();
            TodoItemRank todoItemRankNew = targetDao.load(__key);
            synchronized (this) {
                todoItemRank = todoItemRankNew;
                todoItemRank__resolvedKey = __key;
            }
        }
        return todoItemRank;
    }

    public void setTodoItemRank(TodoItemRank todoItemRank) {
        synchronized (this) {
            this.todoItemRank = todoItemRank;
            // Same rule as for content: the rank row's id becomes this entry's id, which also
            // moves the content relation to that key on its next access.
            id = todoItemRank == null ? null : todoItemRank.getId();
            todoItemRank__resolvedKey = id;
        }
    }

}
