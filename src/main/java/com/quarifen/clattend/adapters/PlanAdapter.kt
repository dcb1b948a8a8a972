/*
 * Shows purchasable plans with a title, a description, a button labelled with the formatted cost,
 * and a round image fetched over the network with Glide. A tap on the button reports the plan and
 * its bind-time position to the caller.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quarifen.clattend.databinding.AdapterPricingBinding
import com.quarifen.clattend.webservice.model.response.ResponsePlan

class PlanAdapter(
    private val listData: List<ResponsePlan>,
    private val onItemClick: (ResponsePlan, Int) -> Unit
) : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {

    private lateinit var viewBinding: AdapterPricingBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AdapterPricingBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            viewBinding = this
            root
        }, viewBinding
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = listData[position]
        holder.initView(itemData)
        holder.viewBinding.pricingBuyAdapter.setOnClickListener {
            onItemClick(itemData, position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    class ViewHolder(
        iv: View,
        val viewBinding: AdapterPricingBinding
    ) : RecyclerView.ViewHolder(iv) {

        /**
         * Prefix for image URLs; initView appends "/storage/" and the plan's image path to it.
         */
        val baseUrl = "https://service.example"

        fun initView(data: ResponsePlan) {
            viewBinding.pricingTitleAdapter.text = data.title
            viewBinding.pricingDescriptionAdapter.text = data.description
            viewBinding.pricingBuyAdapter.text = data.costStoreFormat()
            // Glide shows a system upload icon while loading and an error icon on failure, caches
            // both source and transformed images on disk with memory caching left on, crops the
            // result to a circle and fades it in; into() on a recycled view also replaces any
            // earlier request for it.
            Glide.with(viewBinding.root.context)
                .load(baseUrl+"/storage/"+data.image)
                .placeholder(android.R.drawable.stat_sys_upload)
                .error(android.R.drawable.stat_notify_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewBinding.pricingImageAdapter)

        }
    }

}
