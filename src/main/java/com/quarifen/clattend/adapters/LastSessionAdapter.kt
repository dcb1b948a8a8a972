/*
 * Shows class sessions as rows with a converted date and the time, and passes show and delete taps
 * to the caller's callbacks. updateList swaps in a new list and lets DiffUtil send the change
 * notifications; deleteItem removes one row from a copy and goes through updateList, so a caller
 * removes a row after onDelete by calling it.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.database.entities.ClassSessionEntity
import com.quarifen.clattend.databinding.AdapterLastSessionBinding
import com.quarifen.clattend.utils.DateTimeHelper

class LastSessionAdapter(
    var list: List<ClassSessionEntity>,
    private val onShow: (ClassSessionEntity) -> Unit,
    private val onDelete: (ClassSessionEntity, Int) -> Unit
) : RecyclerView.Adapter<LastSessionAdapter.ViewHolder>() {

    private lateinit var viewBinding: AdapterLastSessionBinding

    /**
     * The binding is stored in the field inside run and then read as the second argument; Kotlin
     * evaluates arguments left to right, so the field is set before it is read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AdapterLastSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                viewBinding = this
                root
            }, viewBinding
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = list[position]
        holder.initView(itemData)
        holder.viewBinding.lastSessionShow.setOnClickListener {
            onShow(itemData)
        }
        holder.viewBinding.lastSessionDelete.setOnClickListener {
            // The position is read at the tap, so a row moved by a diff passes its current one.
            onDelete(itemData, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(newList: List<ClassSessionEntity>) {
        val diffCallback = AdapterDiffCallback(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is replaced before dispatching, so the item count and binds already see the new
        // data when RecyclerView reacts to the notifications.
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun deleteItem(position: Int) {
        // Out-of-range positions do nothing.
        if (position in list.indices) {
            val updatedList = list.toMutableList()
            updatedList.removeAt(position)
            updateList(updatedList)
        }
    }

    class ViewHolder(
        private val iv: View,
        val viewBinding: AdapterLastSessionBinding
    ) : RecyclerView.ViewHolder(iv) {

        fun initView(data: ClassSessionEntity) {
            viewBinding.lastSessionDate.text = DateTimeHelper.gregorianToJalali(data.date)
            viewBinding.lastSessionTime.text = data.time
        }
    }

}
