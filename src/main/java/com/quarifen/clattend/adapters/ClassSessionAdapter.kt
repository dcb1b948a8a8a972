/*
 * Shows one row per student in a class session (row number, code, name, family, score and
 * attendance switch) and reports taps on those views to the caller's callbacks. The caller edits
 * the data and returns it through updateItem, which writes it into the list entry and redraws that
 * row.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.database.data.StudentWithClassAndSession
import com.quarifen.clattend.databinding.AdapterClassSessionBinding

class ClassSessionAdapter (
    private val list:List<StudentWithClassAndSession>,
    private val onChangeCode:(StudentWithClassAndSession,Int)->Unit,
    private val onChangeName:(StudentWithClassAndSession,Int)->Unit,
    private val onChangeFamily:(StudentWithClassAndSession,Int)->Unit,
    private val onScore:(StudentWithClassAndSession,Int)->Unit,
    private val onStatus:(StudentWithClassAndSession,Int)->Unit,
    private val onShowDescription:(StudentWithClassAndSession)->Unit,

    ):RecyclerView.Adapter<ClassSessionAdapter.ViewHolder>(){

    /**
     * This is reassigned on every onCreateViewHolder call, so it holds only the newest row's
     * binding. Binding and click wiring use each holder's own viewBinding instead.
     */
    private lateinit var viewBinding: AdapterClassSessionBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        viewBinding = AdapterClassSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding.root,viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        // rows are numbered in reverse order
        holder.initView(data,itemCount-position)
        // The switch's checked state is written into the shared session object before onStatus
        // runs, so the caller receives the updated status. The position passed is the one captured
        // at bind time. All rows are then redrawn.
        holder.viewBinding.classSessionStatusAdapter.setOnClickListener {
            data.classSession.status = holder.viewBinding.classSessionStatusAdapter.isChecked
            onStatus.invoke(data,position)
            notifyDataSetChanged()
        }
        holder.viewBinding.classSessionNameAdapter.setOnClickListener {
            onChangeName.invoke(data,position)
        }
        holder.viewBinding.classSessionFamilyAdapter.setOnClickListener {
            onChangeFamily.invoke(data,position)
        }
        holder.viewBinding.classSessionCodeAdapter.setOnClickListener {
            onChangeCode.invoke(data,position)
        }
        holder.viewBinding.classSessionScoreAdapter.setOnClickListener {
            onScore.invoke(data,position)
        }
        holder.viewBinding.classSessionShowDescriptionAdapter.setOnClickListener {
            onShowDescription.invoke(data)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
    class ViewHolder(iv: View,val viewBinding: AdapterClassSessionBinding):RecyclerView.ViewHolder(iv) {
        fun initView(data:StudentWithClassAndSession,number:Int){
            viewBinding.classSessionNumAdapter.text = number.toString()
            viewBinding.classSessionCodeAdapter.text = data.student.studentId.toString()
            viewBinding.classSessionNameAdapter.text = data.student.name
            viewBinding.classSessionFamilyAdapter.text = data.student.family
            // An empty score shows the student_score string instead of a blank. A non-empty score
            // replaces that string when the holder is reused.
            if (data.classSession.score.isNotEmpty()) {
                viewBinding.classSessionScoreAdapter.text = data.classSession.score
            } else {
                viewBinding.classSessionScoreAdapter.text= viewBinding.root.context.resources.getString(R.string.student_score)
            }
            viewBinding.classSessionStatusAdapter.isChecked = data.classSession.status
        }
    }
    /**
     * Only positions below itemCount are changed. The list is read-only, so the entry's student
     * and classSession properties are replaced in place. Listeners bound earlier capture that same
     * object, so they see the change.
     */
    fun updateItem(data: StudentWithClassAndSession,position: Int){
        if (itemCount > position){
            list[position].student = data.student
            list[position].classSession = data.classSession
            notifyItemChanged(position)
        }
    }


}
