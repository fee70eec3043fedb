/*
 * Wraps the DAO for guide-to-space relation rows in the app's database, looked up by product
 * identifier. getOrCreateRelation may return a row that is not yet stored; it is saved only when
 * update inserts or replaces it. getProductIdentifiers answers by scanning every row.
 */
package com.sydato.persistence.spaces;

import android.content.Context;

import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.GuideToSpaceRelationDao;
import com.sydato.persistence.GuidebookDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, per downloaded guide, the spaces it belongs to (one row per product identifier).
 */
public class GuideToSpaceRelationWrapper {
    private final GuideToSpaceRelationDao dao;

    public GuideToSpaceRelationWrapper(Context context) {
        // Each wrapper opens its own database object and app session.
        dao = new GuidebookDatabase(context).newAppSession().getGuideToSpaceRelationDao();
    }

    public GuideToSpaceRelation getRelation(String productIdentifier) {
        // Returns null when no row matches, which getOrCreateRelation and removeGuide rely on.
        return dao.queryBuilder()
                .where(GuideToSpaceRelationDao.Properties.ProductIdentifier.eq(productIdentifier))
                .unique();
    }

    public GuideToSpaceRelation getOrCreateRelation(String productIdentifier) {
        GuideToSpaceRelation relation = getRelation(productIdentifier);
        if (relation == null) {
            // The null id leaves the key to be assigned on insert, and the empty string means no
            // spaces yet.
            relation = new GuideToSpaceRelation(null, productIdentifier, "");
        }
        return relation;
    }

    public void update(GuideToSpaceRelation relation) {
        // Replaces any stored row that has the same key.
        dao.insertOrReplace(relation);
    }

    public void removeGuide(String productIdentifier) {
        GuideToSpaceRelation relation = getRelation(productIdentifier);
        if (relation != null) {
            dao.delete(relation);
        }
    }

    /** The product identifiers of the downloaded guides that belong to the space. */
    public List<String> getProductIdentifiers(String spaceUid) {
        List<String> result = new ArrayList<>();
        // Loads every row, so the cost grows with the number of stored relations; membership is
        // decided by hasSpace.
        for (GuideToSpaceRelation relation : dao.loadAll()) {
            if (relation.hasSpace(spaceUid)) {
                result.add(relation.getProductIdentifier());
            }
        }
        return result;
    }
}
