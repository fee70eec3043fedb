package com.sydato.persistence.spaces.update

import com.sydato.common.presenter_utils.Logger
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rxdownloader.DownloadTask
import com.sydato.rxdownloader.RxDownloader
import com.sydato.util.DateUtil

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpaceUpdater(
    private val spacesApi: SpacesApi,
    private val spaceUpdateListener: SpaceUpdateListener,
    private val logger: Logger
) {

    private val tag = "SpaceUpdater"

    private fun onSpaceFailure(space: Space, call: Call<Space>, t: Throwable?) {
        t?.printStackTrace()
        spaceUpdateListener.onSpaceNotUpdated(space)
    }

    /**
     * A null or unsuccessful response, or an empty body, produces no listener callback.
     */
    private fun onSpaceResponse(space: Space, call: Call<Space>, response: Response<Space>?) {
        if (response?.isSuccessful == true && response.body() != null) {
            val updatedSpace = response.body()!!
            // Marked with the app's schema version 5 so a later check compares against a current
            // copy.
            updatedSpace.schemaVersion = 5

            // A space with no stored timestamp uses the epoch, so any server timestamp after it
            // counts as newer.
            val lastUpdated = if (space.lastUpdated != null) {
                DateUtil.builderTimeStringToDateTime(space.lastUpdated)
            } else {
                DateTime(0)
            }
            val newLastUpdated = DateUtil.builderTimeStringToDateTime(updatedSpace.lastUpdated)
            val currentSchemaVersion = space.schemaVersion

            // Skip only when the server copy is not newer and the stored schema is already at
            // least 5; either condition alone triggers an update.
            if ((newLastUpdated.isAfter(lastUpdated).not()) && (currentSchemaVersion!! >= 5)) {
                logger.debug(tag, "Not updating space: ${space.name} (${space.uid}).")
                logger.debug(tag, "Local copy is up to date or newer than server's.")
                logger.debug(tag, "Stored schema version: $currentSchemaVersion, app schema version: 5")
                spaceUpdateListener.onSpaceNotUpdated(space)
                return
            }
            if (newLastUpdated.isAfter(lastUpdated)) {
                logger.debug(tag, "Updating space: ${space.name} (${space.uid}) because server has newer copy.")
            }
            if (currentSchemaVersion!! < 5) {
                logger.debug(tag, "Updating space: ${space.name} (${space.uid}) because space schema has been updated.")
                logger.debug(tag, "Stored schema version: $currentSchemaVersion, app schema version: 5")
            }
            updateSpace(space, updatedSpace)
        }
    }

    private fun updateSpace(oldSpace: Space, updatedSpace: Space) {
        // Clear any previous update data.
        SpacesManager.get().clearUpdateData(oldSpace)

        // Download space icon images; this happens exclusively as a transaction,
        // either all images are downloaded successfully or the update fails.

        // Queue up downloads.
        val downloadTaskList = mutableListOf<DownloadTask>()
        // Every icon link becomes one download into the update file area, keeping it apart from
        // the live copy until all downloads succeed.
        updatedSpace.iconImage.forEach { links ->
            val downloadTask = DownloadTask(
                links.url,
                SpacesManager.get().getUpdateFileForImage(updatedSpace, "image", links)
            )
            downloadTaskList.add(downloadTask)
        }

        val download = RxDownloader
             .getInstance()
             .download()
             .addTasks(downloadTaskList)
             .build()

        // Set false by the error callback, which clears the update data and notifies the listener;
        // the completion callback commits the update data when success is still true.
        var success = true

        // On failure the error callback clears the update data and notifies the listener, since
        // completion does not run after an error.
        download.subscribe(
                 { },
                 {
                     success = false
                     SpacesManager.get().clearUpdateData(updatedSpace)
                     spaceUpdateListener.onSpaceNotUpdated(oldSpace)
                     logger.debug(tag, "Space: ${updatedSpace.name} (${updatedSpace.uid}) failed to update, update data cleared.")
                 },
                 {
                     if (success) {
                         // SUCCESS; we have successfully downloaded all of the data for this space.
                         // Call update() to transfer update data to the local repository.
                         SpacesManager.get().update(updatedSpace)
                         spaceUpdateListener.onSpaceUpdated(oldSpace, updatedSpace)
                         logger.debug(tag, "Space: ${updatedSpace.name} (${updatedSpace.uid}) has been updated successfully.")
                     } else {
                         // FAILED
                         // Remove update copies of data.
                         SpacesManager.get().clearUpdateData(updatedSpace)
                         logger.debug(tag, "Space: ${updatedSpace.name} (${updatedSpace.uid}) failed to update, update data cleared.")
                     }
                 }
             )
    }

    fun checkForUpdate(space: Space) {

        spacesApi
            .getSpace(space.uid)
            .enqueue(object: Callback<Space> {

                override fun onFailure(call: Call<Space>, t: Throwable) {
                    onSpaceFailure(space, call, t)
                }

                override fun onResponse(call: Call<Space>, response: Response<Space>) {
                    onSpaceResponse(space, call, response)
                }
            })
    }
}
