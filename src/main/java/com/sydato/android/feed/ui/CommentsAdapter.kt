/*
 * Shows comments in a RecyclerView, with one placeholder row standing in when the list is null or
 * empty. The add and remove methods edit mCommentList, then send either fine-grained notifications
 * or notifyDataSetChanged. They use the full refresh when the list was, or becomes, empty, because
 * the placeholder row then appears or disappears. Each row is told whether it is last, so edits at
 * the end also redraw the neighbouring row. Most list edits then call the CommentsListener.
 * Blocklist info is handed to every comment row, and filterBlocklist drops comments by author ID.
 */
package com.sydato.android.feed.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.feed.card.Comment

class CommentsAdapter(onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback

    /**
     * Null until setAllItems runs; while it is null, addItem and addItems leave it unchanged and
     * only the placeholder shows.
     */
    private var mCommentList: MutableList<Comment?>? = null
    private var mCommentsListener: CommentsListener? = null

    private var blocklistInfo: BlocklistInfo? = null

    init {
        this.onUserClickedCallback = onUserClickedCallback
    }

    fun getAllItems(): MutableList<Comment?>? {
        return mCommentList
    }

    /**
     * toMutableList makes a new list, so later edits leave the caller's list alone. A null input
     * returns the adapter to placeholder state.
     */
    fun setAllItems(items: List<Comment?>?) {
        mCommentList =
            if (items == null) null else items.toMutableList()
        onFinishedSettingAllItems()
    }

    /**
     * Returns null past the end of the list, which includes position 0 when only the placeholder
     * shows.
     */
    fun getItem(position: Int): Comment? {
        return if (mCommentList != null && mCommentList!!.size > position && mCommentList!![position] != null) mCommentList!![position] else null
    }

    fun addItems(items: List<Comment?>, position: Int) {
        // Emptiness is read before inserting, since afterwards the swap from placeholder to rows
        // could not be detected. Example: an empty list given two comments goes from a count of 1
        // (placeholder) to 2, so it gets a full refresh instead of a range insert.
        val shouldShowEmpty = shouldShowEmptyView()

        // Items land consecutively from position; position 3 with two items puts them at 3 and 4.
        for (i in items.indices) {
            if (mCommentList != null) {
                mCommentList!!.add(position + i, items[i])
            }
        }
        // The item before the new ones also redraws, so the previous last item can drop its
        // "last" styling.
        if (mCommentList != null) {
            if (shouldShowEmpty) {
                // Full update if was showing empty
                notifyDataSetChanged()
            } else {
                // inserts the newly added items and updates the item before them
                notifyItemRangeInserted(position, items.size)
                if (position > 0) notifyItemChanged(position - 1)
            }
            onLoadingFinished()
        }
    }

    fun addItem(item: Comment?, position: Int) {
        if (mCommentList == null) {
            return
        }

        // Out-of-range positions, including the -1 used by addItem(item), append at the end.
        var pos = position
        if (pos < 0 || pos > mCommentList!!.size) {
            pos = mCommentList!!.size
        }

        val shouldShowEmpty = shouldShowEmptyView()

        mCommentList!!.add(pos, item)

        // This tests the requested position, not the clamped one. Example: with 5 comments,
        // position 9 becomes pos 5 and gets notifyItemInserted(5), while position -1 also becomes
        // 5 but gets notifyDataSetChanged.
        if (!shouldShowEmpty && position != -1) {
            notifyItemInserted(pos)
        } else {
            notifyDataSetChanged()
        }

        onLoadingFinished()
    }

    fun addItem(item: Comment?) {
        addItem(item, -1)
    }

    fun removeItemsInRange(positionStart: Int, itemCount: Int) {
        // Remove the items
        if (mCommentList != null) {
            // Clearing the subList removes the range from mCommentList itself; the range has to
            // lie within the list or an IndexOutOfBoundsException is thrown.
            mCommentList!!.subList(positionStart, positionStart + itemCount).clear()
        }

        if (mCommentList != null) {
            if (shouldShowEmptyView()) {
                // Full update when the placeholder takes the place of the removed items
                notifyDataSetChanged()
            } else {
                // removes the range and updates the item before it
                notifyItemRangeRemoved(positionStart, itemCount)
                if (positionStart > 0) notifyItemChanged(positionStart - 1)
            }
            onLoadingFinished()
        }
    }

    fun removeItem(itemToRemove: Comment) {
        var i = 0
        // Every comment equal to itemToRemove is removed in this single pass, each with its own
        // notifications.
        val iterator: MutableIterator<Comment?> = mCommentList!!.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item != null && item == itemToRemove) {
                // itemCount is read before removal, so it still counts this row. Example: with 4
                // rows, removing index 3 marks it last, and row 2 is redrawn as the new last row.
                val isLastItem = i == itemCount - 1
                iterator.remove()
                // When the last row goes, the new last row also redraws; when no row is left, the
                // placeholder takes its place.
                if (shouldShowEmptyView()) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRemoved(i)
                    if (isLastItem && i > 0) notifyItemChanged(i - 1)
                }

                onLoadingFinished()
            }
            i++
        }
    }

    fun removeItem(index: Int) {
        if (mCommentList == null) return

        // Indices at or past the end are ignored.
        if (index < mCommentList!!.size) {
            val isLastItem = index == itemCount - 1
            mCommentList!!.removeAt(index)

            if (shouldShowEmptyView()) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(index)
                if (isLastItem && index > 0) notifyItemChanged(index - 1)
            }
            onLoadingFinished()
        }
    }

    /**
     * Never returns 0, because a null or empty list reports one row for the placeholder.
     */
    override fun getItemCount(): Int {
        if (mCommentList == null || shouldShowEmptyView()) {
            return 1
        }
        return mCommentList!!.size
    }

    /**
     * A position past the list or a null entry maps to the placeholder type, so a null comment
     * inside the list renders as an empty-state row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mCommentList == null || position >= mCommentList!!.size || mCommentList!![position] == null) VIEW_TYPE_EMPTY else VIEW_TYPE_COMMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_COMMENT) {
            return ViewHolderComment(parent, onUserClickedCallback)
        } else {
            return ViewHolderEmpty(parent, R.layout.view_empty_comments)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == VIEW_TYPE_COMMENT && holder is ViewHolderComment) {
            // This flag drives the "last" styling, which is why removals at the end also notify
            // the previous row.
            val isLast = (position == itemCount - 1)
            holder.configure(mCommentList!![position], isLast, blocklistInfo)
        }
    }

    protected fun shouldShowEmptyView(): Boolean {
        // A list never set or set to null counts as empty, as getItemCount shows the placeholder.
        return mCommentList == null || mCommentList!!.isEmpty()
    }

    fun setBlocklistInfo(blocklistInfo: BlocklistInfo?) {
        this.blocklistInfo = blocklistInfo
        // A full refresh makes every bound row re-read the blocklist info.
        notifyDataSetChanged()
    }

    fun filterBlocklist(blocklist: List<Int>?) {
        if (blocklist == null || blocklist.isEmpty() || mCommentList == null || mCommentList!!.isEmpty()) {
            return
        }
        // Builds a new list without blocked authors; a comment with no author ID is kept. Example:
        // blocklist [12] and authors 12, 40, 12 leave one comment. Unlike the add and remove
        // methods, this does not call the listener.
        val comments: MutableList<Comment?> = ArrayList()

        for (comment in mCommentList!!) {
            val commentAuthorId = comment?.author?.id

            if (!blocklist.contains(commentAuthorId)) {
                comments.add(comment)
            }
        }
        mCommentList = comments

        notifyDataSetChanged()
    }

    public fun interface CommentsListener {
        fun onCommentsLoaded()
    }

    /**
     * Used by setAllItems: a full refresh, then the listener.
     */
    protected fun onFinishedSettingAllItems() {
        notifyDataSetChanged()

        onLoadingFinished()
    }

    /**
     * The listener is optional. It runs after the notifications, so it sees the adapter's updated
     * count.
     */
    protected fun onLoadingFinished() {
        if (mCommentsListener != null) {
            mCommentsListener!!.onCommentsLoaded()
        }
    }

    fun setCommentsListener(commentsListener: CommentsListener?) {
        this.mCommentsListener = commentsListener
    }

    companion object {
        private const val VIEW_TYPE_COMMENT = 0
        private const val VIEW_TYPE_EMPTY = 1
    }
}
