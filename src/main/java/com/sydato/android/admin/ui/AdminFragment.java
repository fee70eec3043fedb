/*
 * Hosts the admin screen and keeps publish status fresh while it is visible. A
 * PublishStatusUpdater created in onCreate is asked to update on every resume and has its pending
 * work cancelled on every pause.
 */
package com.sydato.android.admin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.PublishStatusUpdater;
import com.sydato.module_common.fragment.GuideFragment;

public class AdminFragment extends GuideFragment {
    private PublishStatusUpdater updater;
    private AdminView adminView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updater = new PublishStatusUpdater(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_admin, container, false);
        adminView = view.findViewById(R.id.adminView);
        adminView.trackAdminView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with update() in onResume, so pending status work is cancelled each time the
        // fragment leaves the foreground.
        updater.cancelPending();
    }

    @Override
    public void onResume() {
        super.onResume();
        updater.update();
        adminView.trackAdminView();
    }
}
