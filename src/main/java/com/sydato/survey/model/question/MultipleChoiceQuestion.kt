/*
 * Holds a multiple-choice question's JSON fields: the display and selection type strings, the
 * choices, and the answer-count rule. The copy constructor lets the list and dropdown subclasses
 * be built from an already parsed instance. The copy passes along the same choices list reference,
 * while shouldShowPointValue and questionNumber start again at their defaults. Two getters turn
 * the raw type strings into flags.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.Choice

open class MultipleChoiceQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int,

    @SerializedName("display_type")
    var displayType: String,

    @SerializedName("selection_type")
    var selectionType: String,

    @SerializedName("choices")
    var choices: List<Choice>,

    @SerializedName("num_required_answers")
    var numRequiredAnswers: Int,

    @SerializedName("require_exact_number_of_answers")
    var requireExactNumOfAnswers: Boolean

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    // make a copy
    constructor(question: MultipleChoiceQuestion) :
            this(question.id, question.rank, question.uuid, question.type, question.text, question.requiresAnswer,
                    question.pointValue, question.displayType, question.selectionType, question.choices,
                    question.numRequiredAnswers, question.requireExactNumOfAnswers)

    /**
     * True only on an exact, case-sensitive match with list-display; drop-down-display or any
     * unknown string gives false.
     */
    val isListType: Boolean
        get() = displayType.equals(DisplayType.LIST.type)

    /**
     * Same kind of test against single-answer, so multiple-answer or an unknown value gives false.
     */
    val isSingleSelection: Boolean
        get() = selectionType.equals(SelectionType.SINGLE.type)

    enum class SelectionType(val type: String) {
        SINGLE("single-answer"),
        MULTIPLE("multiple-answer");
    }

    enum class DisplayType(val type: String) {
        LIST("list-display"),
        DROPDOWN("drop-down-display");
    }
}
