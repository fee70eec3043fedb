/*
 * Plain data holder for one row of the notes table: a Long rowId alongside a separate String id,
 * plus a type code, the content, a guide id and a Long edited value. Every field is a reference
 * type and may be null.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "notes".
 */
public class Note {

    /**
     * The one-argument constructor sets this, not the String id.
     */
    private Long rowId;
    private String id;
    private Integer type;
    private String content;
    private Integer guideId;
    private Long edited;

    public Note() {
    }

    public Note(Long rowId) {
        this.rowId = rowId;
    }

    /**
     * Arguments are in field declaration order, rowId first.
     */
    public Note(Long rowId, String id, Integer type, String content, Integer guideId, Long edited) {
        this.rowId = rowId;
        this.id = id;
        this.type = type;
        this.content = content;
        this.guideId = guideId;
        this.edited = edited;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

}
