package com.sydato.android.model;

/**
 * A schedule row's section: the text its sticky header shows and the id that groups the rows under
 * it (rows of one section share the id; sections sort by it).
 */
public class Header {
    public final String text;
    public final long id;

    public Header(String text, long id) {
        this.text = text;
        this.id = id;
    }
}
