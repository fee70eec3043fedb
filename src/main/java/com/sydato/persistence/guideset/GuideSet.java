/*
 * Keeps the list of guides downloaded on this device as a process-wide instance that reInitialize
 * rebuilds from the bundle folders and registers with the default EventBus. The three onEvent
 * handlers then keep that list in step with downloads: a start adds a GuideDownloading
 * placeholder, a failure removes it, and a completion puts the finished guide in, each posting a
 * GuideSetUpdated event after the change. Changes and copies take the lock on the guides list, and
 * forSpace and getHomeIterator return new, unregistered sets that are snapshots of it.
 */
package com.sydato.persistence.guideset;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.InvalidGuideBundle;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.events.GuideSaveFailed;
import com.sydato.persistence.events.GuideSaveStarted;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The guides downloaded on this device: one per unpacked bundle in the guide bundles folder.
 * reInitialize reads them from disk; a download that starts (GuideSaveStarted) adds a
 * GuideDownloading in its place until it finishes (GuideSaveComplete adds the guide) or fails
 * (GuideSaveFailed removes it).
 */
public class GuideSet implements Iterable<Guide> {
    /**
     * Set by reInitialize; get returns null until reInitialize has run once.
     */
    private static GuideSet instance;

    private final List<Guide> guides;
    /**
     * Passed on to each Guide and GuideSummary built here and to every derived set.
     */
    private final Class<? extends BroadcastReceiver> eventReminderReceiver;

    private GuideSet(List<Guide> guides, Class<? extends BroadcastReceiver> eventReminderReceiver) {
        this.guides = guides;
        this.eventReminderReceiver = eventReminderReceiver;
    }

    public static GuideSet get() {
        return instance;
    }

    /** Reads every downloaded guide from the bundles folder and makes that the guide set. */
    public static synchronized GuideSet reInitialize(Context context, BaseSessionState sessionState,
                                                     Class<? extends BroadcastReceiver> eventReminderReceiver) {
        // The previous instance is unregistered before being replaced, otherwise both it and the
        // new one would receive save events and post updates.
        if (instance != null && EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }
        List<Guide> guides = new ArrayList<>();
        File root = GuideBundle.getGuideBundleRootDirectory("", context);
        // listFiles returns null when the root is not a readable directory, which leaves the set
        // empty.
        File[] folders = root.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                // Each folder's name is used as the bundle's identifier; folders that do not load
                // as a valid bundle are skipped.
                GuideBundle bundle = GuideBundleFactory.get(folder.getName(), context);
                if (bundle instanceof InvalidGuideBundle) {
                    continue;
                }
                GuideSummary summary = new GuideSummary(folder.getName(), context, eventReminderReceiver);
                guides.add(new Guide(bundle, summary, (Application) context.getApplicationContext(), eventReminderReceiver));
            }
        }
        // Puts the list in Guide's own order; the event handlers re-sort after every addition to
        // keep it.
        Collections.sort(guides);
        instance = new GuideSet(guides, eventReminderReceiver);
        EventBus.getDefault().register(instance);
        return instance;
    }

    /** The downloaded guides that belong to the space. */
    public static GuideSet forSpace(String spaceUid) {
        // Empty when reInitialize has not run; the result is not registered with EventBus, so it
        // does not follow later downloads.
        List<Guide> inSpace = new ArrayList<>();
        if (instance != null) {
            List<String> ids = new GuideToSpaceRelationWrapper(com.sydato.persistence.Persistence.APPLICATION)
                    .getProductIdentifiers(spaceUid);
            for (Guide guide : instance.guides) {
                if (ids.contains(guide.getProductIdentifier())) {
                    inSpace.add(guide);
                }
            }
        }
        return new GuideSet(inSpace, instance != null ? instance.eventReminderReceiver : null);
    }

    @Subscribe
    public void onEvent(GuideSaveStarted event) {
        if (event.getGuideDetails() == null) {
            return;
        }
        synchronized (guides) {
            // A second start for a product identifier already listed, whether downloading or
            // downloaded, is ignored, so no duplicate placeholder appears.
            if (get(event.productIdentifier) != null) {
                return;
            }
            guides.add(new GuideDownloading(event.getGuideDetails()));
            Collections.sort(guides);
        }
        // Reached only when a placeholder was actually added.
        new GuideSetUpdated().post();
    }

    @Subscribe
    public void onEvent(GuideSaveFailed event) {
        synchronized (guides) {
            Guide guide = get(event.productIdentifier);
            // Only a placeholder is removed; a failed save for a guide that is already downloaded
            // leaves that guide listed.
            if (!(guide instanceof GuideDownloading)) {
                return;
            }
            guides.remove(guide);
        }
        new GuideSetUpdated.Removed(event.productIdentifier).post();
    }

    @Subscribe
    public void onEvent(GuideSaveComplete event) {
        synchronized (guides) {
            // Removes any element equal to the finished guide before adding it, so when Guide's
            // equality matches the entry already there the guide is not listed twice.
            guides.remove(event.guide);
            guides.add(event.guide);
            Collections.sort(guides);
        }
        new GuideSetUpdated().post();
    }

    public Guide get(String productIdentifier) {
        for (Guide guide : guides) {
            // Returns the first match, which may be a GuideDownloading placeholder; a guide with a
            // null identifier never matches.
            if (guide.getProductIdentifier() != null && guide.getProductIdentifier().equals(productIdentifier)) {
                return guide;
            }
        }
        return null;
    }

    public Guide getDownloadedWithId(int guideId) {
        for (Guide guide : guides) {
            // Placeholders are skipped, so a guide still downloading is not reported as present
            // here or by contains.
            if (guide.getGuideId() == guideId && !(guide instanceof GuideDownloading)) {
                return guide;
            }
        }
        return null;
    }

    public boolean contains(int guideId) {
        return getDownloadedWithId(guideId) != null;
    }

    public int size() {
        return guides.size();
    }

    /** The number of guides (Kotlin callers read it as size). */
    public int getSize() {
        return size();
    }

    @Override
    public Iterator<Guide> iterator() {
        synchronized (guides) {
            // Iterates over a copy taken under the lock, so changes made by the event handlers
            // during iteration do not affect it.
            return new ArrayList<>(guides).iterator();
        }
    }

    /** The guides for the home screen, as the home screen shows them (HomeGuide), the one opened last first. */
    public Iterator<HomeGuide> getHomeIterator() {
        // Comparing b to a sorts by last open date, newest first; sorting a copy leaves this set's
        // own order untouched.
        List<Guide> byOpening = new ArrayList<>(guides);
        byOpening.sort((a, b) -> GuideUtil.getLastOpenDate(Persistence.APPLICATION, b)
                .compareTo(GuideUtil.getLastOpenDate(Persistence.APPLICATION, a)));
        return HomeGuideFactory.utilGuidesToHomeGuides(new GuideSet(byOpening, eventReminderReceiver)).iterator();
    }

    public Class<? extends BroadcastReceiver> getEventReminderReceiver() {
        return eventReminderReceiver;
    }
}
