package com.sydato.android.spaces.search

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydato.android.R
import com.sydato.android.databinding.ViewSpaceSearchItemBinding
import com.sydato.android.spaces.LaunchSpaceUpdateListener
import com.sydato.android.spaces.view.SwitchSpaceInteractor
import com.sydato.bindableadapter.Bindable
import com.sydato.common.presenter_utils.DebugLogger
import com.sydato.models.Subspace
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdater
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.theme.NotAppThemeThemeable
import com.sydato.util.router.UriLauncher

class SubspaceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs), Bindable<Subspace>, NotAppThemeThemeable, SwitchSpaceInteractor.SwitchSpaceListener {

    private val binding: ViewSpaceSearchItemBinding
    /**
     * Last subspace passed to `bindObject`, read by both click handlers; it stays null until the
     * first bind.
     */
    private var space: Subspace? = null
    val manager: SpacesManager = SpacesManager.get()
    private val spaceUpdater: SpaceUpdater

    /**
     * Assigned only in `openSpace`, just before the update check, so it must not be read before a
     * tap on a known space.
     */
    private lateinit var launchSpace: Space

    init {
        // With attachToRoot set to true, the row layout is inflated straight into this FrameLayout
        // rather than returned as a separate root.
        binding = ViewSpaceSearchItemBinding.inflate(LayoutInflater.from(context), this, true)
        val spacesApi = RetrofitProvider.newBuilderApi(SpacesApi::class.java)
        // Passing this view makes it the switch listener, so the update flow can reach
        // `onSpaceSwitchComplete` here.
        val spacesUpdateListener = LaunchSpaceUpdateListener(context, this)

        spaceUpdater = SpaceUpdater(spacesApi, spacesUpdateListener, DebugLogger())
    }

    private fun fetchSpace() {
        // The cast needs the view's context to be an Activity; any other context throws a
        // ClassCastException once the URI has been launched.
        UriLauncher.launch("gb://space/${space?.uid}", context)
        (context as Activity).finish()
    }

    private fun openSpace() {
        launchSpace = SpacesManager.get().getSpace(space?.uid)
        spaceUpdater.checkForUpdate(launchSpace)
    }

    /**
     * The `spaceUid` argument is ignored; every completed switch just closes the host Activity.
     */
    override fun onSpaceSwitchComplete(spaceUid: String?) {
        (context as Activity).finish()
    }

    override fun onCancelSSOFlow() {}

    override fun bindObject(space: Subspace) {
        binding.spaceIcon.setSpace(space)
        binding.spaceName.text = space.name
        this.space = space

        // The button and the whole row get the same handler, so either tap does the same thing; on
        // a reused row, `setOnClickListener` replaces the handlers from the previous bind.
        if (manager.spaceExists(space.uid)) {
            binding.spaceActionButton.text = resources.getString(R.string.OPEN_BUTTON)
            binding.spaceActionButton.setOnClickListener { openSpace() }
            setOnClickListener { openSpace() }
        } else {
            binding.spaceActionButton.text = resources.getString(R.string.GET)
            binding.spaceActionButton.setOnClickListener { fetchSpace() }
            setOnClickListener { fetchSpace() }
        }
    }
}
