/*
 * Renders a survey question's header: question text, a detail line, a points label and a small
 * status badge in a corner. setHeaderDetail decides whether the detail container is shown, fills
 * the detail and points text through updateHeaderDetail, then calls setBadge. The badge is a
 * tagged ImageView that is looked up by tag rather than held in a field. setBadge swaps it by
 * shrinking the old one, removing it, and growing the new one into the container that the
 * header-detail visibility rule selects. Score-only updates for single-choice and grid questions
 * rewrite just the points label.
 */
package com.sydato.survey.view

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.sydato.models.ThemeColor
import com.sydato.survey.R
import com.sydato.survey.databinding.QuestionHeaderBinding
import com.sydato.survey.model.question.Question
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.ui.animation.EmptyAnimatorListener
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.util.DimensionUtil

class QuestionHeaderView : FrameLayout, AppThemeThemeable {

    /**
     * Inflated and attached at construction; every method reaches the header views through it.
     */
    private val binding = QuestionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Colours the whole header from the theme's card background shifted by an amount of .05; theme
     * must be non-null because of the !!.
     */
    override fun applyTheme(theme: AppTheme?) {
        val headerColor = theme!![ThemeColor.CARD_BGD]
        val lightenedColor = ColorUtil.lightenOrDarkenColorByAmount(headerColor, .05f, true)
        setBackgroundColor(lightenedColor)
    }

    /**
     * showAnswerPoints is forwarded as setBadge's isViewingAnswersKey argument, so while answer
     * points are shown, no new badge is ever added.
     */
    fun setHeaderDetail(isAnswered: Boolean, question: Question, showAnswerPoints: Boolean,
                        isViewingAnswersKey: Boolean) {
        // Hide the header if we don't have any content to display
        val headerDetailString = question.getHeaderDetailText(context)
        // This test must stay identical to the one in getContainerForBadge, or a badge could be
        // placed in a hidden container.
        if (question.requiresAnswer || !TextUtils.isEmpty(headerDetailString) || question.shouldShowPointValue) {
            updateHeaderDetail(question.requiresAnswer, headerDetailString, question.pointValue,
                    question.shouldShowPointValue, showAnswerPoints,
                    isViewingAnswersKey)
            binding.headerDetailContainer.visibility = View.VISIBLE
        } else {
            binding.headerDetailContainer.visibility = View.GONE
        }
        setBadge(isAnswered, showAnswerPoints, question)
    }

