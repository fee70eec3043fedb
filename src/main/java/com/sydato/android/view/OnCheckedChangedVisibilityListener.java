/*
 * A Builder gathers two view lists and hands them to the listener, which on each change makes one
 * list VISIBLE and the other GONE.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one set of views while a switch is on and another while it is off. Built with Builder;
 * notifyInitialState applies the switch's current state as soon as the listener is built.
 */
public class OnCheckedChangedVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final List<View> showWhenTrue;
    private final List<View> showWhenFalse;

    /**
     * Takes the builder's lists without copying them, so views added to the builder after build
     * still get toggled.
     */
    private OnCheckedChangedVisibilityListener(List<View> showWhenTrue, List<View> showWhenFalse) {
        this.showWhenTrue = showWhenTrue;
        this.showWhenFalse = showWhenFalse;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (View view : showWhenTrue) {
            // GONE, not INVISIBLE, so hidden views give up their space in the layout.
            view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        for (View view : showWhenFalse) {
            view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }
    }

    public static class Builder {
        private final List<View> showWhenTrue = new ArrayList<>();
        private final List<View> showWhenFalse = new ArrayList<>();
        private CompoundButton initialStateSource;

        public Builder showWhenTrue(View view) {
            showWhenTrue.add(view);
            return this;
        }

        public Builder showWhenFalse(View view) {
            showWhenFalse.add(view);
            return this;
        }

        /**
         * The button is only read for isChecked during build and is not given this listener, so
         * the caller still has to call setOnCheckedChangeListener.
         */
        public Builder notifyInitialState(CompoundButton button) {
            this.initialStateSource = button;
            return this;
        }

        public OnCheckedChangedVisibilityListener build() {
            OnCheckedChangedVisibilityListener listener = new OnCheckedChangedVisibilityListener(showWhenTrue, showWhenFalse);
            if (initialStateSource != null) {
                // With no source set, the views keep whatever visibility they had until the first
                // change.
                listener.onCheckedChanged(initialStateSource, initialStateSource.isChecked());
            }
            return listener;
        }
    }
}
