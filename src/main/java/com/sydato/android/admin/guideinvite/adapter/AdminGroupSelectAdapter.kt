/*
 * Lists invite groups in a RecyclerView and reports a tapped row's group to the listener passed to
 * the constructor. The adapter acts as its own diff delegate, registered in init, so
 * BindableAdapter's diffing calls the two comparison methods below.
 */
package com.sydato.android.admin.guideinvite.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectItemView
import com.sydato.bindableadapter.BindableAdapter

class AdminGroupSelectAdapter(private val groupSelectedListener: GroupSelectedListener) :
    BindableAdapter<AdminInviteGroup, AdminGroupSelectItemView>(R.layout.view_admin_group_select_item_item),
    BindableAdapter.DiffDelegate<AdminInviteGroup> {

    init {
        setDiffDelegate(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        // The group is looked up at bind time, so the click reports the item that was bound to
        // this holder.
        val groupItem = getItemAt(i)
        holder.itemView.setOnClickListener { _ ->
            groupSelectedListener.groupSelected(groupItem)
        }
    }

    override fun areItemsTheSame(oldItem: AdminInviteGroup, newItem: AdminInviteGroup): Boolean {
        // Uses AdminInviteGroup.equals, which compares name and id. As a result, this check
        // matches areContentsTheSame, and a renamed group counts as a new item.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AdminInviteGroup, newItem: AdminInviteGroup): Boolean {
        return oldItem.name == newItem.name && oldItem.id == newItem.id
    }

    interface GroupSelectedListener {
        fun groupSelected(group: AdminInviteGroup)
    }
}
