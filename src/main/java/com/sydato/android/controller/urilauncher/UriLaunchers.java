package com.sydato.android.controller.urilauncher;

import android.content.Context;

import com.sydato.android.admin.ui.AdminFragment;
import com.sydato.android.app.activity.ScannerActivity;
import com.sydato.android.app.activity.SearchableActivity;
import com.sydato.android.app.activity.TodoActivity;
import com.sydato.android.app.activity.guide.details.guide.GuideDetailsFragment;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.app.activity.menuitem_card.MenuItemCardFragment;
import com.sydato.android.app.activity.tour.TourFragment;
import com.sydato.android.app.fragment.GoogleMapsFragment;
import com.sydato.android.app.fragment.MapContainerFragment;
import com.sydato.android.app.fragment.NotesFragment;
import com.sydato.android.app.fragment.PoisFragment;
import com.sydato.android.app.fragment.RssFragment;
import com.sydato.android.app.fragment.WebFragment;
import com.sydato.android.controller.LeaderboardIntentFactory;
import com.sydato.android.feature.inbox.view.InboxActivity;
import com.sydato.android.feature.photos.album.AlbumActivity;
import com.sydato.android.feature.photos.album.AlbumFragment;
import com.sydato.android.feed.ui.FullFeedFragment;
import com.sydato.android.identity.util.IdentityIntentFactory;
import com.sydato.android.leaderboard.LeaderboardActivity;
import com.sydato.android.leaderboard.LeaderboardFragment;
import com.sydato.android.schedule.ScheduleIntentFactory;
import com.sydato.android.schedule.adhoc.util.CreateMeetingUriLauncher;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.schedule.fragment.ScheduleContainerFragment;
import com.sydato.android.session_verification.AttendanceRecordActivity;
import com.sydato.android.session_verification.AttendanceVerificationActivity;
import com.sydato.android.session_verification.EmailVerificationActivity;
import com.sydato.attendees.AttendeesActivity;
import com.sydato.attendees.AttendeesFragment;
import com.sydato.chat.util.ChatUriLauncher;
import com.sydato.survey.SurveyActivity;
import com.sydato.survey.SurveyFragment;
import com.sydato.util.router.UriLauncher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The app's routing table: the launchers a link is offered to, in order, and for the modules of a
 * guide the intent factory that opens a module's screen from a link and the fragment that shows
 * the module in the guide's drawer shell.
 */
public final class UriLaunchers {

    /**
     * Module of a guide link -> the intent factory that opens its screen.
     */
    private static final Map<String, Supplier<ModuleIntentFactory>> INTENT_FACTORIES = new HashMap<>();

    /**
     * Module of a guide link -> the fragment that shows it in the guide's shell.
     */
    private static final Map<String, Class<?>> FRAGMENTS = new HashMap<>();

    static {
        INTENT_FACTORIES.put("schedule", ScheduleIntentFactory::new);
        INTENT_FACTORIES.put("attendee-badge", IdentityIntentFactory::new);
        INTENT_FACTORIES.put("leaderboard", () -> new LeaderboardIntentFactory(LeaderboardActivity.class));
        INTENT_FACTORIES.put("chat", ChatIntentFactory::new);
        INTENT_FACTORIES.put("video", VideoActivityIntentFactory::new);
        INTENT_FACTORIES.put("attendance-verification",
                () -> new NewIntentFactory(AttendanceVerificationActivity.class));
        INTENT_FACTORIES.put("verify-attendance", () -> new NewIntentFactory(EmailVerificationActivity.class));
        INTENT_FACTORIES.put("attendance-record", () -> new NewIntentFactory(AttendanceRecordActivity.class));
        INTENT_FACTORIES.put("scanner", () -> new NewIntentFactory(ScannerActivity.class));
        INTENT_FACTORIES.put("messages", () -> new NewIntentFactory(InboxActivity.class));
        INTENT_FACTORIES.put("form", () -> new NewIntentFactory(SurveyActivity.class));
        INTENT_FACTORIES.put("todo", () -> new NewIntentFactory(TodoActivity.class));
        INTENT_FACTORIES.put("event", () -> new NewIntentFactory(EventDetailsActivity.class));
        INTENT_FACTORIES.put("poi", () -> new NewIntentFactory(PoiActivity.class));
        INTENT_FACTORIES.put("album", () -> new NewIntentFactory(AlbumActivity.class));
        INTENT_FACTORIES.put("search", () -> new ProductIdentifierIntentFactory(SearchableActivity.class));
        INTENT_FACTORIES.put("attendees", () -> new NewIntentFactory(AttendeesActivity.class));

        FRAGMENTS.put("schedule", ScheduleContainerFragment.class);
        FRAGMENTS.put("generalinfo", GuideDetailsFragment.class);
        FRAGMENTS.put("customlist", PoisFragment.class);
        FRAGMENTS.put("attendees", AttendeesFragment.class);
        FRAGMENTS.put("feed", FullFeedFragment.class);
        FRAGMENTS.put("rss", RssFragment.class);
        FRAGMENTS.put("web", WebFragment.class);
        FRAGMENTS.put("notes", NotesFragment.class);
        FRAGMENTS.put("menuitemcards", MenuItemCardFragment.class);
        FRAGMENTS.put("maps", MapContainerFragment.class);
        FRAGMENTS.put("googlemaps", GoogleMapsFragment.class);
        FRAGMENTS.put("tour", TourFragment.class);
        FRAGMENTS.put("admin", AdminFragment.class);
        FRAGMENTS.put("album", AlbumFragment.class);
        FRAGMENTS.put("leaderboard", LeaderboardFragment.class);
        FRAGMENTS.put("form", SurveyFragment.class);
    }

    private UriLaunchers() {
    }

    /**
     * A launcher of each of the app's kinds for the link, in the order the link is offered to
     * them. The standalone app launcher comes before the app launcher: it takes the root link only
     * in a standalone build, where the standalone product identifier is set.
     */
    public static List<UriLauncher<?>> getLaunchers(String uriString, Context context) {
        return Collections.unmodifiableList(Arrays.<UriLauncher<?>>asList(
                new StandaloneAppUriLauncher(uriString),
                new AppUriLauncher(uriString),
                new SpaceUriLauncher(uriString),
                new GuideUriLauncher(uriString),
                new FetchGuideUriLauncher(uriString),
                new ProfileUriLauncher(uriString),
                new SettingsUriLauncher(uriString),
                new PasswordSplashUriLauncher(uriString),
                new AgreementSplashUriLauncher(uriString),
                new ChatUriLauncher(uriString),
                new CreateMeetingUriLauncher(uriString),
                new SignInUriLauncher(context, uriString),
                new ActionUriLauncher(context, uriString)));
    }

    /**
     * The factory that opens the module's screen from a link, or null when the app has none.
     */
    public static ModuleIntentFactory getIntentFactory(String module) {
        Supplier<ModuleIntentFactory> factory = module != null ? INTENT_FACTORIES.get(module) : null;
        return factory != null ? factory.get() : null;
    }

    /**
     * The fragment class that shows the module in a guide's shell, or null when the app has none.
     */
    public static Class<?> getFragmentClass(String module) {
        return module != null ? FRAGMENTS.get(module) : null;
    }
}
