/*
 * Wraps an empty-state component shown when no attendees are listed, and turns a tap on its button
 * into a PublicVisibilityEvent on the default EventBus, leaving any subscriber to that event to
 * act on it.
 */
package com.sydato.attendees.publicprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sydato.attendees.R;
import com.sydato.attendees.event.PublicVisibilityEvent;
import com.sydato.ui.component.ComponentEmptyState;

import org.greenrobot.eventbus.EventBus;

public class EmptyAttendeesView extends FrameLayout {

    public EmptyAttendeesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup waits for onFinishInflate because the children exist only after inflation;
        // the layout must contain this child, or the next line fails on a null reference.
        ComponentEmptyState emptyAttendeesView = findViewById(R.id.emptyAttendeesView);

        emptyAttendeesView.getButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PublicVisibilityEvent());
            }
        });
    }
}
