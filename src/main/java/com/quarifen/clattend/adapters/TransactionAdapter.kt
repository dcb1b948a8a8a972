/*
 * Displays a read-only list of transactions, each showing a plan title, a formatted cost, a Jalali
 * date, a time and the transaction code. The date and time both come from the single createdAt
 * value, which DateTimeHelper splits into its date and time parts. The plan title's background is
 * colored by status, and a copy button passes the row's transaction to onCopy. The list is fixed
 * at construction, and the adapter has no methods to change it.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.AdapterTransactionBinding
import com.quarifen.clattend.enums.TransactionEnum
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.webservice.model.response.ResponseTransaction

class TransactionAdapter(
    private val list: List<ResponseTransaction>,
    private val onCopy: (item: ResponseTransaction) -> Unit

) :
    RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {


    private lateinit var viewBinding: AdapterTransactionBinding

    class ViewHolder(iv: View, val viewBinding: AdapterTransactionBinding) : RecyclerView.ViewHolder(iv) {

        fun initView(data: ResponseTransaction) {

            val resources = viewBinding.root.context.resources

            // When plan is null, the title passed in is null.
            viewBinding.transactionPlanAdapter.setText(data.plan?.title)
            viewBinding.transactionAmountBodyAdapter.setText(data.costFormat())
            // The date part of createdAt is split off first and then converted to the Jalali
            // calendar.
            viewBinding.transactionDateBodyAdapter.setText(
                DateTimeHelper.gregorianToJalali(
                    DateTimeHelper.splitDateTimeToDate(data.createdAt)
                )
            )
            viewBinding.transactionTimeBodyAdapter.setText(
                DateTimeHelper.splitDateTimeToTime(data.createdAt)
            )
            viewBinding.transactionTransactionIdBodyAdapter.setText(
                data.transactionCode
            )
            // Status is compared with each TransactionEnum's status value: SUCCESS gives light
            // green, FAILED red and PENDING yellow; any other value matches no branch and the
            // background is not set.
            when {
                data.status == TransactionEnum.SUCCESS.status -> {
                    viewBinding.transactionPlanAdapter.setBackgroundColor(
                        resources.getColor(
                            R.color.green_light
                        )
                    )
                }

                data.status == TransactionEnum.FAILED.status -> {
                    viewBinding.transactionPlanAdapter.setBackgroundColor(
                        resources.getColor(R.color.red)
                    )
                }

                data.status == TransactionEnum.PENDING.status -> {
                    viewBinding.transactionPlanAdapter.setBackgroundColor(
                        resources.getColor(
                            R.color.yellow
                        )
                    )
                }
            }

        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        viewBinding =
            AdapterTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding.root, viewBinding) // View Holder will hold the view
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item: ResponseTransaction = list[position]
        holder.initView(item)
        holder.viewBinding.transactionCopyAdapter.setOnClickListener {
            // The item captured at bind time is the one handed to onCopy.
            onCopy(item)
        }

    }

    override fun getItemCount(): Int {
        return list.size // Number of items
    }
}
