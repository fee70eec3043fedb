/*
 * Persists permission grants as GuidePermission rows, one per product id, user id and action name,
 * and answers PermissionPersister queries by filtering that table. Reads drop rows whose action
 * name matches no GBPermission before converting them, since enum lookup by name would throw on
 * those rows. Setting a guide's permissions compares the stored rows against the requested list,
 * inserting the missing ones and deleting the dropped ones. All methods share the one DAO opened
 * at construction.
 */
package com.sydato.permissions

import android.content.Context
import com.sydato.models.GBPermission
import com.sydato.persistence.GuidePermission
import com.sydato.persistence.GuidePermissionDao
import com.sydato.persistence.GuidebookDatabase

class DaoPermissionPersister(context: Context) : PermissionPersister {

    private val dao = GuidebookDatabase(context).newAppSession().guidePermissionDao
    private val userIdProperty = GuidePermissionDao.Properties.User_id
    private val productIdProperty = GuidePermissionDao.Properties.Product_id
    private val actionNameProperty = GuidePermissionDao.Properties.Action_name

    private fun getPermission(permission: GuidePermission): GBPermission {
        // valueOf throws IllegalArgumentException for a name outside the enum, so callers filter
        // with isValidPermission first.
        return GBPermission.valueOf(permission.action_name)
    }

    private fun getPermissionFromDb(
        gbPermission: GBPermission,
        productId: String,
        userId: Int
    ): GuidePermission {
        return dao.queryBuilder()
            .where(
                productIdProperty.eq(productId),
                userIdProperty.eq(userId),
                actionNameProperty.eq(gbPermission.name)
            ).unique()
    }

    private fun isValidPermission(permission: GuidePermission): Boolean {
        // Exact, case-sensitive match against the name of each enum constant.
        return GBPermission.values().any({ it.name == permission.action_name })
    }

    private fun permissionExistsInDb(
        gbPermission: GBPermission,
        productId: String,
        userId: Int
    ): Boolean {
        // Counts matching rows instead of loading them; returns true for one or more.
        return dao.queryBuilder()
            .where(
                productIdProperty.eq(productId),
                userIdProperty.eq(userId),
                actionNameProperty.eq(gbPermission.name)
            ).count() > 0
    }

    private fun permissionFromGbPermission(
        gbPermission: GBPermission,
        productId: String,
        userId: Int
    ): GuidePermission {
        // Built in memory only; nothing is stored until the caller inserts it.
        return GuidePermission().apply {
            this.product_id = productId
            this.action_name = gbPermission.name
            this.user_id = userId
        }
    }


    /**
     * Same count query as permissionExistsInDb, exposed through the interface.
     */
    override fun checkPermission(productId: String, userId: Int, permission: GBPermission): Boolean {
        return dao.queryBuilder()
            .where(
                productIdProperty.eq(productId),
                userIdProperty.eq(userId),
                actionNameProperty.eq(permission.name)
            )
            .count() > 0
    }

    override fun clearPermissionsForUser(userId: Int) {
        val permissions = dao.queryBuilder()
            .where(userIdProperty.eq(userId))
            .list()
        // Removes the user's rows for every product in one transaction, including rows with
        // unrecognized action names.
        dao.deleteInTx(permissions)
    }

    override fun getAllPermissionsForUser(userId: Int): Map<String, List<GBPermission>> {
        val permissions = dao.queryBuilder()
            .where(userIdProperty.eq(userId))
            .list()
            .filter { isValidPermission(it) }

        // Groups by product id: rows for products p1, p1 and p2 give p1 two permissions and p2
        // one, and a product whose rows are all unrecognized gets no key.
        val permissionsMap = HashMap<String, MutableList<GBPermission>>()
        permissions.forEach {
            if (!permissionsMap.containsKey(it.product_id)) {
                permissionsMap[it.product_id] = mutableListOf()
            }
            permissionsMap[it.product_id]!!.add(getPermission(it))
        }

        return permissionsMap
    }

    override fun getPermissionsForGuide(productId: String, userId: Int): List<GBPermission> {
        val permissions = dao.queryBuilder()
            .where(
                productIdProperty.eq(productId),
                userIdProperty.eq(userId)
            )
            .list()
            .filter { isValidPermission(it) }
        return permissions.map { getPermission(it) }
    }

    override fun revokePermission(productId: String, userId: Int, permission: GBPermission) {
        // Deletes only when a row exists, so revoking an absent permission does nothing.
        if (permissionExistsInDb(permission, productId, userId)) {
            val dbPermission = dao.queryBuilder()
                .where(
                    productIdProperty.eq(productId),
                    userIdProperty.eq(userId),
                    actionNameProperty.eq(permission.name)
                ).unique()
            dao.delete(dbPermission)
        }
    }

    override fun setPermissionsForGuide(
        productId: String,
        userId: Int,
        gbPermissions: List<GBPermission>
    ) {
        // Rows already stored whose action is missing from the new list get deleted; stored names
        // that match no enum value are left untouched.
        val oldPermissions = dao.queryBuilder()
            .where(
                userIdProperty.eq(userId),
                productIdProperty.eq(productId)
            )
            .list()
            .filter { isValidPermission(it) && !gbPermissions.contains(getPermission(it)) }
        // Say A and B are stored and the list is B and C: oldPermissions holds A, and only C is
        // created, since B already has a row.
        val newPermissions = gbPermissions
            .map {
                if (permissionExistsInDb(
                        it,
                        productId,
                        userId
                    )
                ) null else permissionFromGbPermission(it, productId, userId)
            }
            .filterNotNull()

        // The insert and the delete each run in their own transaction, with the inserts first.
        dao.insertOrReplaceInTx(newPermissions)
        dao.deleteInTx(oldPermissions)
    }
}
