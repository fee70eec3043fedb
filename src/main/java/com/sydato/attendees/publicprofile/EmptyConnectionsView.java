/*
 * Wraps an empty-state component shown when there are no connections; after inflation it finds
 * that component and makes its button post an AddConnectionsEvent on the default EventBus for a
 * subscriber to handle.
 */
package com.sydato.attendees.publicprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.attendees.R;
import com.sydato.attendees.event.AddConnectionsEvent;
import com.sydato.ui.component.ComponentEmptyState;

import org.greenrobot.eventbus.EventBus;

public class EmptyConnectionsView extends FrameLayout {

    public EmptyConnectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ComponentEmptyState emptyConnectionsView = findViewById(R.id.emptyConnectionsView);

        // Each tap posts a new event object that carries no data.
        emptyConnectionsView.getButton().setOnClickListener(v -> EventBus.getDefault().post(new AddConnectionsEvent()));
    }
}
