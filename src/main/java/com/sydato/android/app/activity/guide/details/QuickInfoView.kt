/*
 * A RecyclerView with nested scrolling disabled that lays quick info items out in a two-column
 * grid and builds its adapter from the given array.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.model.QuickInfoItem

open class QuickInfoView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

  /**
   * columnsToOccupy is a span size; LIST_ITEM's value of 2 also serves as the grid's total span
   * count.
   */
  enum class ViewType(val columnsToOccupy: Int) {
    GRID_ITEM(1),
    LIST_ITEM(2),
  }

  init {
    this.isNestedScrollingEnabled = false
  }

  fun setAdapter(quickInfo: Array<QuickInfoItem>) {
    layoutManager = GridLayoutManager(context, ViewType.LIST_ITEM.columnsToOccupy)
        .apply {
          // Items share a row in pairs; a trailing odd item takes the full row
          spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
              // E.g. with 5 items, positions 0 to 3 take one span each in two rows, and position 4
              // spans both columns.
              return if (quickInfo.size % 2 != 0 && position == quickInfo.size - 1) {
                ViewType.LIST_ITEM.columnsToOccupy
              } else {
                ViewType.GRID_ITEM.columnsToOccupy
              }
            }
          }
        }
    adapter = QuickInfoAdapter(context, quickInfo)
  }
}
