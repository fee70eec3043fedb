package common.telemetry;

/**
 * Entry point that enqueues a status-callback request on a connected API client.
 */
public final class CommonServiceCaller {
    public final b0.b_2 call(final com.google.android.gms.common.api.c c) {
        // The result is returned before the remote call finishes.
        return c.i(new ServiceRequest(this, c));
    }
}
