/*
 * Shows a class's statistic chart as a vertical list, loading it for the class id found in the
 * fragment arguments through SessionViewModel. Every list the view model emits rebuilds the
 * adapter and decides whether the search field is shown. Typing in that field asks the view model
 * for filtered data for the same class, and the result comes back through the same list observer.
 * Error, success and loading state from the view model are passed on to HomeFragment helpers.
 */
package com.quarifen.clattend.ui.home.classes.outputs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.StatisticChartAdapter
import com.quarifen.clattend.databinding.FragmentStatisticChartBinding
import com.quarifen.clattend.models.StatisticChartData
import com.quarifen.clattend.ui.home.HomeFragment
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.viewmodels.SessionViewModel

class StatisticChartFragment : HomeFragment() {
    private val log = LogApp("StatisticChartFragment")
    private var _binding: FragmentStatisticChartBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var recycler: RecyclerView
    /**
     * viewModels() ties this view model to the fragment, so its data lasts as long as the fragment
     * itself.
     */
    private val viewModel: SessionViewModel by viewModels()
    private lateinit var _adapter: StatisticChartAdapter
    /**
     * Read once from the arguments and reused for every search request.
     */
    private var classId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStatisticChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or a missing key both give 0, and 0 is still sent to the view model.
        classId = arguments?.getInt("classId", 0) ?: 0
        viewModel.getDataStatisticChart(classId)

        initToolbar(R.string.class_statistic_chart_toolbar_name)

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                showErrorMessage(it)
                log.i(it)
            }
        }

        viewModel.successMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                showSuccessMessage(it)
                log.i(it)
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it)
        }

        viewModel.statisticChartData.observe(viewLifecycleOwner) {
            initAdapter(it)
            // The search field is only offered for longer lists
            if (it.size > 5) {
                // For example, 6 rows show the field, while 5 or fewer hide it.
                binding.statisticChartSearch.visibility = View.VISIBLE
            } else {
                binding.statisticChartSearch.visibility = View.GONE
            }
        }

        binding.statisticChartSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every keystroke with the whole current text, and the filtered list arrives
            // through statisticChartData above.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.getSearchDataStatisticChart(s.toString(), classId)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Builds a new adapter and layout manager on each call instead of updating the existing
     * adapter, so the list is redrawn from scratch.
     */
    private fun initAdapter(list: List<StatisticChartData>) {
        recycler = binding.statisticChartRecycler
        _adapter = StatisticChartAdapter(list)

        recycler.layoutManager =
            LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = _adapter
    }
}
