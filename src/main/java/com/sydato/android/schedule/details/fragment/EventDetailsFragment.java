/*
 * Builds a session's details screen: a header from a DetailsContext above a ViewPager whose pages
 * a FragmentStatePagerAdapter fills with child fragments. newInstance packs the guide (through
 * GuideParams), the session id and the ad hoc flag into the arguments. onCreate reads the flag
 * before onCreateView builds the adapter, which reads the flag to choose its tabs. While the
 * fragment is resumed, PermissionManager reports the GUIDE_VERIFY_ATTENDEE grant. Each change in
 * that grant rebuilds the tab list and notifies the adapter, which adds or removes the tools tab.
 */
package com.sydato.android.schedule.details.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.squareup.picasso.Picasso;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DetailsContext;
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext;
import com.sydato.android.databinding.ActivityEventDetailsBinding;
import com.sydato.models.GBPermission;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.fragment.ModuleFragment;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.GuideBundleFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The details of one session: its image and name above tabs for the session's details, its
 * discussion (guide sessions only) and, for the guide's attendance managers, its attendance tools.
 * The tools tab comes and goes with the user's permission to verify attendees.
 */
@dagger.hilt.android.AndroidEntryPoint(ModuleFragment.class)
public class EventDetailsFragment extends Hilt_EventDetailsFragment implements PermissionManager.PermissionListener {
    /**
     * The argument key for isAdHoc, read back in onCreate.
     */
    private static final String KEY_IS_ADHOC = "isAdHoc";

    private ActivityEventDetailsBinding binding;
    private TabsAdapter tabsAdapter;
    /**
     * When set, getTabs leaves out the discussion and tools tabs.
     */
    private boolean isAdHoc;
    /**
     * True only when a session's context says registration is required; it is handed to the
     * details tab.
     */
    private boolean isLimited;
    /**
     * The last grant PermissionManager reported; it starts false, so the tools tab shows only
     * after a grant arrives.
     */
    private boolean canVerifyAttendees;

    public static EventDetailsFragment newInstance(long guideId, long eventId, boolean isAdHoc) {
        EventDetailsFragment fragment = new EventDetailsFragment();
        Intent intent = new Intent();
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(ID_KEY, eventId);
        intent.putExtra(KEY_IS_ADHOC, isAdHoc);
        // The Intent serves only to reuse GuideParams.setAsExtras; its extras bundle becomes the
        // arguments.
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAdHoc = requireArguments().getBoolean(KEY_IS_ADHOC, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityEventDetailsBinding.inflate(inflater, container, false);
        binding.loadingOverlay.hide();

        binding.eventToolbar.setNavigationIcon(R.drawable.ic_cancel_24);
        binding.eventToolbar.setNavigationOnClickListener(v -> requireActivity().finish());

        DetailsContext detailsContext = SessionDetailsFragment.getDetailsContext(requireContext(), 1, guideId, id, false);
        // Only a SessionDetailsContext carries a session, so any other context leaves isLimited
        // false.
        if (detailsContext instanceof SessionDetailsContext) {
            // Boolean.TRUE.equals treats a null registrationRequired as false.
            isLimited = Boolean.TRUE.equals(((SessionDetailsContext) detailsContext).session.getRegistrationRequired());
        }
        binding.eventName.setText(detailsContext.getTitle());
        showImage(detailsContext);

        tabsAdapter = new TabsAdapter();
        binding.eventViewPager.setAdapter(tabsAdapter);
        binding.eventTabLayout.setupWithViewPager(binding.eventViewPager);
        return binding.getRoot();
    }

    private void showImage(DetailsContext detailsContext) {
        String image = detailsContext.getImage();
        // A missing image name, no scaled file, or a file not on disk all hide the image
        // container.
        File file = image == null || image.isEmpty() ? null
                : GuideBundleFactory.get(detailsContext.guide.getProductIdentifier(), requireContext()).makeScaledBitmapFile(image);
        if (file == null || !file.exists()) {
            binding.eventImageContainer.setVisibility(View.GONE);
        } else {
            Picasso.with(requireContext()).load(file).into(binding.eventImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a guide there is no product identifier to listen on, so the tools tab never
        // appears.
        if (getGuide() != null) {
            // Tells this fragment at once whether the user may verify attendees, and later of changes.
            PermissionManager.getInstance().addPermissionListener(this, getGuide().getProductIdentifier(),
                    GBPermission.GUIDE_VERIFY_ATTENDEE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the add in onResume, so the listener is registered only while the
        // fragment is resumed.
        PermissionManager.getInstance().removePermissionListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view; tabsAdapter is kept.
        binding = null;
    }

    @Override
    public void onPermissionChanged(@NonNull GBPermission gbPermission, boolean granted) {
        // Comparing with the last value keeps repeated reports of the same grant from refreshing
        // the pager.
        if (gbPermission == GBPermission.GUIDE_VERIFY_ATTENDEE && granted != canVerifyAttendees) {
            canVerifyAttendees = granted;
            // The adapter exists only after onCreateView.
            if (tabsAdapter != null) {
                tabsAdapter.notifyDataSetChanged();
            }
        }
    }

    private enum Tab {
        DETAILS(R.string.DETAILS),
        DISCUSSION(R.string.DISCUSSION),
        TOOLS(R.string.SESSION_TOOLS);

        private final int titleId;

        Tab(int titleId) {
            this.titleId = titleId;
        }
    }

    /**
     * Details always; the discussion of a session of the guide and, when the user may verify
     * attendees, its tools (an ad hoc meeting has neither).
     */
    private List<Tab> getTabs() {
        // For example, a guide session with the grant gives DETAILS, DISCUSSION, TOOLS (3 pages);
        // without the grant it gives 2, and an ad hoc meeting gives 1.
        List<Tab> tabs = new ArrayList<>();
        tabs.add(Tab.DETAILS);
        if (!isAdHoc) {
            tabs.add(Tab.DISCUSSION);
            if (canVerifyAttendees) {
                tabs.add(Tab.TOOLS);
            }
        }
        return tabs;
    }

    private class TabsAdapter extends FragmentStatePagerAdapter {
        /**
         * This snapshot changes only in notifyDataSetChanged, so getCount, getItem and
         * getPageTitle agree between refreshes.
         */
        private List<Tab> tabs = getTabs();

        TabsAdapter() {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is
            // resumed; the others stay started.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions index the snapshot; DETAILS, the only tab not matched below, gets the
            // details fragment.
            switch (tabs.get(position)) {
                case DISCUSSION:
                    return SessionDiscussionFragment.newInstance(id, guideId);
                case TOOLS:
                    return SessionToolsFragment.newInstance(guideId, id);
                default:
                    return SessionDetailsFragment.newInstance(guideId, id, isLimited, isAdHoc, false);
            }
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabs.get(position).titleId);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The tabs change only at the end (the tools tab), so a page still present keeps its
            // place; a tools page no longer listed is removed.
            if (object instanceof SessionToolsFragment && !tabs.contains(Tab.TOOLS)) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public void notifyDataSetChanged() {
            // The list must be rebuilt before super.notifyDataSetChanged, which asks getCount and
            // getItemPosition again; the other order would report the old tabs.
            tabs = getTabs();
            super.notifyDataSetChanged();
        }
    }
}
