/*
 * Shows the installed app's version name on the about screen. onCreateView inflates the view
 * binding, then onViewCreated reads this package's PackageInfo and formats its versionName into
 * the app_version string resource.
 */
package com.quarifen.clattend.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.FragmentAboutBinding

class AboutFragment : Fragment() {

    private var _binding: FragmentAboutBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; reading it before then throws a
     * NullPointerException.
     */
    private val binding: FragmentAboutBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        binding.aboutAppVersion.text = requireContext().resources.getString(R.string.app_version, packageInfo.versionName)
    }

}
