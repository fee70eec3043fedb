/*
 * Base RecyclerView adapter that shows users wrapped in AttendeeAdapterItem rows, with sticky
 * section headers and matching labels for a fast scroller. It keeps three lists: dataset holds
 * every loaded row, items holds the rows on screen, and datasetSearchFiltered is rebuilt by each
 * filtered search. setAllItems and search both end in setItems, which diffs the old and new shown
 * lists with DiffUtil and dispatches the changes. They then call onFinishedSettingAllItems, which
 * adds an empty-view row when nothing is shown and reports the users to the loading listener.
 * Header ids come from view types, and letter sections come from a per-user cache of last-name
 * initials.
 */
package com.sydato.attendees;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.materialscroller.CategoryProvider;
import com.sydato.models.Attendee;
import com.sydato.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

public abstract class UserRecyclerViewAdapter<T extends User> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter<UserRecyclerViewAdapter.StickyHeaderViewHolder>, CategoryProvider {

    /**
     * Holder for the empty-state rows (view types 12, 13 and unknown types); onBindViewHolder
     * never configures it.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header view must itself be a TextView, because the constructor casts it directly and a
     * different view throws ClassCastException.
     */
    public static class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public StickyHeaderViewHolder(View headerView) {
            super(headerView);

            textView = (TextView) headerView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * -1 means no header and 0 to 16 are named sections; a letter section's id is the offset plus
     * the character code, so 'A' (65) becomes 85 and '#' (35) becomes 55.
     */
    protected static final int HEADER_ID_NO_HEADER = -1;
    protected static final int HEADER_ID_INCOMING_REQUEST = 0;
    protected static final int HEADER_ID_OTHER = 10;
    protected static final int HEADER_ID_SEARCH_ATTENDEES = 11;
    protected static final int HEADER_ID_SEARCH_COMPANIES = 12;
    protected static final int HEADER_ID_SEARCH_TITLES = 13;
    protected static final int HEADER_ID_OWNER = 14;
    protected static final int HEADER_ID_INVITED = 15;
    protected static final int HEADER_ID_SEARCH_INTERESTS = 16;
    protected static final int HEADER_ALPHABET_OFFSET = 20; //keeps letter header ids above the special header ids

    /**
     * Rows currently shown. setItems replaces this list with the caller's list, and the empty-view
     * and search rows live only here.
     */
    protected List<AttendeeAdapterItem> items = new ArrayList<>();
    /**
     * Every row loaded by setAllItems or added one by one. search filters from this list, and it
     * never holds the empty-view rows.
     */
    protected List<AttendeeAdapterItem> dataset = new ArrayList<>();
    /**
     * Scratch list that search clears and refills on each filtered query.
     */
    protected List<AttendeeAdapterItem> datasetSearchFiltered = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    protected AttendeeItemView.ItemActionListener itemActionListener;
    protected View.OnClickListener onClickListener;
    protected StickyHeaderDecoration headerDecor;
    protected boolean showAlphabetHeaders;
    protected LoadingFinishedListener loadingFinishedListener;
    /**
     * Caches the header initial for each user object, so each user's last name is read only once
     * across header lookups.
     */
    private Map<User, Character> lastNameMap = new HashMap<>();
    private String connectionMethod;
    private BlocklistInfo blocklistInfo;

    /**
     * Same as the other constructor, with alphabet headers turned off.
     */
    public UserRecyclerViewAdapter(Context context, View.OnClickListener onClickListener, String connectionMethod) {
        initialize(context, onClickListener, false, connectionMethod);
    }

    public UserRecyclerViewAdapter(Context context, View.OnClickListener onClickListener, boolean showAlphabetHeaders, String connectionMethod) {
        initialize(context, onClickListener, showAlphabetHeaders, connectionMethod);
    }

    /**
     * True when any value of bigger also appears in smaller; for example bigger [3, 5] and smaller
     * {5, 7} gives true, and an empty bigger gives false.
     */
    public static boolean containsOneOfInner(ArrayList<Integer> bigger, int[] smaller) {
        for (int a : bigger) {
            if (IntStream.of(smaller).anyMatch(x -> x == a)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts every shown row, minus one when the owner is left out; 5 rows with includeOwner false
     * gives 4.
     */
    private int getGuestCount(Boolean includeOwner) {
        int count = getItemCount();
        if (!includeOwner) {
            count--;
        }
        return count;
    }

    private String getInvitedString() {
        return String.format(context.getString(R.string.ADHOC_SESSION_INVITED), getGuestCount(false));
    }

    /**
     * headerDecor is built around this adapter. When letter headers are on, an observer drops the
     * cached header views on every notifyDataSetChanged so stale letters are not drawn. Range
     * notifications do not reach onChanged.
     */
    private void initialize(Context context, View.OnClickListener onClickListener, boolean showAlphabetHeaders, String connectionMethod) {
        this.context = context;
        this.connectionMethod = connectionMethod;
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
        headerDecor = new StickyHeaderDecoration(this);
        this.showAlphabetHeaders = showAlphabetHeaders;

        if (this.showAlphabetHeaders) {
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headerDecor.clearHeaderCache();
                }
            });
        }
    }

