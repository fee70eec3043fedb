/*
 * Starts a Common.API request by handing a new ServiceRequest, tied to the same client, to the
 * client's i method.
 */
package common.telemetry;

public final class CommonServiceCaller {
    public final com.google.android.gms.common.api.PendingResult call(final com.google.android.gms.common.api.GoogleApiClient c) {
        return c.i(new ServiceRequest(this, c));
    }
}
