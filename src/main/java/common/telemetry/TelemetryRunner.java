/*
 * Remote call that TelemetryClient gives to the task builder. Run against a connected
 * TelemetryServiceClient, it forwards the stored TelemetryData to the service and then completes
 * the given task source.
 */
package common.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryRunner implements com.google.android.gms.common.api.internal.RemoteCall {
    public final TelemetryData telemetryData;
    
    public TelemetryRunner(final TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }
    
    @Override
    public final void a(final Object remoteClient, final Object completion) throws RemoteException {
        final TelemetryData telemetryData = this.telemetryData;
        final com.google.android.gms.common.internal.BaseGmsClient client = (TelemetryServiceClient)remoteClient;
        final com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource)completion;
        final int flags = TelemetryClient.FLAGS;
        // Sends the data to the service, then completes the task without a result.
        ((ClientTelemetryService)client.I()).sendData(telemetryData);
        taskCompletionSource.c(null);
    }
}
