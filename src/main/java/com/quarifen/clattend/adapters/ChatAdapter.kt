/*
 * Shows a fixed list of messages and picks one of two row layouts for each by comparing its sender
 * with the current user id. The view type from getItemViewType decides the layout that
 * onCreateViewHolder inflates. The holder then fills in the text, the time and, where the layout
 * has one, the seen icon.
 */
package com.quarifen.clattend.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.models.MessageData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Chat rows: the current user's messages (sent, with a seen mark) and the others' (received).
 */
class ChatAdapter(
    private val list: List<MessageData>,
    private val currentUserId: String
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * Any message whose sender id differs from currentUserId uses the received layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (list[position].senderId == currentUserId) VIEW_SENT else VIEW_RECEIVED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == VIEW_SENT) R.layout.adapter_chat_sent else R.layout.adapter_chat_received
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.initView(list[position])

    override fun getItemCount(): Int = list.size

    class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        private val message = iv.findViewById<TextView>(R.id.tvMessage)
        private val time = iv.findViewById<TextView>(R.id.tvTime)
        /**
         * Nullable because findViewById returns null when the inflated layout has no ivSeen; the
         * safe call then skips the seen mark.
         */
        private val seen: ImageView? = iv.findViewById(R.id.ivSeen)

        fun initView(data: MessageData) {
            message.text = data.text
            // timestamp is read as milliseconds since the epoch and shown as 24-hour time in the
            // device's time zone, for example 13:05.
            time.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(data.timestamp))
            seen?.setImageResource(if (data.isSeen) R.drawable.ic_duble_check else R.drawable.ic_check)
        }
    }

    companion object {
        private const val VIEW_SENT = 1
        private const val VIEW_RECEIVED = 2
    }
}
