/*
 * Adapts survey choices for a spinner and adds a hint row at position 0 that shows a select-value
 * prompt. Every position after the hint is shifted by one, so position n shows choices[n - 1]. The
 * closed spinner shows either the hint or the chosen text. In the open list the hint row is
 * collapsed and hidden, and each choice row reports its position to the click listener.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.sydato.survey.R
import com.sydato.survey.model.Choice

class DropdownAdapter(context: Context, private var choices: List<Choice>,
                      private val spinnerItemClickListener: SpinnerItemClickListener)
    : ArrayAdapter<Choice> (
        context, 0, choices
) {

    interface SpinnerItemClickListener {
        fun onItemClick(position: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)!!

    override fun getCount(): Int {
        // One extra row for the hint: three choices give a count of 4.
        return super.getCount() + 1
    }

    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View {
        val convertView = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        val label = convertView.findViewById<TextView>(R.id.spinnerItemLabel)
        label.text = context.getString(R.string.SURVEY_SPIN_SELECT_VALUE)

        if (dropdown) {
            val    param = convertView.layoutParams
            // A height of 1 plus GONE keeps the hint out of the open list while position 0 still
            // exists for the closed spinner.
            param.height = 1
            convertView.layoutParams = param
            convertView.visibility = View.GONE
        }
        return convertView
    }

    /**
     * The caller must pass a non-null view that contains the label, and position must be at least
     * 1, because position 0 would read choices[-1].
     */
    fun getCustomView(position: Int, convertView: View?): View {
        val label = convertView!!.findViewById<TextView>(R.id.spinnerItemLabel)
        val choice = choices[position - 1]
        label.text = choice.text.withDefaultLocale
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, true)
        }

        val v = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // The last choice row, where position equals choices.size, hides its keyline view.
        if (position == choices.size) {
            v.findViewById<View>(R.id.keyline).visibility = View.GONE
        }
        val view = getCustomView(position, v)
        // The reported position includes the hint offset, so position 1 means choices[0].
        view.setOnClickListener { spinnerItemClickListener.onItemClick(position) }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, false)
        }

        // A recycled view is reused when one is given. Otherwise the hint layout is inflated and
        // its label is reused to show the choice.
        val v = convertView ?: inflater.inflate(R.layout.spinner_hint, parent, false)
        return getCustomView(position, v)
    }



}
