/*
 * Shows an email question as a single-line entry that reports its text only after typing pauses
 * for 300 ms. Each change cancels the pending runnable and afterTextChanged posts it again, so a
 * burst of keystrokes yields one report. bindObject removes the watcher while it loads the saved
 * answer, so restoring text does not report it back, then adds it again. In answer-key mode the
 * entry is swapped for the read-only answer text.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.sydato.module_common.util.SoftKeyboardHelper
import com.sydato.survey.R
import com.sydato.survey.databinding.QuestionCardEmailBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.validator.EmailValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.util.KeyboardUtil

class EmailQuestionCard (
        context: Context,
        attrs: AttributeSet
): SurveyItemView<EmailQuestion>(context, attrs), SoftKeyboardHelper.Listener {
    private val binding: QuestionCardEmailBinding = QuestionCardEmailBinding.inflate(LayoutInflater.from(context), this)

    // Reports the answer only once typing has paused
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // handler is null while the view is detached, and then nothing is cancelled or
            // scheduled.
            handler?.removeCallbacks(inputFinishedHandler)
        }

        override fun afterTextChanged(editable: Editable) {
            handler?.postDelayed(inputFinishedHandler, 300)
        }
    }

    private val inputFinishedHandler = Runnable {
        // Whitespace-only text counts as cleared, not as an answer.
        if(binding.entry.text!!.isNotBlank()) {
            onQuestionInteraction(binding.entry.text.toString())
        } else {
            onQuestionCleared()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Done clears focus, hides the keyboard and consumes the action; any other action returns
        // false so the default handling runs.
        binding.entry.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                onKeyboardDismissed()
                KeyboardUtil.hideKeyboard(context, binding.entry)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onKeyboardDeployed() { }

    override fun onKeyboardDismissed() {
        binding.entry.clearFocus()
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        viewModel!!.validator = EmailValidator()
    }

    override fun bindObject(question: EmailQuestion) {
        super.bindObject(question)

        binding.entry.removeTextChangedListener(textWatcher)
        // A saved answer fills both the editable entry and the read-only text; otherwise both are
        // emptied, so a reused card shows no earlier text.
        if(viewModel!!.isAnswered) {
            binding.entry.setText(viewModel!!.answer!!.answer)
            binding.answer.text = viewModel!!.answer!!.answer
        }
        else {
            binding.entry.text?.clear()
            binding.answer.text = ""
        }

        binding.entry.setSingleLine()
        // getDimension yields pixels as a Float; toInt truncates it.
        binding.entry.height = context.resources.getDimension(R.dimen.survey_email_edittext_height).toInt()

        if (viewModel!!.isViewingAnswersKey) {
            rootView.isEnabled = false
            binding.entry.visibility = View.GONE
            binding.answer.visibility = View.VISIBLE
        }

        // Added on every bind after being removed above, so only one watcher is registered.
        binding.entry.addTextChangedListener(textWatcher)
    }

}
