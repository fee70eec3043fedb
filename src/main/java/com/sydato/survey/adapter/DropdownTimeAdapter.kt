/*
 * Shows the options for one part of a time question in a spinner. Position 0 is a hint whose text
 * depends on type (hour, minute, format or zone), and position n shows choices[n - 1]. Choice rows
 * in the open list report their position together with type, so one listener can tell the hour,
 * minute, format and zone spinners apart.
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
import com.sydato.survey.view.card.TimeQuestionCard

class DropdownTimeAdapter(context: Context, private var choices: MutableList<String>,
                          var type: Int, private val spinnerItemClickListener: SpinnerItemClickListener)
    : ArrayAdapter<String> (
        context, 0, choices
) {

    interface SpinnerItemClickListener {
        fun onItemClick(position: Int, type: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)!!

    override fun getCount(): Int {
        // The extra row is the hint: for 24 hour strings the spinner has 25 rows.
        return super.getCount() + 1
    }

    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View {
        val hintView = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        val label = hintView.findViewById<TextView>(R.id.spinnerItemLabel)
        when (type){
            TimeQuestionCard.TYPE_TIME_HOUR -> label.text = "HH"
            TimeQuestionCard.TYPE_TIME_MIN -> label.text = "MM"
            // The format column's hint is blank, so its closed spinner shows no text until
            // something is chosen.
            TimeQuestionCard.TYPE_TIME_FORMAT -> label.text = ""
            TimeQuestionCard.TYPE_TIME_ZONE -> label.text = "Timezone"
        }

        if (dropdown) {
            val    param = hintView.layoutParams
            // Only the open list's copy of the hint is shrunk to height 1 and hidden. The closed
            // spinner's copy stays visible.
            param.height = 1
            hintView.layoutParams = param
            hintView.visibility = View.GONE
        }
        return hintView
    }

    private fun getCustomView(position: Int, convertView: View?): View {
        val label = convertView!!.findViewById<TextView>(R.id.spinnerItemLabel)
        // Reading choices[position - 1] requires position 1 or more; the hint row is handled
        // before this method is called.
        val choice = choices[position - 1]
        label.text = choice
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, true)
        }

        val v = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // The last row, at position choices.size, has its keyline view hidden.
        if (position == choices.size) {
            v.findViewById<View>(R.id.keyline).visibility = View.GONE
        }
        val view = getCustomView(position, v)
        // The position includes the hint offset; type identifies the time part.
        view.setOnClickListener { spinnerItemClickListener.onItemClick(position, type) }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, false)
        }

        // A recycled convertView is reused when present, so the label is rewritten on every call.
        val v = convertView ?: inflater.inflate(R.layout.spinner_hint, parent, false)
        return getCustomView(position, v)
    }



}
