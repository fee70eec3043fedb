/*
 * Plain data holder for one row of the tasks table, filled and read by TaskDao. Every field is a
 * boxed type or a String, so a null field stands for a NULL column. The full constructor takes its
 * arguments in the table's column order, which TaskDao.readEntity relies on.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "tasks".
 */
public class Task {

    /**
     * Null until the object is inserted or read; TaskDao.updateKeyAfterInsert then sets it to the
     * assigned row id.
     */
    private Long id;
    private String productIdentifier;
    private String name;
    private Integer status;
    private String attachType;
    /**
     * Held as text and stored in the attach_id column.
     */
    private String attachIdString;
    private String attachText;

    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match TaskDao's column order, because readEntity passes cursor columns
     * offset+0 to offset+6 positionally.
     */
    public Task(Long id, String productIdentifier, String name, Integer status, String attachType, String attachIdString, String attachText) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.status = status;
        this.attachType = attachType;
        this.attachIdString = attachIdString;
        this.attachText = attachText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getAttachIdString() {
        return attachIdString;
    }

    public void setAttachIdString(String attachIdString) {
        this.attachIdString = attachIdString;
    }

    public String getAttachText() {
        return attachText;
    }

    public void setAttachText(String attachText) {
        this.attachText = attachText;
    }

}
