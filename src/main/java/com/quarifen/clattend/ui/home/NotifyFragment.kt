/*
 * Shows a vertical list of two NotifyData entries built in code. Unlike LearnFragment, it extends
 * plain Fragment, so it has none of HomeFragment's toolbar, back-press or toast helpers. The
 * binding is inflated in onCreateView and read in onViewCreated, where the adapter receives the
 * list and is attached to the recycler.
 */
package com.quarifen.clattend.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.adapters.NotifyAdapter
import com.quarifen.clattend.databinding.FragmentNotifyBinding
import com.quarifen.clattend.models.NotifyData

class NotifyFragment : Fragment() {
    private var _binding: FragmentNotifyBinding? = null
    /**
     * Non-null view of _binding that throws if used before onCreateView has set it.
     */
    private val binding get() = _binding!!

    private lateinit var recycler: RecyclerView
    private lateinit var notifyAdapter: NotifyAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotifyAdapter()
    }

    private fun setupNotifyAdapter() {
        recycler = binding.notifyRecycler

        val notifyList: List<NotifyData> = listOf(
            NotifyData(
                id = 1,
                title = "title of this notify 1",
                description = "description of that",
                image = "image of it"
            ),
            NotifyData(
                id = 2,
                title = "title of this notify 2",
                description = "description of that",
                image = ""
            )
        )

        // Only the list is passed; no click callback is given to the adapter from this fragment.
        notifyAdapter = NotifyAdapter(notifyList)
        // Vertical and not reversed, so rows appear top to bottom in adapter order.
        recycler.layoutManager = LinearLayoutManager(
            recycler.context,
            LinearLayoutManager.VERTICAL,
            false
        )

        recycler.adapter = notifyAdapter
    }
}
