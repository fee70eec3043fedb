package com.sydato.module_common.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sydato.module_common.GuideParams;
import com.sydato.module_common.MenuDelegate;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * A fragment of one module of a guide, opened for the guide of its arguments and, when they have
 * an "id", for one item of the module. Once attached it knows both ids and the menu delegates of
 * its activity.
 */
public abstract class ModuleFragment extends GuideFragment {
    public static final String ID_KEY = "id";

    protected long id;
    protected MenuDelegate.Observable menuObservable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ObservableActivity) {
            menuObservable = ((ObservableActivity) context).menuObservable;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            guideId = arguments.getInt(GuideParams.GUIDE_ID_KEY);
            Object itemId = arguments.get(ID_KEY);
            if (itemId instanceof Number) {
                id = ((Number) itemId).longValue();
            } else if (itemId != null) {
                id = Long.parseLong(itemId.toString());
            }
        }
    }
}
