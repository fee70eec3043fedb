package com.sydato.persistence;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

/**
 * Entity mapped to table "todo_item_rank".
 */
public class TodoItemRank implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    /**
     * Nullable, so a rank row may exist with no rank set.
     */
    private Integer rank;
    private Long edited;
    private Long received;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoItemRankDao myDao;

    public TodoItemRank() {
    }

    public TodoItemRank(String id) {
        this.id = id;
    }

    public TodoItemRank(String id, Integer rank, Long edited, Long received) {
        this.id = id;
        this.rank = rank;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session for relation loading; a null session clears the DAO reference as well.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTodoItemRankDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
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
