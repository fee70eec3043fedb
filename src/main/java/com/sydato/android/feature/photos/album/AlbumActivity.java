package com.sydato.android.feature.photos.album;

import androidx.fragment.app.Fragment;

/**
 * A guide album on its own screen, opened from the album's link (gb://guide/{id}/album?id=...):
 * the album fragment, given the link's parameters.
 */
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.SingleFragmentModuleActivity.class)
public class AlbumActivity extends Hilt_AlbumActivity {

    @Override
    protected Fragment makeFragment() {
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
