/*
 * Shows a row of user avatars sized to a pixel width. The full list is kept in allUsersList, and
 * only as many avatars are shown as fit, with the last slot turned into a "-N" overflow marker
 * when the list is longer. Each set, add or remove call recomputes MAX_ITEMS as width divided by
 * widthPerChild. It then either lets the base class insert or remove a single row, or rebuilds
 * every row through changeAllItems and filterItemList. ALL_ITEMS_COUNT follows the full list size
 * and chooses between those two paths.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.attendees.AttendeeAdapterItem;
import com.sydato.attendees.UserRecyclerViewAdapter;
import com.sydato.models.User;

import java.util.ArrayList;
import java.util.List;

public class UserAvatarRecyclerViewAdapter extends UserRecyclerViewAdapter<User> {
    /**
     * These fields are rewritten on each set, add or remove call.
     */
    public int MAX_ITEMS;
    public int ALL_ITEMS_COUNT = 0;
    public int ADD_POSITION = 0;
    public boolean IS_REMOVING = false;
    private List<User> allUsersList = new ArrayList<>();
    /**
     * Pixels one avatar takes: its size plus padding, shadow radius and shadow x offset. Integer
     * division by it gives MAX_ITEMS, so a width of 500 at 48 per child allows 10.
     */
    private int widthPerChild;

    public UserAvatarRecyclerViewAdapter(Context context, View.OnClickListener itemClick) {
        super(context, itemClick, false, null);
        widthPerChild = context.getResources().getDimensionPixelSize(R.dimen.post_detail_like_avatar)
                + context.getResources().getDimensionPixelSize(R.dimen.base_h_item_padding)
                + context.getResources().getDimensionPixelSize(R.dimen.base_shadow_radius)
                + context.getResources().getDimensionPixelSize(R.dimen.base_shadow_offset_x);
    }

    private List<User> filterItemList(List<User> itemListCopy) {
        // Keeps MAX_ITEMS - 1 users plus one overflow marker. For example, with MAX_ITEMS of 5 and
        // 12 users, 4 are shown and the marker holds "-8"; with no room for one avatar, the marker
        // alone.
        if (itemListCopy.size() > MAX_ITEMS) {
            itemListCopy = itemListCopy.subList(0, Math.max(MAX_ITEMS - 1, 0));
            User extra = new User();
            extra.setLegacyUserId("-" + (allUsersList.size() - itemListCopy.size()));
            itemListCopy.add(extra);
        }
        // Resyncs the counter with the full list, replacing the step-by-step changes made by add
        // and remove.
        ALL_ITEMS_COUNT = allUsersList.size();
        return itemListCopy;
    }

    public void add(User user, int pos) {
        // Keeps the width last measured, so MAX_ITEMS stays as it is.
        add(user, MAX_ITEMS * widthPerChild, pos);
    }

    public void changeAllItems() {
        // Both row lists are emptied and rebuilt from the filtered full list, and items then
        // becomes a copy of dataset.
        dataset.clear();
        items.clear();
        List<User> filteredList = filterItemList(new ArrayList<>(allUsersList));
        if (filteredList != null) {
            for (User item : filteredList) {
                if (item != null) {
                    dataset.add(new AttendeeAdapterItem<>(item, getAttendeeAdapterItemViewType()));
                }
            }
        }
        items = new ArrayList<>(dataset);

        notifyItemRangeChanged(0, getItemCount());
        onLoadingFinished();
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    protected int getAttendeeAdapterItemViewType() {
        // View type shared by onCreateViewHolder and onBindViewHolder; only this type gets a
        // holder and is bound.
        return 6;
    }

    @Override
    protected int getEmptyViewLayoutResource() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 6:
                return new ViewHolderUserAvatar(parent);

            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 6:
                ViewHolderUserAvatar avatar = (ViewHolderUserAvatar) holder;
                AttendeeAdapterItem<User> adapterItem = items.get(position);
                User user = adapterItem.getObject();
                avatar.configure(onClickListener, user);
                break;

            default:
                break;
        }
    }


    public void remove(User user, int width) {
        if (user != null) {
            // The count drops before the check: while it stays below MAX_ITEMS one row is removed,
            // otherwise every row is rebuilt so the overflow marker updates. With MAX_ITEMS 5,
            // going from 5 to 4 removes one row, and going from 7 to 6 rebuilds.
            ALL_ITEMS_COUNT--;
            MAX_ITEMS = width / widthPerChild;
            allUsersList.remove(user);
            IS_REMOVING = true;
            if (ALL_ITEMS_COUNT < MAX_ITEMS) {
                super.removeItem(user);
            } else {
                changeAllItems();
            }
        }
    }

    public void set(List<User> users, int width) {
        IS_REMOVING = false;
        // A null list is treated as empty.
        if (users == null) {
            users = new ArrayList<>();
        }
        // A copy is kept, so later adds and removes do not change the caller's list.
        this.allUsersList = new ArrayList<>(users);
        MAX_ITEMS = width / widthPerChild;
        super.setAllItems(filterItemList(new ArrayList<>(users)));
    }

    public void add(User user, int width, int position) {
        // Null users and users already in the full list, by equals, are ignored.
        if (user != null && !allUsersList.contains(user)) {
            ADD_POSITION = position;
            this.allUsersList.add(position, user);
            MAX_ITEMS = width / widthPerChild;
            ALL_ITEMS_COUNT++;
            IS_REMOVING = false;
            // The check uses <= because the count already includes the new user: with MAX_ITEMS 5,
            // a count of 5 inserts directly and a count of 6 rebuilds with a marker.
            if (ALL_ITEMS_COUNT <= MAX_ITEMS) {
                super.addItem(user, getAttendeeAdapterItemViewType(), position);
            } else {
                changeAllItems();
            }
        }
    }
}
