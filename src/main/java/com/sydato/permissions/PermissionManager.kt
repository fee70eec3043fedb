package com.sydato.permissions

import com.sydato.models.GBPermission
import com.sydato.models.PermissionResponse
import com.sydato.models.User
import com.sydato.persistence.CurrentUserProvider
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.GuideInterceptor
import com.sydato.rest.rest.UsesGuidePermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * The PermissionManager is responsible for collecting permissions data and notifying
 * interested parties when that data changes.  It calls the permissions API when needed,
 * stores the results through the persister and notifies listeners of the permissions
 * that were granted or revoked.
 */

class PermissionManager(private val persister: PermissionPersister,
                                            private val currentUserProvider: CurrentUserProvider,
                                            private val currentSpaceProvider: CurrentSpaceProvider,
                                            private val permissionApi: PermissionApi) :
        GuideInterceptor.OnForbiddenRequestListener {
    companion object {
        /**
         * init must run before getInstance; otherwise reading this lateinit property throws.
         */
        private lateinit var permissionManager: PermissionManager

        @JvmStatic
        fun init(persister: PermissionPersister, currentUserProvider: CurrentUserProvider, currentSpaceProvider: CurrentSpaceProvider, permissionApi: PermissionApi) {
            permissionManager = PermissionManager(persister, currentUserProvider, currentSpaceProvider, permissionApi)
        }

        @JvmStatic
        fun getInstance() : PermissionManager {
            return permissionManager
        }
    }

    private val listenerMap = ListenerMap()
    /**
     * Holds the user the stored permissions and listener states were last computed for, compared
     * against the provider on each user change.
     */
    private var currentUser : User? = currentUserProvider.getCurrentUser()

    fun addGlobalPermissionListener(listener: GlobalPermissionListener) {
        listenerMap.addGlobalListener(listener)
    }

    fun addPermissionListener(listener: PermissionListener, productId: String, vararg permissions: GBPermission) {
        for (permission in permissions) {
            listenerMap.addListener(productId, permission, listener)
            // Each listener gets the current stored state at once when registered. Anyone not
            // logged in is reported as lacking the permission.
            val userHasPermission = if (currentUserProvider.userLoggedIn()) persister.checkPermission(productId, currentUserProvider.getCurrentUser()!!.getId(), permission) else false
            listener.onPermissionChanged(permission, userHasPermission)
        }
    }

    fun checkPermissions(guide: Guide) {
        if (currentUserProvider.userLoggedIn()) {
            checkGuidePermissions(guide.getProductIdentifier(), currentUserProvider.getCurrentUser()!!.getId(), currentSpaceProvider.getCurrentSpaceUid())
        }
    }

    /**
     * Handles a change of the current user.  When a user logs in for the given guide, their
     * permissions are fetched; otherwise the stored permissions of the previous user are cleared
     * and listeners are notified of the permissions that differ between the two users.
     */
    fun onCurrentUserChanged(guide : Guide?) {
        // Returns early when the user is unchanged, so repeated calls send no notifications.
        if (this.currentUser == currentUserProvider.getCurrentUser()) return
        // A fresh login with a guide fetches from the network instead of diffing; listeners hear
        // about the new permissions only when the response arrives through setPermissions.
        if (this.currentUser == null && currentUserProvider.getCurrentUser() != null && guide != null) {
            this.currentUser = currentUserProvider.getCurrentUser()
            checkPermissions(guide)
        } else {
            // The diff must be computed before the old user's permissions are cleared below, or
            // the removed side would always come back empty.
            val (added, removed) = diffPermissionsForUsers(this.currentUser, currentUserProvider.getCurrentUser())
            if (this.currentUser != null) persister.clearPermissionsForUser(currentUser!!.getId())
            this.currentUser = currentUserProvider.getCurrentUser()

            // Revocations are sent before grants, so a permission present in both maps for
            // different guides ends each guide in its correct state.
            for ((productIdentifier, permissionsRemoved) in removed) {
                for (permission in permissionsRemoved) {
                    listenerMap.notifyListener(productIdentifier, permission, false)
                }
            }
            for ((productIdentifier, permissionsAdded) in added) {
                for (permission in permissionsAdded) {
                    listenerMap.notifyListener(productIdentifier, permission, true)
                }
            }
        }
    }

    override fun onForbiddenRequest(productIdentifier: String, annotations: List<Annotation>) {
        val permissions = findPermissions(annotations)
        revokePermissions(productIdentifier, permissions)
    }

    fun removeGlobalPermissionListener(listener: GlobalPermissionListener) {
        listenerMap.removeGlobalListener(listener)
    }

    fun removePermissionListener(listener: PermissionListener, productId: String, vararg permissions: GBPermission) {
        for (permission in permissions) {
            listenerMap.removeListener(productId, permission, listener)
        }
    }

    fun removePermissionListener(listener: PermissionListener) {
        listenerMap.removeListener(listener)
    }

    private fun checkGuidePermissions(productIdentifier: String, userId: Int, spaceUid: String) {
        permissionApi.getPermissionsForGuide(productIdentifier, spaceUid).enqueue(object : Callback<PermissionResponse> {
            override fun onFailure(call: Call<PermissionResponse>, t: Throwable) {
                // Failures are ignored; the stored permissions stay as they are.
            }

            override fun onResponse(call: Call<PermissionResponse>, response: Response<PermissionResponse>) {
                // A successful response replaces the guide's stored set with this user's
                // permissions. Only a 403 clears the set; other error codes and failures keep the
                // stored set.
                if (response.isSuccessful() && response.body() != null) {
                    // The userId captured when the request was made is used, so a response that
                    // arrives after a user switch is stored under the user who asked.
                    setPermissions(productIdentifier, userId, response.body()!!.getPermissionsForUserId(userId))
                } else if (!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    // only set the permissions to empty list if we get a 403
                    setPermissions(productIdentifier, userId, emptyList())
                }
            }
        })
    }

    /**
     * Builds per-guide added/removed sets from stored permissions only. A null user counts as
     * having none, so logging out reports every stored permission as removed and logging in
     * reports all of the new user's stored ones as added. Example: old {g1:[A,B]}, new {g1:[B,C]}
     * gives added {g1:[C]}, removed {g1:[A]}.
     */
    private fun diffPermissionsForUsers(oldUser: User?, newUser: User?): GBPermissionDiff {
        val oldPermissions : Map<String, List<GBPermission>> = if (oldUser == null) mapOf() else persister.getAllPermissionsForUser(oldUser.getId())
        val newPermissions = if (newUser == null) mapOf() else persister.getAllPermissionsForUser(newUser.getId())
        val added = HashMap<String, List<GBPermission>>()
        for ((key, value) in newPermissions) {
            val oldPermissionsForGuide = oldPermissions[key] ?: emptyList()
            added[key] = value - oldPermissionsForGuide
        }
        val removed = HashMap<String, List<GBPermission>>()
        for ((key, value) in oldPermissions) {
            val newPermissionsForGuide = newPermissions[key] ?: emptyList()
            removed[key] = value - newPermissionsForGuide
        }

        return GBPermissionDiff(added, removed)
    }

    /**
     * Gathers the permissions declared by every UsesGuidePermissions annotation on the forbidden
     * request; other annotations are ignored and duplicates are kept.
     */
    private fun findPermissions(annotations: List<Annotation>): List<GBPermission> {
        val permissions = ArrayList<GBPermission>()
        for (annotation in annotations) {
            if (annotation is UsesGuidePermissions) {
                for (perm in annotation.permissions) {
                    permissions.add(perm)
                }
            }
        }
        return permissions
    }

    private fun revokePermissions(productIdentifier: String, unauthorizedPermissions: List<GBPermission>) {
        // Reads the stored set before revoking so only permissions the user actually held trigger
        // a false notification. Returns at once when no user is logged in, as there is nothing
        // stored to revoke.
        val currentUserId = currentUserProvider.getCurrentUser()?.getId() ?: return
        val oldPermissions = persister.getAllPermissionsForUser(currentUserId)[productIdentifier] ?: emptyList()

        for (perm in unauthorizedPermissions) {
            persister.revokePermission(productIdentifier, currentUserId, perm)
        }

        for (perm in unauthorizedPermissions) {
            if (oldPermissions.contains(perm)) {
                listenerMap.notifyListener(productIdentifier, perm, false)
            }
        }

        // After a local revoke the guide's permissions are fetched again, so the server's answer
        // can restore or confirm them.
        if (currentUserProvider.userLoggedIn()) {
            checkGuidePermissions(productIdentifier, currentUserProvider.getCurrentUser()!!.getId(), currentSpaceProvider.getCurrentSpaceUid())
        }
    }

    /**
     * Stores the full new set first, then notifies only the differences. Example: old [A,B], new
     * [B,C] gives false for A and true for C, with nothing sent for B.
     */
    private fun setPermissions(productIdentifier: String, userId: Int, permissions: List<GBPermission>) {
        val oldPermissions = persister.getPermissionsForGuide(productIdentifier, userId)
        persister.setPermissionsForGuide(productIdentifier, userId, permissions)
        val removedPermissions = oldPermissions - permissions
        val addedPermissions = permissions - oldPermissions

        for (perm in removedPermissions) {
            listenerMap.notifyListener(productIdentifier, perm, false)
        }
        for (perm in addedPermissions) {
            listenerMap.notifyListener(productIdentifier, perm, true)
        }
    }

    interface PermissionListener {
        fun onPermissionChanged(gbPermission: GBPermission, granted: Boolean)
    }

    interface GlobalPermissionListener {
        /**
         * Called when any listenable permission has changed.
         * @param permission The permission that changed.
         * @param granted True if the permission is granted, false if the permission was revoked.
         * @param productId The product ID associated with the permission.
         */
        fun onPermissionChanged(permission: GBPermission, granted: Boolean, productId : String)
    }

    /**
     * Both maps are keyed by product identifier; a guide's list may be empty when nothing changed
     * for it.
     */
    private data class GBPermissionDiff(val added: Map<String, List<GBPermission>>, val removed: Map<String, List<GBPermission>>)

    interface CurrentSpaceProvider {
        /**
         * @return the uid for the space that the user is currently looking at.
         */
        fun getCurrentSpaceUid(): String
    }
}
