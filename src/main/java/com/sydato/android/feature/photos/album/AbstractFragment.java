/*
 * Base for guide fragments that offer sharing: subclasses supply a Sharer.Shareable, and this
 * class adds a share action to the options menu and hands that shareable to a new Sharer when it
 * is tapped.
 */
package com.sydato.android.feature.photos.album;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.Sharer;
import com.sydato.module_common.fragment.GuideFragment;

/**
 * A guide fragment whose content can be shared: its options menu holds a share item, which hands
 * what getShareable gives to the Sharer.
 */
public abstract class AbstractFragment extends GuideFragment {

    protected abstract Sharer.Shareable getShareable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu would not be called, so the share item
        // would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The check avoids adding a second share item when the menu already holds one with this
        // id.
        if (menu.findItem(R.id.share) == null) {
            menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.SHARE)
                    .setIcon(R.drawable.ic_share_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.share) {
            new Sharer(requireContext()).share(getShareable());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
