package com.sydato.permissions

import com.sydato.models.GBPermission

/**
 * Handles storage and retrieval of permissions for a user, by product
 * identifier.
 */
interface PermissionPersister {

    /**
     * Clears all stored permissions for this user.
     */
    fun clearPermissionsForUser(userId: Int)

    /**
     * Sets the permissions for this user for the given guide.
     * @param permissions This always represents ALL permissions for this user
     * for the given guide
     */
    fun setPermissionsForGuide(productIdentifier: String, userId: Int, permissions: List<GBPermission>)

    /**
     * Returns stored permissions for the given user on the given guide.
     */
    fun getPermissionsForGuide(productIdentifier: String, userId: Int): List<GBPermission>

    /**
     * Returns all permissions for a user, across all guides.
     */
    fun getAllPermissionsForUser(userId: Int): Map<String, List<GBPermission>>

    /**
     * Checks whether the given user has the given permission on the given
     * guide, if their permissions have been stored.
     */
    fun checkPermission(productIdentifier: String, userId: Int, permission: GBPermission): Boolean

    /**
     * Removes the given permission from the given user's permissions on the
     * given guide.
     */
    fun revokePermission(productIdentifier: String, userId: Int, permission: GBPermission)
}
