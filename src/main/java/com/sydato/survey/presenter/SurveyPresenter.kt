/*
 * Presents a survey screen by relaying data between an interactor and a view, and it receives
 * callbacks from both. Loading runs as a chain: getSurvey starts the fetch, then onSurveyFetched,
 * onAnswersFetched and optionally onAnswerKeysFetched follow, and the chain ends in
 * view.populateSurvey. The shared viewModelMap, keyed by question uuid, holds the in-memory answer
 * state. getDataSet and the branching code fill it, while interactions, progress counting,
 * refreshQuestions and submission read it. The interactor listener is attached in onStart and
 * detached in onStop, and recyclerView must be assigned before any branching or adapter access.
 */
package com.sydato.survey.presenter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.sydato.survey.adapter.SurveyItemAdapter
import com.sydato.survey.interactor.SurveyInteractor
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.metrics.SurveyMetrics
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.AnswerSet
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.view.SurveyItemView

/**
 * Serves as both the interactor's listener and the question views' listener, so answers arrive
 * from the views and results come back from the interactor through the same object.
 */
class SurveyPresenter(
        val view: View,
        private val surveyId: Int,
        val metrics: SurveyMetrics,
        private val interactor: SurveyInteractor) :
        SurveyInteractor.Listener, QuestionInteractionListener {

    interface View {

        fun onError()
        fun populateSurvey(questions: List<Question>, answers: List<UserAnswer>?, answerKeys: List<AnswerKey>?, isPartial: Boolean, isFinal: Boolean)
        fun refreshFooter(answeredQuestionCount: Int, surveyComplete: Boolean)
        fun refreshQuestions(questions: List<Question>, userAnswers: List<UserAnswer>, answerKeys: List<AnswerKey>)
        fun setOutdated()
        fun setSubmissionsDisabled(areDisabled: Boolean)
        fun setSubmitted()
        fun setUserUnauthorized()
    }

    /**
     * Reads always go to interactor.surveyData with !!, so reading before the interactor has data
     * throws, while writes update both the backing field and the interactor.
     */
    var surveyData: SurveyData? = null
        get() = interactor.surveyData!!
        set(value) {
            field = value
            interactor.surveyData = value
        }
    /**
     * Must be assigned before the adapter property or any branching method is used, otherwise
     * lateinit access throws.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Holds top-level, branched (isBranched) and grid child (isChild) entries together, all keyed
     * by question uuid.
     */
    var viewModelMap: MutableMap<String, SurveyItemViewModel> = mutableMapOf()
    /**
     * Reported to metrics when the screen stops.
     */
    private var hasSubmitted: Boolean = false

    override fun onUserUnauthorized() {
        view.setUserUnauthorized()
    }

    override fun onFirstSurveyInteraction() {
        // The first interaction shows the questions with no answers or keys and both flags false.
        view.populateSurvey(surveyData!!.questions, null, null, false, false)
        refreshProgress()
    }

    override fun onPastSubmissionFound() {
        view.setSubmitted()
    }

    override fun onSubmissionsDisabled(areDisabled: Boolean) {
        view.setSubmissionsDisabled(areDisabled)
    }

    /**
     * Read in getDataSet, and because this map is empty every lookup there falls back to position
     * 0.
     */
    private val lastViewedChildren: Map<String, Int> = mapOf()

    /**
     * Stores a grid's scroll position in its view model, and an unknown uuid is ignored.
     */
    override fun onChildQuestionViewed(uuid: String, position: Int) {
        updateLastViewedChildPosition(uuid, position)
    }

    fun onStart() {
        // Interactor callbacks reach this presenter only between onStart and onStop.
        interactor.listener = this
        metrics.trackStartSurvey(surveyId)
    }

    fun onStop() {
        interactor.listener = null
        metrics.trackLeaveSurvey(surveyId, hasSubmitted, questionsAnsweredCount)
    }


    /**
     * User answers
     */

    fun getSurvey(productIdentifier: String, spaceUid: String, page: Int, isCheckingForResubmission: Boolean, areSubmissionsMultiple: Boolean, includeKeys: Boolean, isFinal: Boolean) {
        // Only starts the load chain, and the results arrive later through onSurveyFetched and
        // onAnswersFetched.
        interactor.getSurveyList(productIdentifier, spaceUid, page, isCheckingForResubmission, areSubmissionsMultiple, includeKeys, isFinal)
    }

    // Called via interactor to update the view/adapter with available user answers after fetching from the API
    override fun onAnswersFetched(userAnswers: List<UserAnswer>, isFinal: Boolean, areSubmissionsMultiple: Boolean, page: Int) {
        // When multiple submissions are allowed the view is populated later, in
        // onAnswerKeysFetched, once the keys are fetched. Otherwise it is populated now, without
        // keys.
        if (areSubmissionsMultiple) {
            interactor.fetchAnswerKeys(userAnswers, page, areSubmissionsMultiple)
        } else {
            view.populateSurvey(surveyData!!.questions, userAnswers, null, isFinal, areSubmissionsMultiple)
        }
    }

    override fun onAnswerKeysFetched(userAnswers: List<UserAnswer>, answerKeys: List<AnswerKey>, isFinal: Boolean) {
        view.populateSurvey(surveyData!!.questions, userAnswers, answerKeys, false, isFinal)
    }

    /**
     * Each overload persists the answer, mirrors it into the view model so progress and
     * refreshQuestions see it, and then recomputes the footer from the updated map.
     */
    override fun onQuestionInteraction(question: Question, answer: String) {
        interactor.persistAnswer(question, answer)
        updateViewModelAnswer(question.uuid, UserAnswer(question.uuid, question.type, answer))
        refreshProgress()
    }

    override fun onQuestionInteraction(question: Question, selectedAnswer: Int) {
        interactor.persistAnswer(question, selectedAnswer)
        updateViewModelAnswer(question.uuid, UserAnswer(question.uuid, question.type, selectedAnswer))
        refreshProgress()
    }

    override fun onQuestionInteraction(question: Question, multipleChoiceIds: List<Int>) {
        interactor.persistAnswer(question, multipleChoiceIds)
        updateViewModelAnswer(question.uuid, UserAnswer(question.uuid, question.type, multipleChoiceIds))
        refreshProgress()
    }

    /**
     * A cleared question counts as unanswered in the next progress refresh.
     */
    override fun onQuestionCleared(uuid: String) {
        interactor.clearAnswer(uuid)
        updateViewModelAnswer(uuid, null)
        refreshProgress()

    }

    /**
     * A uuid with no view model is ignored.
     */
    private fun updateViewModelAnswer(questionUUID: String, answer: UserAnswer?) {
        viewModelMap[questionUUID]?.let {
            it.answer = answer
        }
    }

    private fun updateLastViewedChildPosition(questionUUID: String, lastViewedChildPosition: Int) {
        viewModelMap[questionUUID]?.let {
            it.lastViewedChildPosition = lastViewedChildPosition
        }
    }

    /**
     * Keeps every view model, including branched ones, but drops their answers.
     */
    private fun clearAnswersFromViewModel() {
        for (entry in viewModelMap) {
            entry.value.answer = null
        }
    }

    /**
     * Goes straight to the interactor and leaves the view models unchanged.
     */
    fun saveAnswers(userAnswers: List<UserAnswer>) {
        interactor.persistAnswers(userAnswers)
    }

    fun refreshQuestions() {
        // Rebuilds the view from in-memory state, so child and branched answers are included.
        val userAnswers = viewModelMap.values.mapNotNull { it.answer }
        val answerKeys = viewModelMap.values.mapNotNull { it.answerKey }

        view.refreshQuestions(surveyData!!.questions, userAnswers, answerKeys)
    }

    fun submitSurvey(context: Context) {
        // Only answered view models are passed, so the !! runs on non-null values.
        interactor.checkPhotoVideoQuestions(viewModelMap.values.filter { it.answer != null }.map { it.answer!! })
    }

    /**
     * Survey submission results
     */

    override fun onRequestFailed() {
        view.onError()
    }

    override fun onSurveySubmitted(answerSet: AnswerSet) {
        // The flag and the answer count are recorded before the view changes.
        hasSubmitted = true
        metrics.trackSubmission(answerSet.surveyId, answerSet.id!!, answerSet.userAnswers.size)

        // Under the "MULTIPLE" rule the answers are wiped so the next submission starts empty, and
        // the view is marked submitted either way.
        if (surveyData!!.submissionRuleType == "MULTIPLE") {
            clearAnswersFromViewModel()
        }
        view.setSubmitted()
    }

    override fun onSurveyVersionChanged() {
        this.view.setOutdated()
    }

    override fun onSurveyFetched(surveyIsCached: Boolean, isFinal: Boolean) {
        // Next step of the load chain, which later calls back into onAnswersFetched.
        interactor.fetchUserAnswers(surveyIsCached, isFinal)
    }

    /**
     * Helpers
     */

    val adapter: SurveyItemAdapter
        get() = recyclerView.adapter as SurveyItemAdapter

    /**
     * Counts entries that are not children, so a grid counts once and branched questions count as
     * their own items.
     */
    private val questionsAnsweredCount: Int
        get() {
            var count = 0

            for (entry in viewModelMap) {
                if (entry.value.isChild) continue

                if (entry.value.isAnswered) count++
            }

            return count
        }

    /**
     * Example: three top-level models, two answered and one required but unanswered, give
     * refreshFooter(2, false). An empty map gives (0, true). Completion needs every non-child
     * model to meet its requirements and none to be in progress.
     */
    fun refreshProgress() {
        var answeredCount = 0
        var surveyComplete = true

        for (viewModel in viewModelMap.values) {
            if (viewModel.isChild) continue

            if (viewModel.isAnswered) answeredCount++

            if (!viewModel.fulfillsRequirements() || viewModel.isInprogressAnswer) {
                surveyComplete = false
            }
        }

        view.refreshFooter(answeredCount, surveyComplete)
    }

    /**
     * Builds the view models for a fresh load and returns the top-level and restored branched
     * questions. Their final order comes from rank, not insertion order.
     */
    fun getDataSet(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?): List<Question> {
        val dataSet: MutableList<Question> = mutableListOf()
        val answersMap = userAnswers?.associateBy { it.uuid } ?: mapOf()
        val answerKeysMap = answerKeys?.associateBy { it.uuid } ?: mapOf()

        for ((i, questionItem) in questions.withIndex()) {
            // Numbers follow the input list position, starting at 1, before sorting by rank.
            questionItem.questionNumber = "${i + 1}"
            // The point value shows only for assessments whose questions have points, and only
            // when this question's value is above zero.
            questionItem.shouldShowPointValue = surveyData!!.isAssessment && surveyData!!.questionsHavePoints && questionItem.pointValue > 0

            dataSet.add(questionItem)
            viewModelMap[questionItem.uuid] = SurveyItemViewModel(questionItem, answersMap[questionItem.uuid], answerKeysMap[questionItem.uuid]).apply {
                lastViewedChildPosition = lastViewedChildren[questionItem.uuid] ?: 0
                validator = questionItem.getValidator(viewModelMap)
            }

            // Branched questions go into both the dataset and the map, while grid children go only
            // into the map.
            addBranchedQuestionsToViewModels(questionItem, dataSet, answersMap, answerKeysMap)
            addChildQuestionsToViewModels(questionItem, answersMap, answerKeysMap)
        }

        return dataSet.sortedBy { it.rank }
    }

    /**
     * Branching survey helpers
     */

    override fun checkForQuestionBranch(questionNumber: String, choice: Choice, uuid: String) {
        val branchingQuestions = choice.questionBranch
        // The parent's adapter position is found through the view tagged with its uuid.
        val parentPosition = recyclerView.getChildAdapterPosition(recyclerView.findViewWithTag<SurveyItemView<*>>(uuid))

        // Any earlier branch right after the parent is always removed first, so changing the
        // choice replaces the branch instead of stacking another one.
        removeExistingBranchedSurvey(parentPosition + 1)

        if (branchingQuestions?.isNotEmpty() == true) {
            addBranchedSurvey(questionNumber, parentPosition, branchingQuestions)
        }
    }

    private fun addBranchedSurvey(questionNumber: String, parentPosition: Int, newDataSet: List<Question>) {
        // Example: a parent at position 4 with two branched questions inserts them at 5 and 6.
        var branchedPosition = parentPosition + 1
        // Branch numbers are derived from the parent's question number.
        BranchHelper.applyBranchedQuestionNumbers(newDataSet, questionNumber)

        for (branchedQuestion in newDataSet) {
            // Live-branched entries start without answers or keys.
            viewModelMap[branchedQuestion.uuid] = SurveyItemViewModel(branchedQuestion, null, null).apply {
                isBranched = true
            }
            branchedQuestion.shouldShowPointValue = surveyData!!.isAssessment && surveyData!!.questionsHavePoints && branchedQuestion.pointValue > 0
            addChildQuestionsToViewModels(branchedQuestion, mapOf(), mapOf())
            adapter.addItem(branchedPosition, branchedQuestion)

            branchedPosition += 1
        }
    }

    /**
     * Walks forward from the position and collects the contiguous run of branched items, stopping
     * at the first non-branched one. Example: position 5 with items 5 and 6 branched and item 7
     * not removes only 5 and 6. The !! requires every adapter item to have a view model.
     */
    private fun removeExistingBranchedSurvey(position: Int) {
        val branchedDataSet: MutableList<SurveyItem> = mutableListOf()
        val itemCount: Int = adapter.itemCount

        for (itemPosition in position until itemCount) {
            val item: Question = adapter.dataSet[itemPosition] as Question

            if (viewModelMap[item.uuid]!!.isBranched) {
                branchedDataSet.add(item)
                viewModelMap.remove(item.uuid)
            } else {
                break
            }
        }

        // Receives an empty list when no branch follows the parent.
        adapter.removeContiguousItems(position, branchedDataSet)
    }

    private fun addBranchedQuestionsToViewModels(questionItem: Question?, questionDataSet: MutableList<Question>, answersMap: Map<String, UserAnswer>, answerKeysMap: Map<String, AnswerKey>) {

        // Only single-selection multiple-choice questions restore branches.
        if (questionItem is MultipleChoiceQuestion && questionItem.isSingleSelection) {

            if (answersMap.containsKey(questionItem.uuid)) {

                // Only the first saved id is used, and it must match a choice because first throws
                // otherwise.
                val selectedAnswer: Int = answersMap.getValue(questionItem.uuid).multipleChoiceAnswerIds.first()
                val selectedChoice: Choice = questionItem.choices.first { it.id == selectedAnswer }

                if (selectedChoice.questionBranch.isNullOrEmpty() == false) {

                    val branchedQuestions = BranchHelper.applyBranchedQuestionNumbers(selectedChoice.questionBranch, questionItem.questionNumber)

                    // Branched questions are appended to the dataset and placed later by rank
                    // sorting.
                    questionDataSet.addAll(branchedQuestions)

                    for (branchedQuestion in branchedQuestions) {

                        // This uses the branched question's own point value, like the live branch
                        // path in addBranchedSurvey.
                        branchedQuestion.shouldShowPointValue = surveyData!!.isAssessment && surveyData!!.questionsHavePoints && branchedQuestion.pointValue > 0
                        // The branch's grid children get their saved answers and keys too.
                        addChildQuestionsToViewModels(branchedQuestion, answersMap, answerKeysMap)

                        viewModelMap[branchedQuestion.uuid] = SurveyItemViewModel(branchedQuestion, answersMap[branchedQuestion.uuid], answerKeysMap[branchedQuestion.uuid]).apply {
                            isBranched = true
                        }
                        // The branched question gets the validator built from itself.
                        viewModelMap[branchedQuestion.uuid]!!.validator = branchedQuestion.getValidator(viewModelMap)
                    }

                }
            }
        }
    }

    private fun addChildQuestionsToViewModels(parentQuestion: Question?, answersMap: Map<String, UserAnswer>, answerKeysMap: Map<String, AnswerKey>) {
        // Non-grid parents are ignored, and the children are flagged so progress counts skip them.
        if (parentQuestion !is GridQuestion) return

        for (childQuestion in parentQuestion.questions) {
            viewModelMap[childQuestion.uuid] = SurveyItemViewModel(childQuestion, answersMap[childQuestion.uuid], answerKeysMap[childQuestion.uuid]).apply {
                isChild = true
            }
        }
    }
}
