/*
 * Opened by start with the space's uid as an extra, the screen reads that space from SpacesManager
 * and shows its icon and name. It offers removal unless the space is the default one, and a
 * removal closes the screen.
 */
package com.sydato.android.spaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sydato.android.databinding.ActivitySpaceSettingsBinding
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager

/**
 * A space's settings: its icon and name, and the removal of the space from the device. The app's
 * default space stays, so it offers no removal.
 */
class SpaceSettingsActivity : ObservableActivity() {

    companion object {
        /**
         * start writes the extra under this key and onCreate reads it back, so the two must keep
         * using the same key.
         */
        private const val SPACE_UID_KEY = "SPACE_UID"

        @JvmStatic
        fun start(context: Context, space: Space) {
            context.startActivity(Intent(context, SpaceSettingsActivity::class.java).putExtra(SPACE_UID_KEY, space.uid))
        }
    }

    private lateinit var binding: ActivitySpaceSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpaceSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val spacesManager = SpacesManager.get()
        val spaceUid = intent.getStringExtra(SPACE_UID_KEY)
        // A missing extra, or a uid no longer on the device, closes the screen before getSpace is
        // reached.
        if (spaceUid == null || !spacesManager.spaceExists(spaceUid)) {
            finish()
            return
        }
        val space = spacesManager.getSpace(spaceUid)
        binding.spaceIcon.setSpace(space)
        binding.spaceName.text = space.name
        binding.progress.visibility = View.GONE

        if (spaceUid == spacesManager.defaultSpaceUid) {
            binding.removeSpaceButton.visibility = View.GONE
        } else {
            binding.removeSpaceButton.setOnClickListener {
                // The progress shows, remove runs on the click's thread, and finish closes the
                // screen after it.
                binding.progress.visibility = View.VISIBLE
                spacesManager.remove(spaceUid)
                finish()
            }
        }
    }
}
