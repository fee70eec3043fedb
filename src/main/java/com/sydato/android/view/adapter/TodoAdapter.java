package com.sydato.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydato.android.R;
import com.sydato.android.view.TodoListItemView;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.util.router.UriLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a to-do list. A tap on a row's check mark toggles the task done or not (and stores
 * it); a tap on a row with an attachment opens the attachment.
 */
public class TodoAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<TodoItemWrapper> items;

    public TodoAdapter(List<TodoItemWrapper> items, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>(items);
    }

    /**
     * Replaces the rows; the caller notifies the list.
     */
    public void refresh(List<TodoItemWrapper> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Drops the rows of done tasks.
     */
    public void clearCompleted() {
        Iterator<TodoItemWrapper> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isCompleted()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TodoItemWrapper getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TodoListItemView row = (TodoListItemView) convertView;
        if (row == null) {
            row = (TodoListItemView) inflater.inflate(R.layout.todorow, parent, false);
        }
        TodoItemWrapper item = getItem(position);
        row.bindObject(item);
        row.setLastItem(position == items.size() - 1);
        row.setTaskClickListener(new TaskClickListener(row, item));
        return row;
    }

    /**
     * Clicks on one row: its check mark overlay toggles the task, the row itself opens the
     * task's attachment.
     */
    public class TaskClickListener implements View.OnClickListener {
        private final TodoListItemView row;
        private final TodoItemWrapper item;

        private TaskClickListener(TodoListItemView row, TodoItemWrapper item) {
            this.row = row;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (v == row) {
                UriLauncher.launch(item.getAttachmentUrl(), context);
            } else {
                row.setChecked(!item.isCompleted(), true);
            }
        }
    }
}
