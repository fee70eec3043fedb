/*
 * Shows the options for one part of a date question in a spinner, with a hint row at position 0.
 * The hint's label depends on type (month, day or year). Position n shows the plain string
 * choices[n - 1]. Clicks report both position and type, so a single listener can serve several
 * date spinners.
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
import com.sydato.survey.view.card.DateQuestionCard

class DropdownDateAdapter(context: Context, private var choices: MutableList<String>,
                          var type: Int, private val spinnerItemClickListener: SpinnerItemClickListener)
    : ArrayAdapter<String> (
        context, 0, choices
) {

    interface SpinnerItemClickListener {
        fun onItemClick(position: Int, type: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)!!

    override fun getCount(): Int {
        // The count is the number of strings plus the hint, so twelve months give 13 rows.
        return super.getCount() + 1
    }

    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View {
        val hintView = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        val label = hintView.findViewById<TextView>(R.id.spinnerItemLabel)
        // A type outside these three leaves the label as inflated from the layout.
        when (type){
            DateQuestionCard.TYPE_DATE_MONTH -> label.text = "Mon"
            DateQuestionCard.TYPE_DATE_DAY -> label.text = "Day"
            DateQuestionCard.TYPE_DATE_YEAR -> label.text = "Year"
        }

        if (dropdown) {
            val    param = hintView.layoutParams
            // Collapsing the hint to height 1 and hiding it removes it from the open list without
            // shifting the other positions.
            param.height = 1
            hintView.layoutParams = param
            hintView.visibility = View.GONE
        }
        return hintView
    }

    private fun getCustomView(position: Int, convertView: View?): View {
        val label = convertView!!.findViewById<TextView>(R.id.spinnerItemLabel)
        // Position must be 1 or more, since the hint takes index 0 and choices start at position
        // 1.
        val choice = choices[position - 1]
        label.text = choice
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, true)
        }

        val v = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // Only the final row, at position choices.size, hides its keyline view.
        if (position == choices.size) {
            v.findViewById<View>(R.id.keyline).visibility = View.GONE
        }
        val view = getCustomView(position, v)
        // type is passed along so the listener can tell which date part was picked.
        view.setOnClickListener { spinnerItemClickListener.onItemClick(position, type) }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, false)
        }

        // When no view is recycled, a new hint-layout view is inflated and filled with the chosen
        // string.
        val v = convertView ?: inflater.inflate(R.layout.spinner_hint, parent, false)
        return getCustomView(position, v)
    }



}
