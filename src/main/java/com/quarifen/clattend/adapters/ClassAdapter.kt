/*
 * Binds a fixed list of classes to adapter_class rows. The two buttons of each row hand that row's
 * class back to the caller through onNewSession and onMenu. Times, location and room are shown as
 * stored, while both dates go through DateTimeHelper.gregorianToJalali first.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.database.data.ClassWithDetails
import com.quarifen.clattend.utils.DateTimeHelper

/**
 * Rows of the classes list: name, times, Jalali dates, location and room, with a menu button and
 * a new-session button.
 */
class ClassAdapter(
    private val list: List<ClassWithDetails>,
    private val onNewSession: (ClassWithDetails) -> Unit,
    private val onMenu: (ClassWithDetails) -> Unit
) : RecyclerView.Adapter<ClassAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_class, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.initView(data)
        // The listeners are set on every bind, so a recycled row always reports the class now at
        // its position, not the one it showed before.
        holder.itemView.findViewById<View>(R.id.class_new_session_adapter).setOnClickListener {
            onNewSession(data)
        }
        holder.itemView.findViewById<View>(R.id.class_menu_adapter).setOnClickListener {
            onMenu(data)
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        fun initView(data: ClassWithDetails) {
            val info = data.classInfo
            text(R.id.class_name_adapter, info.name)
            text(R.id.class_start_time_adapter, info.startTime)
            text(R.id.class_end_time_adapter, info.endTime)
            text(R.id.class_start_date_adapter, DateTimeHelper.gregorianToJalali(info.startDate))
            text(R.id.class_end_date_adapter, DateTimeHelper.gregorianToJalali(info.endDate))
            text(R.id.class_location_adapter, info.location)
            text(R.id.class_room_adapter, info.room)
        }

        /**
         * Looks the view up on every bind, since the holder keeps no references to its child
         * views.
         */
        private fun text(id: Int, value: String) {
            itemView.findViewById<TextView>(id).text = value
        }
    }
}
