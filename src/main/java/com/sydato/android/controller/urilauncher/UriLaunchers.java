package com.sydato.android.controller.urilauncher;

import android.app.Activity;
import android.content.Context;

import com.sydato.util.router.UriLauncher;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's routing table: the launchers a link is offered to, in order, and for the modules of a
 * guide the intent factory that opens a module's screen from a link and the fragment that shows
 * the module in the guide's drawer shell. Launchers, factories and fragments are named by class, so
 * each module comes into the app with its own classes; a name whose class is not in the app takes
 * no link.
 */
public final class UriLaunchers {

    /**
     * The launchers, in the order a link is offered to them. The standalone app launcher comes
     * before the app launcher: it takes the root link only in a standalone build, where the
     * standalone product identifier is set.
     */
    private static final String[] LAUNCHERS = {
            "com.sydato.android.controller.urilauncher.StandaloneAppUriLauncher",
            "com.sydato.android.controller.urilauncher.AppUriLauncher",
            "com.sydato.android.controller.urilauncher.SpaceUriLauncher",
            "com.sydato.android.controller.urilauncher.GuideUriLauncher",
            "com.sydato.android.controller.urilauncher.FetchGuideUriLauncher",
            "com.sydato.android.controller.urilauncher.ProfileUriLauncher",
            "com.sydato.android.controller.urilauncher.SettingsUriLauncher",
            "com.sydato.android.controller.urilauncher.PasswordSplashUriLauncher",
            "com.sydato.android.controller.urilauncher.AgreementSplashUriLauncher",
            "com.sydato.chat.util.ChatUriLauncher",
            "com.sydato.android.schedule.adhoc.util.CreateMeetingUriLauncher",
            "com.sydato.android.controller.urilauncher.SignInUriLauncher",
            "com.sydato.android.controller.urilauncher.ActionUriLauncher",
    };

    private static final String NEW_INTENT_FACTORY =
            "com.sydato.android.controller.urilauncher.NewIntentFactory";
    private static final String PRODUCT_IDENTIFIER_INTENT_FACTORY =
            "com.sydato.android.controller.urilauncher.ProductIdentifierIntentFactory";

    /**
     * Module of a guide link -> { intent factory, the activity it is made with (or null) }.
     */
    private static final Map<String, String[]> INTENT_FACTORIES = new HashMap<>();

    /**
     * Module of a guide link -> the fragment that shows it in the guide's shell.
     */
    private static final Map<String, String> FRAGMENTS = new HashMap<>();

