/*
 * Reads on/off guide options from the GuideOption table by key, where only the stored value "1"
 * counts as on. Each public method fixes one key and decides whether a missing row means off or
 * on.
 */
package com.sydato.persistence;

import com.sydato.persistence.guide.GuideOption;
import com.sydato.persistence.guide.GuideOptionDao;

public class GuideOptionPersistence {
    private final GuideOptionDao mDao;

    public GuideOptionPersistence(final com.sydato.persistence.guide.DaoSession session) {
        // A null session leaves mDao null, and every lookup then answers as if the row were
        // missing.
        mDao = session != null ? session.getGuideOptionDao() : null;
    }

    private boolean isOptionSet(String key) {
        GuideOption option = mDao != null ? mDao.queryBuilder().where(GuideOptionDao.Properties.Key.eq(key))
                .limit(1).unique() : null;
        // Any value other than exactly "1", such as "true", reads as false, and a missing option
        // is false.
        return option == null ? false : option.getValue().equals("1");
    }

    private boolean isOptionSetDefaultTrue(String key) {
        GuideOption option = mDao != null ? mDao.queryBuilder().where(GuideOptionDao.Properties.Key.eq(key))
                .limit(1).unique() : null;
        return option == null ? true : option.getValue().equals("1");
    }

    public boolean rating() {  return isOptionSet("allowRating"); }
    public boolean chat() { return isOptionSet("chat"); }
    public boolean feedPostingDisabled() { return isOptionSet("disableFeedPosting"); }
    public boolean mysSyncing() { return isOptionSet("mysSyncing"); }
    public boolean sessionContentGated() { return isOptionSet("sessionContentGated"); }
    public boolean sessionPostingDisabled() { return isOptionSet("sessionDiscussionPostingDisabled"); }
    public boolean sharing() { return isOptionSet("sharing"); }
    /**
     * Of these options, only timeZoneLocked defaults to true when no row exists.
     */
    public boolean timeZoneLocked() { return isOptionSetDefaultTrue("timeZoneLocked"); }
}
