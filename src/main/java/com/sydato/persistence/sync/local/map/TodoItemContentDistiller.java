/*
 * Gives MapDataStore the content row of each to-do item resource as a one-element list.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.persistence.sync.local.TodoItemResource;
import com.sydato.persistence.TodoItemContent;

import java.util.Collections;
import java.util.List;

/**
 * The content row of a synced to-do item.
 */
public class TodoItemContentDistiller implements Distiller<TodoItemResource, TodoItemContent> {
    @Override
    public List<TodoItemContent> distill(TodoItemResource resource) {
        // A missing content gives a list holding null, which MapDataStore drops.
        return Collections.singletonList(resource.getContent());
    }
}
