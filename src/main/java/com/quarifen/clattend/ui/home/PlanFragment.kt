/*
 * Lists purchasable plans and runs an in-app store purchase for the one the user taps, reporting
 * each outcome back to the server. Each resume collects the connectivity flow and fetches plans
 * whenever it emits true, and the view model's plan list feeds the RecyclerView. A tap first
 * creates a server transaction, then starts the store purchase flow, consumes the product on
 * success and closes the transaction as SUCCESS, CANCEL or FAILED. PaymentManager is shared state:
 * it is initialized in onAttach before any purchase and disconnected in onDestroy.
 */
package com.quarifen.clattend.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.MainActivity
import com.quarifen.clattend.adapters.PlanAdapter
import com.quarifen.clattend.databinding.FragmentPlanBinding
import com.quarifen.clattend.enums.PaymentGetWayEnum
import com.quarifen.clattend.enums.TransactionEnum
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.utils.PaymentManager
import com.quarifen.clattend.viewmodels.RequestViewModel
import com.quarifen.clattend.webservice.model.request.RequestCompleteTransaction
import com.quarifen.clattend.webservice.model.request.RequestCreateTransaction
import com.quarifen.clattend.webservice.model.response.ResponsePlan
import com.quarifen.clattend.webservice.model.response.ResponseTransaction
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlanFragment : HomeFragment() {
    private var _binding: FragmentPlanBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val log = LogApp("PlanFragment")
    private lateinit var recycler: RecyclerView
    private lateinit var pricingAdapter: PlanAdapter
    internal val viewModel: RequestViewModel by viewModels()
    /**
     * Runs in the fragment's lifecycleScope, not the view's, so it lasts until it is cancelled or
     * the fragment is destroyed.
     */
    private var connectionJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PaymentManager.initialize(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBottomGone()
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            statusLoading(isLoading)
        }
        // Collects until the view is destroyed, and every emission rebuilds
        // the adapter from the new list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.allPlans.collect {
                initAdapter(it)
            }
        }
        // User data is cleared before navigating, so MainActivity starts without it.
        viewModel.logoutUser.observe(viewLifecycleOwner) {
            viewModel.clearUserData()
            navigateToActivity(MainActivity::class.java)
        }
        binding.transactions.setOnClickListener {
            findNavController().navigate(R.id.action_pricingFragment_to_transactionsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume in place of the previous collector; plans are fetched each
        // time the connection status emits true.
        connectionJob?.cancel()
        connectionJob = lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect {
                if (it) viewModel.getPlans(requireActivity())
            }
        }
    }

    private fun initAdapter(data: List<ResponsePlan>) {
        // Both lateinit fields are reassigned on each call, so they always hold the adapter for
        // the latest list.
        recycler = binding.pricingRecycler
        // The click's second argument is ignored; the plan id and STORE way go to the server, and
        // the plan's storeKey becomes the store product id.
        pricingAdapter = PlanAdapter(data) { dataClicked, _ ->
            createTransaction(
                RequestCreateTransaction(pricingId = dataClicked.id, way = PaymentGetWayEnum.STORE.way),
                dataClicked.storeKey
            )
        }
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = pricingAdapter

    }

    fun createTransaction(request: RequestCreateTransaction, productId: String) {
        // The store flow starts only when the server reports success and returns a transaction;
        // otherwise the message is just logged.
        viewModel.createTransaction(request, requireActivity()) { status, message, data ->
            if (status && data != null) {
                purchaseProduct(data, productId)
            } else log.i(message)
        }
    }

    fun purchaseProduct(transaction: ResponseTransaction, productId: String) {
        // Slashes and colons are stripped; trim only touches the ends, so any inner space stays.
        // The result is sent with the purchase request and reused in the cancel and failure tags.
        val purchaseTime = DateTimeHelper.getCurrentDateTime().replace("/", "").replace(":", "").trim()
        val purchaseRequest = PurchaseRequest(productId, purchaseTime)
        // When PaymentManager.payment is null the call is skipped and none of these callbacks run.
        PaymentManager.payment?.purchaseProduct(requireActivity().activityResultRegistry, purchaseRequest) {
            // Loading is shown only once the store flow has begun; every other callback here hides
            // it.
            purchaseFlowBegan {
                viewModel.loadingStatus(true)
            }
            failedToBeginFlow {
                viewModel.loadingStatus(false)
                // The tag is the error message cut to 400 characters, then "_" and the timestamp;
                // a 500-character message keeps its first 400. A null message becomes the text
                // "null" through toString.
                completeTransaction(
                    RequestCompleteTransaction(
                        transactionId = transaction.id,
                        status = TransactionEnum.FAILED.status,
                        tag = "${it.message.toString().take(400)}_${purchaseTime}"
                    )
                )
            }
            purchaseSucceed { purchaseEntity ->
                viewModel.loadingStatus(false)
                // A successful purchase is not reported yet; the transaction is closed only after
                // consumption succeeds.
                consumeProduct(purchaseEntity, transaction)
            }
            purchaseCanceled {
                viewModel.loadingStatus(false)
                completeTransaction(
                    RequestCompleteTransaction(
                        transactionId = transaction.id,
                        status = TransactionEnum.CANCEL.status,
                        tag = "cancel_${purchaseTime}"
                    )
                )
            }
            purchaseFailed {
                viewModel.loadingStatus(false)
                completeTransaction(
                    RequestCompleteTransaction(
                        transactionId = transaction.id,
                        status = TransactionEnum.FAILED.status,
                        tag = "${it.message.toString().take(400)}_${purchaseTime}"
                    )
                )
            }
        }
    }

    fun consumeProduct(purchase: PurchaseInfo, transaction: ResponseTransaction) {
        viewModel.loadingStatus(true)
        // Consuming the purchase token lets the same product be bought again.
        PaymentManager.payment?.consumeProduct(purchase.purchaseToken) {
            consumeSucceed {
                viewModel.loadingStatus(false)
                // SUCCESS is sent with the purchase token as the tag.
                completeTransaction(
                    RequestCompleteTransaction(
                        transactionId = transaction.id,
                        status = TransactionEnum.SUCCESS.status,
                        tag = purchase.purchaseToken
                    )
                )
            }
            // On consume failure the loading state is cleared, but no completeTransaction call is
            // made.
            consumeFailed {
                viewModel.loadingStatus(false)
            }

        }
    }

    fun completeTransaction(request: RequestCompleteTransaction) {
        // The server's reply is only logged; the UI is not changed.
        viewModel.completeTransaction(request, requireActivity()) { success, message, data ->
            if (success) log.i("Response complete transaction is $data")
            else log.i(message)
        }
    }

    override fun onDestroy() {
        // Disconnects before the superclass teardown, matching the initialize call in onAttach.
        PaymentManager.disconnect()
        super.onDestroy()
    }
}
