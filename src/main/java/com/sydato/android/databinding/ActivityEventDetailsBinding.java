/*
 * Wraps the event-details screen: a root FrameLayout holding a coordinator layout, an app bar with
 * a collapsing toolbar, an event image and name, a tab layout with a keyline, a view pager and a
 * loading overlay. The inflate overloads build the view tree and hand it to bind. bind resolves
 * each child by id, in a fixed order, and constructs the binding only if all of them exist. The
 * tab keyline is found as a plain View and then wrapped in its own KeylineFullBinding, so callers
 * reach its views through that nested object. A missing child stops the lookups at that point and
 * raises a NullPointerException naming its resource.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.ComponentViewPager;
import com.sydato.ui.databinding.KeylineFullBinding;

/**
 * A view binding for the `activity_event_details` layout.
 */
public final class ActivityEventDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as eventDetailsRootLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout eventAppBar;

    @NonNull
    public final CollapsingToolbarLayout eventDetailsCollapsingToolbar;

    @NonNull
    public final CoordinatorLayout eventDetailsCoordinatorLayout;

    /**
     * Filled by casting the root, not by an id lookup, so it always refers to the root
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout eventDetailsRootLayout;

    @NonNull
    public final ImageView eventImage;

    @NonNull
    public final LinearLayout eventImageAndTitleToolbarContainer;

    @NonNull
    public final FrameLayout eventImageContainer;

    @NonNull
    public final TextView eventName;

    @NonNull
    public final TabLayout eventTabLayout;

    /**
     * A nested binding rather than a View: bind finds the keyline's view by id and wraps it with
     * KeylineFullBinding.bind.
     */
    @NonNull
    public final KeylineFullBinding eventTabLayoutKeyline;

    @NonNull
    public final Toolbar eventToolbar;

    @NonNull
    public final ComponentViewPager eventViewPager;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlay;

    /**
     * Private; bind is the only caller, and it passes fourteen references only after every lookup
     * has succeeded.
     */
    private ActivityEventDetailsBinding(@NonNull FrameLayout rootView,
                                        @NonNull AppBarLayout eventAppBar,
                                        @NonNull CollapsingToolbarLayout eventDetailsCollapsingToolbar,
                                        @NonNull CoordinatorLayout eventDetailsCoordinatorLayout,
                                        @NonNull FrameLayout eventDetailsRootLayout,
                                        @NonNull ImageView eventImage,
                                        @NonNull LinearLayout eventImageAndTitleToolbarContainer,
                                        @NonNull FrameLayout eventImageContainer,
                                        @NonNull TextView eventName,
                                        @NonNull TabLayout eventTabLayout,
                                        @NonNull KeylineFullBinding eventTabLayoutKeyline,
                                        @NonNull Toolbar eventToolbar,
                                        @NonNull ComponentViewPager eventViewPager,
                                        @NonNull ComponentProgressIndeterminateOverlay loadingOverlay) {
        this.rootView = rootView;
        this.eventAppBar = eventAppBar;
        this.eventDetailsCollapsingToolbar = eventDetailsCollapsingToolbar;
        this.eventDetailsCoordinatorLayout = eventDetailsCoordinatorLayout;
        this.eventDetailsRootLayout = eventDetailsRootLayout;
        this.eventImage = eventImage;
        this.eventImageAndTitleToolbarContainer = eventImageAndTitleToolbarContainer;
        this.eventImageContainer = eventImageContainer;
        this.eventName = eventName;
        this.eventTabLayout = eventTabLayout;
        this.eventTabLayoutKeyline = eventTabLayoutKeyline;
        this.eventToolbar = eventToolbar;
        this.eventViewPager = eventViewPager;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached; the root's layout_* attributes
        // then have no parent to produce LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater never attaches the root itself. When
        // attachToParent is true, addView attaches it instead, and parent must not be null.
        View root = inflater.inflate(R.layout.activity_event_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this labeled block to the throw below. The return at the
        // end of the block is reached only when all eleven lookups succeed.
        missingId: {
            // Assigning id before each lookup means that, after a break, id still names the view
            // that failed. For example, if eventImage is missing, eventAppBar, the collapsing
            // toolbar and the coordinator layout were found and id is R.id.eventImage.
            id = R.id.eventAppBar;
            AppBarLayout eventAppBar = ViewBindings.findChildViewById(rootView, id);
            if (eventAppBar == null) {
                break missingId;
            }

            id = R.id.eventDetailsCollapsingToolbar;
            CollapsingToolbarLayout eventDetailsCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (eventDetailsCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.eventDetailsCoordinatorLayout;
            CoordinatorLayout eventDetailsCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventDetailsCoordinatorLayout == null) {
                break missingId;
            }

            // findChildViewById does not check the root itself, so the root's own slot is filled
            // by a cast.
            FrameLayout eventDetailsRootLayout = (FrameLayout) rootView;

            id = R.id.eventImage;
            ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }

            id = R.id.eventImageAndTitleToolbarContainer;
            LinearLayout eventImageAndTitleToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventImageAndTitleToolbarContainer == null) {
                break missingId;
            }

            id = R.id.eventImageContainer;
            FrameLayout eventImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventImageContainer == null) {
                break missingId;
            }

            id = R.id.eventName;
            TextView eventName = ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            id = R.id.eventTabLayout;
            TabLayout eventTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventTabLayout == null) {
                break missingId;
            }

            id = R.id.eventTabLayoutKeyline;
            // Looked up as a plain View because the field holds a binding, not a widget.
            View viewEventTabLayoutKeyline = ViewBindings.findChildViewById(rootView, id);
            if (viewEventTabLayoutKeyline == null) {
                break missingId;
            }
            // Runs only after the null check above, so KeylineFullBinding.bind never receives a
            // null view.
            KeylineFullBinding eventTabLayoutKeyline = KeylineFullBinding.bind(viewEventTabLayoutKeyline);

            id = R.id.eventToolbar;
            Toolbar eventToolbar = ViewBindings.findChildViewById(rootView, id);
            if (eventToolbar == null) {
                break missingId;
            }

            id = R.id.eventViewPager;
            ComponentViewPager eventViewPager = ViewBindings.findChildViewById(rootView, id);
            if (eventViewPager == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            // The root appears twice: once as rootView and once as eventDetailsRootLayout.
            return new ActivityEventDetailsBinding((FrameLayout) rootView, eventAppBar, eventDetailsCollapsingToolbar,
                    eventDetailsCoordinatorLayout, eventDetailsRootLayout, eventImage,
                    eventImageAndTitleToolbarContainer, eventImageContainer, eventName, eventTabLayout,
                    eventTabLayoutKeyline, eventToolbar, eventViewPager, loadingOverlay);
        }
        // Turns the saved id into its full resource name, such as a package:id/eventViewPager
        // string, so the exception states which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
