/*
 * Runs a local chat screen. A message list owned by the fragment backs a ChatAdapter shown in a
 * bottom-anchored RecyclerView. The list is seeded with four sample messages, and each send
 * appends the user's text and then schedules a delayed echo reply from a second sender. The attach
 * button only opens a three-option dialog that shows toasts. The view binding is valid only
 * between onCreateView and onDestroyView, and onViewCreated must set up the adapter before loading
 * messages.
 */
package com.quarifen.clattend.ui.home.support

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.ChatAdapter
import com.quarifen.clattend.databinding.FragmentSupportChatBinding
import com.quarifen.clattend.models.MessageData
import com.quarifen.clattend.ui.home.HomeFragment
import kotlin.random.Random

class SupportChatFragment : HomeFragment() {
    private var _binding: FragmentSupportChatBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the delayed reply
     * reads _binding directly instead.
     */
    private val binding get() = _binding!!
    
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Belongs to the fragment rather than the view, so it survives view recreation. The adapter is
     * given this same list, so every change here must be followed by a matching notify call.
     */
    private val messages = mutableListOf<MessageData>()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The order matters because loadMockMessages calls chatAdapter, a lateinit that is
        // assigned only in initRecyclerView.
        initToolbar(R.string.chat_toolbar_name)
        initRecyclerView()
        setupListeners()
        loadMockMessages()
    }
    
    private fun initRecyclerView() {
        // Current user ID
        val currentUserId = "100"
        // The adapter gets the same "100" id that sendMessage and two of the mock messages use as
        // senderId.
        chatAdapter = ChatAdapter(messages, currentUserId)
        binding.rvMessages.apply {
            val layoutManager = LinearLayoutManager(context)
            // stackFromEnd keeps a short list pinned to the bottom, next to the input field.
            layoutManager.stackFromEnd = true
            setLayoutManager(layoutManager)
            adapter = chatAdapter
        }
    }
    
    private fun setupListeners() {
        binding.chatSend.setOnClickListener {
            val messageText = binding.chatMessage.text.toString().trim()
            // Blank or whitespace-only input is dropped, so tapping send with only spaces does
            // nothing.
            if (messageText.isNotEmpty()) {
                sendMessage(messageText)
            }
        }
        
        binding.chatAttach.setOnClickListener {
            showAttachmentDialog()
        }
    }
    
    private fun sendMessage(text: String) {
        // The id is the millisecond clock as a string, so two messages created in the same
        // millisecond would share an id.
        val newMessage = MessageData(
            id = System.currentTimeMillis().toString(),
            text = text,
            senderId = "100", // Current user ID
            timestamp = System.currentTimeMillis(),
            isSeen = false
        )
        
        messages.add(newMessage)
        // After add, the new item sits at size - 1; for example, four mock messages plus this one
        // put it at index 4.
        chatAdapter.notifyItemInserted(messages.size - 1)
        binding.rvMessages.scrollToPosition(messages.size - 1)
        
        binding.chatMessage.text.clear()
        
        // Simulate reply after random delay
        simulateReply(text)
    }
    
    private fun simulateReply(userMessage: String) {
        // Random delay between 1-5 seconds
        val delay = Random.nextInt(1000, 5000).toLong()
        
        // The posted reply is not removed in onDestroyView, so it can still run after _binding is
        // nulled and then skips the view; it captures this fragment and keeps it alive until
        // it fires.
        Handler(Looper.getMainLooper()).postDelayed({
            val replyText = "received: $userMessage"
            val reply = MessageData(
                id = System.currentTimeMillis().toString(),
                text = replyText,
                senderId = "user_2", // Different user ID for reply
                timestamp = System.currentTimeMillis(),
                isSeen = true
            )
            
            // Mark previous message as seen
            messages[messages.size - 1].isSeen = true
            // Index size - 1 is read when the reply fires. If more messages were added after
            // scheduling, this marks whichever message is last at that moment.
            chatAdapter.notifyItemChanged(messages.size - 1)
            
            // Add reply
            messages.add(reply)
            chatAdapter.notifyItemInserted(messages.size - 1)
            _binding?.rvMessages?.scrollToPosition(messages.size - 1)
        }, delay)
    }
    
    private fun loadMockMessages() {
        // Add some mock messages for demonstration with Persian text
        val mockMessages = listOf(
            MessageData(
                id = "1",
                text = "سلام! چطوری؟",
                senderId = "user_2", // Different user
                timestamp = System.currentTimeMillis() - 3600000, // 1 hour ago
                isSeen = true
            ),
            MessageData(
                id = "2",
                text = "خوبم مرسی! تو چطوری؟",
                senderId = "100", // Current user
                timestamp = System.currentTimeMillis() - 3500000,
                isSeen = true
            ),
            MessageData(
                id = "3",
                text = "منم خوبم. چه خبر؟",
                senderId = "user_2", // Different user
                timestamp = System.currentTimeMillis() - 3400000,
                isSeen = true
            ),
            MessageData(
                id = "4",
                text = "فقط کار و زندگی!",
                senderId = "100", // Current user
                timestamp = System.currentTimeMillis() - 3300000,
                isSeen = true
            )
        )
        
        // This runs on every onViewCreated while messages belongs to the fragment, so the four
        // entries are added only while it is still empty.
        if (messages.isEmpty()) messages.addAll(mockMessages)
        // A full refresh covers the case where the list was already filled before this view and
        // adapter were created.
        chatAdapter.notifyDataSetChanged()
        // On the first load this scrolls to index 3, the last of the four sample messages.
        binding.rvMessages.scrollToPosition(messages.size - 1)
    }
    
    private fun showAttachmentDialog() {
        val options = arrayOf("گالری", "دوربین", "فایل")
        
        AlertDialog.Builder(requireContext())
            .setTitle("انتخاب فایل")
            .setItems(options) { _, which ->
                when (which) {
                    // which is the tapped index in options, so 0, 1 and 2 follow the array order.
                    0 -> {
                        // Gallery
                        showToast("گالری باز شد")
                    }
                    1 -> {
                        // Camera
                        showToast("دوربین باز شد")
                    }
                    2 -> {
                        // File
                        showToast("مدیریت فایل باز شد")
                    }
                }
            }
            .show()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment stops referencing the destroyed views; the binding getter throws
        // from here on.
        _binding = null
    }
}
