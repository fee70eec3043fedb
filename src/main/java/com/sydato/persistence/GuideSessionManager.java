package com.sydato.persistence;

/**
 * Times the user's sessions in guides. There is one guide session at a time, tracked under the id
 * "GuideSession"; the callback given when the manager is first made hears when it starts and
 * completes.
 */
public class GuideSessionManager {
    public static final String GUIDE_SESSION = "GuideSession";

    private static GuideSessionManager instance;

    private final TrackedSessionManager sessionManager;
    private String productIdentifier;

    private GuideSessionManager(TrackedSessionManager.SessionCallback callback) {
        sessionManager = new TrackedSessionManager(callback);
    }

    /** The one manager; the callback counts only on the first call, which makes it. */
    public static synchronized GuideSessionManager getInstance(TrackedSessionManager.SessionCallback callback) {
        if (instance == null) {
            instance = new GuideSessionManager(callback);
        }
        return instance;
    }

    /** Starts (or goes on with) the guide session, for the guide with this product identifier. */
    public void startSession(String productIdentifier) {
        this.productIdentifier = productIdentifier;
        sessionManager.startSession(GUIDE_SESSION);
    }
}
