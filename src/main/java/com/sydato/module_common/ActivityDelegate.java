/*
 * Fans an activity's lifecycle callbacks out to a list of delegates. The interface names the
 * calls, and Observer gives each one a no-op default so a delegate overrides only what it needs.
 * Observable keeps the registered delegates and forwards each call to them in registration order.
 * Calls that return nothing reach every delegate. For the two boolean calls, delegates registered
 * earlier get the first chance to claim the event.
 */
package com.sydato.module_common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets views and helpers take part in their activity's lifecycle: an ObservableActivity hands each
 * of these calls to the delegates registered with its {@link Observable}. The two calls that
 * return a boolean are consumed by the first delegate that returns true.
 */
public interface ActivityDelegate {
    /**
     * Every delegate sees each result until one returns true, so a delegate should return true
     * only for a request code it started.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onPostCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * A delegate that does nothing and consumes nothing; subclasses override the calls they need.
     */
    class Observer implements ActivityDelegate {
        /** Called from onPostCreate; does nothing here. */
        public void onCreate(Bundle savedInstanceState) {
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // False leaves the result for the next delegate in the list.
            return false;
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            // onPostCreate forwards here, so a subclass that overrides onPostCreate without
            // calling super no longer gets onCreate.
            onCreate(savedInstanceState);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    /**
     * The delegates of one activity, in the order they registered. Each call goes to a copy of
     * the list, so a delegate may unregister itself while it is being called.
     */
    class Observable {
        private final List<ActivityDelegate> delegates = new ArrayList<>();

        public void register(ActivityDelegate delegate) {
            // contains uses equals, so registering the same delegate twice keeps one entry, and
            // that delegate is still called once per event.
            if (!delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }

        public void unregister(ActivityDelegate delegate) {
            // Removing a delegate that is not registered does nothing.
            delegates.remove(delegate);
        }

        private List<ActivityDelegate> snapshot() {
            // The copy is taken at the start of each dispatch. A delegate unregistered during the
            // call is still called if it comes later in the copy. A delegate registered during the
            // call first hears the next event.
            return new ArrayList<>(delegates);
        }

        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            for (ActivityDelegate delegate : snapshot()) {
                // With delegates A then B, where A returns true, B is never asked and the method
                // returns true.
                if (delegate.onActivityResult(requestCode, resultCode, data)) {
                    return true;
                }
            }
            // An empty list, or no delegate claiming the result, gives false.
            return false;
        }

        public boolean onBackPressed() {
            for (ActivityDelegate delegate : snapshot()) {
                if (delegate.onBackPressed()) {
                    return true;
                }
            }
            return false;
        }

        public void onPostCreate(Bundle savedInstanceState) {
            for (ActivityDelegate delegate : snapshot()) {
                // There is no return value here, so every delegate is called whatever the others
                // do.
                delegate.onPostCreate(savedInstanceState);
            }
        }

        public void onStart() {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onStart();
            }
        }

        public void onResume() {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onResume();
            }
        }

        public void onPause() {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onPause();
            }
        }

        public void onStop() {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onStop();
            }
        }

        public void onDestroy() {
            // Delegates are not unregistered here; each must unregister itself if it should not
            // outlive the activity.
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onDestroy();
            }
        }

        public void onLowMemory() {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onLowMemory();
            }
        }

        public void onSaveInstanceState(Bundle outState) {
            for (ActivityDelegate delegate : snapshot()) {
                // All delegates write into the same outState Bundle, so their keys must differ or
                // later writes replace earlier ones.
                delegate.onSaveInstanceState(outState);
            }
        }

        public void onRestoreInstanceState(Bundle savedInstanceState) {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onRestoreInstanceState(savedInstanceState);
            }
        }

        public void onConfigurationChanged(Configuration newConfig) {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onConfigurationChanged(newConfig);
            }
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (ActivityDelegate delegate : snapshot()) {
                delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