    /**
     * Required plus text gives the formatted SURVEY_HEADER_DETAIL string, required alone gives
     * REQUIRED, and text alone is shown as is; with neither, the previous text stays.
     * showAnswerPoints takes precedence over shouldShowPointValue, and the container is made
     * visible at the end in every case.
     */
    fun updateHeaderDetail(isRequired: Boolean, text: String, pointValue: Int,
                           shouldShowPointValue: Boolean, showAnswerPoints: Boolean,
                           isViewingAnswersKey: Boolean) {
        if (!TextUtils.isEmpty(text) && isRequired) {
            binding.headerDetail.text = context.getString(R.string.SURVEY_HEADER_DETAIL, text)
        } else if (isRequired) {
            binding.headerDetail.text = context.getString(R.string.REQUIRED)
        } else if (!TextUtils.isEmpty(text)) {
            binding.headerDetail.text = text
        }

        // Outside the answer key the score reads 0 of pointValue in the danger colour, so
        // pointValue 3 gives SURVEY_VIEW_ANSWER_POINTS with 0 and 3; inside it the full score is
        // shown in the sub-text colour. A value of exactly 1 picks the singular string.
        if (showAnswerPoints) {
            binding.headerPoint.visibility = View.VISIBLE
            if (pointValue == 1) {
                if (isViewingAnswersKey) {
                    binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT,
                            pointValue, pointValue)
                    binding.headerPoint.setTextColor(
                            AppThemeUtil.getColor(context, R.color.card_text_sub)
                    )
                } else {
                    binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT,
                            0, pointValue)
                    binding.headerPoint.setTextColor(
                            AppThemeUtil.getColor(context, R.color.danger_primary)
                    )
                }
            } else {
                if (isViewingAnswersKey) {
                    binding.headerPoint.text = context.getString(
                            R.string.SURVEY_VIEW_ANSWER_POINTS, pointValue, pointValue)
                    binding.headerPoint.setTextColor(
                            AppThemeUtil.getColor(context, R.color.card_text_sub)
                    )
                } else {
                    binding.headerPoint.text = context.getString(
                            R.string.SURVEY_VIEW_ANSWER_POINTS, 0, pointValue)
                    binding.headerPoint.setTextColor(
                            AppThemeUtil.getColor(context, R.color.danger_primary)
                    )
                }
            }
        } else if (shouldShowPointValue) {
            binding.headerPoint.visibility = View.VISIBLE
            // Only the text is set here, so the label keeps whatever colour an earlier call gave
            // it.
            if (pointValue == 1) {
                binding.headerPoint.text = context.getString(R.string.SURVEY_QUESTION_POINT,
                        pointValue)
            } else {
                binding.headerPoint.text = context.getString(R.string.SURVEY_QUESTION_POINTS,
                        pointValue)
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            binding.headerPoint.visibility = View.INVISIBLE
        }

        binding.headerDetailContainer.visibility = View.VISIBLE
    }

    /**
     * Uses the same score text and colour rules as the showAnswerPoints branch of
     * updateHeaderDetail, but leaves visibility and the detail text untouched.
     */
    fun updateSingleChoiceQuestionScoreText(pointValue: Int, isViewingAnswersKey: Boolean) {
        if (pointValue == 1) {
            if (isViewingAnswersKey) {
                binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT,
                        pointValue, pointValue)
                binding.headerPoint.setTextColor(
                        AppThemeUtil.getColor(context, R.color.card_text_sub)
                )
            } else {
                binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT, 0,
                        pointValue)
                binding.headerPoint.setTextColor(
                        AppThemeUtil.getColor(context, R.color.danger_primary)
                )
            }
        } else {
            if (isViewingAnswersKey) {
                binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINTS,
                        pointValue, pointValue)
                binding.headerPoint.setTextColor(
                        AppThemeUtil.getColor(context, R.color.card_text_sub)
                )
            } else {
                binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINTS, 0,
                        pointValue)
                binding.headerPoint.setTextColor(
                        AppThemeUtil.getColor(context, R.color.danger_primary)
                )
            }
        }
    }

    /**
     * The plural string is used only above 1 point, so 0 of 4 uses the singular string in the
     * danger colour, while 4 of 4 uses the plural string in the sub-text colour. The final removal
     * only has an effect when the badge sits in headerDetailContainer.
     */
    fun updateGridQuestionHeaderDetail(points: Int, totalPoints: Int) {

        if (points > 1) {
            binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINTS, points,
                    totalPoints)
        } else {
            binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT, points,
                    totalPoints)
        }

        if (points < totalPoints) {
            binding.headerPoint.setTextColor(
                    AppThemeUtil.getColor(context, R.color.danger_primary)
            )
        } else {
            binding.headerPoint.setTextColor(
                    AppThemeUtil.getColor(context, R.color.card_text_sub)
            )
        }

        val existingBadge = findExistingBadge()
        binding.headerDetailContainer.removeView(existingBadge)
    }

    /**
     * Searches this view's tree for ANSWERED, then REQUIRED, then UNANSWERED, and returns the
     * first match or null. findViewWithTag compares tags with equals, so the enum constants
     * themselves act as keys.
     */
    private fun findExistingBadge(): ImageView? {
        val answeredBadge = findViewWithTag<ImageView>(BadgeType.ANSWERED)
        if (answeredBadge != null) {
            return answeredBadge
        }

        val requiredBadge = findViewWithTag<ImageView>(BadgeType.REQUIRED)
        if (requiredBadge != null) {
            return requiredBadge
        }

        val unansweredBadge = findViewWithTag<ImageView>(BadgeType.UNANSWERED)
        return if (unansweredBadge != null) {
            unansweredBadge
        } else {
            null
        }
    }

    /**
     * The badge is chosen in priority order: answered, else required, else a plain dot. If the
     * existing badge already has the chosen tag, the method returns before touching any view, so
     * repeated calls cause no animation.
     */
    fun setBadge(isAnswered: Boolean, isViewingAnswersKey: Boolean, question: Question) {
        val currentBadge = findExistingBadge()

        val newBadge = ImageView(context)

        when {
            isAnswered -> {
                if (currentBadge?.tag == BadgeType.ANSWERED) {
                    return
                } else {
                    val tintedAnsweredDrawable = DrawableUtil.tint(
                            context.getDrawable(R.drawable.ic_answered),
                            AppThemeUtil.getColor(context, R.color.card_icon_primary)
                    )
                    newBadge.setImageDrawable(tintedAnsweredDrawable)
                    // Icon badges take 15dp plus 4dp on each side, 23dp per axis, close to the
                    // dot's 8dp plus two 7dp margins, 22dp.
                    newBadge.layoutParams = getBadgeLayoutParams(15f, 4f)
                    newBadge.tag = BadgeType.ANSWERED
                }
            }

            question.requiresAnswer -> {
                if (currentBadge?.tag == BadgeType.REQUIRED) {
                    return
                } else {
                    val tintedRequiredDrawable = DrawableUtil.tint(
                            context.getDrawable(R.drawable.ic_required),
                            AppThemeUtil.getColor(context, R.color.danger_primary)
                    )
                    newBadge.setImageDrawable(tintedRequiredDrawable)
                    newBadge.layoutParams = getBadgeLayoutParams(15f, 4f)
                    newBadge.tag = BadgeType.REQUIRED
                }
            }

            else -> {
                if (currentBadge?.tag == BadgeType.UNANSWERED) {
                    return
                } else {
                    val backgroundDot = ShapeDrawable(OvalShape())
                    backgroundDot.paint.color = lightenOrDarkenBy(
                            AppThemeUtil.getColor(context, R.color.card_bgd), .15f
                    )
                    newBadge.background = backgroundDot
                    newBadge.layoutParams = getBadgeLayoutParams(8f, 7f)
                    newBadge.tag = BadgeType.UNANSWERED
                }
            }
        }

        // With no badge on screen, the new one grows in at once; otherwise the old one shrinks out
        // first and the new one follows from the animation's end callback.
        if (currentBadge == null) {
            animateNewBadgeIn(newBadge, question, isViewingAnswersKey)
        } else {
            refreshBadge(currentBadge, newBadge, question, isViewingAnswersKey)
        }
    }


    /**
     * Converts dp to pixels and pins a square badge to the top-end corner, with equal margins on
     * all four sides.
     */
    private fun getBadgeLayoutParams(size: Float, margins: Float): FrameLayout.LayoutParams {
        val sizePx = DimensionUtil.dpToPx(context, size)
        val marginPx = DimensionUtil.dpToPx(context, margins)
        val params = FrameLayout.LayoutParams(sizePx, sizePx)
        params.gravity = Gravity.END or Gravity.TOP
        params.setMargins(marginPx, marginPx, marginPx, marginPx)
        return params
    }

    /**
     * Starts at scale 0 so the 150 ms decelerating animation grows it to full size. It is detached
     * from any previous parent first, because addView throws for a view that already has one. With
     * isViewingAnswersKey set, nothing is added.
     */
    private fun animateNewBadgeIn(badge: ImageView, question: Question, isViewingAnswersKey: Boolean) {
        badge.scaleX = 0f
        badge.scaleY = 0f

        val container = getContainerForBadge(question)

        // Prepare new badge to be added to new on-screen container
        if (badge.parent != null) {
            (badge.parent as? ViewGroup)?.removeView(badge)
        }

        if (!isViewingAnswersKey) {
            container.addView(badge)
            badge.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(150)
                    .start()
        }
    }

    /**
     * Mirrors the visibility test in setHeaderDetail: when the detail container is shown, the
     * badge goes there; otherwise it goes into the question text container.
     */
    private fun getContainerForBadge(question: Question): FrameLayout {
        // The badge goes into the header detail container, unless that container is hidden.
        val headerDetailString = question.getHeaderDetailText(context)
        return if (question.requiresAnswer || !TextUtils.isEmpty(headerDetailString) ||
                question.shouldShowPointValue) {
            binding.headerDetailContainer
        } else {
            binding.questionTextContainer
        }
    }

    private fun refreshBadge(currentBadge: ImageView, newBadge: ImageView, question: Question,
                             isViewingAnswersKey: Boolean) {
        // Resetting to full scale makes the 150 ms accelerating shrink always start from 1.
        currentBadge.scaleX = 1f
        currentBadge.scaleY = 1f

        currentBadge.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(150)
                .setListener(object : EmptyAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The badge may live in either container, so both are asked to remove it;
                        // removing a non-child has no effect. Adding the new badge only after this
                        // keeps two badges from showing at once.
                        binding.headerDetailContainer.removeView(currentBadge)
                        binding.questionTextContainer.removeView(currentBadge)
                        animateNewBadgeIn(newBadge, question, isViewingAnswersKey)
                    }
                })
                .start()
    }

    fun setQuestionText(questionText: String) {
        binding.question.text = questionText
    }

    /**
     * Used as view tags, so findExistingBadge can tell which badge is on screen and setBadge can
     * skip a swap to the same kind.
     */
    enum class BadgeType {
        ANSWERED,
        REQUIRED,
        UNANSWERED
    }
}
