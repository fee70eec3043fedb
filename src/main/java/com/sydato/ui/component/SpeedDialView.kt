/*
 * Provides an expandable floating action menu: subclasses list the actions, and after inflation
 * one action row per entry is stacked above the main button. Tapping the main button toggles
 * between expanding, which fades visible rows in one after another from the bottom up, and
 * collapsing, which fades them out from the top down. The expanded flag flips and the listener is
 * told as soon as a change begins. isAnimating is set at the start and cleared at the end of the
 * fade, and toggle ignores taps while it is set.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.sydato.ui.R
import com.sydato.ui.component.SpeedDialActionItemView.SpeedDialActionItem
import com.sydato.ui.databinding.FabSpeedDialBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

abstract class SpeedDialView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    interface Listener {
        fun onMenuExpanded()
        fun onMenuCollapsed()
    }

    var listener: Listener? = null

    private val binding = FabSpeedDialBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Rows in the same order as actions, bottom row first; getActionItemView relies on that shared
     * index.
     */
    private val actionViewList = mutableListOf<SpeedDialActionItemView>()

    private var expanded: Boolean = false
    private var isAnimating: Boolean = false

    /**
     * Read in onFinishInflate and again on every getActionItemView call.
     */
    abstract val actions: List<SpeedDialActionItem>

    /**
     * Chains one animator per VISIBLE view in list order, each starting after the previous, and
     * plays each row's label animator alongside its row; e.g. rows A, B (GONE), C give A then C,
     * with B untouched.
     */
    private fun createAnimatorSet(list: List<SpeedDialActionItemView>, animatorFactory: (View) -> Animator): AnimatorSet {
        val animatorSet = AnimatorSet()
        var previousAnimator: Animator? = null
        for (i in list) {
            if (i.visibility == View.VISIBLE) {
                val animator = animatorFactory(i)
                val builder: AnimatorSet.Builder = if (previousAnimator == null) {
                    animatorSet.play(animator)
                } else {
                    animatorSet.play(animator).after(previousAnimator)
                }

                val label = i.label
                if (label != null) {
                    builder.with(animatorFactory(label))
                }

                previousAnimator = animator
            }
        }
        return animatorSet
    }

    private fun createFadeInAnimator(view: View): Animator {
        // Always starts from 0, whatever the view's current alpha.
        val animator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            0f, 1f
        ).setDuration(
            this.resources.getInteger(
                android.R.integer.config_shortAnimTime
            ).toLong()
        )
        animator.interpolator = AccelerateInterpolator()

        view.postInvalidate()
        return animator
    }

    private fun createFadeOutAnimator(view: View): Animator {
        val animator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            1f, 0f
        ).setDuration(
            this.resources.getInteger(
                android.R.integer.config_shortAnimTime
            ).toLong()
        )
        // Fade-out uses a decelerating curve while fade-in accelerates; both last the platform's
        // short animation time.
        animator.interpolator = DecelerateInterpolator()

        view.postInvalidate()
        return animator
    }

    fun collapseFab(): AnimatorSet {
        // When already collapsed, a new empty set is returned that is never started.
        if (!expanded) return AnimatorSet()

        expanded = false
        listener?.onMenuCollapsed()

        // Reversed so the top row fades first.
        val set = createAnimatorSet(
            actionViewList.reversed(),
            ::createFadeOutAnimator
        )
        // Two listeners: this one marks the animation running when it starts, the next clears the
        // mark when it ends.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                // no-op
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                // no-op
            }
        })
        set.start()

        // The started set is returned so a caller can add listeners or wait for the fade-out to
        // end.
        return set
    }

    /**
     * Unlike collapseFab, the set is not returned; direct calls bypass the isAnimating check that
     * only toggle applies.
     */
    fun expandFab() {
        if (expanded) return

        expanded = true
        listener?.onMenuExpanded()

        val set = createAnimatorSet(
            actionViewList,
            ::createFadeInAnimator
        )
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                // no-op
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                // no-op
            }
        })
        set.start()
    }

    protected fun getActionItemView(actionItem: SpeedDialActionItem): SpeedDialActionItemView {
        // indexOf compares by instance, so the item must be the object held in actions; any other
        // yields -1 and an index exception.
        val indexOfActionItem = actions.indexOf(actionItem)
        return actionViewList[indexOfActionItem]
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.fab.setOnClickListener {
            toggle()
        }

        for (action in actions) {
            val actionView = SpeedDialActionItemView(context)
            actionView.bindObject(action)

            // Each row lines up with the end of the parent and of the main button, with top and
            // end margins spacing the stack.
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ALIGN_END, binding.fab.id)
            params.setMargins(
                0,
                resources.getDimensionPixelSize(R.dimen.base_v_padding_medium),
                resources.getDimensionPixelSize(R.dimen.base_h_item_padding),
                0
            )
            // The first row sits above the main button and each later one above the row before it,
            // found by the id bindObject copied from its action, so action ids need to be
            // distinct.
            if (actionViewList.isEmpty()) {
                params.addRule(RelativeLayout.ABOVE, binding.fab.id)
            } else {
                params.addRule(RelativeLayout.ABOVE, actionViewList.last().id)
            }

            actionViewList.add(actionView)
            binding.fabContainer.addView(actionView, params)
        }
    }

    protected fun themeFabLikeAction(actionItem: SpeedDialActionItem, animated: Boolean) {
        // The icon changes at once; only the background colour can be animated.
        binding.fab.setImageDrawable(DrawableUtil.createVectorDrawable(context, actionItem.fabIconRes, actionItem.fabIconColorRes))
        val fabColor = AppThemeUtil.getColor(context, actionItem.fabColorRes)
        if (animated) {
            val originalColor = binding.fab.backgroundTintList?.defaultColor
            // Blends from the current tint's default colour to the action's colour over the
            // platform's medium animation time.
            val animation = ValueAnimator.ofObject(ArgbEvaluator(), originalColor, fabColor)
            animation.interpolator = AccelerateInterpolator()
            animation.duration = this.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            animation.addUpdateListener { animator ->
                binding.fab.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
            }
            animation.start()
        } else {
            binding.fab.backgroundTintList = ColorStateList.valueOf(fabColor)
        }
    }

    fun toggle() {
        // Taps during a fade are ignored rather than queued.
        if (!isAnimating) {
            if (!expanded) {
                expandFab()
            } else {
                collapseFab()
            }
        }
    }
}
