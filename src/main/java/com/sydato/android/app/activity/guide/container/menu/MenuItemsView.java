/*
 * Shows the items of one guide menu folder in a ListView and routes clicks on them. The
 * constructor inflates the content and finds the guide's menu persistence through the hosting
 * ContainerActivity's guideId. It then fixes the folder id from the persistence's current folder,
 * lets subclasses prepare the list, attaches the adapter and loads the items. refresh copies the
 * persistence's current items into the list the adapter reads. The adapter asks the persistence
 * for the current item on each row it draws, so the selection follows it after every notify.
 * Clicks on folders and clicks on other items go to two separate optional listeners.
 */
package com.sydato.android.app.activity.guide.container.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one menu folder, the folder current when the view is made (0, the top-level menu,
 * when none is). A click on a folder enters it (FolderListener); a click on any other item goes to
 * the ItemListener. The current item is shown selected.
 */
public class MenuItemsView extends LinearLayout {

    public interface ItemListener {
        void onItemClicked(long itemId);
    }

    public interface FolderListener {
        void onFolderClicked(long folderId);
    }

    private final MenuItemsPersistence menuItemsPersistence;
    /**
     * Fixed at construction; a later folder change in the persistence does not update it.
     */
    private final long folderId;
    private final List<GuideMenuItem> items = new ArrayList<>();
    private final ItemsAdapter adapter = new ItemsAdapter();
    private ItemListener itemListener;
    private FolderListener folderListener;
    protected ListView listView;
    private View loading;

    public MenuItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.activity_container_menuview_items_content, this, true);
        loading = findViewById(R.id.loadingMenuViewItemsView);
        listView = (ListView) findViewById(R.id.menu_items);

        long guideId = ((ContainerActivity) FragmentComponentManager.findActivity(context)).guideId;
        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
        GuideMenuItem folder = menuItemsPersistence.getCurrentFolder();
        folderId = folder == null ? 0 : folder.getId();

        // The hook runs before setAdapter, which is where ListView expects header views to be
        // added.
        onCreateList(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        refresh();
    }

    /**
     * Called before the list gets its items; subclasses may add headers here.
     */
    protected void onCreateList(ListView listView) {
    }

    public long getFolderId() {
        return folderId;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setFolderListener(FolderListener folderListener) {
        this.folderListener = folderListener;
    }

    /**
     * Reloads the folder's items from the menu persistence.
     */
    public void refresh() {
        // Clearing and refilling keeps the same list instance, which the adapter reads directly.
        items.clear();
        items.addAll(menuItemsPersistence.getCurrentItems());
        adapter.notifyDataSetChanged();
        // The loading view is hidden after the first load and stays hidden.
        loading.setVisibility(GONE);
    }

    private boolean isFolder(GuideMenuItem item) {
        // The constant is the receiver, so an item with a null purpose counts as not a folder.
        return MenuItemsPersistence.PURPOSE_FOLDER.equals(item.getPurpose());
    }

    private final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition goes through any header wrapping of the adapter, so header rows
            // yield objects that are not items, and the check below drops them.
            Object clicked = parent.getItemAtPosition(position);
            if (!(clicked instanceof GuideMenuItem)) {
                return;
            }
            GuideMenuItem item = (GuideMenuItem) clicked;
            // When no listener is set for the clicked kind, the click does nothing.
            if (isFolder(item)) {
                if (folderListener != null)
                    folderListener.onFolderClicked(item.getId());
            } else if (itemListener != null) {
                itemListener.onItemClicked(item.getId());
            }
        }
    };

    private class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public GuideMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; the cast relies on the item layout's root being a
            // MenuItemView.
            MenuItemView view = (MenuItemView) convertView;
            if (view == null) {
                view = (MenuItemView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_container_folder_view_default_item, parent, false);
            }
            GuideMenuItem item = getItem(position);
            GuideMenuItem current = menuItemsPersistence.getCurrentItem();
            // Ids are compared with equals because getId returns an object; with no current item,
            // no row is selected.
            boolean selected = current != null && current.getId().equals(item.getId());
            view.setItem(item, isFolder(item), selected);
            return view;
        }
    }
}
