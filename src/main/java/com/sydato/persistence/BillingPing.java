/*
 * Plain holder for one billing_ping row, which BillingPingDao reads and writes. id is the row key
 * and stays null until an insert fills it in.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "billing_ping".
 */
public class BillingPing {

    private Long id;
    private String productId;
    private String purchaseToken;
    private Long created;

    public BillingPing() {
    }

    public BillingPing(Long id) {
        this.id = id;
    }

    /**
     * Full constructor used by BillingPingDao.readEntity. Its arguments are in column order, and
     * any of them is null when its column is NULL.
     */
    public BillingPing(Long id, String productId, String purchaseToken, Long created) {
        this.id = id;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

}
