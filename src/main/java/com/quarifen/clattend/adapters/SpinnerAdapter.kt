/*
 * Supplies a spinner's rows from a list of SpinnerData. A row view the spinner passes back is
 * reused; otherwise adapter_language is inflated. Only the name is shown, and the item id is
 * simply the position.
 */
package com.quarifen.clattend.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.quarifen.clattend.databinding.AdapterLanguageBinding
import com.quarifen.clattend.models.SpinnerData

/**
 * Rows of a settings spinner, one per SpinnerData, showing its name.
 */
class SpinnerAdapter(
    private val context: Context,
    private val list: List<SpinnerData>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): SpinnerData = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflated with the parent so layout params apply, but not attached, because the spinner
        // adds the returned view itself.
        val binding = convertView?.let { AdapterLanguageBinding.bind(it) }
            ?: AdapterLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.languageName.text = list[position].name
        return binding.root
    }
}
