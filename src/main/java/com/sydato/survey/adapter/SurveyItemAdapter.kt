/*
 * Shows a survey as a RecyclerView list: an optional description item first, then one item per
 * question, each drawn by the card view and layout registered for its class. Every item type goes
 * through QuestionDelegate. It gives the view the shared listener, the view models, the enabled
 * flag and, for photo and video cards, the upload callbacks, and only then lets the base delegate
 * bind the item. The adapter is its own diff delegate and compares items by uuid alone. When a
 * description is shown, it takes index 0, so getQuestionCount subtracts it from the data set size.
 */
package com.sydato.survey.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.TranslatableField
import com.sydato.survey.R
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.Description
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion
import com.sydato.survey.view.DescriptionView
import com.sydato.survey.view.SurveyItemView
import com.sydato.survey.view.card.DateQuestionCard
import com.sydato.survey.view.card.DropdownQuestionCard
import com.sydato.survey.view.card.EmailQuestionCard
import com.sydato.survey.view.card.FreeResponseQuestionCard
import com.sydato.survey.view.card.GridQuestionCard
import com.sydato.survey.view.card.MultipleSelectionQuestionCard
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.SingleSelectionQuestionCard
import com.sydato.survey.view.card.SlidingScaleQuestionCard
import com.sydato.survey.view.card.TimeQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard

class SurveyItemAdapter(
    var description: TranslatableField?,
    var questions: List<Question>,
    var viewModels: Map<String, SurveyItemViewModel>,
    var enabled: Boolean,
    private val questionInteractionListener: QuestionInteractionListener,
    val onPhotoUploadClicked: ((PhotoQuestionCard) -> Unit),
    val onVideoUploadClicked: ((VideoQuestionCard) -> Unit)
) : DelegateAdapter<SurveyItem>(), BindableAdapter.DiffDelegate<SurveyItem> {

    /**
     * Each registration ties one SurveyItem class to a view class and a layout. The two
     * MultipleChoiceListQuestion subclasses get separate cards, one for single selection and one
     * for multiple selection.
     */
    init {
        registerDelegate(QuestionDelegate(Description::class.java, DescriptionView::class.java, R.layout.description_item))
        registerDelegate(QuestionDelegate(SlidingScaleQuestion::class.java, SlidingScaleQuestionCard::class.java, R.layout.sliding_scale_item))
        registerDelegate(QuestionDelegate(FreeResponseQuestion::class.java, FreeResponseQuestionCard::class.java, R.layout.free_response_item))
        registerDelegate(QuestionDelegate(MultipleChoiceListQuestion.SingleSelectionQuestion::class.java, SingleSelectionQuestionCard::class.java, R.layout.multiple_choice_list_single_item))
        registerDelegate(QuestionDelegate(MultipleChoiceListQuestion.MultipleSelectionQuestion::class.java, MultipleSelectionQuestionCard::class.java, R.layout.multiple_choice_list_multiple_item))
        registerDelegate(QuestionDelegate(MultipleChoiceDropdownQuestion::class.java, DropdownQuestionCard::class.java, R.layout.multiple_choice_dropdown_item))
        registerDelegate(QuestionDelegate(GridQuestion::class.java, GridQuestionCard::class.java, R.layout.grid_item))
        registerDelegate(QuestionDelegate(EmailQuestion::class.java, EmailQuestionCard::class.java, R.layout.question_card_email_item))

        registerDelegate(QuestionDelegate(DateQuestion::class.java, DateQuestionCard::class.java, R.layout.question_card_date_item))
        registerDelegate(QuestionDelegate(TimeQuestion::class.java, TimeQuestionCard::class.java, R.layout.question_card_time_item))
        registerDelegate(QuestionDelegate(PhotoQuestion::class.java, PhotoQuestionCard::class.java, R.layout.question_card_photo_item))
        registerDelegate(QuestionDelegate(VideoQuestion::class.java, VideoQuestionCard::class.java, R.layout.question_card_video_item))

        // Makes the base adapter call areItemsTheSame and areContentsTheSame below when it
        // compares items.
        diffDelegate = this

        // The description is added only when its default-locale text is non-empty. A null
        // description makes the safe call yield null, which isNullOrEmpty counts as empty, so the
        // !! on the next line is reached only when description is non-null.
        if (!this.description?.getWithDefaultLocale().isNullOrEmpty()) {
            addItem(Description(this.description!!))
        }
        addItems(questions)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Repeats the check made in init. With a description, a data set of 6 items holds 5 questions;
     * without one, all 6 items are questions.
     */
    fun getQuestionCount() = if (description?.getWithDefaultLocale().isNullOrEmpty()) {
            dataSet.size
        } else {
            dataSet.size - 1
        }

    /**
     * Both checks compare only uuid. Two items with the same uuid count as the same item with
     * unchanged contents, even if their other fields differ.
     */
    override fun areItemsTheSame(oldItem: SurveyItem, newItem: SurveyItem) =
        oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: SurveyItem, newItem: SurveyItem) =
        oldItem.uuid == newItem.uuid

    private var recyclerView :RecyclerView? = null

    private inner class QuestionDelegate<SI: SurveyItem, SIV: SurveyItemView<SI>> (
        surveyItemClass: Class<SI>, surveyItemViewClass: Class<SIV>, @LayoutRes layoutRes: Int
    ) : Delegate<SI, SIV>(surveyItemClass, surveyItemViewClass, layoutRes) {

        /**
         * Runs for every registered item type. All setup happens before the super call, so the
         * view already has its listener, view models and enabled state when the base delegate
         * binds the item.
         */
        override fun onBindViewHolder(
            holder: BindableViewHolder<SI, SIV>?,
            surveyItem: SI,
            position: Int,
            totalCount: Int
        ) {
            // holder!! throws if a null holder is passed. The tag set next is the uuid of the data
            // set item at this position.
            holder!!.itemView.setListeners(questionInteractionListener)
            holder.itemView.tag = dataSet[position].uuid
            holder.itemView.setViewModel(viewModels)
            holder.itemView.isEnabled = enabled
            // Only photo and video cards receive the adapter's upload callbacks; other views are
            // bound without them.
            if(holder.itemView is PhotoQuestionCard) {
                (holder.itemView as PhotoQuestionCard).onPhotoUploadClicked = onPhotoUploadClicked
            } else if (holder.itemView is VideoQuestionCard) {
                (holder.itemView as VideoQuestionCard).onVideoUploadClicked = onVideoUploadClicked
            }
            super.onBindViewHolder(holder, surveyItem, position, totalCount)
        }

    }
}
