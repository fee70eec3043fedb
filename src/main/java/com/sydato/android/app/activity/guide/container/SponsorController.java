/*
 * Rotates sponsor banners for each guide. One controller per guide id sits in a static map, every
 * SponsorView of that guide registers with it, and views report visibility through addShowing and
 * removeShowing. A CurrentItem holds one sponsor and a countdown posted to the main-thread
 * handler. When the countdown fires, the next sponsor is picked (first at a random index, then the
 * one after the current id), pushed to every view, and its own countdown starts. Pausing subtracts
 * the elapsed time, so a resumed banner only shows for what was left. Only visibleCount is atomic.
 */
package com.sydato.android.app.activity.guide.container;

import android.os.Handler;
import android.os.Looper;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideSponsor;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SponsorController {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Keyed by guide id; get creates the entry on first request.
     */
    private static final Map<Long, SponsorController> schedulers = new HashMap<>();

    private final AtomicInteger visibleCount = new AtomicInteger();
    /**
     * A weak-keyed set, so a discarded view is not kept alive by this long-lived controller.
     */
    private final Set<SponsorView> views = Collections.newSetFromMap(
        new WeakHashMap<SponsorView, Boolean>()
    );
    private final long guideId;

    private SponsorController(long guideId) {
        this.guideId = guideId;
    }

    public static SponsorController get(long guideId) {
        if (!schedulers.containsKey(guideId)) {
            schedulers.put(guideId, new SponsorController(guideId));
        }

        return schedulers.get(guideId);
    }

    private static int getDuration(GuideSponsor item) {
        // A null item lasts 0 ms, so the placeholder created by addShowing fires at once and picks
        // the first real sponsor.
        if (item == null) return 0;

        int weight = item.getWeight();
        // A missing or non-positive weight falls back to 5, giving 5000 ms; a weight of 3 gives
        // 3000 ms.
        if (weight <= 0) weight = 5;

        // Clamps to 0 if weight * 1000 overflows to a negative value.
        return Math.max(weight * 1000, 0);
    }

    /**
     * Replaced by run with each new sponsor; stays on the finished item when no next sponsor is
     * found.
     */
    private CurrentItem currentItem;

    public void addShowing() {
        // The counter goes up per visible view, and this returns only if earlier unmatched removes
        // left it negative.
        if (visibleCount.incrementAndGet() <= 0) return;

        if (currentItem == null) currentItem = new CurrentItem(null);
        currentItem.start();
    }

    public void addView(SponsorView view) {
        views.add(view);
        // A newly registered view at once shows whatever sponsor is current, or hides itself when
        // there is none.
        view.setItem(currentItem == null ? null : currentItem.item);
    }

    public void removeShowing() {
        // Pauses only when the last visible view goes away, that is, when the count reaches 0 or
        // below.
        if (visibleCount.decrementAndGet() > 0) return;
        if (currentItem != null) currentItem.pause();
    }

    private class CurrentItem implements  Runnable {
        private final GuideSponsor item;

        private long started;
        private long remaining;
        private boolean running = false;
        private boolean done = false;

        public CurrentItem(GuideSponsor item) {
            this.item = item;

            started = 0;
            remaining = getDuration(item);
        }

        public void pause() {
            // Nothing to pause if the item never started, is already paused or has finished.
            if (!running || started == 0 || done) return;

            HANDLER.removeCallbacks(this);
            // For example, 5000 ms remaining with the item started 2000 ms ago leaves 3000 ms; the
            // result never goes below 0.
            remaining = Math.max(
                remaining - (System.currentTimeMillis() - started),
                0
            );
            running = false;
        }

        @Override
        public void run() {
            // Ignores a late callback after a pause or after this item has already handed over.
            if (!running || done) return;

            GuideSponsor nextItem = null;
            if (item == null) {
                // Picks a random index in [0, size); with size 0 the index is 0, and whether a
                // sponsor comes back is up to the persistence layer.
                long size = Persistence.SPONSOR_PERSISTENCE.get(guideId).size(guideId);
                int index = (int) (Math.random() * size);
                nextItem =
                    Persistence.SPONSOR_PERSISTENCE.get(guideId).nextByIndex(guideId, index);
            } else {
                nextItem =
                    Persistence.SPONSOR_PERSISTENCE.get(guideId).next(guideId, item.getId());
            }

            // When no next sponsor exists, rotation stops: currentItem keeps this finished item,
            // whose start then returns at once.
            if (nextItem != null) {
                currentItem = new CurrentItem(nextItem);
                currentItem.start();
            }

            // Marks this item finished so later pause or start calls on it have no effect.
            running = false;
            done = true;
        }

        public void start() {
            if (running || done) return;

            // started is 0 only before the first start, so views are updated and BannerPresented
            // is tracked once per item, not on every resume.
            if (started == 0) {
                for (SponsorView view : views) {
                    view.setItem(item);
                }

                if (item != null) {
                    AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                        .setEvent("BannerPresented")
                        .addProperty("sponsor_id", item.getId())
                        .addProperty("guide_id", guideId)
                        .build(),
                        GlobalsUtil.GUIDE_OWNER_ID
                    );
                }
            }

            // Schedules the handover after the remaining time, and records the start so pause can
            // work out the elapsed part.
            HANDLER.postDelayed(this, remaining);
            started = System.currentTimeMillis();

            running = true;
        }
    }
}
