/*
 * Builds the telemetry client by casting the untyped options to d0.m_2 and handing them to
 * TelemetryServiceClient, whose F method later turns them into a Bundle. Options of the wrong type
 * fail here with ClassCastException.
 */
package common.telemetry;

import android.content.Context;
import android.os.Looper;

final class TelemetryClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client c(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object options, c0.d_2 connectionCallbacks, c0.h_2 connectionFailedListener) {
        final d0.m_2 telemetryOptions = (d0.m_2)options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
