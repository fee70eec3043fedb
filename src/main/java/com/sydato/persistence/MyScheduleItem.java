/*
 * Holds one row of the my_schedule table plus a productIdentifier kept only in memory, and
 * declares itself GreenDaoSyncable and a GuideProvider keyed by Long. Every stored field is boxed,
 * so each may be null as its column can be.
 */
package com.sydato.persistence;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

/**
 * Entity mapped to table "my_schedule".
 */
public class MyScheduleItem implements GreenDaoSyncable, GuideProvider<Long> {

    private Long id;
    private Integer guideId;
    private Integer status;
    private Integer source;
    /**
     * Boxed Boolean, so besides true and false it can be null when nothing was set.
     */
    private Boolean hidden;
    private Long prior;
    private Long edited;
    private Long received;
    /** The guide's product identifier; not stored in the table. */
    private transient String productIdentifier;

    public MyScheduleItem() {
    }

    public MyScheduleItem(Long id) {
        this.id = id;
    }

    /**
     * Takes every stored field but not productIdentifier, so an object built here, like one from
     * either shorter constructor, has a null productIdentifier until setProductIdentifier is
     * called.
     */
    public MyScheduleItem(Long id, Integer guideId, Integer status, Integer source, Boolean hidden, Long prior, Long edited, Long received) {
        this.id = id;
        this.guideId = guideId;
        this.status = status;
        this.source = source;
        this.hidden = hidden;
        this.prior = prior;
        this.edited = edited;
        this.received = received;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Long getPrior() {
        return prior;
    }

    public void setPrior(Long prior) {
        this.prior = prior;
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
     * Returns null unless setProductIdentifier was called on this instance.
     */
    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

}
