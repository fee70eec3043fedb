/*
 * Sends TelemetryData through the ClientTelemetry.API descriptor it owns. Each call to a builds a
 * TaskApiCall that runs a TelemetryRunner against the connected client, and returns the Task that
 * the runner completes.
 */
package common.telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends com.google.android.gms.common.api.GoogleApi implements d0.l_2 {
    public static final int FLAGS;
    private static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_FACTORY;
    private static final com.google.android.gms.common.api.Api API;
    
    static {
        // FLAGS stays 0, so the boolean passed to the builder's c method is always false.
        FLAGS = 0;
        CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_FACTORY = new TelemetryClientFactory();
        // The key and the factory must be assigned before this line, since the Api constructor
        // receives both.
        API = new com.google.android.gms.common.api.Api<>("ClientTelemetry.API", TelemetryClient.CLIENT_FACTORY, TelemetryClient.CLIENT_KEY);
    }
    
    public TelemetryClient(final Context context, final d0.m_2 telemetryOptions) {
        super(context, TelemetryClient.API, telemetryOptions, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }
    
    @Override
    public final com.google.android.gms.tasks.Task<Void> a(final TelemetryData telemetryData) {
        final com.google.android.gms.common.api.internal.TaskApiCall.Builder builder = com.google.android.gms.common.api.internal.TaskApiCall.builder();
        builder.d(q0.f_2.a);
        builder.c((boolean)(TelemetryClient.FLAGS != 0));
        // Only the runner carries per-call data; the features from q0.f_2.a and the flag are the
        // same for every call.
        builder.b(new TelemetryRunner(telemetryData));
        return this.d(builder.a());
    }
}
