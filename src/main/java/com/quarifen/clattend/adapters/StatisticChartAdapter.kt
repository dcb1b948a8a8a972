/*
 * Shows attendance rows with name, family, absent, present and session counts and a progress value
 * for the present share. updateList diffs the new list against the old one with DiffUtil, and
 * deleteItem removes one row from a copy through the same path.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.databinding.AdapterStatisticChartBinding
import com.quarifen.clattend.models.StatisticChartData

class StatisticChartAdapter(
    var list: List<StatisticChartData>
) : RecyclerView.Adapter<StatisticChartAdapter.ViewHolder>() {

    private lateinit var viewBinding: AdapterStatisticChartBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AdapterStatisticChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                viewBinding = this
                root
            }, viewBinding
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = list[position]
        holder.initView(itemData)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(newList: List<StatisticChartData>) {
        val diffCallback = AdapterDiffCallback(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Replacing the list before dispatching lets the count and binds reflect the new data when
        // the notifications are handled.
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun deleteItem(position: Int) {
        if (position in list.indices) {
            val updatedList = list.toMutableList()
            updatedList.removeAt(position)
            updateList(updatedList)
        }
    }

    class ViewHolder(
        iv: View,
        val viewBinding: AdapterStatisticChartBinding
    ) : RecyclerView.ViewHolder(iv) {

        fun initView(data: StatisticChartData) {
            viewBinding.statisticChatName.text = data.name
            viewBinding.statisticChatFamily.text = data.family

            // Absences are sessions not attended: 20 sessions with 15 present give 5.
            val absents = data.totalSession - data.totalPresent
            // The product is taken before converting to Float, so fractions survive: 15 of 20
            // gives 75.0, and 2 of 3 gives about 66.67. With zero sessions, the float division
            // gives NaN or Infinity instead of throwing.
            val percentage = (data.totalPresent * 100).toFloat() / data.totalSession

            viewBinding.statisticChatProgress.setProgress(percentage)
            viewBinding.statisticChatTotalAbsentValue.text = absents.toString()
            viewBinding.statisticChatTotalPresentValue.text = data.totalPresent.toString()
            viewBinding.statisticChatTotalSessionValue.text = data.totalSession.toString()
        }
    }

}
