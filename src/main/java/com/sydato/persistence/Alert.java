/*
 * Plain value holder for one row of the alerts table, which AlertDao reads and writes through
 * these constructors, getters and setters.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "alerts".
 */
public class Alert {

    /**
     * Row key. It is null until the row is inserted, when AlertDao.updateKeyAfterInsert sets it to
     * the new row id.
     */
    private Long id;
    private String productIdentifier;
    /**
     * Event id kept as text and stored in the event_id column.
     */
    private String eventIdString;
    private String eventTitle;
    private String eventLocalStartString;
    /**
     * Stored unchanged in the INTEGER alert_time column.
     */
    private Long alertTime;

    /**
     * Leaves every field null.
     */
    public Alert() {
    }

    public Alert(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that AlertDao.readEntity reads, with id first and
     * alertTime last.
     */
    public Alert(Long id, String productIdentifier, String eventIdString, String eventTitle, String eventLocalStartString, Long alertTime) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.eventIdString = eventIdString;
        this.eventTitle = eventTitle;
        this.eventLocalStartString = eventLocalStartString;
        this.alertTime = alertTime;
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

    public String getEventIdString() {
        return eventIdString;
    }

    public void setEventIdString(String eventIdString) {
        this.eventIdString = eventIdString;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventLocalStartString() {
        return eventLocalStartString;
    }

    public void setEventLocalStartString(String eventLocalStartString) {
        this.eventLocalStartString = eventLocalStartString;
    }

    public Long getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(Long alertTime) {
        this.alertTime = alertTime;
    }

}
