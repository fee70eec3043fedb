/*
 * Copies a MultipleChoiceQuestion into a dropdown subtype that adds no behaviour.
 */
package com.sydato.survey.model.question

class MultipleChoiceDropdownQuestion(question: MultipleChoiceQuestion) : MultipleChoiceQuestion(question)
