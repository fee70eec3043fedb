package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.persistence.GuideBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled group of a details page's links, parsed from the item's links JSON: an array of
 * categories, each with an optional "title" and its "links" (see Link.parse). The links are kept in
 * rank order, each knowing its place in the group.
 */
public class LinkCategory {
    private String title;
    private final List<Link> links = new ArrayList<>();

    public static List<LinkCategory> parseList(JSONArray json, GuideBundle bundle, Context context) throws JSONException {
        List<LinkCategory> categories = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            categories.add(parse(json.getJSONObject(i), bundle, context));
        }
        return categories;
    }

    public static LinkCategory parse(JSONObject json, GuideBundle bundle, Context context) throws JSONException {
        LinkCategory category = new LinkCategory();
        category.title = json.optString("title", null);
        JSONArray linksJson = json.optJSONArray("links");
        if (linksJson != null) {
            for (int i = 0; i < linksJson.length(); i++) {
                category.links.add(Link.parse(linksJson.getJSONObject(i), bundle, context));
            }
        }
        Collections.sort(category.links);
        for (int i = 0; i < category.links.size(); i++) {
            category.links.get(i).setPosition(i, category.links.size());
        }
        return category;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public List<Link> getLinks() {
        return links;
    }
}
