/*
 * Holds one key/value row of the guidebook_options table with a Long id as primary key.
 * GuideOptionDao fills it from cursor rows and reads it when binding statements.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_options".
 */
public class GuideOption {

    private Long id;
    private String key;
    private String value;

    public GuideOption() {
    }

    public GuideOption(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches columns 0 to 2. key and value are both Strings, so swapping them
     * still compiles.
     */
    public GuideOption(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
