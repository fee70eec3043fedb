/*
 * Gives MapDataStore the list row of each to-do list resource as a one-element list.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.persistence.sync.local.TodoListResource;
import com.sydato.persistence.TodoList;

import java.util.Collections;
import java.util.List;

/**
 * The list row of a synced to-do list.
 */
public class TodoListDistiller implements Distiller<TodoListResource, TodoList> {
    @Override
    public List<TodoList> distill(TodoListResource resource) {
        // A null list row gives a list holding null, which MapDataStore drops.
        return Collections.singletonList(resource.getList());
    }
}
