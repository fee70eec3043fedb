/*
 * Shows a one-button tutorial modal about listening on a tour. getViewId and getFragmentTag give
 * ModalFragment its layout and tag, and bindView makes the primary action button dismiss the
 * modal.
 */
package com.sydato.android.app.activity.tour;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.sydato.android.R;
import com.sydato.android.view.ModalFragment;

public class TourListenTutorialDialogFragment extends ModalFragment {

    private static final String FRAGMENT_TAG = "FRAGMENT_TOUR_LISTEN_TUTORIAL_DIALOG";

    public static TourListenTutorialDialogFragment newInstance() {
        TourListenTutorialDialogFragment fragment = new TourListenTutorialDialogFragment();
        // An empty arguments bundle is attached, though nothing is stored in it.
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    public int getViewId() {
        return R.layout.view_tour_listen_tutorial_dialog;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void bindView(View view) {

        AppCompatButton continueButton = view.findViewById(R.id.primaryAction);
        continueButton.setOnClickListener(theView -> {
            this.dismiss();
        });
    }
}
