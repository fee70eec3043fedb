/*
 * Feeds a RecyclerView with feed cards, each wrapped in a FeedAdapterItem that pairs the card with
 * an integer view type, and that type picks and fills the view holder. Two lists are kept:
 * itemListAll takes every insert, change and removal, and itemList is the list actually displayed.
 * setAllItems rebuilds itemListAll and copies it into itemList through a DiffUtil pass, while
 * single edits change both lists in place and send the matching notify call. View type 0 is a
 * banner row with no card, put first when showBanner is set, and type 14 is an empty-feed row that
 * onFinishedSettingAllItems appends when no card is left. When the empty row is bound, the
 * attached RecyclerView gets the plain app background; binding any other row gives it a slightly
 * shifted shade.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.util.FeedUtil;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.FeedAdapterItem;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.LeaderboardSnapshot;
import com.sydato.models.feed.card.Photos;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * T is the card type that setAllItems, addItem, changeItem and removeItem accept, and that getItem
 * returns through an unchecked cast.
 */
public class FeedItemAdapter<T extends FeedCard>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    /**
     * Rows currently displayed; getItemCount, getItemViewType and onBindViewHolder all read this
     * list, and setItems replaces it as a whole.
     */
    protected List<FeedAdapterItem> itemList = new ArrayList<>();
    /**
     * Second list that setAllItems rebuilds and every edit method updates alongside itemList; the
     * empty-row check in onFinishedSettingAllItems looks at this list, not at itemList.
     */
    protected List<FeedAdapterItem> itemListAll = new ArrayList<>();
    /**
     * Set in onAttachedToRecyclerView; while it is still null, setRecyclerBackgroundColor does
     * nothing.
     */
    private RecyclerView recyclerView;
    /**
     * When true, setAllItems puts a banner row (view type 0, null object) at index 0, and a banner
     * with no other row counts as empty for the empty-row check.
     */
    private boolean showBanner;
    private Guide guide;
    /**
     * Passed to the post, admin post, sponsor and leaderboard holders at bind time;
     * setBlocklistInfo rebinds every row so a new value shows at once.
     */
    private BlocklistInfo blocklistInfo;
    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;
    private boolean isUserPostingDisabled;

    public FeedItemAdapter(Context context, Guide guide, boolean showBanner, boolean isUserPostingDisabled,
                           PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        this.showBanner = showBanner;
        this.isUserPostingDisabled = isUserPostingDisabled;
        this.onUserClickedCallback = onUserClickedCallback;
        initialize(context, guide);
    }

    private void initialize(Context context, Guide guide) {
        this.guide = guide;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Makes newItems the displayed list and sends RecyclerView only the inserts, removals, moves
     * and changes that DiffUtil finds. oldItems is a snapshot taken before itemList is replaced,
     * because DiffUtil reads both lists while it computes the diff. newItems is kept by reference,
     * and both callers pass a fresh copy of itemListAll.
     */
    private void setItems(List<FeedAdapterItem> newItems) {
        final List<FeedAdapterItem> oldItems = new ArrayList<>(this.itemList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                FeedAdapterItem oldItem = oldItems.get(oldItemPosition);
                FeedAdapterItem newItem = newItems.get(newItemPosition);

                // Rows of different view types are never the same item, so DiffUtil reports them
                // as a removal plus an insertion.
                if (oldItem.getViewType() != newItem.getViewType()) {
                    return false;
                }

                Object oldItemObject = oldItem.getObject();
                Object newItemObject = newItem.getObject();

                // Postings are matched by id, so an edited posting counts as a change in place:
                // old id 5 and new id 5 with a different card hash gives one change, not a remove
                // and an insert.
                if (oldItemObject instanceof Posting && newItemObject instanceof Posting) {
                    return Objects.equals(((Posting) oldItemObject).getId(), ((Posting) newItemObject).getId());
                }

                // Any other pair of the same view type, such as two banner rows or two cards that
                // are not postings, counts as the same item, and the content check then decides
                // whether the row is rebound.
                return true;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldObject = oldItems.get(oldItemPosition).getObject();
                Object newObject = newItems.get(newItemPosition).getObject();

                // Cards compare by card hash, so a card with an unchanged hash is not rebound even
                // when it is a new instance.
                if (oldObject instanceof FeedCard && newObject instanceof FeedCard) {
                    return Objects.equals(((FeedCard) oldObject).getCardHash(), ((FeedCard) newObject).getCardHash());
                }

                // Rows without a card, such as the banner and the empty row whose objects are
                // null, are equal when both objects are null.
                return Objects.equals(oldObject, newObject);
            }
        });

        // Assigned before dispatching, so the counts and types RecyclerView reads after the notify
        // calls come from the new list.
        this.itemList = newItems;

        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Starts from the theme's app background and, when empty is false, shifts it by 0.03 through
     * ColorUtil, so card rows and the empty-feed state get different shades.
     */
    private void setRecyclerBackgroundColor(boolean empty) {
        if (recyclerView == null) return;

        int recyclerViewBackgroundColor = AppThemeUtil.getColor(recyclerView.getContext(), R.color.app_bgd);

        if (!empty) {
            recyclerViewBackgroundColor = ColorUtil.lightenOrDarkenColorByAmount(recyclerViewBackgroundColor, 0.03f, true);
        }

        recyclerView.setBackgroundColor(recyclerViewBackgroundColor);
    }

    /**
     * Inserts one row into both lists at position and notifies RecyclerView; a null item is
     * ignored. With the banner and the empty row shown (size 2), the empty row at index 1 is
     * removed first, so position 1 then places the card right after the banner.
     */
    public void addItem(FeedAdapterItem item, int position) {
        if (item == null) return;

        // When only the banner and the empty row are shown, drop the empty row, the last one,
        // from both lists before inserting.
        if (isEmptyViewShown()) {
            int emptyRow = itemList.size() - 1;
            itemListAll.remove(emptyRow);

            if (itemList != null) {
                itemList.remove(emptyRow);
                notifyItemRemoved(emptyRow);
            }
        }

        // The same index is used in both lists, so they stay aligned row for row.
        itemListAll.add(position, item);

        if (itemList != null) {
            itemList.add(position, item);
            notifyItemInserted(position);
            onLoadingFinished();
        }
    }

    /**
     * Empty hook that runs after each single insert, change or removal and at the end of
     * onFinishedSettingAllItems; subclasses override it to react once rows are in place.
     */
    protected void onLoadingFinished() {
    }

    /**
     * Returns the displayed list itself, not a copy, so changes made through it reach RecyclerView
     * only with a separate notify call.
     */
    public List<FeedAdapterItem> getAllItems() {
        return itemList;
    }

    /**
     * Collects, in display order, the object of every row whose class is FeedCard or a subclass of
     * it; the banner and empty rows, whose objects are null, are skipped.
     */
    public List<FeedCard> getAllObjects() {
        List<FeedCard> objectList = new ArrayList<>();
        if (itemList != null) {
            for (FeedAdapterItem item : itemList) {
                if (item != null && item.getObject() != null && FeedCard.class.isAssignableFrom(item.getObject().getClass())) {
                    objectList.add((FeedCard) item.getObject());
                }
            }
        }
        return objectList;
    }

    /**
     * Same scan, limited to SessionCard objects, returned typed as FeedCard.
     */
    public List<FeedCard> getAllSessionCards() {
        List<FeedCard> sessionCardList = new ArrayList<>();
        if (itemList != null) {
            for (FeedAdapterItem item : itemList) {
                if (item != null && item.getObject() != null) {
                    if (item.getObject() instanceof SessionCard) {
                        sessionCardList.add((FeedCard) item.getObject());
                    }
                }
            }
        }
        return sessionCardList;
    }

    /**
     * Builds one row for each non-null card, using the card's own view type, and puts the banner
     * in front if enabled; a null list gives no cards. onFinishedSettingAllItems then appends the
     * empty row when no card was added, so a null list with showBanner ends as banner plus empty
     * row, two rows.
     */
    public void setAllItems(List<T> objects) {
        itemListAll.clear();

        if (objects != null) {
            for (T object : objects) {
                if (object != null) {
                    itemListAll.add(new FeedAdapterItem(object, object.getCardViewType()));
                }
            }
        }

        if (showBanner) {
            itemListAll.add(0, new FeedAdapterItem(null, 0));
        }

        // The diff gets a copy, so later edits to itemListAll do not reach itemList through a
        // shared list.
        setItems(new ArrayList<>(itemListAll));
        onFinishedSettingAllItems();
    }

    public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        this.blocklistInfo = blocklistInfo;
        // notifyDataSetChanged rebinds every row, so each holder receives the new blocklist info.
        notifyDataSetChanged();
    }

    public void changeItem(T object, int viewType, int position) {
        changeItem(new FeedAdapterItem(object, viewType), position);
    }

    /**
     * Replaces the row at position in both lists and rebinds only that row; a null item is
     * ignored. position must exist in itemListAll, because List.remove throws
     * IndexOutOfBoundsException otherwise.
     */
    public void changeItem(FeedAdapterItem item, int position) {
        if (item == null) return;

        itemListAll.remove(position);
        itemListAll.add(position, item);

        if (itemList != null) {
            itemList.remove(position);
            itemList.add(position, item);
            notifyItemChanged(position);
            onLoadingFinished();
        }
    }

    /**
     * Scans in order for the first posting with the given id and returns its display index, or -1
     * if none matches. Every row advances the counter, so with the banner at 0 and posting 7 at 2
     * the result is 2.
     */
    public int findPostItemIndex(int postId) {
        int position = 0;
        for (FeedAdapterItem item : itemList) {
            if (item != null && item.getObject() instanceof Posting) {
                if (((Posting) item.getObject()).getId() == postId) {
                    return position;
                }
            }
            position++;
        }
        return -1;
    }

    /**
     * Returns the index of the first session card whose row has the given view type, for example
     * 9, 10, 11 or 12, or -1 if none matches.
     */
    public int findSessionCardIndex(int viewType) {
        int position = 0;
        for (FeedAdapterItem item : itemList) {
            if (item != null && item.getObject() instanceof SessionCard) {
                if (item.getViewType() == viewType) {
                    return position;
                }
            }
            position++;
        }
        return -1;
    }

    /**
     * Removes the displayed rows whose object is a FeedCard equal to item, as tested by equals.
     * Each removal also drops that index from itemListAll and sends its own notify call.
     * onFinishedSettingAllItems then adds the empty row if no card is left.
     */
    public void removeItem(T item) {
        if (item == null) return;

        // An explicit Iterator lets iterator.remove drop rows during the loop without a
        // ConcurrentModificationException.
        Iterator<FeedAdapterItem> iterator = itemList.iterator();

        int position = 0;

        while (iterator.hasNext()) {
            FeedAdapterItem listItem = iterator.next();
            if (listItem != null && listItem.getObject() instanceof FeedCard && listItem.getObject().equals(item)) {
                iterator.remove();

                if (itemListAll != null && itemListAll.size() > position) {
                    itemListAll.remove(position);
                }

                notifyItemRemoved(position);
                onLoadingFinished();
            }
            position++;
        }

        onFinishedSettingAllItems();
    }

    /**
     * subList throws if the range runs past either list.
     */
    public void removeItemsInRange(int positionStart, int itemCount) {
        // Clearing a subList view removes that range from the list behind it: positionStart 3 with
        // itemCount 2 removes indexes 3 and 4.
        itemListAll.subList(positionStart, positionStart + itemCount).clear();

        if (itemList != null) {
            itemList.subList(positionStart, positionStart + itemCount).clear();
        }

        if (itemList != null) {
            notifyItemRangeRemoved(positionStart, itemCount);
            onLoadingFinished();
        }
    }

    /**
     * Removes the index from itemListAll in every case, but from itemList only when the index is
     * in range; notification, the hook and the empty-row check run only in that case.
     */
    public void removeItem(int position) {
        itemListAll.remove(position);

        if (itemList != null && position<itemList.size()) {
            itemList.remove(position);
            notifyItemRemoved(position);
            onLoadingFinished();
            onFinishedSettingAllItems();
        }
    }

    /**
     * Inserts items in order from position in both lists, so items.get(i) lands at position + i,
     * then sends one range notification: position 2 with three items fills indexes 2, 3 and 4.
     * Unlike addItem, it does not drop the empty row first.
     */
    public void addItems(List<FeedAdapterItem> items, int position) {
        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            itemListAll.add(position + i, items.get(i));
            if (itemList != null) {
                itemList.add(position + i, items.get(i));
            }
        }
        if (itemList != null) {
            notifyItemRangeInserted(position, items.size());
            onLoadingFinished();
        }
    }

    public void addItem(T object, int viewType, int position) {
        addItem(new FeedAdapterItem(object, viewType), position);
    }

    public void addItem(T object, int viewType) {
        // Targets the end of the list, or the empty row's index: with banner plus empty row (size
        // 2), position is 1, and addItem then removes the empty row so the card follows the
        // banner.
        int position = isEmptyViewShown() ? itemList.size() - 1 : itemList.size();
        addItem(object, viewType, position);
    }

    /**
     * Removes every row whose card type equals "my_schedule" from the displayed list and the same
     * object from itemListAll, then runs the empty-row check.
     */
    public void removeMyScheduleItem() {
        Iterator<FeedAdapterItem> iterator = itemList.iterator();

        int position = 0;

        while (iterator.hasNext()) {
            FeedAdapterItem listItem = iterator.next();
            if (listItem != null && listItem.getObject() != null) {
                if (((FeedCard) listItem.getObject()).getCardType() != null && listItem.getObject() instanceof FeedCard) {
                    if (((FeedCard) listItem.getObject()).getCardType().equals("my_schedule")) {
                        iterator.remove();
                        itemListAll.remove(listItem);
                        notifyItemRemoved(position);
                        onLoadingFinished();
                    }
                }
            }
            position++;
        }


        onFinishedSettingAllItems();
    }

    /**
     * When itemListAll has no rows, or only the banner, appends the empty-feed row (view type 14,
     * null object) and diffs the displayed list against it; in every case it then runs the hook.
     */
    protected void onFinishedSettingAllItems() {
        if (itemListAll.isEmpty() || (showBanner && itemListAll.size() == 1)) {
            itemListAll.add(new FeedAdapterItem(null, 14));
            setItems(new ArrayList<>(itemListAll));
        }
        onLoadingFinished();
    }

    /**
     * Returns the row's object cast unchecked to T, or null past the end or for a null row; the
     * banner and empty rows also give null, because their object is null.
     */
    public T getItem(int position) {
        if (itemList != null && itemList.size() > position && itemList.get(position) != null) {
            return (T) itemList.get(position).getObject();
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one holder class; an unlisted type falls back to the empty-feed
        // holder, the same as type 14.
        switch (viewType) {
            case 14:
                return new ViewHolderEmptyFeed(parent, isUserPostingDisabled);
            case 0:
                return new ViewHolderFeedBanner(parent);
            case 1:
                return new ViewHolderPost(parent, onUserClickedCallback);
            case 2:
                return new ViewHolderAdminPost(parent, onUserClickedCallback);
            case 13:
                return new ViewHolderSponsor(parent, onUserClickedCallback);
            case 3:
                return new ViewHolderJoinTheFun(parent);
            case 6:
            case 7:
                return new ViewHolderPhotos(parent);
            case 9:
                return new ViewHolderUpcomingSession(parent);
            case 11:
                // Type 11 gives an empty row of no height when the schedule has no session ids.
                if (FeedUtil.getMyScheduleSessionIds() != null && !FeedUtil.getMyScheduleSessionIds().isEmpty()) {
                    return new ViewHolderUpcomingSession(parent);
                } else {
                    return new ViewHolderEmpty(parent, R.layout.empty_view);
                }
            case 10:
            case 12:
                return new ViewHolderPopularSession(parent);

            case 15:
                return new ViewHolderLeaderboardSnapshot(parent, onUserClickedCallback);

            default:
                return new ViewHolderEmptyFeed(parent, isUserPostingDisabled);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The background is first set for card rows, so only binding the empty row switches it to
        // the plain colour. Holders and objects are cast by view type, so a row's object must be
        // the class its type expects.
        setRecyclerBackgroundColor(false);
        switch (getItemViewType(position)) {
            case 14:
                setRecyclerBackgroundColor(true);
                break;

            case 0:
                ((ViewHolderFeedBanner) holder).configure();
                break;

            case 1:
                ((ViewHolderPost) holder).configure((Post) itemList.get(position).getObject(), isUserPostingDisabled, blocklistInfo);
                break;

            case 2:
                ((ViewHolderAdminPost) holder).configure((AdminPost) itemList.get(position).getObject(), isUserPostingDisabled, blocklistInfo);
                break;
            case 3:
                ((ViewHolderJoinTheFun) holder).configure();
                break;
            case 13:
                ((ViewHolderSponsor) holder).configure((Sponsor) itemList.get(position).getObject(), isUserPostingDisabled, blocklistInfo);
                break;
            case 6:
            case 7:
                ((ViewHolderPhotos) holder).configure(getItemViewType(position), (Photos) itemList.get(position).getObject());
                break;

            case 9:
                ((ViewHolderUpcomingSession) holder).configure((SessionCard) itemList.get(position).getObject(), getItemViewType(position), guide);
                break;
            case 11:
                // The holder is only configured when schedule ids exist and it is a session card,
                // matching the check in onCreateViewHolder.
                if (FeedUtil.getMyScheduleSessionIds() != null && !FeedUtil.getMyScheduleSessionIds().isEmpty()) {
                    if (holder instanceof ViewHolderUpcomingSession) {
                        ((ViewHolderUpcomingSession) holder).configure((SessionCard) itemList.get(position).getObject(), getItemViewType(position), guide);
                    }
                }
                break;
            case 10:
            case 12:
                ((ViewHolderPopularSession) holder).configure((SessionCard) itemList.get(position).getObject(), getItemViewType(position), guide);
                break;
            case 15:
                ((ViewHolderLeaderboardSnapshot) holder).configure((LeaderboardSnapshot) itemList.get(position).getObject(), isUserPostingDisabled, blocklistInfo);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows past the end or null report type 14 and so get the empty-feed holder.
        if (itemList != null && position < itemList.size() && itemList.get(position) != null) {
            return itemList.get(position).getViewType();
        }

        return 14;
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * True only for exactly two rows with the banner first and the empty row second; a feed
     * without the banner that shows only the empty row returns false.
     */
    public boolean isEmptyViewShown() {
        return (itemList != null &&
                itemList.size() == 2 &&
                getItemViewType(0) == 0 &&
                getItemViewType(1) == 14);

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that binding can recolour the RecyclerView's background.
        this.recyclerView = recyclerView;
    }
}
