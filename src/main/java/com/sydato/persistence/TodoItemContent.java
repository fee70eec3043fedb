/*
 * Holds the content row of a to-do entry, keyed by the entry's id, whose content text is a JSON
 * object that getAttachmentUrl reads the attachment URL from.
 */
package com.sydato.persistence;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

/**
 * Entity mapped to table "todo_item_content".
 */
public class TodoItemContent implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    private String content;
    private Long edited;
    private Long received;

    public TodoItemContent() {
    }

    public TodoItemContent(String id) {
        this.id = id;
    }

    public TodoItemContent(String id, String content, Long edited, Long received) {
        this.id = id;
        this.content = content;
        this.edited = edited;
        this.received = received;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * The page the item points to (its content's attachmentUrl); null when it points to none or
     * its content is no JSON object.
     */
    public String getAttachmentUrl() {
        try {
            JsonObject object = JsonParser.parseString(content).getAsJsonObject();
            JsonElement url = object.get(TodoItemWrapper.ATTACHMENT_URL);
            // A missing key or a JSON null gives null; a non-primitive value makes getAsString
            // throw, which the catch turns into null.
            return url != null && !url.isJsonNull() ? url.getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

}