    static {
        factory("schedule", "com.sydato.android.schedule.ScheduleIntentFactory", null);
        factory("attendee-badge", "com.sydato.android.identity.util.IdentityIntentFactory", null);
        factory("leaderboard", "com.sydato.android.controller.LeaderboardIntentFactory",
                "com.sydato.android.leaderboard.LeaderboardActivity");
        factory("chat", "com.sydato.android.controller.urilauncher.ChatIntentFactory", null);
        factory("video", "com.sydato.android.controller.urilauncher.VideoActivityIntentFactory", null);
        factory("attendance-verification", NEW_INTENT_FACTORY,
                "com.sydato.android.session_verification.AttendanceVerificationActivity");
        factory("verify-attendance", NEW_INTENT_FACTORY,
                "com.sydato.android.session_verification.EmailVerificationActivity");
        factory("attendance-record", NEW_INTENT_FACTORY,
                "com.sydato.android.session_verification.AttendanceRecordActivity");
        factory("scanner", NEW_INTENT_FACTORY, "com.sydato.android.app.activity.ScannerActivity");
        factory("messages", NEW_INTENT_FACTORY,
                "com.sydato.android.feature.inbox.view.InboxActivity");
        factory("form", NEW_INTENT_FACTORY, "com.sydato.survey.SurveyActivity");
        factory("todo", NEW_INTENT_FACTORY, "com.sydato.android.app.activity.TodoActivity");
        factory("event", NEW_INTENT_FACTORY,
                "com.sydato.android.schedule.details.EventDetailsActivity");
        factory("poi", NEW_INTENT_FACTORY,
                "com.sydato.android.app.activity.guide.details.poi.PoiActivity");
        factory("album", NEW_INTENT_FACTORY,
                "com.sydato.android.feature.photos.album.AlbumActivity");
        factory("search", PRODUCT_IDENTIFIER_INTENT_FACTORY,
                "com.sydato.android.app.activity.SearchableActivity");
        factory("attendees", NEW_INTENT_FACTORY, "com.sydato.attendees.AttendeesActivity");

        FRAGMENTS.put("schedule", "com.sydato.android.schedule.fragment.ScheduleContainerFragment");
        FRAGMENTS.put("generalinfo", "com.sydato.android.app.activity.guide.details.guide.GuideDetailsFragment");
        FRAGMENTS.put("customlist", "com.sydato.android.app.fragment.PoisFragment");
        FRAGMENTS.put("attendees", "com.sydato.attendees.AttendeesFragment");
        FRAGMENTS.put("feed", "com.sydato.android.feed.ui.FullFeedFragment");
        FRAGMENTS.put("rss", "com.sydato.android.app.fragment.RssFragment");
        FRAGMENTS.put("web", "com.sydato.android.app.fragment.WebFragment");
        FRAGMENTS.put("notes", "com.sydato.android.app.fragment.NotesFragment");
        FRAGMENTS.put("menuitemcards", "com.sydato.android.app.activity.menuitem_card.MenuItemCardFragment");
        FRAGMENTS.put("maps", "com.sydato.android.app.fragment.MapContainerFragment");
        FRAGMENTS.put("googlemaps", "com.sydato.android.app.fragment.GoogleMapsFragment");
        FRAGMENTS.put("tour", "com.sydato.android.app.activity.tour.TourFragment");
        FRAGMENTS.put("admin", "com.sydato.android.admin.ui.AdminFragment");
        FRAGMENTS.put("album", "com.sydato.android.feature.photos.album.AlbumFragment");
        FRAGMENTS.put("leaderboard", "com.sydato.android.leaderboard.LeaderboardFragment");
        FRAGMENTS.put("form", "com.sydato.survey.SurveyFragment");
    }

    private UriLaunchers() {
    }

    private static void factory(String module, String factoryClass, String activityClass) {
        INTENT_FACTORIES.put(module, new String[]{factoryClass, activityClass});
    }

    private static Class<?> findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static <T> T newInstance(Constructor<T> constructor, Object... arguments) {
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A launcher of each of the app's kinds for the link, in the order the link is offered to
     * them.
     */
    public static List<UriLauncher<?>> getLaunchers(String uriString, Context context) {
        List<UriLauncher<?>> launchers = new ArrayList<>();
        for (String className : LAUNCHERS) {
            Class<?> cls = findClass(className);
            if (cls == null) {
                continue;
            }
            try {
                launchers.add((UriLauncher<?>) newInstance(cls.getDeclaredConstructor(String.class), uriString));
            } catch (NoSuchMethodException e) {
                try {
                    launchers.add((UriLauncher<?>) newInstance(
                            cls.getDeclaredConstructor(Context.class, String.class), context, uriString));
                } catch (NoSuchMethodException e2) {
                    throw new IllegalStateException(className + " has no launcher constructor", e2);
                }
            }
        }
        return Collections.unmodifiableList(launchers);
    }

    /**
     * The factory that opens the module's screen from a link, or null when the app has none.
     */
    public static ModuleIntentFactory getIntentFactory(String module) {
        String[] entry = module != null ? INTENT_FACTORIES.get(module) : null;
        if (entry == null) {
            return null;
        }
        Class<?> factoryClass = findClass(entry[0]);
        if (factoryClass == null) {
            return null;
        }
        try {
            if (entry[1] == null) {
                return (ModuleIntentFactory) newInstance(factoryClass.getDeclaredConstructor());
            }
            Class<?> activityClass = findClass(entry[1]);
            if (activityClass == null) {
                return null;
            }
            return (ModuleIntentFactory) newInstance(factoryClass.getDeclaredConstructor(Class.class),
                    activityClass.asSubclass(Activity.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(entry[0] + " has no factory constructor", e);
        }
    }

    /**
     * The fragment class that shows the module in a guide's shell, or null when the app has none.
     */
    public static Class<?> getFragmentClass(String module) {
        String className = module != null ? FRAGMENTS.get(module) : null;
        return className != null ? findClass(className) : null;
    }
}
