/*
 * Non-cancelable dialog that shows guide update progress from its view model and reports the
 * outcome to the parent fragment manager. While the view is started it collects the UI state. A
 * success or error state publishes a result and dismisses the dialog. Any other state moves the
 * progress bar.
 */
package com.sydato.android.app.activity.guide

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.databinding.ViewGuideUpdateDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class GuideUpdateDialogFragment : Hilt_GuideUpdateDialogFragment() {

    private var _binding: ViewGuideUpdateDialogBinding? = null
    private val viewModel: GuideUpdateDialogViewModel by viewModels()

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; finish is what dismisses it.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewGuideUpdateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    @SuppressLint("NewApi")
    fun updateProgress(progress: Int, total: Int) {
        // Truncates to a whole percent: 3 of 8 gives 37. A total of 0 gives infinity or NaN, which
        // toInt turns into Int.MAX_VALUE or 0.
        val percentage = (progress.toDouble() / total * 100).toInt()

        // The animated setProgress overload exists only from API 24, hence the check and the lint
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.updateProgressBar.setProgress(percentage, true)
        } else {
            binding.updateProgressBar.setProgress(percentage)
        }
    }

    fun finish(updateSuccessful: Boolean) {
        // Listeners on the parent fragment manager for REQUEST_KEY read the boolean under
        // IS_UPDATE_SUCCESSFUL.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(IS_UPDATE_SUCCESSFUL to updateSuccessful)
        )
        dismiss()
    }

    private fun bindViewModel() {
        // Collection is tied to the view lifecycle and runs only while started, so updates do not
        // arrive while the binding is null or after the state was saved.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    when (it.updateState) {
                        GuideUpdateDialogViewModel.UpdateState.Success -> finish(true)
                        GuideUpdateDialogViewModel.UpdateState.Error -> finish(false)
                        else -> updateProgress(it.progress, it.total)
                    }
                }
            }
        }
    }

    companion object {

        const val IS_UPDATE_SUCCESSFUL = "isUpdateSuccessful"
        const val REQUEST_KEY = "guide_update_dialog_request_key"
        const val TAG = "GuideUpdateDialogFragment"

        fun newInstance(guideId: Long): GuideUpdateDialogFragment {
            val fragment = GuideUpdateDialogFragment()
            val args = Bundle()

            // viewModels() gives the view model a SavedStateHandle built from these arguments,
            // where guide_id can be read.
            args.putLong("guide_id", guideId)
            fragment.arguments = args

            return fragment
        }

    }
}
