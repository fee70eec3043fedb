/*
 * Bridges binder callbacks to a pending result. Each status code received is wrapped in a new
 * Status and handed to the ResultHolder given at construction.
 */
package common.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends CommonCallbacks {
    private final com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder completer;
    
    public StatusCallback(final com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder completer) {
        this.completer = completer;
    }
    
    @Override
    public final void onStatusCode(final int statusCode) throws RemoteException {
        this.completer.a(new Status(statusCode));
    }
}
