/*
 * Shows learning items with title and description and reports a play tap to the caller along with
 * the item and its position.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.databinding.AdapterLearnBinding
import com.quarifen.clattend.models.LearnData

class LearnAdapter(
    private val listData: List<LearnData>,
    private val onItemClick: (LearnData, Int) -> Unit
) : RecyclerView.Adapter<LearnAdapter.ViewHolder>() {

    private lateinit var viewBinding: AdapterLearnBinding

    /**
     * The binding is kept in the field within run and read as the next argument, which Kotlin
     * evaluates left to right, so it is set before the holder gets it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AdapterLearnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                viewBinding = this
                root
            }, viewBinding
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = listData[position]
        holder.initView(itemData)
        // The position passed is the one captured at bind time, not re-read when the tap happens.
        holder.viewBinding.learnPlayAdapter.setOnClickListener {
            onItemClick(itemData, position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    class ViewHolder(
        iv: View,
        val viewBinding: AdapterLearnBinding
    ) : RecyclerView.ViewHolder(iv) {

        fun initView(data: LearnData) {
            viewBinding.learnTitleAdapter.text = data.title
            viewBinding.learnDescriptionAdapter.text = data.description
        }
    }

}
