/*
 * Shows class description entries, each with its text, a date converted by
 * DateTimeHelper.gregorianToJalali and a time, plus edit and delete buttons. Those buttons hand
 * the entry and its current position to the callbacks given at construction. The adapter owns the
 * displayed list: insert and delete replace it with a new copy, while updateItem writes into the
 * existing entities. Deletion goes through updateList, which diffs the old and new lists with
 * DiffUtil so only the changed rows are animated.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.database.entities.StudentClassDescriptionEntity
import com.quarifen.clattend.databinding.AdapterDescriptionBinding
import com.quarifen.clattend.utils.DateTimeHelper

class StudentDescriptionAdapter(
    var list: List<StudentClassDescriptionEntity>,
    private val onEdit: (item: StudentClassDescriptionEntity, position: Int) -> Unit,
    private val onDelete: (item: StudentClassDescriptionEntity, position: Int) -> Unit
) :
    RecyclerView.Adapter<StudentDescriptionAdapter.ViewHolder>() {


    /**
     * Holds only the binding inflated most recently; each ViewHolder keeps its own binding, and
     * that is the one used when rows are bound.
     */
    private lateinit var viewBinding: AdapterDescriptionBinding

    class ViewHolder(iv: View, val viewBinding: AdapterDescriptionBinding) : RecyclerView.ViewHolder(iv) {

        fun initView(data: StudentClassDescriptionEntity) {
            viewBinding.descriptionTextAdapter.setText(data.text)
            viewBinding.descriptionDateAdapter.setText(
                DateTimeHelper.gregorianToJalali(
                    data.date
                )
            )
            viewBinding.descriptionTimeAdapter.setText(data.time)
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        viewBinding =
            AdapterDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding.root, viewBinding) // View Holder will hold the view
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item: StudentClassDescriptionEntity = list[position]
        holder.initView(item)

        holder.viewBinding.descriptionEditAdapter.setOnClickListener {
            // The position is read at the tap, so after an insert or delete that skips rebinding
            // it is still the item's current index.
            onEdit(item, holder.bindingAdapterPosition)
        }
        holder.viewBinding.descriptionDeleteAdapter.setOnClickListener {
            onDelete(item, holder.bindingAdapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return list.size // Number of items
    }

    fun insertItem(data: StudentClassDescriptionEntity) {
        // Appending works on a copy, so anyone holding the old list reference does not see the new
        // entry; with 3 items the new one lands at index 3 and only that row is announced.
        val newList = list.toMutableList()
        newList.add(data)
        list = newList
        notifyItemInserted(newList.size - 1)
    }

    fun updateItem(data: StudentClassDescriptionEntity, position: Int) {
        // Positions outside the list are ignored, such as NO_POSITION from a row being removed.
        if (position in 0 until this.itemCount) {
            // The fields are copied onto the entity already in the list, so the object keeps its
            // identity and notifyItemChanged redraws the row at that position.
            list[position].text = data.text
            list[position].date = data.date
            list[position].time = data.time
            notifyItemChanged(position)
        }
    }

    fun updateList(newList: List<StudentClassDescriptionEntity>) {
        // AdapterDiffCallback compares the current list with the new one before the swap.
        val diffCallback = AdapterDiffCallback(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list must be replaced before dispatching, because the dispatched notifications make
        // RecyclerView read getItemCount and rows from the new data.
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun deleteItem(position: Int) {
        // For example, deleting position 2 from 5 items builds a 4-item list and the diff reports
        // that one removal; out-of-range positions do nothing.
        if (position >= 0 && position < list.size) {
            val newList = list.toMutableList()
            newList.removeAt(position)
            updateList(newList)
        }
    }
}
