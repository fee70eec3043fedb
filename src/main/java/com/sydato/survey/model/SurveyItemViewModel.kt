/*
 * Holds one survey question with the user's answer and the answer key, and works out whether that
 * question is answered or matches the key. The three answer checks go through the optional
 * validator, so they all report false while no validator is set.
 */
package com.sydato.survey.model

import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.SurveyAnswerValidator

class SurveyItemViewModel(val question: Question, var answer: UserAnswer?, var answerKey: AnswerKey?) {

    var isBranched: Boolean = false
    var isChild: Boolean = false
    var lastViewedChildPosition: Int = 0

    var validator: SurveyAnswerValidator? = null

    /**
     * A question that does not require an answer always passes. A required one passes only when
     * isAnswered is true, so it fails while no validator is set.
     */
    fun fulfillsRequirements(): Boolean {
        return !question.requiresAnswer || question.requiresAnswer && isAnswered
    }

    val isAnswerKey: Boolean
        get() {

            if (this.answer == null || this.answerKey == null) {
                return false
            } else if (answerKey!!.multipleChoiceAnswerIds == null || answerKey!!.multipleChoiceAnswerIds.isEmpty()) {
                return true
            }

            val questionType = answer!!.questionType

            // Free-response answers match any non-empty text, whatever the key ids are.
            if (questionType.equals(Question.Type.FREE_RESPONSE.type)) {
                return answer!!.answer.isNotEmpty()
            }

            val keyIds: List<String> = answerKey!!.multipleChoiceAnswerIds
            // Ints become strings so they can be compared with the key's string ids.
            val userIds = answer!!.multipleChoiceAnswerIds.map { input ->
                input.toString()
            }

            if (questionType.equals(Question.Type.GRID.type)) {
                // Grid matches when at least one id is shared; for example, key ["1","2"] and user
                // [2,5] share "1"… rather "2", so it matches.
                return !keyIds.intersect(userIds).isEmpty()
            } else if (questionType.equals(Question.Type.SLIDER.type)) {
                return keyIds.contains(answer!!.answer)
            } else {
                // Other types need the same count and every key id selected. Key ["1","2"] with
                // user [2,1] matches, but user [1,1] does not, because the shared set is just
                // {"1"}.
                return keyIds.size == answer!!.multipleChoiceAnswerIds.size
                        && keyIds.intersect(userIds).size == keyIds.size
            }
        }

    val isAnswered: Boolean
        get() {
        return validator?.validateAnswer(answer) == true
    }

    val isInprogressAnswer: Boolean
        get() {
        return validator?.validateInprogressAnswer(answer) == true
    }

    val isViewingAnswersKey: Boolean
        get() {
        return validator?.validateAnswerKey(answerKey) == true
    }
}
