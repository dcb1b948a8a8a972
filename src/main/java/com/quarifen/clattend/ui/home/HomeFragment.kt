/*
 * Shared base for screens shown in HomeActivity. It gives them toasts, a loading indicator,
 * navigation helpers and a sub-screen mode on the activity's toolbar. A subclass calls initToolbar
 * after onViewCreated has run: that sets isSubFragment, enables backCallback, hides the bottom
 * navigation and fills the shared toolbar. backFragment undoes each of those steps and then pops
 * the navigation back stack. The system back press and the toolbar's navigation icon both lead to
 * backFragment, and isSubFragment allows only one pop per initToolbar call.
 */
package com.quarifen.clattend.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.HomeActivity
import com.quarifen.clattend.dialogs.FlexibleDialog
import com.quarifen.clattend.enums.KeyApplicationEnum
import com.quarifen.clattend.utils.LogApp
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
open class HomeFragment : Hilt_HomeFragment() {
    /**
     * This is the activity's toolbar, so every fragment writes to the same instance, and anything
     * one screen leaves on it stays until it is cleared.
     */
    lateinit var toolbar: MaterialToolbar
    lateinit var flexibleDialog: FlexibleDialog

    // for handle back button
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * True only between initToolbar and the next backFragment; while false, back presses do
     * nothing here and go on to the activity.
     */
    private var isSubFragment: Boolean = false

    private val log = LogApp("HomeFragment")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flexibleDialog = FlexibleDialog(context = requireContext())

        // get toolbar from Activity
        toolbar = requireActivity().findViewById(R.id.toolbar)

        // Enabled from initToolbar to backFragment, so it leaves each back press to the activity
        // while no sub screen is open.
        backCallback = object : OnBackPressedCallback(isSubFragment) {
            override fun handleOnBackPressed() {
                backFragment()
            }
        }
        // With this fragment as lifecycle owner, the dispatcher calls the callback only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backCallback
        )
    }

    fun showErrorMessage(msg: String) {
        showToast(msg)
    }

    fun showSuccessMessage(msg: String) {
        showToast(msg)
    }

    /**
     * When the host is not HomeActivity, the as? cast yields null and neither branch changes
     * anything.
     */
    fun statusLoading(status: Boolean) {
        if (status) {
            val homeActivity = (requireActivity() as? HomeActivity)
            if (homeActivity != null) {
                homeActivity.setVisibilityLoading(View.VISIBLE)
            }
        } else {
            val homeActivity = (requireActivity() as? HomeActivity)
            homeActivity?.setVisibilityLoading(View.GONE)
        }
    }

    /**
     * Navigates with the activity's NavHostFragment controller, not this fragment's own, and the
     * cast requires the host to be HomeActivity. A null data uses the navigate overload without
     * arguments.
     */
    fun navigateToFragment(res: Int, data: Bundle? = null) {
        val navHost =
            (activity as HomeActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment
        if (data != null) {
            navHost.navController.navigate(res, data)
        } else {
            navHost.navController.navigate(res)
        }
    }

    fun navigateToActivity(target: Class<*>) {
        val intent = Intent(requireContext(), target)
        startActivity(intent)
        // Finishes the current activity after starting target, so going back from the new screen
        // does not return here.
        requireActivity().finish()
    }

    /**
     * A menuResId of -1 means no menu. This must be called after onViewCreated, because it uses
     * toolbar and backCallback.
     */
    fun initToolbar(title: Int, menuResId: Int = -1) {
        isSubFragment = true
        backCallback.isEnabled = true
        navigationBottomGone()
        toolbar.setTitle(title)
        // When the default language matches KEY_LANGUAGE_FA, the right-facing arrow drawable is
        // used; otherwise the standard back arrow is used.
        if (Locale.getDefault().language == KeyApplicationEnum.KEY_LANGUAGE_FA.key) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_right)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        }
        toolbar.setNavigationOnClickListener {
            backFragment()
        }

        // remove last menu
        toolbar.menu.clear()
        if (menuResId != -1) {
            toolbar.inflateMenu(menuResId)
        }
    }

    fun navigationBottomGone() {
        val homeActivity = (requireActivity() as? HomeActivity)
        homeActivity?.statusBottomNavigation(View.GONE)
    }

    fun backFragment() {
        // Because of this guard, a second call (a toolbar click followed by a back press, say)
        // does nothing instead of popping another destination.
        if (isSubFragment) {
            isSubFragment = false
            // Disabling the callback before popping hands later back presses to the activity
            // again.
            backCallback.isEnabled = false
            // remove last menu
            toolbar.menu.clear()

            // if last fragment is sub fragment make button navigation to be show
            (requireActivity() as? HomeActivity)?.statusBottomNavigation(View.VISIBLE)

            // reset toolbar
            (requireActivity() as HomeActivity).resetToolbarToDefault()

            // move back fragment
            findNavController().popBackStack()
        }
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
