/*
 * Holds process-wide static accessors for the app's persistence objects, built on first use.
 * setApplication, and where used setCurrentUserProvider and setSessionState, have to be called
 * before any accessor is read, because the factories read APPLICATION and CURRENT_USER_PROVIDER
 * when they run. App-wide objects come from Lazy instances, while per-guide objects come from
 * ScopedLazy instances keyed by a Long guide id. Every per-guide accessor registers itself in a
 * shared set so clearGuideScope can drop one guide's objects from all of them at once.
 */
package com.sydato.persistence;

import android.app.Application;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.util.lazy.Lazy;
import com.sydato.util.lazy.ScopedLazy;

import java.util.HashSet;
import java.util.Set;

public class Persistence {

    public static CurrentUserProvider CURRENT_USER_PROVIDER;
    public static BaseSessionState SESSION_STATE;

    /**
     * Read by the factories below when they first run, so a value set later does not reach objects
     * already created.
     */
    public static Application APPLICATION;

    public static void setApplication(Application app) {
        APPLICATION = app;
    }

    public static void setCurrentUserProvider(CurrentUserProvider provider) {
        CURRENT_USER_PROVIDER = provider;
    }

    public static void setSessionState(BaseSessionState state) {
        SESSION_STATE = state;
    }

    /**
     * The app session backs INBOX_PERSISTENCE and is also required by MENU_ITEMS_PERSISTENCE and
     * GATED_FEATURE_PERSISTENCE.
     */
    public static final Lazy<DaoSession> APP_SESSION = new Lazy<DaoSession>() {
        @Override
        protected DaoSession create() {
            return new GuidebookDatabase(APPLICATION).newAppSession();
        }
    };

    public static final Lazy<BundleLocationPersistence> BUNDLE_LOCATION_PERSISTENCE = new Lazy<BundleLocationPersistence>() {
        @Override
        protected BundleLocationPersistence create() {
            return new BundleLocationPersistence(APPLICATION);
        }
    };

    public static final Lazy<InboxPersistence> INBOX_PERSISTENCE = new Lazy<InboxPersistence>() {
        @Override
        protected InboxPersistence create() {
            return new InboxPersistence(APP_SESSION.get());
        }
    };

    public static final Lazy<RatingPreferences> RATING_PREFERENCES = new Lazy<RatingPreferences>() {
        @Override
        protected RatingPreferences create() {
            return new RatingPreferences(APPLICATION);
        }
    };

    public static final Lazy<TourPreferences> TOUR_PREFERENCES = new Lazy<TourPreferences>() {
        @Override
        protected TourPreferences create() {
            return new TourPreferences(APPLICATION);
        }
    };


    // Set of all our scoped guide persistence lazies
    private static abstract class GuideScopedLazy<T> extends ScopedLazy<T, Long> {
        /**
         * The set is filled in each GuideScopedLazy constructor, so every per-guide field declared
         * below lands in it when Persistence is initialised, without a separate registration list.
         */
        private static final Set<GuideScopedLazy> GUIDE_SCOPED_LAZIES = new HashSet<>();

        private GuideScopedLazy() {
            // Add to our set when a new lazy is created
            GUIDE_SCOPED_LAZIES.add(this);
        }
    }

    /**
     * Calls clear with this guide id on each registered lazy, so the next get for that id builds
     * fresh objects, including a new guide DaoSession.
     */
    public static void clearGuideScope(long guideId) {
        // Clear the scope for all our guide persistence lazies
        for (GuideScopedLazy lazy : GuideScopedLazy.GUIDE_SCOPED_LAZIES) {
            lazy.clear(guideId);
        }
    }

    public static void clearGuideScope(String url) {
        // Resolves the URL to a guide through the guide set and clears by its numeric id, so the
        // URL has to match a guide in the set.
        clearGuideScope(GuideSet.get().get(url).getGuideId());
    }

