/*
 * Keeps a process-wide set of guide ids, reached through getInstance, and notifies each registered
 * observer whenever setPublicVisibility runs. Observers each get a fresh copy of the set, so
 * changes they make to it don't reach the stored ids.
 */
package com.sydato.attendees;

import com.sydato.util.SmartObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The guides in which the current user is publicly visible (checked in), kept for the session.
 * Observers get the set of guide ids on each change.
 */
public class CurrentUserPublicVisibilityEvents {

    private static CurrentUserPublicVisibilityEvents instance;

    private final HashSet<Long> visibleGuideIds = new HashSet<>();
    private final List<SmartObserver<HashSet>> observers = new ArrayList<>();

    public static synchronized CurrentUserPublicVisibilityEvents getInstance() {
        if (instance == null) {
            instance = new CurrentUserPublicVisibilityEvents();
        }
        return instance;
    }

    public boolean isPubliclyVisible(long guideId) {
        return visibleGuideIds.contains(guideId);
    }

    /**
     * The int id widens to long so it matches the Long keys stored through the long overload.
     */
    public boolean isPubliclyVisible(int guideId) {
        return isPubliclyVisible((long) guideId);
    }

    public void setPublicVisibility(long guideId, boolean isPubliclyVisible) {
        if (isPubliclyVisible) {
            visibleGuideIds.add(guideId);
        } else {
            visibleGuideIds.remove(guideId);
        }
        // Iterating over a copy lets an observer add or delete observers during update. Every call
        // notifies, even when the id was already in the requested state.
        for (SmartObserver<HashSet> observer : new ArrayList<>(observers)) {
            observer.update(new HashSet<>(visibleGuideIds));
        }
    }

    public void addObserver(SmartObserver<HashSet> observer) {
        observers.add(observer);
    }

    public void deleteObserver(SmartObserver<HashSet> observer) {
        observers.remove(observer);
    }
}
