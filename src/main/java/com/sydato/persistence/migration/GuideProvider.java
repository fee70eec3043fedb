package com.sydato.persistence.migration;

/**
 * Names the guide a schedule item belongs to.
 */
public interface GuideProvider {
    int getGuideId();

    String getProductIdentifier();
}
