/*
 * Abstract base for a themed card that shows one survey question: it puts question text, detail
 * and an answered badge into a header view and passes the user's answers to a
 * QuestionInteractionListener. The card holds two lateinit references, a view model and a header.
 * The view model is picked from a map by the question uuid stored in the card's tag. The header is
 * looked up by id in initChildCard or bindObject. So the tag must be set, then setViewModel and
 * setListeners called, before binding or any interaction redraws the header. While the card is
 * disabled it keeps touches from its children.
 */
package com.sydato.survey.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sydato.bindableadapter.Bindable
import com.sydato.models.ThemeColor
import com.sydato.survey.R
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.themeable.GBCardView

abstract class SurveyItemView<T : SurveyItem>(context: Context, val attrs: AttributeSet) : GBCardView(context, attrs), Bindable<T>, AppThemeThemeable {

    /**
     * Looked up by this card's tag in setViewModel; question, refreshHeaderBadge,
     * updateHeaderDetail and bindObject all read it, so it must be assigned first or lateinit
     * throws.
     */
    protected lateinit var viewModel: SurveyItemViewModel

    /**
     * Found by R.id.header in initChildCard or bindObject; every header update below needs one of
     * those to have run first.
     */
    private lateinit var header: QuestionHeaderView
    protected lateinit var questionInteractionListener: QuestionInteractionListener

    /**
     * Keeps the current typeface family and switches only its style between bold and normal.
     */
    private fun emboldenQuestionText(bolden: Boolean) {
        val questionTextView = header.findViewById<TextView>(R.id.question)
        questionTextView.setTypeface(
            questionTextView.typeface,
            if (bolden) Typeface.BOLD else Typeface.NORMAL
        )
    }

    override fun applyTheme(appTheme: AppTheme?) {
        // The theme must be non-null and must map CARD_BGD to an Int, otherwise the !! or the cast
        // throws.
        val cardBackgroundColor = appTheme!![ThemeColor.CARD_BGD] as Int
        setBackgroundColor(cardBackgroundColor)
    }

    // return the Question that we are supposed to be displaying
    val question: Question
        get() = viewModel.question

    protected fun getUUID(): String? {
        // The tag holds the question uuid set by initChildCard or setTag; a tag that is not a
        // String makes the cast throw.
        return if (tag == null) null else tag as String
    }

    protected open fun getValidator(): SurveyAnswerValidator {
        return SurveyAnswerValidator()
    }

    // initialize a child card with common variables
    fun initChildCard(question: Question) {
        setCardMargins()
        tag = question.uuid
        header = findViewById(R.id.header)
        // A child card hides the header's detail area and shows the raw question text, without the
        // numbered format used by bindObject.
        val headerDetailContainer = header!!.findViewById<ViewGroup>(R.id.headerDetailContainer)
        headerDetailContainer.visibility = View.GONE
        header!!.setQuestionText(question.questionText)
    }

    protected open fun onChildQuestionViewed(uuid: String, position: Int) {
        questionInteractionListener.onChildQuestionViewed(uuid, position)
    }

    /**
     * Returning true while disabled makes this ViewGroup take the whole gesture for itself; when
     * enabled it returns false and children get touches as normal.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // intercept all touches while disabled so the children don't receive them
        return !isEnabled
    }

    protected open fun onQuestionCleared() {
        questionInteractionListener.onQuestionCleared(question.uuid)
        refreshHeaderBadge()
    }

    /**
     * Each onQuestionInteraction overload forwards the answer to the listener, then redraws the
     * badge from the view model so the header follows the new answered state.
     */
    protected open fun onQuestionInteraction(userAnswer: String) {
        questionInteractionListener.onQuestionInteraction(question, userAnswer)
        refreshHeaderBadge()
    }

    protected open fun onQuestionInteraction(choiceId: Int) {
        questionInteractionListener.onQuestionInteraction(question, choiceId)
        refreshHeaderBadge()
    }

    protected open fun onQuestionInteraction(question: Question, choiceId: Int) {
        questionInteractionListener.onQuestionInteraction(question, choiceId)
        refreshHeaderBadge()
    }

    protected open fun onQuestionInteraction(choiceIds: List<Int>) {
        questionInteractionListener.onQuestionInteraction(question, choiceIds)
        refreshHeaderBadge()
    }

    protected fun refreshHeaderBadge() {
        header.setBadge(viewModel.isAnswered, viewModel.isViewingAnswersKey, question)
    }

    protected fun setCardMargins() {
        // Returns without change when the params are missing or carry no margins; only the left
        // and right margins are set, top and bottom become 0. Assigning layoutParams back requests
        // a new layout.
        val cardParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val margin = resources.getDimension(R.dimen.base_h_padding).toInt()
        cardParams.setMargins(margin, 0, margin, 0)
        layoutParams = cardParams
    }

    fun setListeners(listener: QuestionInteractionListener) {
        questionInteractionListener = listener
    }

    fun setQuestionText(text: String) {
        header!!.setQuestionText(text)
    }

    protected fun setTag(uuid: String) {
        // The cast selects View.setTag(Object); without it the call would resolve to this same
        // method and recurse.
        setTag(uuid as Any)
    }

    fun updateGridQuestionHeaderDetail(score: Int) {
        header.updateGridQuestionHeaderDetail(score, question.pointValue)
    }

    fun updateHeaderDetail(text: String) {
        header.updateHeaderDetail(
            question.requiresAnswer,
            text,
            question.pointValue,
            question.shouldShowPointValue,
            viewModel.isViewingAnswersKey,
            viewModel.isAnswerKey
        )
    }

    fun updateSingleChoiceQuestionScoreText(score: Int, isAnswered: Boolean) {
        header.updateSingleChoiceQuestionScoreText(score, isAnswered)
    }

    /**
     * The bound item must also be a Question, or the cast in setHeaderDetail throws; viewModel
     * must already be set through setViewModel.
     */
    override fun bindObject(bindable: T) {
        elevation = this.context.resources.getDimension(R.dimen.card_elevation)
        setCardMargins()
        header = findViewById(R.id.header)
        header.setHeaderDetail(
            viewModel.isAnswered,
            bindable as Question,
            viewModel.isViewingAnswersKey,
            viewModel.isAnswerKey
        )
        // Formats the question number and the default-locale text into one header line through the
        // SURVEY_QUESTION_TEXT string.
        val text = context.getString(
            R.string.SURVEY_QUESTION_TEXT,
            bindable.questionNumber,
            bindable.text.withDefaultLocale
        )
        header.setQuestionText(text)
    }

    open fun setViewModel(models: Map<String, SurveyItemViewModel>) {
        // Matches on this card's uuid tag; when the map has no entry for it, the previous
        // viewModel is kept, and it stays uninitialized if none was set before.
        val model = models[getUUID()] ?: return
        viewModel = model
    }
}
