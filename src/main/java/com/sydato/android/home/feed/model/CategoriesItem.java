/*
 * Feed entry for the categories card. Gson fills the category list, a more-results flag and a
 * detail URL from the JSON keys. The overrides supply the "categories" card type and the icon and
 * title resources that the card header shows.
 */
package com.sydato.android.home.feed.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.android.R;
import com.sydato.persistence.home.Category;

import java.util.List;

public class CategoriesItem extends HomeFeedItem {

    @SerializedName("categories")
    List<Category> categories;

    @SerializedName("has_more_results")
    boolean hasMoreResults;

    @SerializedName("detail_url")
    String detailUrl;


    @Override
    public String getCardType() {
        return "categories";
    }


    public List<Category> getCategories() {
        return categories;
    }

    public boolean hasMoreResults() {
        return hasMoreResults;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_categories_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.CATEGORIES;
    }

}
