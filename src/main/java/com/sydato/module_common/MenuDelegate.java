package com.sydato.module_common;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a view or helper add to its activity's options and context menus and handle their items;
 * an ObservableActivity hands its menu calls to the delegates registered with its
 * {@link Observable}.
 */
public abstract class MenuDelegate {
    public abstract void onCreateOptionsMenu(Menu menu);

    /**
     * Returns true when the delegate handled the item, which then goes to no other delegate.
     */
    public abstract boolean onOptionsItemSelected(MenuItem item);

    public abstract void onCreateContextMenu(ContextMenu menu);

    public abstract void onContextItemSelected(MenuItem item);

    /**
     * The menu delegates of one activity, in the order they registered.
     */
    public static class Observable {
        private final List<MenuDelegate> delegates = new ArrayList<>();

        public void register(MenuDelegate delegate) {
            if (!delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }

        public void unregister(MenuDelegate delegate) {
            delegates.remove(delegate);
        }

        public void onCreateOptionsMenu(Menu menu) {
            for (MenuDelegate delegate : new ArrayList<>(delegates)) {
                delegate.onCreateOptionsMenu(menu);
            }
        }

        public boolean onOptionsItemSelected(MenuItem item) {
            for (MenuDelegate delegate : new ArrayList<>(delegates)) {
                if (delegate.onOptionsItemSelected(item)) {
                    return true;
                }
            }
            return false;
        }

        public void onCreateContextMenu(ContextMenu menu) {
            for (MenuDelegate delegate : new ArrayList<>(delegates)) {
                delegate.onCreateContextMenu(menu);
            }
        }

        public void onContextItemSelected(MenuItem item) {
            for (MenuDelegate delegate : new ArrayList<>(delegates)) {
                delegate.onContextItemSelected(item);
            }
        }
    }
}
