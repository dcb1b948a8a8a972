/*
 * Shows a vertical list of three LearnData entries built in code, and uses the HomeFragment base
 * for toasts. onCreateView inflates the binding. onViewCreated first runs the base setup (dialog,
 * toolbar and back callback) and then connects the adapter to the recycler. Tapping an item shows
 * a toast with its title.
 */
package com.quarifen.clattend.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.adapters.LearnAdapter
import com.quarifen.clattend.databinding.FragmentLearnBinding
import com.quarifen.clattend.models.LearnData

class LearnFragment : HomeFragment() {
    private var _binding: FragmentLearnBinding? = null
    /**
     * Throws if read while _binding is still null, that is, before onCreateView has run.
     */
    private val binding get() = _binding!!

    private lateinit var recycler: RecyclerView
    private lateinit var learnAdapter: LearnAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentLearnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must stay first, because the base class sets up the toolbar and back callback that
        // inherited helpers such as initToolbar rely on.
        super.onViewCreated(view, savedInstanceState)
        setupLearnAdapter()
    }

    private fun setupLearnAdapter() {
        recycler = binding.learnRecycler

        val learnList: List<LearnData> = listOf(
            LearnData(
                id = 1,
                title = "title learn 1",
                description = "description of that",
                image = "image it",
                url = "https://akjsjdkjasd.ir/aksdjkajsdkjasd"
            ),
            LearnData(
                id = 2,
                title = "title learn 2",
                description = "description of that",
                image = "image it",
                url = "https://akjsjdkjasd.ir/aksdjkajsdkjasd"
            ),
            LearnData(
                id = 3,
                title = "title learn 3",
                description = "description of that",
                image = "image it",
                url = "https://akjsjdkjasd.ir/aksdjkajsdkjasd"
            ),
        )

        // The callback receives the tapped item and its position; only the title is used, in a
        // short toast.
        learnAdapter = LearnAdapter(learnList) { data, position ->
            showToast("learn  ${data.title} selected")
        }
        // Vertical and not reversed, so rows are laid out top to bottom in adapter order.
        recycler.layoutManager = LinearLayoutManager(
            recycler.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recycler.adapter = learnAdapter
    }
}
