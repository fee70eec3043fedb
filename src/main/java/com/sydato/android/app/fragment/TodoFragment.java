package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sydato.android.databinding.FragmentTodoBinding;
import com.sydato.android.view.TodoFragmentView;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.TodoItem;
import com.sydato.persistence.TodoItemRank;
import com.sydato.persistence.TodoItemWrapper;
import com.sydato.persistence.TodoList;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.sync.messaging.MessageListener;
import com.sydato.sync.messaging.MessageManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The to-do list of the guide named by the "guideId" argument (its list id): its active items in
 * rank order, read again whenever an item, its content or its rank changes while the screen is
 * shown. With no items the empty state's button leads back to the guide, where places are added.
 */
public class TodoFragment extends Fragment implements TodoFragmentView.AddTodoButtonListener, MessageListener {
    /**
     * Registered in onResume and unregistered in onPause as one set; a name added here is handled
     * in both places.
     */
    private static final String[] MESSAGES = {"ITEM", "CONTENT", "RANK"};

    private TodoFragmentView fragmentView;
    /**
     * Built anew on each resume, and onPause must unregister from this same instance.
     */
    private MessageManager messageManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTodoBinding binding = FragmentTodoBinding.inflate(inflater, container, false);
        fragmentView = new TodoFragmentView(binding.getRoot(), this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading before listening shows any change made while the screen was paused.
        loadItems();
        messageManager = new BroadcastMessageManager(requireContext());
        for (String message : MESSAGES) {
            messageManager.registerListener(message, this);
        }
    }

    @Override
    public void onPause() {
        for (String message : MESSAGES) {
            messageManager.unregisterListener(message, this);
        }
        super.onPause();
    }

    @Override
    public void onMessage() {
        loadItems();
    }

    private void loadItems() {
        // No arguments or no id gives an empty list, and the view shows its empty state.
        String listId = getArguments() != null ? getArguments().getString("guideId") : null;
        TodoList list = listId != null
                ? new GuidebookDatabase(requireContext()).newAppSession().getTodoListDao().load(listId) : null;
        List<TodoItemWrapper> items = new ArrayList<>();
        if (list != null) {
            // Sorting a copy leaves the order of the list the entity returned as it was.
            List<TodoItem> active = new ArrayList<>(list.getActiveTodoItemList());
            // List.sort is stable, so items of equal rank keep their order in the list.
            active.sort(Comparator.comparingInt(TodoFragment::rank));
            for (TodoItem item : active) {
                items.add(new TodoItemWrapper(requireContext(), BaseSessionState.getInstance(), item));
            }
        }
        fragmentView.updateItems(items);
    }

    /**
     * Unranked items sort last: ranks 2, none and 1 come out as 1, 2, then the unranked item.
     */
    private static int rank(TodoItem item) {
        TodoItemRank rank = item.getTodoItemRank();
        return rank != null && rank.getRank() != null ? rank.getRank() : Integer.MAX_VALUE;
    }

    @Override
    public void onAddNewButtonClick() {
        // Finishing this screen goes back to the screen beneath it.
        requireActivity().finish();
    }
}