    /**
     * Returns true when every int value of contained also appears in contains.
     */
    public static boolean linearIn(int[] contained, int[] contains) {
        // An empty contained array gives true; contained {2} and contains {1, 2} also gives true.
        return Arrays.stream(contained).allMatch(x -> IntStream.of(contains).anyMatch(y -> y == x));
    }

    /**
     * With category true, the result feeds the scroller label: the named sections give an empty
     * string and only "#", "Interests" and letters remain. With false, it gives the sticky header
     * text.
     */
    private String positionToHeaderString(int position, boolean category) {
        String headerString = "";
        switch ((int) getHeaderId(position)) {
            case HEADER_ID_INCOMING_REQUEST:
                if (!category) {
                    headerString = context.getResources().getString(R.string.INCOMING_REQUESTS);
                }
                break;
            case HEADER_ID_OTHER:
                headerString = "#";
                break;
            case HEADER_ID_SEARCH_ATTENDEES:
                if (!category) {
                    headerString = context.getResources().getString(R.string.ATTENDEE_SEARCH_ATTENDEES);
                }
                break;
            case HEADER_ID_SEARCH_COMPANIES:
                if (!category) {
                    headerString = context.getResources().getString(R.string.ATTENDEE_SEARCH_COMPANIES);
                }
                break;
            case HEADER_ID_SEARCH_TITLES:
                if (!category) {
                    headerString = context.getResources().getString(R.string.ATTENDEE_SEARCH_TITLES);
                }
                break;
            case HEADER_ID_OWNER:
                if (!category) {
                    headerString = context.getString(R.string.ADHOC_SESSION_ORGANIZER);
                }
                break;
            case HEADER_ID_INVITED:
                if (!category) {
                    headerString = getInvitedString();
                }
                break;
            case HEADER_ID_SEARCH_INTERESTS:
                headerString = "Interests";
                break;
            case HEADER_ID_NO_HEADER:
                break;
            default:
                // Reverses the letter offset: id 103 minus 20 is 83, which is 'S'.
                char headerChar = (char) (getHeaderId(position) - HEADER_ALPHABET_OFFSET);
                headerString = Character.toString(headerChar);
                break;
        }

        return headerString;
    }

    /**
     * Inserts at the same index in dataset and items, so both lists must be at least position
     * long. Notification and the listener call happen only when items exists.
     */
    public void addItem(AttendeeAdapterItem item, int position) {
        dataset.add(position, item);
        if (items != null) {
            items.add(position, item);
            notifyItemInserted(position);
            onLoadingFinished();
        }
    }

    public void addItems(List<AttendeeAdapterItem> itemList, int position) {
        // A position equal to the count appends after the last row; anything beyond is refused.
        if (itemList == null || itemList.isEmpty() || position > getItemCount()) {
            return;
        }

        // dataset is written at the same indexes, so it must also hold at least position rows, or
        // its add throws IndexOutOfBoundsException.
        for (int i = 0; i < itemList.size(); i++) {
            dataset.add(position + i, itemList.get(i));
            if (items != null) {
                items.add(position + i, itemList.get(i));
            }
        }

        // One range notification covers the whole batch; for example 3 rows at position 2 become
        // rows 2 to 4 and give notifyItemRangeInserted(2, 3).
        if (items != null) {
            notifyItemRangeInserted(position, itemList.size());
            onLoadingFinished();
        }
    }

    /**
     * The empty view takes the parent's current height, so it fills the list area instead of
     * wrapping its content.
     */
    protected EmptyViewHolder createEmptyView(ViewGroup parent, @LayoutRes int emptyLayout) {
        View emptyView = inflater.inflate(emptyLayout, parent, false);
        //noinspection SuspiciousNameCombination
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight()));

