package com.sydato.android.spaces

import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.DownloadGroup
import com.sydato.rxdownloader.DownloadTask
import java.io.IOException

/**
 * Brings a space that is not on the device yet onto it, as part of a guide's download: the
 * space's details are fetched, its icon images downloaded, and the space is stored once they all
 * arrived (a space without icon images is stored at once).
 */
class SpaceDownloadGroup(private val spaceUid: String) : DownloadGroup() {

    private var space: Space? = null

    @Throws(IOException::class)
    override fun getTasks(): List<DownloadTask> {
        val response = RetrofitProvider.newBuilderApi(SpacesApi::class.java).getSpace(spaceUid).execute()
        val fetched = response.body()
        if (!response.isSuccessful || fetched == null) {
            throw IOException("Space $spaceUid could not be fetched (HTTP ${response.code()})")
        }
        space = fetched
        val tasks = fetched.iconImage.orEmpty().map { image ->
            DownloadTask(image.url, SpacesManager.get().getFileForImage(fetched, "image", image))
        }
        if (tasks.isEmpty()) {
            store(fetched)
        }
        return tasks
    }

    @Throws(IOException::class)
    override fun afterDownload() {
        space?.let { store(it) }
    }

    private fun store(space: Space) {
        val spacesManager = SpacesManager.get()
        if (spacesManager.spaceExists(space.uid)) {
            spacesManager.update(space)
        } else {
            spacesManager.add(space)
        }
    }
}