    public static final ScopedLazy<com.sydato.persistence.guide.DaoSession, Long> GUIDE_SESSION = new GuideScopedLazy<com.sydato.persistence.guide.DaoSession>() {
        @Override
        protected com.sydato.persistence.guide.DaoSession create(Long guideId) {
            // Yields null, and no session, unless the guide set, guideId, APPLICATION, a
            // downloaded guide with that id and its database are all present; the id is narrowed
            // with intValue for the guide-set lookup.
            return GuideSet.get() != null
                    && guideId != null
                    && APPLICATION != null
                    && GuideSet.get().getDownloadedWithId(guideId.intValue()) != null
                    && GuideSet.get().getDownloadedWithId(guideId.intValue()).getDatabase(APPLICATION) != null
                    ? GuideSet.get().getDownloadedWithId(guideId.intValue()).getDatabase(APPLICATION).getSession() : null;
        }
    };

    public static final ScopedLazy<GuidePersistence, Long> GUIDE_PERSISTENCE = new GuideScopedLazy<GuidePersistence>() {
        @Override
        protected GuidePersistence create(Long id) {
            return new GuidePersistence(GUIDE_SESSION.get(id));
        }
    };

    public static final ScopedLazy<VenuePersistence, Long> VENUE_PERSISTENCE = new GuideScopedLazy<VenuePersistence>() {
        @Override
        protected VenuePersistence create(Long id) {
            return new VenuePersistence(GUIDE_SESSION.get(id));
        }
    };

    public static final ScopedLazy<GuideOptionPersistence, Long> GUIDE_OPTION_PERSISTENCE = new GuideScopedLazy<GuideOptionPersistence>() {
        @Override
        protected GuideOptionPersistence create(Long guideId) {
            return new GuideOptionPersistence(GUIDE_SESSION.get(guideId));
        }
    };

    public static final ScopedLazy<BundlePersistence, Long> BUNDLE_PERSISTENCE = new GuideScopedLazy<BundlePersistence>() {
        @Override
        protected BundlePersistence create(Long guideId) {
            // guideId is not used here; every guide's instance is built from the shared bundle
            // location persistence and the app resources.
            return new BundlePersistence(BUNDLE_LOCATION_PERSISTENCE.get(), APPLICATION.getResources());
        }
    };

    public static final ScopedLazy<SponsorPersistence, Long> SPONSOR_PERSISTENCE = new GuideScopedLazy<SponsorPersistence>() {
        @Override
        protected SponsorPersistence create(Long guideId) {
            return new SponsorPersistence(GUIDE_SESSION.get(guideId));
        }
    };

    public static final ScopedLazy<MenuItemsPersistence, Long> MENU_ITEMS_PERSISTENCE = new GuideScopedLazy<MenuItemsPersistence>() {
        @Override
        protected MenuItemsPersistence create(Long guideId) {
            // Returns null rather than an object when the app session, guideId or that guide's
            // session is missing, so callers must check the result for null.
            return APP_SESSION.get() != null && guideId != null && GUIDE_SESSION.get(guideId) != null
                    ? new MenuItemsPersistence(APP_SESSION.get(), GUIDE_SESSION.get(guideId), guideId, CURRENT_USER_PROVIDER)
                    : null;
        }
    };

    public static final ScopedLazy<TourPersistence, Long> TOUR_PERSISTENCE = new GuideScopedLazy<TourPersistence>() {
        @Override
        protected TourPersistence create(Long guideId) {
            return new TourPersistence(GUIDE_SESSION.get(guideId));
        }
    };

    public static final ScopedLazy<GatedFeaturePersistence, Long> GATED_FEATURE_PERSISTENCE = new GuideScopedLazy<GatedFeaturePersistence>() {
        @Override
        protected GatedFeaturePersistence create(Long guideId) {
            // Requires the app session as well as the guide session, although only the guide
            // session is passed on, and returns null when either is missing.
            return APP_SESSION.get() != null && guideId != null && GUIDE_SESSION.get(guideId) != null
                    ? new GatedFeaturePersistence(GUIDE_SESSION.get(guideId))
                    : null;
        }
    };
}
