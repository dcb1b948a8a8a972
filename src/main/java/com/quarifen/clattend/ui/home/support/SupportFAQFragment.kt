/*
 * Shows a list of FAQ entries for one of two categories, "guide" or "support", chosen by a
 * two-button toggle. A load is started by `getFAQ` on resume, on every true network emission, and
 * when the user checks a toggle button while nothing is loading. Results arrive through the view
 * model's `faq` flow, and each result replaces the list's adapter. A logout event clears user data
 * and moves to `MainActivity`. The view binding exists only between `onCreateView` and
 * `onDestroyView`, and every view access depends on that window.
 */
package com.quarifen.clattend.ui.home.support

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
import com.quarifen.clattend.adapters.FAQSupportAdapter
import com.quarifen.clattend.databinding.FragmentSupportFAQBinding
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.viewmodels.RequestViewModel
import com.quarifen.clattend.webservice.model.response.ResponseFaqData
import kotlinx.coroutines.launch

class SupportFAQFragment : HomeFragment() {
    private var _binding: FragmentSupportFAQBinding? = null
    /**
     * Valid only while the view exists: after `onDestroyView` sets `_binding` to null, the `!!`
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<RequestViewModel>()

    private lateinit var recycler: RecyclerView
    private lateinit var faqSupportAdapter: FAQSupportAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportFAQBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.faq_toolbar_name)

        // On a logout event, user data is cleared before `MainActivity` is opened.
        viewModel.logoutUser.observe(viewLifecycleOwner) {
            viewModel.clearUserData()
            navigateToActivity(MainActivity::class.java)
        }
        viewLifecycleOwner.lifecycleScope.launch {

            // Every true emission from the network status reloads the FAQ of the checked category,
            // "guide" or "support", the same way as the toggle and onResume.
            viewModel.statusConnectionNetwork.collect {
                if (it)
                    viewModel.getFAQ(if (binding.faqToggle.checkedButtonId == R.id.btn_guide) "guide" else "support", requireActivity())
            }
        }

        // Collecting in the view lifecycle scope stops when the view is destroyed, so
        // `initAdapter` never runs against a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.faq.collect {
                initAdapter(it)
            }

        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it)
        }
        binding.faqToggle.addOnButtonCheckedListener { group, checkedId, isChecked ->
            // Ignore toggle changes while a request is still loading
            if(isChecked && !viewModel.isLoading.value!!){
                if(checkedId == R.id.btn_guide)
                    viewModel.getFAQ("guide", requireActivity())
                else if(checkedId == R.id.btn_support)
                    viewModel.getFAQ("support", requireActivity())
            }
        }
    }

    /**
     * Each call builds a new adapter and layout manager over the given list instead of updating
     * the existing adapter.
     */
    fun initAdapter(list: List<ResponseFaqData>) {
        recycler = binding.faqRecycler
        faqSupportAdapter = FAQSupportAdapter(list)
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
        recycler.adapter = faqSupportAdapter
    }

    override fun onResume() {
        super.onResume()
        // Any id other than `btn_guide`, including View.NO_ID when nothing is checked, loads
        // "support".
        when(binding.faqToggle.checkedButtonId){
            R.id.btn_guide ->
                viewModel.getFAQ("guide", requireActivity())
            else ->
                viewModel.getFAQ("support", requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
