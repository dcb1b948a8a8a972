package com.quarifen.clattend.ui.home.pricing

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.MainActivity
import com.quarifen.clattend.adapters.TransactionAdapter
import com.quarifen.clattend.databinding.FragmentTransactionsBinding
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.RequestViewModel
import com.quarifen.clattend.webservice.model.response.ResponseTransaction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionsFragment : HomeFragment() {
    private val viewModel : RequestViewModel by viewModels()
    private var _binding: FragmentTransactionsBinding? = null
    private lateinit var transactionAdapter: TransactionAdapter
    private lateinit var recycler: RecyclerView
    private var connectionJob: Job? = null
    /**
     * Throws if read before onCreateView or while _binding is null, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.transaction_toolbar_name)

        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it)
        }
        // Runs on viewLifecycleOwner's lifecycleScope, so collection follows the
        // view's lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.allTransaction.collect {
                initAdapter(it)
            }
        }
        viewModel.logoutUser.observe(viewLifecycleOwner) {
            // User data is cleared before leaving, so MainActivity starts without it.
            viewModel.clearUserData()
            navigateToActivity(MainActivity::class.java)
        }
        // Load transactions whenever the network is reported as connected
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect {
                // A false value triggers no request, and earlier results stay on screen.
                if (it) {
                    viewModel.getTransactions(requireActivity())
                }
            }
        }

    }

    fun initAdapter(data: List<ResponseTransaction>) {
        recycler = binding.transactionRecycler
        // A new adapter is built on every emission of allTransaction, replacing the whole list.
        transactionAdapter = TransactionAdapter(data) { item ->
            // The copy button puts the row's transaction code on the clipboard.
            requireContext().getSystemService(ClipboardManager::class.java)
                .setPrimaryClip(ClipData.newPlainText(getString(R.string.transaction_code), item.transactionCode))
        }
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = transactionAdapter
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts another collector on lifecycleScope in place of the previous one, so
        // one connected emission calls getTransactions once here.
        connectionJob?.cancel()
        connectionJob = lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect {
                if (it) {
                    viewModel.getTransactions(requireActivity())
                }
            }
        }
    }

}
