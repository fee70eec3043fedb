package com.sydato.ui.theme;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * A context whose layout inflater creates the plain views a layout names, without the app theme's
 * inflater factory of the activity it wraps.
 */
public class UnthemedContextWrapper extends ContextWrapper {
    private LayoutInflater inflater;

    public UnthemedContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // The application's inflater carries no activity factory.
                inflater = LayoutInflater.from(getApplicationContext()).cloneInContext(this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
