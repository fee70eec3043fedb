/*
 * Holds a to-do list's details row, a title and two Long stamps under a String id, as a greenDAO
 * entity that implements GreenDaoSyncable and GuideProvider with a String type.
 */
package com.sydato.persistence;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

/**
 * Entity mapped to table "todo_list_details".
 */
public class TodoListDetails implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    /**
     * Nullable, so a details row may carry no title.
     */
    private String title;
    private Long edited;
    private Long received;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoListDetailsDao myDao;

    public TodoListDetails() {
    }

    public TodoListDetails(String id) {
        this.id = id;
    }

    public TodoListDetails(String id, String title, Long edited, Long received) {
        this.id = id;
        this.title = title;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears the DAO reference with it.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTodoListDetailsDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

}
