/*
 * Shows the support menu, whose two cards navigate to the frequently asked questions and to the
 * chat. The binding exists only between onCreateView and onDestroyView.
 */
package com.quarifen.clattend.ui.home.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentSupportBinding
import com.quarifen.clattend.ui.home.HomeFragment

/**
 * Support's entry: one card opens the frequently asked questions, the other the chat.
 */
class SupportFragment : HomeFragment() {
    private var _binding: FragmentSupportBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, where _binding is set back to
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardFaq.setOnClickListener {
            navigateToFragment(R.id.action_supportFragment_to_supportFAQFragment)
        }
        binding.cardChat.setOnClickListener {
            navigateToFragment(R.id.action_supportFragment_to_supportChatFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed views be collected while the fragment instance
        // itself lives on.
        _binding = null
    }
}
