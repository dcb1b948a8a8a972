package com.quarifen.clattend.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two lists of data-class rows: rows are the same item and have the same content when
 * they are equal.
 */
class AdapterDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity and content both use equals. A row whose fields changed therefore diffs as a
     * removal plus an insertion, never as an in-place change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
