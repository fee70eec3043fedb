/*
 * Wraps one to-do item row together with its content and rank rows so the three sync as one value;
 * makeList makes one wrapper per row, in the same order.
 */
package com.sydato.persistence.sync.local;

import com.sydato.persistence.TodoItem;
import com.sydato.persistence.TodoItemContent;
import com.sydato.persistence.TodoItemRank;

import java.util.ArrayList;
import java.util.List;

/**
 * A to-do item as it syncs: the item row with its content and rank.
 */
public class TodoItemResource {
    private TodoItem item;
    private TodoItemContent content;
    private TodoItemRank rank;

    /**
     * Leaves item, content and rank all null.
     */
    public TodoItemResource() {
    }

    /**
     * Content and rank are read from the item once, here; the getters return these stored
     * references and do not look them up again.
     */
    public TodoItemResource(TodoItem item) {
        this.item = item;
        this.content = item.getTodoItemContent();
        this.rank = item.getTodoItemRank();
    }

    public static List<TodoItemResource> makeList(List<TodoItem> items) {
        List<TodoItemResource> resources = new ArrayList<>();
        for (TodoItem item : items) {
            resources.add(new TodoItemResource(item));
        }
        return resources;
    }

    public TodoItem getItem() {
        return item;
    }

    public TodoItemContent getContent() {
        return content;
    }

    public TodoItemRank getRank() {
        return rank;
    }
}
