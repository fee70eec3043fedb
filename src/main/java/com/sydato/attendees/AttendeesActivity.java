package com.sydato.attendees;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.android.app.activity.guide.container.viewmodels.ContainerViewModel;

/**
 * A guide's attendee list on its own screen, opened from the guide's attendees link
 * (gb://guide/{id}/attendees) outside the guide's shell: the attendees fragment, given the link's
 * guide, which becomes the current guide as in the shell (its profiles open only there).
 */
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.SingleFragmentModuleActivity.class)
public class AttendeesActivity extends Hilt_AttendeesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getGuide() != null) {
            new ViewModelProvider(this).get(ContainerViewModel.class).setGuide(getGuide());
        }
    }

    @Override
    protected Fragment makeFragment() {
        AttendeesFragment fragment = new AttendeesFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