        return new EmptyViewHolder(emptyView);
    }

    protected EmptyViewHolder createEmptyView(ViewGroup parent) {
        return createEmptyView(parent, getEmptyViewLayoutResource());
    }

    /**
     * Returns the shown list itself, not a copy.
     */
    public List<AttendeeAdapterItem> getAllItems() {
        return items;
    }

    public List<User> getAllUsers() {
        return getAllUsers(false);
    }

    /**
     * View type that setAllItems gives every loaded row; subclasses override it to change how rows
     * are built and grouped.
     */
    protected int getAttendeeAdapterItemViewType() {
        return 6;
    }

    @Override
    public @Nullable String getCategoryForPosition(int position) {
        return positionToHeaderString(position, true);
    }

    protected final String getConnectionMethod() {
        return connectionMethod;
    }

    protected abstract @LayoutRes int getEmptyViewLayoutResource();


    protected @LayoutRes int getEmptyViewSearchLayoutResource() {
        return R.layout.view_no_search_results;
    }

    public StickyHeaderDecoration getHeaderDecor() {
        return headerDecor;
    }

    /**
     * Types 6 to 8 are grouped by last-name initial when letter headers are on. For example, last
     * name "smith" becomes 'S', and 20 + 83 gives 103. An empty last name uses '#', and any other
     * first character, such as a digit, gets its own id the same way.
     */
    @Override
    public long getHeaderId(int position) {
        T obj = getItem(position);

        switch (getItemViewType(position)) {
            case 14:
                return HEADER_ID_SEARCH_INTERESTS;
            case 6:
            case 7:
            case 8:
                // these rows are grouped by the first letter of the last name
                if (showAlphabetHeaders) {
                    if (obj == null) {
                        return HEADER_ID_NO_HEADER;
                    }

                    if (!lastNameMap.containsKey(obj)) {
                        if (TextUtils.isEmpty(obj.getLastName())) {
                            lastNameMap.put(obj, '#');
                        } else {
                            lastNameMap.put(obj, obj.getLastName().toUpperCase().charAt(0));
                        }
                    }

                    return HEADER_ALPHABET_OFFSET + lastNameMap.get(obj);
                }
                return HEADER_ID_NO_HEADER;
            case 9:
                return HEADER_ID_SEARCH_ATTENDEES;
            case 10:
                return HEADER_ID_SEARCH_COMPANIES;
            case 11:
                return HEADER_ID_SEARCH_TITLES;
            default:
                return HEADER_ID_NO_HEADER;
        }
    }

    /**
     * Because of erasure, the cast is checked only against User, so a non-User object gives null.
     * A position past the end or a null row also gives null, but the position must not be
     * negative.
     */
    public @Nullable
    T getItem(int position) {
        if (items == null || items.size() <= position || items.get(position) == null) {
            return null;
        }

        try {
            return (T) items.get(position).getObject();
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns 12, the empty-view type, for positions past the end or null rows; onCreateViewHolder
     * builds these through its default branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || position >= items.size() || items.get(position) == null) {
            return 12;
        }

        return items.get(position).getViewType();
    }

    /**
     * Hook for view types 7 to 11 and 14; subclasses can return a different holder for search
     * rows.
     */
    protected RecyclerView.ViewHolder getSearchResultViewHolder(ViewGroup parent) {
        return new ViewHolderUser(parent);
    }

    /**
     * Also true when the only row holds no T, such as the single empty-view row that
     * onFinishedSettingAllItems adds.
     */
    public boolean isEmpty() {
        return getItemCount() == 0 || getItemCount() == 1 && getItem(0) == null;
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderViewHolder holder, int position) {
        String headerString = positionToHeaderString(position, false);
        if (holder.getTextView() != null) {
            holder.getTextView().setText(headerString);
        }
    }

    /**
     * Only user row types are configured here. The last row's bottom divider also depends on
     * shouldShowRowKeylineLast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = (T) items.get(position).getObject();

        switch (getItemViewType(position)) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
                ((ViewHolderUser) holder).configure(itemActionListener, onClickListener, item, shouldShowRowKeyline(position), position == getItemCount() - 1 && shouldShowRowKeylineLast(), blocklistInfo);
        }
    }

    /**
     * The header layout's root must be a TextView for StickyHeaderViewHolder's cast.
     */
    @Override
    public StickyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_component_row_header_refresh, parent, false);
        return new StickyHeaderViewHolder(headerView);
    }

    /**
     * Types 7 to 11 and 14 go through the overridable search-result hook, while type 6 always uses
     * the plain user holder. Type 13 gets the no-search-results layout, and 12 or any other type
     * gets the subclass's empty layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
                return getSearchResultViewHolder(parent);
            case 6:
                return new ViewHolderUser(parent);
            case 0:
                return new ViewHolderAttendeeAlertBanner(parent);
            case 13:
                return createEmptyView(parent, getEmptyViewSearchLayoutResource());
            default:
                return createEmptyView(parent);
        }
    }

    /**
     * When nothing is shown, a type-12 row with no object is appended to items only, not to
     * dataset. The full notifyDataSetChanged also clears the header cache through the observer.
     */
    protected void onFinishedSettingAllItems() {
        if (shouldShowEmptyView()) {
            items.add(new AttendeeAdapterItem(null, 12));
            notifyDataSetChanged();
        }

        onLoadingFinished();
    }

    /**
     * The list passed on has one entry per shown row, with null for rows that hold no user.
     */
    protected void onLoadingFinished() {
        if (loadingFinishedListener != null) {
            loadingFinishedListener.onFinished(getAllUsers());
        }
    }

    /**
     * Case-insensitive substring match. A null or empty test never matches, so "Smith" with "mi"
     * gives true.
     */
    protected boolean queryMatchFound(String test, String keyword) {
        return !TextUtils.isEmpty(test) && test.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * A user is kept when the keyword appears in the first name, the last name or the display
     * name. Each match is added as a type-6 row in dataset order, before search sorts the list.
     */
    protected void querySearchResult(String keyword, int[] selectedTitleIds, User item) {
        if (queryMatchFound(item.getFirstName(), keyword) ||
                queryMatchFound(item.getLastName(), keyword) ||
                queryMatchFound(item.getName(context), keyword)) {
            datasetSearchFiltered.add(new AttendeeAdapterItem(item, 6));
        }
    }

    /**
     * dataset.remove throws for a position outside dataset. items is changed and notified only
     * when the position is inside it.
     */
    public void removeItem(int position) {
        dataset.remove(position);
        if (items != null && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            onLoadingFinished();
        }
    }

    public void removeItemsInRange(int position, int count) {
        // A range may end at the last row but must not run past it.
        if (count <= 0 || position < 0 || position + count > getItemCount()) {
            return;
        }

        // dataset is trimmed only when it reaches the range end, which can leave it out of
        // step with items.
        if (dataset != null && position + count <= dataset.size()) {
            dataset.subList(position, position + count).clear();
        }

        if (items != null) {
            // A single range notification covers the whole cleared block.
            items.subList(position, position + count).clear();
        }

        if (items != null) {
            notifyItemRangeRemoved(position, count);
            onLoadingFinished();
        }
    }

    /**
     * An empty phrase with no titles restores every dataset row. Otherwise, only User rows are
     * checked against the phrase.
     */
    public void search(String phrase, int[] selectedTitles) {
        if (TextUtils.isEmpty(phrase) && (selectedTitles == null || selectedTitles.length == 0)) {
            setItems(new ArrayList<>(dataset));
        } else {
            datasetSearchFiltered.clear();
            for (AttendeeAdapterItem adapterItem : dataset) {
                if (adapterItem == null || adapterItem.getObject() == null || !(adapterItem.getObject() instanceof User)) {
                    continue;
                }

                querySearchResult(phrase, selectedTitles, (User) adapterItem.getObject());
            }

            // Sorting relies on AttendeeAdapterItem's natural order. The no-results row is added
            // only when the list is empty, so it is then the only row.
            Collections.sort(datasetSearchFiltered);
            if (datasetSearchFiltered.isEmpty()) {
                showEmptyState();
            }

            setItems(new ArrayList<>(datasetSearchFiltered));
        }

        // After a no-results search, items already holds the type-13 row, so no type-12 row is
        // added. After restoring an empty dataset, the type-12 row is added.
        onFinishedSettingAllItems();
    }

    /**
     * A null list or null users are skipped, and each user is wrapped with
     * getAttendeeAdapterItemViewType().
     */
    public void setAllItems(List<T> items) {
        dataset.clear();
        if (items != null) {
            for (T item : items) {
                if (item != null) {
                    dataset.add(new AttendeeAdapterItem(item, getAttendeeAdapterItemViewType()));
                }
            }
        }

        // items gets a separate list, so rows later added to it, such as the empty-view row, stay
        // out of dataset.
        setItems(new ArrayList<>(dataset));
        onFinishedSettingAllItems();
    }

    /**
     * Rebinds every row, so each holder receives the new blocklist info.
     */
    protected void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        this.blocklistInfo = blocklistInfo;

        notifyDataSetChanged();
    }

    public void setItemActionListener(AttendeeItemView.ItemActionListener listener) {
        itemActionListener = listener;
    }

    /**
     * Both lists are copied so the diff callback works on fixed snapshots, while the caller's list
     * object becomes items. Rows wrapping users match on legacy user id, and other rows match by
     * equals. Because contents count as the same whenever items match, DiffUtil reports only
     * inserts, removals and moves, never in-place changes.
     */
    public void setItems(List<AttendeeAdapterItem> items) {
        final List<AttendeeAdapterItem> oldItems = new ArrayList<>(this.items);
        final List<AttendeeAdapterItem> newItems = new ArrayList<>(items);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldObject = oldItems.get(oldItemPosition).getObject();
                Object newObject = newItems.get(newItemPosition).getObject();

                if (newObject instanceof User && oldObject instanceof User) {
                    return Objects.equals(((User) oldObject).getLegacyUserId(), ((User) newObject).getLegacyUserId());
                } else {
                    return Objects.equals(oldObject, newObject);
                }
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return areContentsTheSame(oldItemPosition, newItemPosition);
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }
        });

        // items is set before dispatch, so the adapter already reports the new rows when the
        // notifications arrive.
        this.items = items;

        diffResult.dispatchUpdatesTo(this);
    }

    public void setLoadingFinishedListener(LoadingFinishedListener loadingFinishedListener) {
        this.loadingFinishedListener = loadingFinishedListener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Subclasses can override this to decide when the type-12 row is added.
     */
    protected boolean shouldShowEmptyView() {
        return items.isEmpty();
    }

    /**
     * A divider shows when the next row shares this row's header id. For example, rows 3 and 4
     * both at 103 give a divider under row 3. A position past the end maps to no header, so the
     * lookup does not throw.
     */
    protected boolean shouldShowRowKeyline(int position) {
        return ((getHeaderId(position) == getHeaderId(position + 1)) && (position != (getItemCount() - 1)));
    }

    protected boolean shouldShowRowKeylineLast() {
        return true;
    }

    /**
     * Adds the type-13 row with no object, which onCreateViewHolder turns into the
     * no-search-results layout.
     */
    protected void showEmptyState() {
        datasetSearchFiltered.add(new AttendeeAdapterItem(null, 13));
    }

    /**
     * Swaps the new user object into each shown row equal to it and notifies that position. Rows
     * that came from setAllItems or an unfiltered search are the same wrapper objects as in
     * dataset, so the swap reaches dataset too. Rows built by a filtered search are new wrappers.
     */
    public void updateUser(Attendee user) {
        if (user == null) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        int itemPosition = 0;
        for (AttendeeAdapterItem item : items) {
            if (item != null && item.getObject() != null && item.getObject() instanceof User &&
                    item.getObject().equals(user)) {
                item.setObject(user);
                notifyItemChanged(itemPosition);
            }

            itemPosition++;
        }
    }

    /**
     * The result always has one entry per shown row. An entry is null for a row with no object,
     * for an object that is not a User, or, when deep is true, for a view-type-3 row.
     */
    public List<User> getAllUsers(boolean deep) {
        List<User> users = new ArrayList<>();
        for (AttendeeAdapterItem a : items) {
            if (a != null && a.getObject() != null && !(deep && a.getViewType() == 3)) {
                users.add(a.getObject() instanceof User ? (User) a.getObject() : null);
            } else {
                users.add(null);
            }
        }

        return users;
    }

    public void addItem(T item, int viewType, int position) {
        addItem(new AttendeeAdapterItem(item, viewType), position);
    }

    /**
     * The empty-view row is removed only from items; dataset never held it. Then the new row goes
     * to the end of both lists.
     */
    public void addItem(T item, int viewType) {
        // Appends at the end of the shown list, replacing a lone empty-view row.
        if (isEmpty() && !items.isEmpty()) {
            items.remove(0);
            notifyItemRemoved(0);
        }
        addItem(item, viewType, items.size());
    }

    /**
     * Every matching row is dropped from dataset without notice. Matching rows in items are each
     * notified and reported to the listener separately.
     */
    public void removeItem(T item) {
        if (item != null) {
            Iterator<AttendeeAdapterItem> iterator = dataset.iterator();
            while (iterator.hasNext()) {
                AttendeeAdapterItem a = iterator.next();
                if (a != null && a.getObject() != null && a.getObject() instanceof User &&
                        a.getObject().equals(item)) {
                    iterator.remove();
                }
            }

            iterator = items.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                AttendeeAdapterItem a = iterator.next();
                if (a != null && a.getObject() != null && a.getObject() instanceof User &&
                        a.getObject().equals(item)) {
                    iterator.remove();
                    notifyItemRemoved(i);
                    onLoadingFinished();
                } else {
                    // The index advances only for kept rows, so it tracks the current position.
                    i++;
                }
            }
        }
    }
}
