package com.sydato.android.home.feed.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.persistence.home.HomeGuide;

import java.util.List;
import java.util.Objects;

/**
 * A feed card listing guides ("guides"), with a link to all of them when the card shows only the
 * first ("has_more_results", "detail_url").
 */
public abstract class GuidesItem extends HomeFeedItem {

    @SerializedName("guides")
    List<HomeGuide> guides;

    @SerializedName("has_more_results")
    boolean hasMoreResults;

    @SerializedName("detail_url")
    String detailUrl;

    public List<HomeGuide> getGuides() {
        return guides;
    }

    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Two cards are the same when they are of one kind and list the same guides.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        GuidesItem item = (GuidesItem) other;
        return hasMoreResults == item.hasMoreResults
                && Objects.equals(guides, item.guides)
                && Objects.equals(detailUrl, item.detailUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), guides, hasMoreResults, detailUrl);
    }
}
