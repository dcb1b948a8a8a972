/*
 * Binds a fixed list of students to adapter_all_student rows. Each row shows name and family
 * joined by a space, with the numeric studentId as the code, and passes its student to onEdit or
 * onDelete when a button is tapped.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.database.entities.StudentsEntity

/**
 * Rows of the students list: full name and student code, with edit and delete buttons.
 */
class StudentAdapter(
    private val list: List<StudentsEntity>,
    private val onEdit: (StudentsEntity) -> Unit,
    private val onDelete: (StudentsEntity) -> Unit
) : RecyclerView.Adapter<StudentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_all_student, parent, false)
    )

    /**
     * Views are found and listeners set on each bind, so a recycled row always acts on the student
     * now at its position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.itemView.findViewById<TextView>(R.id.student_full_name).text = "${data.name} ${data.family}"
        holder.itemView.findViewById<TextView>(R.id.student_code).text = data.studentId.toString()
        holder.itemView.findViewById<View>(R.id.student_edit).setOnClickListener { onEdit(data) }
        holder.itemView.findViewById<View>(R.id.student_delete).setOnClickListener { onDelete(data) }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Keeps no view references; onBindViewHolder looks each view up from itemView.
     */
    class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv)
}
