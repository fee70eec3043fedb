package common.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Remote call that sends one TelemetryData to the telemetry service.
 */
public final class TelemetryRunner implements c0.i_2 {
    public final TelemetryData telemetryData;
    
    public TelemetryRunner(final TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }
    
    @Override
    public final void a(final Object remoteClient, final Object completion) throws RemoteException {
        final TelemetryData telemetryData = this.telemetryData;
        // These casts assume the framework passes the telemetry client and its completion source;
        // any other type throws ClassCastException.
        final com.google.android.gms.common.internal.b_2 client = (TelemetryServiceClient)remoteClient;
        final k1.h_2 taskCompletionSource = (k1.h_2)completion;
        // This value is read but not used in this method.
        final int flags = TelemetryClient.FLAGS;
        // Sends the data to the service, then completes the task without a result.
        ((ClientTelemetryService)client.I()).sendData(telemetryData);
        // The task completes only after sendData returns. A RemoteException skips completion and
        // propagates.
        taskCompletionSource.c(null);
    }
}
