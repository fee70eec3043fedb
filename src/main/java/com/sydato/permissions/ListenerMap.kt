/*
 * Holds permission-change listeners in two groups: global listeners told about every change, and
 * keyed lists indexed by product id and permission name. notifyListener calls all global listeners
 * first, then the list for that exact key. Keyed lists are created lazily by get and are never
 * removed from the map, even when they become empty.
 */
package com.sydato.permissions

import com.sydato.models.GBPermission

class ListenerMap {

    private val map: HashMap<String, MutableList<com.sydato.permissions.PermissionManager.PermissionListener>>
    private val globalListeners: MutableList<com.sydato.permissions.PermissionManager.GlobalPermissionListener>

    init {
        map = hashMapOf()
        globalListeners = arrayListOf()
    }

    private fun makeKey(productId: String, permission: GBPermission): String {
        // Product id "p1" with permission X gives the key "p1_X".
        return "${productId}_${permission.name}"
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per change.
     */
    fun addGlobalListener(listener: com.sydato.permissions.PermissionManager.GlobalPermissionListener) {
        globalListeners.add(listener)
    }

    fun addListener(
        productId: String,
        permission: GBPermission,
        listener: com.sydato.permissions.PermissionManager.PermissionListener
    ) {
        get(productId, permission).add(listener)
    }

    fun get(
        productId: String,
        permission: GBPermission
    ): MutableList<com.sydato.permissions.PermissionManager.PermissionListener> {
        // An unseen key gets an empty list stored, so even lookups leave an entry behind; the
        // returned list is the live stored one.
        val key = makeKey(productId, permission)
        if (!map.containsKey(key)) {
            map[key] = arrayListOf()
        }
        return map[key]!!
    }

    fun notifyListener(productId: String, permission: GBPermission, granted: Boolean) {
        globalListeners.forEach {
            it.onPermissionChanged(
                permission,
                granted,
                productId
            )
        }

        val key = makeKey(productId, permission)
        // Unlike get, this leaves the map unchanged when no keyed listener exists.
        if (!map.containsKey(key)) {
            return
        }
        map[key]!!.forEach({ it.onPermissionChanged(permission, granted) })
    }

    fun removeGlobalListener(listener: com.sydato.permissions.PermissionManager.GlobalPermissionListener) {
        globalListeners.remove(listener)
    }

    fun removeListener(
        productId: String,
        permission: GBPermission,
        listener: com.sydato.permissions.PermissionManager.PermissionListener
    ) {
        if (get(productId, permission).contains(listener)) {
            get(productId, permission).remove(listener)
        }
    }

    /**
     * Scans every key and removes one occurrence of the listener from each list.
     */
    fun removeListener(listener: com.sydato.permissions.PermissionManager.PermissionListener) {
        map.values.forEach {
            if (it.contains(listener)) {
                it.remove(listener)
            }
        }
    }
}
