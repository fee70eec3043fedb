package com.sydato.android.view;

import android.view.View;
import android.widget.ListView;

import com.sydato.android.R;
import com.sydato.android.view.adapter.TodoAdapter;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.ui.component.ComponentEmptyState;

import java.util.ArrayList;
import java.util.List;

public class TodoFragmentView {
    private ListView listView;
    private View addNewButton;
    private TodoAdapter adapter;
    private AddTodoButtonListener listener;
    private View.OnClickListener addNewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener passed to the constructor may be null, so clicks are ignored then.
            if (listener != null)
                listener.onAddNewButtonClick();
        }
    };

    public TodoFragmentView(View view, AddTodoButtonListener listener) {
        listView = (ListView) view.findViewById(R.id.listView);

        ComponentEmptyState noTasksContainer = (ComponentEmptyState) view.findViewById(R.id.noTasksContainer);
        // While the adapter has no rows the list shows the empty-state container instead.
        listView.setEmptyView(noTasksContainer);

        this.listener = listener;

        addNewButton = noTasksContainer.getButton();
        addNewButton.setOnClickListener(addNewListener);

        // Starts empty; rows arrive only through updateItems.
        adapter = new TodoAdapter(new ArrayList<TodoItemWrapper>(), view.getContext());
        listView.setAdapter(adapter);

    }

    /**
     * Removes todo items marked as completed from the list
     */
    public void clearCompleted() {
        adapter.clearCompleted();
    }

    /**
     * Checks if there is items in list
     * @return Returns true if it's not empty, else returns false
     */
    public boolean hasItems() {
        // False before the adapter exists as well as when it has no rows.
        return adapter != null && adapter.getCount() > 0;
    }

    /**
     * Updates list with items
     * @param items Items to display in list
     */
    public void updateItems(List<TodoItemWrapper> items) {
        adapter.refresh(items);
        // Refreshing the data alone does not redraw the list; the notify call is what makes the
        // rows update.
        adapter.notifyDataSetChanged();
    }

    public interface AddTodoButtonListener {
        void onAddNewButtonClick();
    }

}
