package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.AdapterBackupBinding
import com.quarifen.clattend.models.FileData
import com.quarifen.clattend.utils.DateTimeHelper

/**
 * List of files, where a tap on a row passes its FileData and position to onItemClick.
 */
class FileAdapter (
    private val listData:List<FileData>,
    private val onItemClick:(FileData,Int)->Unit,
):RecyclerView.Adapter<FileAdapter.ViewHolder>(){
    private lateinit var viewBinding:AdapterBackupBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        viewBinding = AdapterBackupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return  ViewHolder(viewBinding.root,viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listData[position]
        holder.initView(data)
        holder.viewBinding.backupLayout.setOnClickListener {
            onItemClick.invoke(data,position)
        }

    }

    override fun getItemCount(): Int {
        return listData.size
    }

    class ViewHolder(iv: View, val viewBinding: AdapterBackupBinding):
        RecyclerView.ViewHolder(iv) {
        fun initView(data : FileData){
            viewBinding.backupName.text = data.name
            // Dates are stored with '-' and converted to '/' before the Jalali conversion. An
            // empty date hides the view, and a date shows it again when the holder is
            // reused.
            if (data.date.isNotEmpty()){
                viewBinding.backupDate.visibility = View.VISIBLE
                viewBinding.backupDate.text = DateTimeHelper.gregorianToJalali(data.date.replace("-","/"))
            }else{
                viewBinding.backupDate.visibility = View.GONE
            }
            // "12-30-05" is shown as "12:30:05". An empty time hides the view, and a time shows it
            // again after reuse.
            if (data.time.isNotEmpty()){
                viewBinding.backupTime.visibility = View.VISIBLE
                viewBinding.backupTime.text = data.time.replace("-",":")
            }else{
                viewBinding.backupTime.visibility = View.GONE
            }
            viewBinding.backupSize.text= viewBinding.root.resources.getString(R.string.file_byte,data.size.toString())
            // shorten the common external storage prefix
            viewBinding.backupPath.text = data.path.replace("/storage/emulated/0/",".../")




        }
    }


}
