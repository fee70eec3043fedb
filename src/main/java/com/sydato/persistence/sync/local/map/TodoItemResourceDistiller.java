/*
 * Gives MapDataStore the item resources of each to-do list, so a nested MapDataStore can split
 * them further.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.persistence.sync.local.TodoItemResource;
import com.sydato.persistence.sync.local.TodoListResource;

import java.util.Collections;
import java.util.List;

/**
 * The items of a synced to-do list.
 */
public class TodoItemResourceDistiller implements Distiller<TodoListResource, TodoItemResource> {
    @Override
    public List<TodoItemResource> distill(TodoListResource resource) {
        // A list with no items gives an empty list rather than null; otherwise the list's own item
        // list is returned, not a copy.
        return resource.getItems() != null ? resource.getItems() : Collections.<TodoItemResource>emptyList();
    }
}
