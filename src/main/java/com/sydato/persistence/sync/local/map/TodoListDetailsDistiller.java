/*
 * Gives MapDataStore the details row of each to-do list resource as a one-element list.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.persistence.sync.local.TodoListResource;
import com.sydato.persistence.TodoListDetails;

import java.util.Collections;
import java.util.List;

/**
 * The details row of a synced to-do list.
 */
public class TodoListDetailsDistiller implements Distiller<TodoListResource, TodoListDetails> {
    @Override
    public List<TodoListDetails> distill(TodoListResource resource) {
        // Missing details give a list holding null, which MapDataStore drops.
        return Collections.singletonList(resource.getDetails());
    }
}
