/*
 * Renders a row of week days that works in one of two modes chosen at construction. With
 * isCheckable false it is a single choice: selectedPosition marks one highlighted day, and
 * setSelectedPosition can move it by day id and scroll to it. With isCheckable true each
 * WeekDayModel carries its own isSelected flag, which taps toggle, setWeekDay fills from stored
 * entities and getSelectedDayIds reads back. Each change calls notifyDataSetChanged so all rows
 * are rebound with the current highlight.
 */
package com.quarifen.clattend.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.database.entities.WeekDayEntity
import com.quarifen.clattend.models.WeekDayModel

class WeekDayAdapter(
    val list: List<WeekDayModel>,
    private val onItemClick: (model: WeekDayModel, position: Int) -> Unit,
    private val isCheckable: Boolean = false
) : RecyclerView.Adapter<WeekDayAdapter.DayViewHolder>() {

    /**
     * Used only when isCheckable is false; -1 matches no index, so no day is highlighted.
     */
    private var selectedPosition = -1 // No item selected initially
    /**
     * Kept between attach and detach so setSelectedPosition can scroll; while it is null the
     * scroll is skipped.
     */
    private var recyclerView: RecyclerView? = null

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDayName = itemView.findViewById<TextView>(R.id.day_name)

        fun bind(day: WeekDayModel, isSelected: Boolean) {
            // dayName is a string resource id, resolved to text here.
            tvDayName.text = itemView.context.getString(day.dayName)

            if (isSelected) {
                tvDayName.setTextColor(Color.WHITE)
                itemView.setBackgroundResource(R.drawable.bg_week_day_selected)
            } else {
                tvDayName.setTextColor(Color.GRAY)
                itemView.setBackgroundResource(R.drawable.bg_week_day)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_week_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = list[position]
        // The highlight comes from the model's flag in checkable mode, otherwise from the single
        // stored position.
        if (isCheckable) holder.bind(item, item.isSelected)
        else holder.bind(item, position == selectedPosition)

        holder.itemView.setOnClickListener {
            if (isCheckable)
                // Toggling mutates the shared model, which is what getSelectedDayIds later reads.
                item.isSelected = !item.isSelected
            else
                selectedPosition = position

            onItemClick(item, position)
            // All rows are rebound, so in single-choice mode the previously highlighted day loses
            // its highlight.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = list.size

    fun setSelectedPosition(dayId: Int, shouldScroll: Boolean = true) {
        // indexOfFirst gives -1 for an unknown dayId, which fails the range check, so nothing
        // changes.
        val position = list.indexOfFirst { it.dayId == dayId }
        if (position in list.indices) {
            selectedPosition = position
            if (shouldScroll) recyclerView?.smoothScrollToPosition(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Reads the isSelected flags in list order; for example, with days 1 and 3 flagged it returns
     * [1, 3].
     */
    fun getSelectedDayIds(): List<Int> {
        val selectedDayIds = mutableListOf<Int>()
        list.forEach {
            if (it.isSelected)
                selectedDayIds.add(it.dayId)
        }
        return selectedDayIds
    }

    fun setWeekDay(weekDays: List<WeekDayEntity>) {
        // The set makes each lookup cheap and ignores duplicate week days; every model is
        // overwritten, so days absent from weekDays become unselected.
        val selectedDays = weekDays.map { it.weekDay }.toSet()
        list.forEach { it.isSelected = selectedDays.contains(it.dayId) }
        notifyDataSetChanged()
    }
}
