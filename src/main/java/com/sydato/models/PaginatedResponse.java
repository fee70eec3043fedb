package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list the server gives out in pages: its items, the total count, and the
 * addresses of the next and previous pages (null at either end).
 */
public class PaginatedResponse<T> {
    @SerializedName("count")
    private int count;
    @SerializedName("next")
    private String next;
    @SerializedName("previous")
    private String previous;
    @SerializedName("results")
    private List<T> results;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<T> getResults() {
        return results;
    }
}
