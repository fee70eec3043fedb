package com.sydato.android.model;

/**
 * Something the user can pick from a list of actions, shown by its name.
 */
public class Action {
    private final String name;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
