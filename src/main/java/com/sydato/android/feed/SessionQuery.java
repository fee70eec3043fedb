/*
 * Builds raw SQL condition strings for event queries. getFullQuery joins an optional T.id list
 * with either a name search or a current-events filter. getFullMyScheduleQuery lists the ids of a
 * guide's non-hidden schedule items. Limit and offset are stored separately and read by callers
 * through hasLimit, hasOffset and the getters; they are not written into either string.
 */
package com.sydato.android.feed;

import android.text.TextUtils;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SessionQuery {
    private int guideId;
    private boolean onlyShowCurrentEvents;
    /**
     * Null or empty means no id clause.
     */
    private long[] trackIds;
    /**
     * -1 means unset, and hasLimit and hasOffset treat any value not above zero as unset.
     */
    private int limit = -1;
    private int offset = -1;
    private String searchText;

    /**
     * Passes no ids, so trackIds becomes an empty array and no id clause is added.
     */
    public SessionQuery(int guideId) {
        initialize(guideId, false, null);
    }

    public SessionQuery(int guideId, boolean onlyShowCurrentEvents, long... trackIds) {
        initialize(guideId, onlyShowCurrentEvents, null, trackIds);
    }

    public SessionQuery(int guideId, String searchText) {
        initialize(guideId, false, searchText, null);
    }

    /**
     * Adds nothing for null or empty trackIds, so getQuery can return an empty string.
     */
    private void appendBaseAndTrackWhere(StringBuilder queryBuilder) {
        if (trackIds != null && trackIds.length > 0) {
            if (trackIds.length > 0) {
                appendTrackString(queryBuilder);
            }
        }
    }

    private void appendLimitAndOffset(StringBuilder queryBuilder) {
        if (limit != -1 && offset != -1) {
            queryBuilder.append(String.format(" LIMIT %s OFFSET %s", limit, offset));
        }
    }

    private void appendMyScheduleWhere(StringBuilder queryBuilder, MyScheduleItemDao myScheduleItemDao) {
        queryBuilder.append(" and T.id in ");
        queryBuilder.append(getMyScheduleItemIdSqlArray(myScheduleItemDao, guideId));
    }

    private void appendOnlyCurrentEvents(StringBuilder queryBuilder) {
        if (onlyShowCurrentEvents) {
            // Keeps events whose end time is not before the current local time as computed by
            // SQLite.
            queryBuilder.append("datetime(T.endTime) >= datetime(current_timestamp, 'localtime')");
        }
    }

    private void appendSearchQuery(StringBuilder queryBuilder) {
        // For example, searchText "bob's" yields T.name REGEXP '(?i).*bob.s.*', a case-insensitive
        // match anywhere in the name.
        if (!TextUtils.isEmpty(searchText)) {
            // Single quotes become regex wildcards so they cannot end the SQL string literal
            queryBuilder.append(String.format("T.name REGEXP %1$s", String.format("'(?i).*%s.*'", searchText.replaceAll("'", "."))));
        }
    }

    private void appendTrackString(StringBuilder queryBuilder) {
        // For example, trackIds {3, 7} gives "T.id in (3,7)".
        queryBuilder.append("T.id in (");
        for (int i = 0; i < trackIds.length; i++) {
            queryBuilder.append(trackIds[i]);
            if (i < trackIds.length - 1) {
                queryBuilder.append(",");
            }
        }
        queryBuilder.append(")");
    }

    public static String getMyScheduleItemIdSqlArray(MyScheduleItemDao myScheduleItemDao, int guideId) {
        List<MyScheduleItem> myItems = getMyScheduleItems(myScheduleItemDao, guideId);
        long[] myItemIds = new long[myItems.size()];
        for (int i = 0; i < myItems.size(); i++) {
            myItemIds[i] = myItems.get(i).getId();
        }

        // Arrays.toString gives "[4, 9]", which becomes "(4, 9)". With no items the result is
        // "()".
        return Arrays.toString(myItemIds).replace('[', '(').replace(']', ')');
    }

    public static List<MyScheduleItem> getMyScheduleItems(MyScheduleItemDao myScheduleItemDao, int guideId) {
        QueryBuilder<MyScheduleItem> myItemQueryBuilder = myScheduleItemDao.queryBuilder();
        // Only items of this guide that are not hidden are returned.
        myItemQueryBuilder
                .where(myItemQueryBuilder.and(
                        MyScheduleItemDao.Properties.GuideId.eq(guideId),
                        MyScheduleItemDao.Properties.Hidden.eq(false)));
        return myItemQueryBuilder.list();
    }

    private String getMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {
        StringBuilder queryBuilder = new StringBuilder();

        appendMyScheduleWhere(queryBuilder, myScheduleItemDao);

        return queryBuilder.toString();
    }

    private String getQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        appendBaseAndTrackWhere(queryBuilder);

        return queryBuilder.toString();
    }

    private void initialize(int guideId, boolean onlyShowCurrentEvents, String searchText, long... trackIds) {
        this.guideId = guideId;
        this.onlyShowCurrentEvents = onlyShowCurrentEvents;
        this.searchText = searchText;
        this.trackIds = trackIds;
    }

    public String getFullMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {
        // The result starts with " and T.id in", so it can only follow an existing condition.
        return "" + getMyScheduleQuery(myScheduleItemDao);
    }

    /**
     * A search replaces the current-events filter; they are never combined. The track clause and
     * either filter are joined with "and".
     */
    public String getFullQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(getQuery());

        StringBuilder filterBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(searchText)) {
            appendSearchQuery(filterBuilder);
        } else {
            appendOnlyCurrentEvents(filterBuilder);
        }
        // " and " is added only when both parts are non-empty. For example, ids {3} with search
        // "x" give "T.id in (3) and T.name REGEXP '(?i).*x.*'", and with no ids only the filter
        // remains.
        if (queryBuilder.length() > 0 && filterBuilder.length() > 0) {
            queryBuilder.append(" and ");
        }
        queryBuilder.append(filterBuilder);
        return queryBuilder.toString();
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean hasLimit() {
        // Zero counts as no limit, the same as the default -1.
        return limit > 0;
    }

    public boolean hasOffset() {
        return offset > 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
