/*
 * Lists local backup files and creates new encrypted backups. onViewCreated links the view model's
 * loading, error and success LiveData to a loading indicator and toasts, and collects localBackup
 * so that each emitted list rebuilds the recycler through initAdapter. The save button opens a
 * text-input dialog, and the confirmed text becomes the file name for getDatabaseInformation. That
 * method asks the view model for the database contents, converts them to JSON, encrypts the JSON
 * with the user's key, saves the file, and then reloads the local list. Tapping a listed file
 * passes its name to readBackupData.
 */
package com.quarifen.clattend.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarifen.clattend.R
import com.quarifen.clattend.adapters.FileAdapter
import com.quarifen.clattend.databinding.FragmentBackupBinding
import com.quarifen.clattend.enums.DialogEnums
import com.quarifen.clattend.models.FileData
import com.quarifen.clattend.utils.ConvertJson
import com.quarifen.clattend.utils.LogApp
import com.quarifen.clattend.viewmodels.FileViewmodel

import kotlinx.coroutines.launch

class BackupFragment : HomeFragment() {

    private val log = LogApp("BackupFragment")

    private var _binding: FragmentBackupBinding? = null
    private val binding: FragmentBackupBinding get() = _binding!!

    private val viewModel: FileViewmodel by viewModels()

    private lateinit var backupAdapter: FileAdapter
    private lateinit var recycler: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBackupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading -> statusLoading(isLoading!!)}
        // A null value means there is no pending error, so the observer does nothing.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showToast(message)
                viewModel.clearMessage()
            }
        }

        // Zero is treated as "no message", so only a non-zero string resource id is resolved and
        // shown.
        viewModel.successMessage.observe(viewLifecycleOwner) { resInt ->
            if (resInt != 0) {
                val text = requireContext().getString(resInt!!)
                showToast(text)
                viewModel.clearMessage()
            }
        }

        binding.backupToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked && checkedId != R.id.btnLocal){
                if (checkedId == R.id.btnOnline){
                }
            }
        }

        // The coroutine runs in the view lifecycle's scope, so collection stops when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.localBackup.collect{ value ->
                initAdapter(value)
            }
        }

        binding.backupData.setOnClickListener {
            val resource = requireContext().resources
            // The text confirmed in the dialog is used as the backup file name.
            flexibleDialog.show(
                DialogEnums.GET_INPUT_TEXT,
                title = resource.getString(R.string.dialog_backup_local_title),
                titleActionBtn = R.string.dialog_save,
                onTextConfirmed = { fileName ->
                getDatabaseInformation(fileName!!)
                log.i("Your name is $fileName")
            })
        }
    }

    /*
    * This function will works like this:
    * 1. reads the information we need to back up from local database.
    * 2. converts it to json.
    * 3. encrypts the json data with the user's key.
    * 4. saves a file with user input from dialog.
    * */
    private fun getDatabaseInformation(fileName: String){
        // The backup continues only when the view model reports success and supplies data;
        // otherwise the message it returned is shown and logged.
        viewModel.getAllDatabaseInformation(fileName){ success, msg, backupData ->
            if (success && backupData != null){
                // When there is nothing to back up, no file is written and an error toast is shown
                // instead.
                if (backupData.hasInformation()){
                    val json = ConvertJson.convertModelToString(backupData)
                    val enc = ConvertJson.encrypt(json, viewModel.getUserEncryptKey())
                    // The list is reloaded only if saveBackupFile reports success, so a newly
                    // saved file appears in the recycler.
                    if (viewModel.saveBackupFile(fileName, enc))
                        viewModel.getLocalData()
                } else {
                    // This callback runs on the IO thread; a toast must be shown on the main thread.
                    requireActivity().runOnUiThread { showToast(requireContext().resources.getString(R.string.backup_error_database_information)) }
                }
            } else {
                showToast(msg!!)
                log.i(msg)
            }
        }

    }

    fun initAdapter(list: List<FileData>){
        recycler = binding.backupRecycler
        // The list is shown in reverse order, so [a, b, c] is displayed as c, b, a. A click passes
        // the item's fileName to readBackupData and ignores the second callback argument.
        backupAdapter = FileAdapter(listData = list.reversed()) { file, _ ->
            viewModel.readBackupData(file.fileName)
        }
        // A new layout manager and adapter are created on every emission rather than updating the
        // existing ones.
        recycler.layoutManager = LinearLayoutManager(this.recycler.context, RecyclerView.VERTICAL, false)
        recycler.adapter = backupAdapter
    }

    override fun onResume() {
        super.onResume()
    }
}
