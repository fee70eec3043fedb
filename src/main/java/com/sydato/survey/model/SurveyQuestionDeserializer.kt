/*
 * Chooses which concrete Question subclass to build from a JSON object's question_type string. It
 * then hands the same object back to the Gson context to be parsed as that subclass.
 * Multiple-choice questions take an extra step: a first plain parse reads flags that pick the list
 * single-selection, list multi-selection or dropdown class.
 */
package com.sydato.survey.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion
import java.lang.reflect.Type

class SurveyQuestionDeserializer : JsonDeserializer<Question> {

    /**
     * Each branch asserts context is non-null before using it.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Question {
        // A null element fails with a null-pointer error here. Gson throws IllegalStateException
        // if the element is not a JSON object.
        val questionJson = json!!.asJsonObject

        // A missing question_type field fails here, before any branch is chosen.
        val typeString = questionJson.getAsJsonPrimitive("question_type").asString

        // Strings are compared exactly with each enum entry's type value. Any string that matches
        // none of them, including one that differs only in case, falls through to the thrown
        // RuntimeException.
        return when (typeString) {
            Question.Type.FREE_RESPONSE.type -> context!!.deserialize(
                    questionJson,
                    FreeResponseQuestion::class.java
            )

            Question.Type.SLIDER.type -> context!!.deserialize(
                    questionJson,
                    SlidingScaleQuestion::class.java
            )

            Question.Type.MULTIPLE_CHOICE.type -> getAsMultipleChoiceQuestionSubtype(
                    context!!,
                    questionJson
            )

            Question.Type.GRID.type -> context!!.deserialize(
                    questionJson,
                    GridQuestion::class.java
            )

            Question.Type.EMAIL.type ->
                context!!.deserialize(
                        questionJson,
                        EmailQuestion::class.java
                )

            Question.Type.TIME.type ->
                context!!.deserialize(
                        questionJson,
                        TimeQuestion::class.java
                )

            Question.Type.DATE.type ->
                context!!.deserialize(
                        questionJson,
                        DateQuestion::class.java
                )

            Question.Type.PHOTO.type ->
                context!!.deserialize(
                        questionJson,
                        PhotoQuestion::class.java
                )

            Question.Type.VIDEO.type -> {
                // This call is made with the type argument Any, and the next line casts the
                // result. The cast throws ClassCastException if the result is not a Question;
                // otherwise it lets videoQ be returned as a Question.
                val videoQ =
                        context!!.deserialize<Any>(
                                questionJson,
                                VideoQuestion::class.java
                        )
                videoQ as Question
                videoQ
            }


            else -> throw RuntimeException("\"type\" does not match any value in Question's" + " Type enum")
        }

    }

    /**
     * Always returns one of the three MultipleChoiceQuestion subclasses, never the base class
     * itself.
     */
    private fun getAsMultipleChoiceQuestionSubtype(context: JsonDeserializationContext, questionJson: JsonObject): MultipleChoiceQuestion {
        // This throwaway parse only reads isListType and isSingleSelection, so each
        // multiple-choice object is parsed twice. A new Gson() carries none of the adapters or
        // settings registered on the Gson that owns the context.
        val multipleChoiceQuestion =
                Gson().fromJson(
                        questionJson,
                        MultipleChoiceQuestion::class.java
                )

        // List-type questions split on single or multiple selection. Everything else becomes a
        // dropdown, whatever its selection flag says.
        return if (multipleChoiceQuestion.isListType) {
            if (multipleChoiceQuestion.isSingleSelection) {
                context.deserialize(
                        questionJson,
                        MultipleChoiceListQuestion.SingleSelectionQuestion::class.java
                )
            } else {
                context.deserialize(
                        questionJson,
                        MultipleChoiceListQuestion.MultipleSelectionQuestion::class.java
                )
            }
        } else {
            context.deserialize(
                    questionJson,
                    MultipleChoiceDropdownQuestion::class.java
            )
        }
    }

}
