/*
 * Specializes the speed dial for meeting invitations with two actions, accept and decline, plus an
 * unlisted third item used only to theme the main button when neither answer applies. setState
 * maps an invitation status onto the main button's look and disables the action matching the
 * current answer. collapseAndUpdateState defers that re-theming until the collapse animation
 * finishes.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.android.R
import com.sydato.ui.component.SpeedDialActionItemView.SpeedDialActionItem
import com.sydato.ui.component.SpeedDialView

class MeetingSpeedDialView(
    context: Context,
    attributeSet: AttributeSet
) : SpeedDialView(context, attributeSet) {

    private val acceptAction: SpeedDialActionItem
    private val declineAction: SpeedDialActionItem
    private val unselected: SpeedDialActionItem

    /**
     * A new list is built on each read, and unselected is not among the offered actions.
     */
    override val actions: List<SpeedDialActionItem>
        get() = mutableListOf(acceptAction, declineAction)

    fun setAcceptClickListener(onClickListener: View.OnClickListener) {
        // If the base view has no item view for the action, the listener is not set.
        getActionItemView(acceptAction)?.setOnClickListener(onClickListener)
    }

    fun setDeclineClickListener(onClickListener: View.OnClickListener) {
        getActionItemView(declineAction)?.setOnClickListener(onClickListener)
    }

    /**
     * Matching is exact and case-sensitive. "Accepted" themes the button like accept and disables
     * accept, and "Rejected" mirrors that for decline. Any other value, including null or
     * "accepted", shows the question icon with both actions enabled.
     */
    fun setState(invitationStatus: String?, animated: Boolean) {

        val acceptView = getActionItemView(acceptAction)
        val declineView = getActionItemView(declineAction)
        if (invitationStatus == "Accepted") {
            themeFabLikeAction(acceptAction, animated)
            acceptView?.disable()
            declineView?.enable()
        } else if (invitationStatus == "Rejected") {
            themeFabLikeAction(declineAction, animated)
            acceptView?.enable()
            declineView?.disable()
        } else {
            themeFabLikeAction(unselected, animated)
            acceptView?.enable()
            declineView?.enable()
        }

    }

    fun collapse() {
        super.collapseFab()
    }

    fun collapseAndUpdateState(status: String?) {
        // collapseFab returns the collapse animator, so the new state is applied with animation
        // only after it ends, not mid-collapse.
        super.collapseFab().addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                setState(status, true)
            }
        })
    }

    /**
     * These must stay above the init block, because Kotlin runs initializers in source order.
     * Below it, the action items would get 0 and null colors.
     */
    private val fabIconColorRes: Int = R.color.app_bgd
    private val labelBackgroundColorRes: Int? = R.color.app_bgd
    private val labelBackgroundTextColorRes: Int? = R.color.app_bgd_text_main

    init {
        acceptAction = SpeedDialActionItem(
            1,
            R.color.success_primary,
            fabIconColorRes,
            R.drawable.ic_check_24,
            context.resources.getString(R.string.ACCEPT),
            labelBackgroundColorRes,
            labelBackgroundTextColorRes
        )
        declineAction = SpeedDialActionItem(
            2,
            R.color.danger_primary,
            fabIconColorRes,
            R.drawable.ic_cancel_24,
            context.resources.getString(R.string.DECLINE),
            labelBackgroundColorRes,
            labelBackgroundTextColorRes
        )
        unselected = SpeedDialActionItem(
            2,
            R.color.app_bgd_icon_secondary,
            fabIconColorRes,
            R.drawable.ic_question_24,
            null,
            null,
            null
        )
    }

}
