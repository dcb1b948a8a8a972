/*
 * Lists class description notes, each showing text, a Jalali-converted date and a time, with edit
 * and delete buttons that report the note and its current position. Adding or removing rows
 * replaces the list with a modified copy: insertItem appends, and deleteItem removes and diffs
 * through updateList. updateItem edits fields in place.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.database.entities.ClassDescriptionEntity
import com.quarifen.clattend.databinding.AdapterDescriptionBinding
import com.quarifen.clattend.utils.DateTimeHelper

class DescriptionAdapter(
                         var list:List<ClassDescriptionEntity>,
                         private val onEdit:(ClassDescriptionEntity,Int)->Unit,
                         private val onDelete:(ClassDescriptionEntity,Int)->Unit, ):RecyclerView.Adapter<DescriptionAdapter.ViewHolder>(){
    private lateinit var viewBinding: AdapterDescriptionBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        viewBinding = AdapterDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding.root,viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.initView(data)
        holder.viewBinding.descriptionEditAdapter.setOnClickListener {
            // bindingAdapterPosition is read at click time, so the reported index matches the
            // row's current place even after inserts or deletes that did not rebind this row.
            onEdit.invoke(data,holder.bindingAdapterPosition)
        }
        holder.viewBinding.descriptionDeleteAdapter.setOnClickListener {
            onDelete.invoke(data,holder.bindingAdapterPosition)
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
    class ViewHolder(iv: View,val viewBinding: AdapterDescriptionBinding):RecyclerView.ViewHolder(iv) {
        fun initView(data:ClassDescriptionEntity){
            viewBinding.descriptionTextAdapter.text = data.text
            viewBinding.descriptionDateAdapter.text = DateTimeHelper.gregorianToJalali(data.date)
            viewBinding.descriptionTimeAdapter.text = data.time
        }
    }
    fun insertItem(data: ClassDescriptionEntity){
        val newList = list.toMutableList()
        newList.add(data)
        this.list = newList
        // With 3 notes, the new one lands at index 3, and only that row is announced.
        notifyItemInserted(newList.size-1)
    }

    fun updateItem(data:ClassDescriptionEntity,position: Int){
        // Indices outside 0 until itemCount are ignored. The entity is changed in place, so every
        // reference to it sees the new values.
        if (position in 0 until itemCount){
            list[position].text = data.text
            list[position].date = data.date
            list[position].time = data.time
            notifyItemChanged(position)
        }
    }

    fun updateList(newList: List<ClassDescriptionEntity>) {
        val diffCallback = AdapterDiffCallback(this.list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The diff is computed while the old list is still in place. list must point to the new
        // data before dispatchUpdatesTo, because the rebinds it triggers read from list.
        this.list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun deleteItem(position: Int){
        if (position >=0 && position <list.size) {
            val newList = this.list.toMutableList()
            newList.removeAt(position)
            updateList(newList)
        }
    }
}
