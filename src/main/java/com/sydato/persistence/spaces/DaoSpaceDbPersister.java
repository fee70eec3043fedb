/*
 * Stores Space rows through a greenDAO SpaceDao taken from a session this class opens itself, and
 * finds rows by matching the Uid property.
 */
package com.sydato.persistence.spaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Space;
import com.sydato.persistence.SpaceDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DaoSpaceDbPersister implements SpaceDbPersister {

    private SpaceDao dao ;

    public DaoSpaceDbPersister(Context context){
        GuidebookDatabase databaseHelper = new GuidebookDatabase(context);
        dao = databaseHelper.newAppSession().getSpaceDao();

    }

    private WhereCondition whereUidEq(String uid){
        return SpaceDao.Properties.Uid.eq(uid);
    }

    @Override
    public void addSpace(@NonNull Space space) {

        // Deleting every row with this uid before inserting keeps at most one row per uid, which
        // getSpace depends on because it reads a single result with unique().
        for (Space s: dao.queryBuilder().where(whereUidEq(space.getUid())).list()){
            dao.delete(s);
        }

        dao.insertOrReplace(space);
    }

    @Override
    public void deleteSpace(String spaceUid) {
        // A uid with no row is ignored.
        if (spaceExists(spaceUid)) {
            dao.delete(getSpace(spaceUid));
        }
    }

    @Nullable
    @Override
    public Space getSpace(String spaceUid) {

        // Null when no row has this uid.
        return dao.queryBuilder().where(whereUidEq(spaceUid)).unique();
    }

    @Override
    public List<Space> getSpaces() {
        return dao.loadAll();
    }

    @Override
    public boolean spaceExists(String spaceUid) {
        return dao.queryBuilder().where(whereUidEq(spaceUid)).count() > 0;
    }
}
