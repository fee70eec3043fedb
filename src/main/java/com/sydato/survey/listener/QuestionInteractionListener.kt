package com.sydato.survey.listener

import com.sydato.survey.model.Choice
import com.sydato.survey.model.question.Question

/**
 * Hears what the user does on a survey's question cards: an answer given (text, a choice, several
 * choices) or cleared, a grid's child question paged to, and a choice whose question branch is to
 * be shown.
 */
interface QuestionInteractionListener {
    fun onQuestionInteraction(question: Question, answer: String)
    fun onQuestionInteraction(question: Question, answer: Int)
    fun onQuestionInteraction(question: Question, multipleChoiceIds: List<Int>)
    fun onQuestionCleared(uuid: String)
    fun onChildQuestionViewed(uuid: String, position: Int)
    fun checkForQuestionBranch(questionNumber: String, choice: Choice, uuid: String)
}
