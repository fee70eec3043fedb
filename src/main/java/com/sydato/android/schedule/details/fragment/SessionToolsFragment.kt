package com.sydato.android.schedule.details.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.databinding.FragmentSessionToolsBinding
import com.sydato.module_common.GuideParams
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.util.router.UriLauncher

class SessionToolsFragment : ModuleFragment() {
    private var _binding: FragmentSessionToolsBinding? = null
    /**
     * Throws if read outside that window, so it may be used only while the view exists.
     */
    private val binding get() = _binding!!
    private var sessionId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; a missing key yields 0.
        sessionId = requireArguments().getLong(sessionIdKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSessionToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            scanAttendeeCode
                .setOnClickListener {
                    UriLauncher.launch(makeScanGbUrl(), requireContext())
                }
            viewAttendanceRecord
                .setOnClickListener {
                    UriLauncher.launch(makeAttendanceRecordGbUrl(), requireContext())
                }
        }
    }

    private fun makeAttendanceRecordGbUrl(): String {
        return "gb://guide/${guide.guideId}/attendance-record/?sessionId=$sessionId"
    }

    private fun makeScanGbUrl(): String {
        return "gb://guide/${guide.guideId}/attendance-verification/?sessionId=$sessionId"
    }

    companion object {
        private const val sessionIdKey = "sessionId"
        @JvmStatic
        fun newInstance(guideId: Long, sessionId: Long) =
            SessionToolsFragment().apply {
                // The Intent serves only to collect the extras, and its extras Bundle becomes the
                // arguments, so the key written here must match the one onCreate reads.
                this.arguments = Intent().let { intent ->
                    GuideParams(guideId).setAsExtras(intent)
                    intent.putExtra(sessionIdKey, sessionId)
                    return@let intent
                }.extras
            }
    }

}
