/*
 * Holds one inbox message as a persisted entity, built either from JSON or by loading the stored
 * row whose id is carried in a Bundle. delete, refresh and update go through the DAO attached by
 * __setDaoSession and throw DaoException while the entity is detached.
 */
package com.sydato.persistence;

import android.os.Bundle;

import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

public class Message {

    private String gbUrl;
    private Date postDate;
    private Integer inboxId;
    private String author;
    private Boolean hasRead;
    private Long id;
    private String title;
    private String text;
    private Integer guideId;
    /**
     * Transient, so these are not serialized; both are set by __setDaoSession.
     */
    private transient DaoSession daoSession;
    private transient MessageDao myDao;

    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    public Message(Long id, String title, String text, String author, Boolean hasRead, Integer guideId, Integer inboxId, Date postDate,
            String gbUrl) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.author = author;
        this.hasRead = hasRead;
        this.guideId = guideId;
        this.inboxId = inboxId;
        this.postDate = postDate;
        this.gbUrl = gbUrl;
    }
    
    /**
     * Tries the "id" key first, then "m". For example, a bundle without "id" whose "m" holds the
     * string "17" loads message 17. If neither key yields an id, it loads id -1.
     */
    public static Message fromBundle(Bundle msg, MessageDao dao) {
        if(msg == null) {
            return null;
        }

        long id = getMessageId(msg, "id");
        
        if(id == -1) {
            id = getMessageId(msg, "m");
        }
        
        return dao.load(id);
    }

    /**
     * Missing fields fall back to the opt* defaults: 0 for numbers, false for has_read and an
     * empty string for text fields, so a message without "id" gets id 0.
     */
    public static Message fromJson(JSONObject messageJson) {
        Message message = new Message(Long.valueOf(messageJson.optInt("id")));

        message.setTitle(messageJson.optString("title"));
        message.setText(messageJson.optString("text"));
        message.setHasRead(messageJson.optBoolean("has_read"));
        message.setGuideId(messageJson.optInt("guide_id"));
        message.setInboxId(messageJson.optInt("inbox_id"));
        message.setPostDate(parseDate(messageJson.optString("post_date")));
        message.setAuthor(messageJson.optString("author_name"));
        message.setGbUrl(messageJson.optString("gb_url"));

        return message;
    }

    /**
     * Bundle.getLong returns the default -1 when the key holds a different type, which is why a
     * string value is tried next. Any value that cannot be read stays -1.
     */
    public static long getMessageId(Bundle msg, String key) {
        if (msg == null) {
            return -1;
        }

        if(!msg.containsKey(key)) {
            return -1;
        }
        
        // Try as a long
        long value = msg.getLong(key, -1);
        
        if(value == -1) {
            // Try as a string
            String stringValue = msg.getString(key);
            
            if(stringValue != null) {
                try {
                    value = Long.parseLong(stringValue);
                } catch(NumberFormatException e) {
                    
                }
            }
        }
        
        return value;
    }

    private static Date parseDate(String dateString) {
        // Dates are read in the guide's time zone rather than the device's.
        return DateUtil.iso8601ToDate(dateString, GlobalsUtil.getGuideTimeZone());
    }
    
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which delete, refresh and update throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }

    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    public String getAuthor() {
        return author;
    }

    public String getGbUrl() {
        return gbUrl;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public Long getId() {
        return id;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public Date getPostDate() {
        return postDate;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setGbUrl(String gbUrl) {
        this.gbUrl = gbUrl;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInboxId(Integer inboxId) {
        this.inboxId = inboxId;
    }

    public void setPostDate(Date postDate) {
        this.postDate = postDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }


}
