package com.sydato.persistence.sync.local;

import com.sydato.persistence.TodoList;
import com.sydato.persistence.TodoListDetails;

import java.util.List;

/**
 * A to-do list as it syncs: the list row, its details and its items, in one piece.
 */
public class TodoListResource {
    private TodoList list;
    private TodoListDetails details;
    private List<TodoItemResource> items;

    public TodoList getList() {
        return list;
    }

    public void setList(TodoList list) {
        this.list = list;
    }

    public TodoListDetails getDetails() {
        return details;
    }

    public void setDetails(TodoListDetails details) {
        this.details = details;
    }

    public List<TodoItemResource> getItems() {
        return items;
    }

    public void setItems(List<TodoItemResource> items) {
        this.items = items;
    }
}
