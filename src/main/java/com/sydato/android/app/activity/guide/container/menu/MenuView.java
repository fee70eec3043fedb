/*
 * Shows a guide's hierarchical menu as one child view for the current folder and swaps that child
 * when the user navigates. The current folder id lives in the guide's MenuItemsPersistence.
 * enterFolder and upToFolder write it, build a new folder view and slide it in while the old one
 * slides out. The old view is removed when its animation ends. Every built folder view replaces
 * the menuItemsView field, so refresh calls go to the most recently built list. While the view is
 * attached, a sticky user-updated event rebuilds or refreshes the current folder.
 */
package com.sydato.android.app.activity.guide.container.menu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MenuView extends FrameLayout {
    private MenuItemsPersistence menuItemsPersistence;
    /**
     * Set by the host and possibly null. Clicks from whichever MenuItemsView is current reach it
     * through internalItemListener.
     */
    private MenuItemsView.ItemListener itemListener;
    private LayoutInflater inflater;
    /**
     * Points at the list inside the most recently built folder view; getFolderView reassigns it on
     * every call, even while that view is still animating in.
     */
    private MenuItemsView menuItemsView;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Builds the view for the folder currently stored in persistence, so the first screen
        // matches the stored navigation state.
        setInitialView();
    }

    private void setInitialView() {
        addView(getCurrentView());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Layout editor previews skip event bus registration.
        if (isInEditMode())
            return;

        // Registering delivers the last posted sticky CurrentUserUpdatedEvent at once, so the
        // folder is refreshed on every attach. Unregistering in onDetachedFromWindow keeps the bus
        // from holding a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final CurrentUserUpdatedEvent event) {
        // Delivered on the main thread, so views can be changed directly.
        refreshFolder();
    }

    public void setItemListener(MenuItemsView.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void refreshItems() {
        if (menuItemsView != null)
            menuItemsView.refresh();
    }

    public void refreshFolder() {
        // 0 stands for the root when no current folder is stored.
        long folderId = getCurrentFolderId();

        // Relies on menuItemsView having been set by setInitialView. For the same folder only the
        // list contents reload, with no view swap.
        if (menuItemsView.getFolderId() == folderId) {
            refreshItems();
            return;
        }

        // A different folder, for example one changed in persistence elsewhere, replaces child 0
        // without animation.
        View newView = getFolderView(folderId);
        View oldView = getChildAt(0);

        if (oldView != null)
            removeView(oldView);

        addView(newView);
    }

    private long getCurrentFolderId() {
        GuideMenuItem guideMenuItem = menuItemsPersistence.getCurrentFolder();
        // Maps a missing current folder to 0, the id getFolderView treats as the root layout.
        return guideMenuItem == null ? 0 : guideMenuItem.getId();
    }

    public void enterFolder(final long folderId) {
        // Persisted before building, so getCurrentFolderId and refreshFolder see the new folder
        // from now on.
        menuItemsPersistence.setCurrentFolder(folderId);

        View newView = getFolderView(folderId);
        View oldView = getChildAt(0);

        // Entering slides the old view out to the left and the new one in from the right. Both run
        // together, and the old view stays a child until its animation ends.
        animateOut(oldView, true);
        animateIn(newView, true);
    }

    private void upToFolder(final long folderId) {
        menuItemsPersistence.setCurrentFolder(folderId);

        View newView = getFolderView(folderId);
        View oldView = getChildAt(0);

        // Going up reverses the directions: the parent slides in from the left and the old view
        // leaves to the right.
        animateIn(newView, false);
        animateOut(oldView, false);
    }

    private void animateOut(final View oldView, boolean slideLeft) {
        // Moves from 0 to one full measured width. With a width of 720 the old view ends at -720
        // when sliding left or 720 when sliding right, off screen before OutListener removes it.
        ObjectAnimator translation = ObjectAnimator.ofFloat(oldView, "translationX", 0, getMeasuredWidth() * (slideLeft ? -1 : 1));
        translation.addListener(new OutListener(oldView));
        translation.start();
    }

    private void animateIn(final View newView, boolean slideFromLeft) {
        // Added above the old view and starting one width away, for example at 720 when coming
        // from the right, then animated to 0.
        addView(newView);
        ObjectAnimator.ofFloat(newView, "translationX", getMeasuredWidth() * (slideFromLeft ? 1 : -1), 0).start();
    }

    public boolean up() {
        GuideMenuItem currentFolder = menuItemsPersistence.getCurrentFolder();
        // A null parent id, or no current folder at all, means there is no folder to go up to.
        Integer parentId = currentFolder == null ? null : currentFolder.getParentId();

        if (parentId == null) {
            // false tells the caller that nothing changed.
            return false;
        }

        // Unboxed to long; a parent id of 0 leads to the root layout.
        upToFolder(parentId);
        return true;
    }

    private View getCurrentView() {
        return getFolderView(getCurrentFolderId());
    }

    /**
     * Folder 0 gets the initial layout; any other id gets the folder layout, with its back button
     * wired to up(). Either way the inner list is hooked to this view's listeners and becomes
     * menuItemsView. Inflated without attaching, so callers decide when to add it.
     */
    private View getFolderView(long folderId) {
        View result;

        if (folderId == 0) {
            result = inflater.inflate(R.layout.activity_container_menuview_initial, this, false);
        }
        else {
            result = inflater.inflate(R.layout.activity_container_menuview_folder, this, false);
            result.findViewById(R.id.back).setOnClickListener(backListener);
        }

        menuItemsView = (MenuItemsView) result.findViewById(R.id.menu);
        menuItemsView.setFolderListener(folderListener);
        menuItemsView.setItemListener(internalItemListener);
        
        return result;
    }

    /**
     * Every new MenuItemsView gets this same fixed listener, so the host listener can be set or
     * replaced after folder views have been built.
     */
    private final MenuItemsView.ItemListener internalItemListener = new MenuItemsView.ItemListener() {
        @Override
        public void onItemClicked(long itemId) {
            if (itemListener != null)
                itemListener.onItemClicked(itemId);
        }
    };

    private final OnClickListener backListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            up();
        }
    };

    /**
     * Clicking a subfolder animates into it.
     */
    private final MenuItemsView.FolderListener folderListener = new MenuItemsView.FolderListener() {
        @Override
        public void onFolderClicked(long folderId) {
            enterFolder(folderId);
        }
    };

    private void init(Context context) {
        // The cast requires the view to sit inside a ContainerActivity; the guide id comes from
        // that activity.
        long guideId = ((ContainerActivity) FragmentComponentManager.findActivity(context)).guideId;
        this.inflater = LayoutInflater.from(context);
        // Persistence for this guide holds the current folder that all navigation methods share.
        this.menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
    }
    
    /**
     * Removes a view from its parent once its slide-out ends. The weak reference keeps a pending
     * animation from holding the view.
     */
    private static class OutListener implements Animator.AnimatorListener {
        private final WeakReference<View> viewRef;

        private OutListener(View view) {
            this.viewRef = new WeakReference<View>(view);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Nothing
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            View view = viewRef.get();

            if (view != null) {
                // The parent is looked up when the animation ends, so a view already removed by
                // refreshFolder is left alone; a cancelled animation removes nothing.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // Nothing
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            // Nothing
        }
    }
}
