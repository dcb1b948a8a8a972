/*
 * Base fragment for the sign-in screens. It copies the view model's network status into a field
 * and shows or hides the host activity's loading indicator from the view model's loading flag. It
 * also installs a back handler tied to the view lifecycle. Subclasses set isSubFragment in their
 * own onViewCreated, and the handler reads it when back is pressed. Helper methods move to another
 * destination of the nav host, open another activity, or show a short toast.
 */
package com.quarifen.clattend.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.MainActivity
import com.quarifen.clattend.viewmodels.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
open class AuthFragment : Hilt_AuthFragment() {
    val viewModel: AuthViewModel by viewModels()

    /**
     * Holds the latest value collected from the view model, and stays false until the first
     * emission.
     */
    var statusConnectionNetwork = false
    var isSubFragment = false

    private lateinit var backCallback: OnBackPressedCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusConnectionNetwork.collect {
                    statusConnectionNetwork = it
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            statusLoading(it)
        }

        // Back from a sub fragment returns to the sign-in screen; elsewhere it leaves the app
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSubFragment) {
                    // The flag is cleared first, so a further press on this same instance finishes
                    // the activity instead of navigating again.
                    isSubFragment = false
                    navigateToFragment(R.id.signInFragment)
                } else requireActivity().finish()
            }
        }

        // The callback is bound to viewLifecycleOwner, so it is removed with the view and does not
        // pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

    }

    fun navigateToFragment(resId: Int, data: Bundle? = null) {
        // The NavController comes from the nav_host_fragment in the MainActivity host, not from
        // this fragment.
        val navHostFragment = (activity as MainActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        if (data != null) navController.navigate(resId, data) else navController.navigate(resId)
    }

    fun navigateToActivity(target: Class<*>) {
        startActivity(Intent(requireContext(), target))
        // Finishing the current activity means back from the target does not return to this
        // screen.
        requireActivity().finish()
    }

    fun showErrorMessage(msg: String) {
        showToast(msg)
    }

    fun showSuccessMessage(msg: String) {
        showToast(msg)
    }

    fun statusLoading(status: Boolean) {
        // With a host other than MainActivity, the as? cast yields null and the indicator is left
        // unchanged.
        if (status) (requireActivity() as? MainActivity)?.setVisibilityLoading(View.VISIBLE)
        else (requireActivity() as? MainActivity)?.setVisibilityLoading(View.GONE)
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
