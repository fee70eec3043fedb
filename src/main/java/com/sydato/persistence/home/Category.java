package com.sydato.persistence.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category of guides in a space's home feed; its guides are fetched by its id.
 */
public class Category implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /** The icon's image URL; null when the category has none. */
    @SerializedName("icon")
    private String icon;
    /** Whether the icon is a shape that the app colours with its theme. */
    @SerializedName("tintable")
    private boolean tintable;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isTintable() {
        return tintable;
    }
}
