/*
 * Shows the signed-in user's profile and lets them edit it, log out, open transactions or enter a
 * referee code. Cached user data is drawn first, then replaced whenever the AuthViewModel's
 * userInfo LiveData emits a non-null response. Network status drives both re-fetching the account
 * and whether the action views are visible. Logout and profile updates go through AuthViewModel
 * requests, whose results come back through its LiveData and callbacks.
 */
package com.quarifen.clattend.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quarifen.clattend.R
import com.quarifen.clattend.activities.MainActivity
import com.quarifen.clattend.databinding.FragmentProfileBinding
import com.quarifen.clattend.dialogs.UserUpdateDialog
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.utils.DateTimeHelper
import com.quarifen.clattend.viewmodels.AuthViewModel
import com.quarifen.clattend.webservice.model.response.ResponseUserData
import kotlinx.coroutines.launch

class ProfileFragment : HomeFragment() {
    /**
     * Set in onCreateView, so any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileBinding
    private lateinit var userUpdate: UserUpdateDialog

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation while
     * the fragment itself exists.
     */
    val authViewModel by viewModels<AuthViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the root itself, so attachToParent must be false.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than as a field initializer because requireContext only works once the
        // fragment is attached.
        userUpdate = UserUpdateDialog(requireContext())

        binding.registerRefereeBtn.setOnClickListener {
            // The confirmed text reaches onTextConfirmed and is shown in a toast.
            flexibleDialog.show(
                DialogEnums.GET_INPUT_TEXT,
                resources.getString(R.string.profile_dialog_title_referee),
                R.string.dialog_register,
                R.color.backgroundActionBottomClickColor,
                resources.getString(R.string.profile_dialog_body_referee),
                onTextConfirmed = { result: String ->
                    showToast("your referee code is $result")
                }
            )
        }

        authViewModel.isLoading.observe(viewLifecycleOwner) { statusLoading(it) }
        // Drawing the offline copy first gives the screen content before any network reply, and
        // the userInfo observer later overwrites it.
        setDataUser(authViewModel.getUserDataOffline())

        // Each time the connection flow emits true, the account is requested again, so
        // reconnecting refreshes the profile without any user action. This collector runs on the
        // view's lifecycle, not the fragment's, so it ends when the view is torn down.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.statusConnectionNetwork.collect {
                if (it) authViewModel.requestUserInfoAccountWithoutCallback(requireActivity())
            }
        }

        // Any emission, whatever its value, clears the stored user data and moves to MainActivity.
        authViewModel.logoutUser.observe(viewLifecycleOwner) {
            authViewModel.clearUserData()
            navigateToActivity(MainActivity::class.java)
        }

        // A null response is skipped, so whatever was drawn last, cached or fetched, stays on
        // screen.
        authViewModel.userInfo.observe(viewLifecycleOwner) { response ->
            if (response != null) setDataUser(response)
        }

        binding.cardTransaction.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_transactionsFragment)
        }

        binding.cardLogout.setOnClickListener {
            flexibleDialog.show(
                mode = DialogEnums.SHOW_TEXT,
                title = resources.getString(R.string.profile_dialog_title_logout_account),
                titleActionBtn = R.string.dialog_logout,
                colorActionBtn = R.color.backgroundDeleteBottomClickColor,
                content = resources.getString(R.string.profile_dialog_body_logout_account),
                onConfirmed = {
                    authViewModel.requestLogoutUser(requireActivity())
                }
            )
        }

        binding.profileEdit.setOnClickListener {
            // Editing is allowed only once userInfo holds a value.
            if (authViewModel.userInfo.value == null) return@setOnClickListener
            userUpdate.show(
                authViewModel.userInfo.value ?: authViewModel.getUserDataOffline(),
                onUpdate = { status, error, data ->
                    if (status && data != null) {
                        // On success the account is fetched again, and the new data reaches the
                        // screen through the userInfo observer rather than through this callback.
                        // showErrorMessage runs for every outcome.
                        authViewModel.requestUpdateUserInfo(
                            data, requireActivity()
                        ) { status, error ->
                            showErrorMessage(error)
                            if (status) authViewModel.requestUserInfoAccountWithoutCallback(
                                requireActivity()
                            )
                        }
                    } else {
                        // Reached when the dialog reports failure or returns no data.
                        showToast(error)
                    }
                }
            )
        }

        // This second collector on the same connection flow shows the action views while online
        // and hides them while offline.
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.statusConnectionNetwork.collect {
                if (it) statusItem(View.VISIBLE)
                else statusItem(View.GONE)
            }
        }

    }

    /**
     * Called with no argument, it hides all four action views.
     */
    private fun statusItem(status: Int = View.GONE) {
        binding.profileEdit.visibility = status
        binding.cardTransaction.visibility = status
        binding.cardLogout.visibility = status
        binding.registerRefereeBtn.visibility = status
    }

    private fun setDataUser(data: ResponseUserData) {
        // daysLeft is turned into text and inserted into the profile_day_left string resource.
        val profileDayLeft = requireContext().resources.getString(
            R.string.profile_day_left, data.daysLeft.toString()
        )

        binding.profileBodyEmail.text = data.email
        binding.profileEmail.text = data.email

        binding.profileTimeLeft.text = profileDayLeft
        // Name and family are joined with one space for both name views.
        binding.profileBodyName.text = "${data.name} ${data.family}"
        binding.profileName.text = "${data.name} ${data.family}"
        binding.profileBodyEmail.text = data.email
        binding.profileEmail.text = data.email
        // expiresAt is reduced to its date part, then converted from the Gregorian to the Jalali
        // calendar for display.
        val date = DateTimeHelper.splitDateTimeToDate(data.expiresAt)
        binding.profileBodyExpireDate.text = DateTimeHelper.gregorianToJalali(date)
    }
}
