/*
 * Shows notifications as rows with a title, a description and an image view whose visibility
 * depends on the image text.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.databinding.AdapterNotifyBinding
import com.quarifen.clattend.models.NotifyData

class NotifyAdapter(
    private val listData: List<NotifyData>
) : RecyclerView.Adapter<NotifyAdapter.ViewHolder>() {

    private lateinit var viewBinding: AdapterNotifyBinding

    /**
     * The field is assigned inside run before the second argument reads it, because Kotlin
     * evaluates arguments left to right.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AdapterNotifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                viewBinding = this
                root
            }, viewBinding
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = listData[position]
        holder.initView(itemData)
        holder.viewBinding.notifyB1Adapter.setOnClickListener {
        }
        holder.viewBinding.notifyB2Adapter.setOnClickListener {
        }

    }

    override fun getItemCount(): Int {
        return listData.size
    }

    class ViewHolder(
        private val iv: View,
        val viewBinding: AdapterNotifyBinding
    ) : RecyclerView.ViewHolder(iv) {

        fun initView(data: NotifyData) {
            viewBinding.notifyTitleAdapter.text = data.title
            viewBinding.notifyDescriptionAdapter.text = data.description

            // A blank image string, empty or whitespace only, hides the view with GONE so it frees
            // its space; any other value makes it visible again, which a recycled holder needs
            // after it showed a blank item.
            if (data.image.isEmpty() || data.image.isBlank()){
                viewBinding.notifyImageAdapter.visibility = View.GONE
            } else {
                viewBinding.notifyImageAdapter.visibility = View.VISIBLE
            }
        }
    }

}
