/*
 * Shows one invite group as a list row; its layout is inflated into this frame layout once, at
 * construction, so each later bind only swaps the text.
 */
package com.sydato.android.admin.guideinvite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.databinding.ViewAdminGroupSelectItemBinding
import com.sydato.bindableadapter.Bindable
import com.sydato.ui.themeable.ChameleonGBFrameLayout

class AdminGroupSelectItemView(context: Context, attributeSet: AttributeSet)
    : ChameleonGBFrameLayout(context, attributeSet), Bindable<AdminInviteGroup> {

    private val binding = ViewAdminGroupSelectItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A row can be rebound to different groups, and only the name text is rewritten each time.
     */
    override fun bindObject(group: AdminInviteGroup) {
        binding.text.text = group.name
    }

}
